package app.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import sprites.Sprites;
import game.ui.AnimatedActor;
import jeu.MainGame;

/**
 * Draws the backdrop for the current frame with the profile name centered
 * just below it.
 */
public class MenuScene extends AnimatedActor {

    @Override
    public void draw (SpriteBatch batch) {
        // The frame index truncates position before updatePosition runs, so each draw shows the
        // frame for the previous position.
        batch.a (frames[(int)position]);
        updatePosition ();
        batch.draw (Sprites.backdrop, x, y, width, height);
        // The name is placed 0.4 units below y.
        MainGame.fontMedium.a (batch, MainGame.profile.name,
            x - MainGame.fontMedium.a (MainGame.profile.name).a / 2 + width / 2,
            y - 0.4f);
    }

}
