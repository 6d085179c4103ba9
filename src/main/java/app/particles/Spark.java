/*
 * Pooled splash sparks that burst outward, slow down, then fly toward a fixed point near the lower
 * right and are freed there. init gives each a random velocity; drawAll draws every spark in the
 * caller's list, applies damping or homing, moves it and frees those that reached the target zone.
 */
package app.particles;

import app.particles.effects.Palette;
import jeu.MainGame;
import jeu.game.GameScreen;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Spark implements Pool.Poolable {

    public static final float SIZE = MainGame.worldWidth / 30f;

    public static final float halfSize = SIZE / 2f;

    public static final float width = MainGame.thirdWidth;
    public static final float lifeScale = MainGame.worldWidth * 0.9f;
    public static final float fadeRate = MainGame.worldHeight * 0.1f;
    /**
     * 0.95 of the world width, halfway between lifeScale and the right edge.
     */
    public static final float spreadMax = lifeScale + ((MainGame.worldWidth - lifeScale) / 2f);
    public static final float spread = MainGame.worldHeight * 0.05f;

    public static final Pool<Spark> POOL = new SparkPool();
    public float x;
    public float y;
    public boolean alive;

    private final Vector2 velocity = new Vector2();

    public static void clearAll(Array<Spark> sparks) {
        POOL.freeAll(sparks);
        sparks.clear();
    }

    public static void drawAll(Array<Spark> sparks, SpriteBatch batch) {

        for (Spark spark : sparks) {

            batch.setPackedColor(Palette.ramp1[10]);
            batch.draw(Sprites.DOT, spark.x, spark.y, SIZE, SIZE);

            if (!spark.alive) {
                // A homing spark is freed only once it is right of lifeScale (0.9 width) and below
                // fadeRate (0.1 height).
                if (spark.x > lifeScale && spark.y < fadeRate) {
                    POOL.free(spark);
                    sparks.removeValue(spark, true);
                }
            } else {
                // Damping by 0.96 per call: a spark starting at speed 3 drops under 0.2 after 67
                // calls.
                spark.velocity.scl(0.96f);
                if (spark.velocity.len() < 0.2f) {
                    spark.alive = false;
                    // Velocity becomes twice the offset to the point (spreadMax, spread), so the
                    // spark heads there.
                    spark.velocity.x = spreadMax - spark.x;
                    spark.velocity.y = spread - spark.y;
                    spark.velocity.scl(2f);
                }
            }

            spark.x += spark.velocity.x * GameScreen.frameDelta;
            spark.y += spark.velocity.y * GameScreen.frameDelta;

        }

        batch.setPackedColor(Sprites.WHITE);
    }

    public final Spark init(float x, float y) {
        this.x = x;
        this.y = y;
        // Gaussian components with standard deviation 3 give a random direction and speed.
        velocity.x = (float) (MainGame.random.nextGaussian() * 3f);
        velocity.y = (float) (MainGame.random.nextGaussian() * 3f);
        alive = true;
        return this;
    }

    @Override
    public final void reset() {

    }

}
