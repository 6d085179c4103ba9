/*
 * Pooled streak particles thrown from a ball, coloured by the ball's frame table. init places one
 * near the start position with a random size, offset and leftward-biased velocity. drawAll behaves
 * differently per phase: blink frames move debris and advance its colour, freeing it off the left
 * edge or past its last colour; other frames shrink it and push it out of any pipe's first track.
 */
package app.particles.effects;

import game.ball.Ball;
import jeu.MainGame;
import jeu.game.GameScreen;
import jeu.pipes.Pipe;
import jeu.pipes.PipeManager;
import jeu.pipes.Track;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Debris implements Pool.Poolable {

    public final static float width = MainGame.worldWidth / 35f;
    public final static float halfWidth = width / 2f;
    public final static float spread = MainGame.thirdWidth;
    public final static float length = spread * 4f;
    public final static Pool<Debris> POOL = new DebrisPool();
    public static float scale;
    /**
     * Scratch state for the push-out test, shared by all debris and only meaningful within one
     * drawAll pass.
     */
    static int nearest;
    static float[] overlap = new float[2];
    static float aux;
    private float x, y, velocityX, velocityY, size;
    private float[] frames;
    private int frameIndex;

    public Debris() {
    }

    public static void clearAll(Array<Debris> debris) {
        POOL.freeAll(debris);
        debris.clear();
    }

    public static void drawAll(Array<Debris> debris, SpriteBatch batch) {

        if (GameScreen.blinkPhase) {
            for (Debris debri : debris) {

                batch.setPackedColor(debri.frames[debri.frameIndex]);
                batch.draw(Sprites.STREAK, debri.x, debri.y, debri.size, debri.size);

                // Move along the velocity.
                debri.x += debri.velocityX * GameScreen.halfStep;
                debri.y += debri.velocityY * GameScreen.halfStep;

                if (debri.x < -width) {
                    POOL.free(debri);
                    debris.removeValue(debri, true);
                    continue;
                }

                // Freed once the last colour of the ball's table has been shown.
                if (++debri.frameIndex >= debri.frames.length) {
                    POOL.free(debri);
                    debris.removeValue(debri, true);
                }

            }
        } else {
            for (Debris debri : debris) {

                batch.setPackedColor(debri.frames[debri.frameIndex]);
                batch.draw(Sprites.STREAK, debri.x, debri.y, debri.size, debri.size);

                // Takes 3.5% off the size and shifts the corner by the same amount: size 10
                // becomes 9.65, with x and y up 0.35.
                scale = debri.size * 0.035f;
                debri.x += scale;
                debri.y += scale;
                debri.size -= scale;

                for (Pipe pipe : PipeManager.pipes) {

                    if (pipe.halves[0].bounds.contains(debri.x, debri.y)) {

                        final Track track = pipe.halves[0];

                        // Push the debris out through the nearer edge of the track.
                        overlap[0] = track.bounds.x + track.bounds.width - debri.x;
                        overlap[1] = track.bounds.y + track.bounds.height - debri.y;

                        // Bounds x 0, width 10, y 0, height 20 and debris at (8, 5) give overlaps
                        // 2 and 15, so x is set to 10. An overlap of 100 or more is never picked.
                        aux = 100f;
                        for (int i = 0; i < 2; i++) {
                            if (overlap[i] < aux) {
                                aux = overlap[i];
                                nearest = i;
                            }
                        }

                        switch (nearest) {
                            case 0:
                                debri.x = track.bounds.x + track.bounds.width;
                                break;
                            case 1:
                                debri.y = track.bounds.y + track.bounds.height;
                                break;
                            default:
                                break;
                        }

                    }

                }

            }
        }


        batch.setPackedColor(Sprites.WHITE);
    }

    public final Debris init(Ball ball) {

        this.frames = ball.getFrames();

        // Two to three half-widths, so between width and 1.5 times width.
        this.size = (MainGame.random.nextFloat() + 2f) * halfWidth;

        // Random offset of up to half a unit in a random direction.
        MainGame.tmpVecM.x = 0f;
        MainGame.tmpVecM.y = MainGame.random.nextFloat() / 2f;
        MainGame.tmpVecM.rotateDeg(MainGame.random.nextFloat() * 360f);

        this.x = Ball.START_X - (size / 2f) + MainGame.tmpVecM.x;
        this.y = ball.y - (size / 2f) + MainGame.tmpVecM.y;

        // The -45 bias sends most debris leftwards; spread is a third of the world width.
        this.velocityX = (float) (MainGame.random.nextGaussian() * spread) - 45f;
        this.velocityY = (float) (MainGame.random.nextGaussian() * spread);

        // Starts in the first quarter of the colour table; a table shorter than four makes
        // nextInt(0) throw IllegalArgumentException.
        this.frameIndex = MainGame.random.nextInt(this.frames.length / 4);

        return this;
    }

    @Override
    public final void reset() {

    }

}
