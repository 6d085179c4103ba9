/*
 * Creates a new Sparkle whenever Sparkle.POOL has none free.
 */
package app.particles.effects;

import com.badlogic.gdx.utils.Pool;

final class SparklePool extends Pool<Sparkle> {

    @Override
    protected final Sparkle newObject() {
        return new Sparkle();
    }

}
