package app.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.ui.LayerManager;
import jeu.game.GameScreen;

/**
 * MenuScene that draws with a tint whose alpha drops away after the first
 * second, and removes itself from the layer manager after two seconds.
 */
public final class FadeInScene extends MenuScene {

    // alpha stays at 1 for the first second, then falls to 0 at two seconds
    @Override
    public final void draw (SpriteBatch batch) {
        elapsed += GameScreen.frameDelta;
        // Alpha is min(2 - elapsed, 1): 1 up to one second, 0.5 at 1.5 s, 0 at two.
        batch.setColor (0.05f, 1f, 1f, Math.min(2 - elapsed, 1f));
        if (elapsed > 2) {
            LayerManager.removeActor (this);
        }
        // super.draw still runs for this frame after the removal.
        super.draw(batch);
    }

}
