/*
 * Draws titles that rise and grow from the screen centre, all held in one shared static list, and
 * drops each title when its age runs out.
 */
package jeu.game.effects;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import jeu.MainGame;
import jeu.game.GameScreen;

public final class FloatingText {
	private static final Array<FloatingText> floatingTexts = new Array<>();
	private static final float textStartY = MainGame.worldHeight * 0.45f;
	private static final float textRise = MainGame.worldHeight * 0.1f;

	private final String text;
	public float age = 0;

	public FloatingText(final String txt) {
		text = txt;
	}

	/**
	 * Age drops by halfStep each frame. The scale is twice the age, capped at 1, and y is
	 * textStartY minus age times textRise, so the text climbs toward textStartY as age falls.
	 * removeIndex(i--) stops the loop from skipping the next entry.
	 */
	public static void renderAll(final SpriteBatch batch) {
		for (int i = 0; i < floatingTexts.size; i++) {
			final FloatingText txt = floatingTexts.get(i);
			MainGame.fontTitle.getData().setScale(Math.min(txt.age * 2.0f, 1.0f), Math.min(txt.age * 2.0f, 1.0f));
			MainGame.fontTitle.draw(batch, txt.text, MainGame.halfWidth - (new GlyphLayout(MainGame.fontTitle, txt.text).width / 2),
					textStartY - (txt.age * textRise));

			txt.age -= GameScreen.halfStep;
			if (txt.age <= 0) {
				floatingTexts.removeIndex(i--);
			}
		}
	}
}
