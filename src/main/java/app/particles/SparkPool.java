/*
 * Creates a new Spark whenever Spark.POOL has none free.
 */
package app.particles;

import com.badlogic.gdx.utils.Pool;

final class SparkPool extends Pool<Spark> {

    @Override
    protected final Spark newObject() {
        return new Spark();
    }

}
