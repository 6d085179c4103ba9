package jeu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import game.ball.Ball;
import jeu.game.GameScreen;

/**
 * Coordinate-conversion and hit-testing helpers for touch input. Also holds
 * three scratch Vector2s ({@link #tmpC} is used by {@link #distanceToTouch}).
 * Static-only.
 */
public final class InputHelper {

    private static final Vector2 tmpC = new Vector2();
    private static final Vector2 tmpA = new Vector2();
    private static final Vector2 tmpB = new Vector2();

    public static boolean containsPoint (float px, float py,
            float x, float y, float width, float height) {
        // Edges count as inside, so a zero-size rectangle still matches its own corner point.
        return x <= px && x + width >= px && y <= py
            && y + height >= py;
    }

    // touch x * horizontal pixel-to-world scale
    public static float touchX() {
        // Example: x 540 on a 1080-pixel-wide screen gives 9 with worldWidth 18.
        return Gdx.input.getX()
            / (float)Gdx.graphics.getWidth()
            * MainGame.worldWidth;
    }

    // touch y flipped so that 0 is the bottom of the screen, in world units
    public static float touchY() {
        // Screen y grows downward, so a touch on the top pixel row maps to worldHeight.
        return (Gdx.graphics.getHeight() - Gdx.input.getY())
            / (float)Gdx.graphics.getHeight()
            * MainGame.worldHeight;
    }

    // distance from (Ball.START_X, touchPoint.y) to the given position
    public static float distanceToTouch(Vector2 position) {
        // Overwrites the shared tmpC on every call.
        tmpC.x = Ball.START_X;
        tmpC.y = GameScreen.touchPoint.y;
        return tmpC.sub(position.x, position.y).len();
    }

}
