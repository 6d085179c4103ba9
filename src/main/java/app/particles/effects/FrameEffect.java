/*
 * Pooled rectangular streaks that play a colour table at the left or right screen edge. The spawn
 * methods configure one and add it to ParticleManager.sparks, which ParticleManager.draw passes to
 * drawAll. Each non-blink frame advances the colour and frees the effect after its last one.
 */
package app.particles.effects;

import app.particles.ParticleManager;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.GameScreen;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class FrameEffect {

    public static final Pool<FrameEffect> POOL = new FrameEffectPool();
    private static final float maxLength = Constants.unit * 20f;
    private static final float lineWidth = Constants.unit;
    private float x, y, width, height;
    private float[] frames;
    private int frameIndex;

    public FrameEffect() {
    }

    /**
     * frameIndex must go back to 0 because freed effects come back from POOL unchanged.
     */
    private FrameEffect configure(float x, float y, float[] frames, float width, float height) {
        this.frames = frames;
        frameIndex = 0;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        return this;
    }

    public static void spawnAtLeftEdge(float y, float width, float height, float[] frames) {
        // Skipped below 45 fps; centred on x = 0 and the given y, so half the streak is off the
        // left edge.
        if (GameScreen.fps >= 45)
            ParticleManager.sparks.add(POOL.obtain().configure(-width / 2f, y - height / 2f, frames, width, height));
    }

    public static void drawAll(SpriteBatch batch, Array<FrameEffect> frameEffects) {
        // Blink frames redraw the current colour without advancing, so an effect lasts
        // frames.length non-blink frames.
        if (GameScreen.blinkPhase) {
            for (FrameEffect frameEffect : frameEffects) {
                batch.setPackedColor(frameEffect.frames[frameEffect.frameIndex]);
                batch.draw(Sprites.STREAK, frameEffect.x, frameEffect.y, frameEffect.width, frameEffect.height);
            }
        } else {
            for (FrameEffect fx : frameEffects) {

                batch.setPackedColor(fx.frames[fx.frameIndex]);
                batch.draw(Sprites.STREAK, fx.x, fx.y, fx.width, fx.height);

                if (++fx.frameIndex >= fx.frames.length) {
                    POOL.free(fx);
                    frameEffects.removeValue(fx, true);
                }

            }
        }
        batch.setPackedColor(Sprites.WHITE);
    }

    public static void clearAll(Array<FrameEffect> frameEffects) {
        POOL.freeAll(frameEffects);
        frameEffects.clear();
    }

    /**
     * Same as spawnAtLeftEdge, but centred on the right edge at worldWidth.
     */
    public static void spawnAtRightEdge(float y, float width, float height, float[] frames) {
        if (GameScreen.fps >= 45)
            ParticleManager.sparks.add(POOL.obtain().configure(MainGame.worldWidth - width / 2f, y - height / 2f, frames, width, height));
    }

}
