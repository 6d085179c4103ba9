/*
 * Holds the shared particle lists and drives them from static calls. update eases a global
 * intensity value and draws sparkles; draw renders shards, then debris, then frame effects, so
 * later ones land on top; clear calls each type's clear routine for its list.
 */
package app.particles;

import app.effects.Puff;
import app.effects.Shard;
import app.particles.effects.Debris;
import app.particles.effects.FrameEffect;
import app.particles.effects.Sparkle;
import app.snow.Snowflake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public final class ParticleManager {

    /**
     * Unordered list with room for 300 snowflakes before growing.
     */
    private static final Array<Snowflake> snowflakes = new Array<Snowflake>(false, 300);

    public static final Array<FrameEffect> sparks = new Array<FrameEffect>();
    public static final Array<Shard> glows = new Array<Shard>();
    public static final Array<Debris> debris = new Array<Debris>(40);
    public static float intensity = 0.85f;
    public static float intensityDelta = 0.001f;

    public static void spawnSnow() {
        Snowflake.spawnAll(snowflakes);
    }

    public static void update(SpriteBatch batch) {
        // Delta is pulled down while intensity is at or above 0.85 and up below it, so intensity
        // swings around 0.85; at 60 fps each call shifts delta by about 0.0000167.
        if (intensity >= 0.85f) {
            intensityDelta -= Gdx.graphics.getDeltaTime() * 0.001f;
        } else {
            intensityDelta += Gdx.graphics.getDeltaTime() * 0.001f;
        }

        // Clamping runs before the add, so after a call intensity can sit up to one delta outside
        // 0.5 to 1.
        if (intensity > 1f) {
            intensity = 1f;
        } else if (intensity < 0.5f) {
            intensity = 0.5f;
        }
        intensity += intensityDelta;

        Sparkle.drawAll(batch);
    }

    public static void clear() {
        Puff.clearAll();
        Debris.clearAll(debris);
        Shard.freeAll(glows);
        FrameEffect.clearAll(sparks);
    }

    public static void draw(SpriteBatch batch) {
        Shard.render(glows, batch);
        Debris.drawAll(debris, batch);
        FrameEffect.drawAll(batch, sparks);
    }

}
