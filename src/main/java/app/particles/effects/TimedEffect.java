/*
 * Draws pooled rotated streak quads sized from Shard, each in a single packed colour, and frees
 * each one after seven draws.
 */
package app.particles.effects;

import app.effects.Shard;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class TimedEffect {

    public final static float frameWidth = Shard.size;
    public final static float halfWidth = frameWidth / 2f;
    public final static float frameHeight = Shard.frameSize / 2f;
    public final static float halfHeight = frameHeight / 2f;
    public static final Pool<TimedEffect> POOL = new TimedEffectPool();
    /**
     * frames holds one packed colour, not a table.
     */
    private float x, y, rotation, frames;
    private int frameIndex;

    public TimedEffect() {
    }

    public static void clearAll(Array<TimedEffect> timedEffects) {
        POOL.freeAll(timedEffects);
        timedEffects.clear();
    }

    public static void drawAll(SpriteBatch batch, Array<TimedEffect> timedEffects) {
        for (int i = 0; i < timedEffects.size; i++) {
            final TimedEffect timedEffect = timedEffects.get(i);
            batch.setPackedColor(timedEffect.frames);
            batch.draw(Sprites.STREAK, timedEffect.x, timedEffect.y, halfWidth, halfHeight, frameWidth, frameHeight, 1f, 1f, timedEffect.rotation);

            // The seventh draw frees the effect; i-- keeps the next one from being skipped after
            // removeIndex shifts it down.
            if (++timedEffect.frameIndex >= 7) {
                POOL.free(timedEffect);
                timedEffects.removeIndex(i--);
            }

        }

        batch.setPackedColor(Sprites.WHITE);
    }

}
