/*
 * Spawns faint halo sprites at the right edge inside the current pipe's gap, then moves, spins,
 * grows and draws them leftwards, using a private list and pool. Nothing happens while
 * PipeManager.currentPipe is null. A halo is removed once it has fully passed the left edge.
 */
package app.particles.effects;

import jeu.MainGame;
import jeu.game.GameScreen;
import jeu.pipes.PipeManager;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Sparkle implements Pool.Poolable {

    public final static Pool<Sparkle> POOL = new SparklePool();
    private static final Array<Sparkle> glows = new Array<Sparkle>();
    /**
     * Scratch value shared by all sparkles for the spawn position.
     */
    private static float gap = 0f;
    private float x, y, angle, width, height, spin, driftX, driftY, fall;

    public static void drawAll(SpriteBatch batch) {

        if (PipeManager.currentPipe != null) {
            // At most one halo is added per call, and only while the count is below fps + 15, so
            // the cap follows the frame rate: 60 fps allows 75.
            if (glows.size < (GameScreen.fps + 15)) {
                POOL.obtain();
                final Sparkle glow = POOL.obtain();

                glow.x = MainGame.worldWidth;
                glow.height = MainGame.random.nextFloat() * 4f + 4f;
                glow.fall = (float) MainGame.random.nextGaussian();

                // Room left below the halo inside the gap, set to 1 when the halo is taller than
                // the gap. With gapBottom 10, gapTop 30 and height 6, the gap is 14 and y falls in
                // [10, 24).
                if (((gap = PipeManager.currentPipe.gapTop - (PipeManager.currentPipe.gapBottom + glow.height)) < 0)) {
                    gap = 1f;
                }
                glow.y = PipeManager.currentPipe.gapBottom + MainGame.random.nextFloat() * gap;

                glow.width = MainGame.random.nextFloat() * 4f + 4f;
                glow.angle = MainGame.random.nextFloat() * 360f;

                glow.spin = (float) MainGame.random.nextGaussian() * 3f;
                // driftX and driftY are never negative, so halos only grow.
                glow.driftX = (float) Math.abs(MainGame.random.nextGaussian()) * 2f;
                glow.driftY = (float) Math.abs(MainGame.random.nextGaussian()) * 2f;
                glows.add(glow);
            }

            batch.setColor(1f, 1f, 1f, 0.1f);

            for (int i = 0; i < glows.size; i++) {
                final Sparkle glow = glows.get(i);

                // Net horizontal change per call is driftX times halfStep minus 9 times
                // frameDelta.
                glow.x -= GameScreen.frameDelta * 9f;
                glow.angle += glow.spin * GameScreen.frameDelta;
                glow.width += glow.driftX * GameScreen.frameDelta;
                glow.height += glow.driftY * GameScreen.frameDelta;

                glow.y -= glow.driftY * GameScreen.halfStep;
                glow.x += glow.driftX * GameScreen.halfStep;

                glow.y += glow.fall * GameScreen.frameDelta;

                batch.draw(Sprites.HALO, glow.x, glow.y, glow.width / 2f, glow.height / 2f,
                        glow.width, glow.height, 1f, 1f,
                        glow.angle);

                // Removed once the right edge passes x = 0; i-- revisits the slot the next halo
                // shifted into.
                if (glow.x + glow.width < 0) {
                    glows.removeIndex(i--);
                    POOL.free(glow);
                }

            }
        }

    }

    @Override
    public final void reset() {
    }

}
