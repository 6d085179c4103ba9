package app.effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new Puff when the pool has none left to hand out.
 */
final class PuffPool extends Pool<Puff> {

    @Override
    protected final Puff newObject() {
        return new Puff();
    }

}
