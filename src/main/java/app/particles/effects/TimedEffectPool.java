package app.particles.effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new TimedEffect when the pool has none left to hand out.
 */
final class TimedEffectPool extends Pool<TimedEffect> {

    @Override
    protected final TimedEffect newObject() {
        return new TimedEffect();
    }

}
