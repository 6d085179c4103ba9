package app.scene;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import assets.Sprites;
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
        // frame for the previous position. The alpha already on the batch is kept, so a subclass
        // can fade the backdrop.
        final float alpha = batch.getColor().a;
        batch.setPackedColor (frames[(int)position]);
        batch.setColor (batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
        updatePosition ();
        batch.draw (Sprites.backdrop, originX, originY, width, height);
        // The name is placed 0.4 units below y.
        MainGame.fontMedium.draw (batch, MainGame.profile.name,
            originX - new GlyphLayout (MainGame.fontMedium, MainGame.profile.name).width / 2 + width / 2,
            originY - 0.4f);
    }

}
