/*
 * Creates a new Debris whenever Debris.POOL has none free.
 */
package app.particles.effects;

import com.badlogic.gdx.utils.Pool;

final class DebrisPool extends Pool<Debris> {

    @Override
    protected final Debris newObject() {
        return new Debris();
    }

}
