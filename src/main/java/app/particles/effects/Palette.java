/*
 * Builds the game's packed-colour tables once, in static initialisation. Seven ramps each step a
 * shade from 1 down to just above 0.15, mixing it into the four values given to Sprites.packColor
 * in a different pattern per level; three shorter tables give a white fade, a flash and a colour
 * fade. getRamp and getColor map a level number to one of these tables or to a fixed tint.
 */
package app.particles.effects;

import jeu.Constants;
import jeu.MainGame;

import assets.Sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * Palette generator.
 */
public final class Palette {

    public static final float cellSize = Constants.unit * 2.7f / 8f;
    public static final float halfCell = cellSize / 2f;

    /**
     * Each ramp steps shade from 1 down by 0.026 while above 0.15, giving 33 packed colours.
     */
    public static final float[] ramp1 = buildRamp(1);
    public static final float[] ramp2 = buildRamp(2);
    public static final float[] ramp3 = buildRamp(3);
    public static final float[] ramp4 = buildRamp(4);
    public static final float[] ramp5 = buildRamp(5);
    public static final float[] ramp6 = buildRamp(6);
    public static final float[] ramp7 = buildRamp(7);
    public static final float[] fadeOut;
    public static final float[] whiteFlash;
    public static final float[] colorFade;
    /**
     * Must stay below ramp1, as static fields initialise in source order; with 33 entries the
     * thresholds below come to 21, 16, 21 and 24.
     */
    public static final int rampLength = ramp1.length;
    public static final int threshold65 = (int) (rampLength * 0.65f);
    public static final int midIndex = ramp1.length / 2;
    public static final int threshold66 = (int) (ramp1.length * 0.66f);
    public static final int threshold75 = (int) (ramp1.length * 0.75f);

    /**
     * Same array object as ramp1, not a copy.
     */
    public static final float[] defaultRamp = ramp1;

    static {

        {
            final Array<Float> pool = new Array<Float>();

            float shade = 1f;

            // 33 copies of the same Sprites.white() value, matching the ramp length.
            while (shade > 0.15f) {
                pool.add(Sprites.white());
                shade -= 0.026f;
            }

            fadeOut = MainGame.toFloatArray(pool);
        }

        {
            final Array<Float> pool = new Array<Float>();

            pool.add(Sprites.packColor(1f, 1f, 1f, 0.95f));
            pool.add(Sprites.packColor(1f, 1f, 1f, 0.55f));
            pool.add(Sprites.packColor(1f, 1f, 1f, 0.25f));

            // Adds shades 1, 0.675 and 0.35, so whiteFlash has six entries.
            float shade = 1f;
            while (shade > 0.15f) {
                pool.add(Sprites.packColor(shade, Math.min(1f, 2f * shade), 1f, 0.25f));
                shade -= 0.325f;
            }

            whiteFlash = MainGame.toFloatArray(pool);
        }

        {
            final Array<Float> pool = new Array<Float>();

            pool.add(Sprites.packColor(1f, 0.95f, 1f, 1f));
            pool.add(Sprites.packColor(1f, 0.55f, 1f, 1f));
            pool.add(Sprites.packColor(1f, 0.25f, 1f, 1f));

            float shade = 1f;
            // Adds shades 1 and 0.35, so colorFade has five entries.
            while (shade > 0.15f) {
                pool.add(Sprites.packColor(shade, 0.25f, 1f, shade));
                shade -= 0.65f;
            }

            colorFade = MainGame.toFloatArray(pool);
        }
    }

    private static float[] buildRamp(int level) {
        final Array<Float> pool = new Array<Float>();

        float shade = 1f;

        while (shade > 0.15f) {
            float color = 0f;

            switch (level) {
                case 1:
                    // In every case the first value is held at 0.35 or more, so it floors there
                    // instead of following shade down to about 0.17.
                    color = Sprites.packColor(Math.max(shade, 0.35f), 0.25f, Math.min(0.9f, shade), brighten(shade));
                    break;

                case 2:
                    color = Sprites.packColor(Math.max(shade, 0.35f), 0.25f, brighten(shade), Math.min(0.9f, shade));
                    break;

                case 3:
                    color = Sprites.packColor(Math.max(shade, 0.35f), brighten(shade), 0.25f, Math.min(0.9f, shade));
                    break;

                case 4:
                    color = Sprites.packColor(Math.max(shade, 0.35f), brighten(shade), Math.min(0.9f, shade), 0.25f);
                    break;

                case 5:
                    color = Sprites.packColor(Math.max(shade, 0.35f), Math.min(1f, shade), Math.min(1f, 0.5f + shade), 0.05f);
                    break;

                case 6:
                    color = Sprites.packColor(Math.max(shade, 0.35f), 0.95f, Math.min(0.9f, shade), brighten(shade));
                    break;

                case 7:
                    color = Sprites.packColor(Math.max(shade, 0.35f), brighten(shade), 0.95f, Math.min(0.9f, shade));
                    break;

                default:
                    color = Sprites.packColor(Math.max(shade, 0.35f), 0.25f, Math.min(0.9f, shade), brighten(shade));
                    break;
            }

            pool.add(color);
            shade -= 0.026f;
        }

        return MainGame.toFloatArray(pool);

    }

    /**
     * Doubles the shade around 0.5 and caps at 1: shade 0.2 gives 0.9, and any shade of 0.25 or
     * more gives 1.
     */
    private static float brighten(float shade) {
        return Math.min(1f, 0.5f + 2f * shade);
    }

    /**
     * Clamps level into 1 to 7 before indexing, so 0 or less returns COLORS[0] and 9 returns
     * COLORS[6]; the shared Color object itself is returned.
     */
    public static Color getColor(int level) {

        if (level <= 0) {
            level = 1;
        } else if (level > COLORS.length) {
            level = COLORS.length;
        }

        return COLORS[level - 1];
    }

    /**
     * Levels map out of order: 1 gives ramp4, 2 ramp5, 3 ramp2, 4 ramp1, 5 ramp3, 6 ramp7; any
     * other level, including 0 and 7, gets ramp6, so null is never returned.
     */
    public static float[] getRamp(int level) {

        float[] ramp = null;

        switch (level) {
            case 1:
                ramp = ramp4;
                break;
            case 5:
                ramp = ramp3;
                break;
            case 2:
                ramp = ramp5;
                break;
            case 4:
                ramp = ramp1;
                break;
            case 3:
                ramp = ramp2;
                break;
            case 6:
                ramp = ramp7;
                break;
            default:
                ramp = ramp6;
                break;
        }

        return ramp;
    }

    /**
     * Seven tints read by getColor and by Droplet for its light; getColor's clamping depends on
     * this length.
     */
    public static final Color[] COLORS = new Color[]{
            new Color(0.99f, 0.65f, 0.01f, 0.95f),
            new Color(0.75f, 0.99f, 0.05f, 0.95f),
            new Color(0.01f, 0.99f, 0.65f, 0.95f),
            new Color(0.01f, 0.65f, 0.99f, 0.95f),
            new Color(0.99f, 0.01f, 0.65f, 0.95f),
            new Color(0.99f, 0.90f, 0.65f, 0.95f),
            new Color(0.90f, 0.65f, 0.99f, 0.95f)};

}
