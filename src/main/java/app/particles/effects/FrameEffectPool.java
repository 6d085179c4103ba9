package app.particles.effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new FrameEffect when the pool has none left to hand out.
 */
final class FrameEffectPool extends Pool<FrameEffect> {

    @Override
    protected final FrameEffect newObject() {
        return new FrameEffect();
    }

}
