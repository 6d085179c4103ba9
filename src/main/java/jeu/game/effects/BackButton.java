/*
 * Handles the back-to-menu button shown over the game. GameScreen calls drawBackButton each frame
 * while exiting, and clearButtons on reset drops every cached button so each one is rebuilt on its
 * next use.
 */
package jeu.game.effects;

import static jeu.Constants.buttonGap;
import static jeu.MainGame.fontMedium;
import static jeu.MainGame.profiles;
import static app.screen.MainMenuScreen.unitSize;
import static game.ui.LabelButton.PADDING;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import jeu.InputHelper;
import jeu.game.GameScreen;

import app.screen.MainMenuScreen;
import game.ui.LabelButton;

public final class BackButton {

	private static LabelButton backButton = null;
	private static LabelButton pauseButton = null;
	private static LabelButton retryButton = null;
	private static LabelButton nextButton = null;

	public static void clearButtons() {
		pauseButton = null;
		retryButton = null;
		nextButton = null;
		backButton = null;
	}

	/**
	 * The first call only builds the button from the label's measured size and draws nothing.
	 * Later calls draw it and, on a new touch, either save profiles, switch to the main menu and
	 * drop the button, or clear GameScreen.exiting so a touch anywhere else dismisses it.
	 */
	public static void drawBackButton(final SpriteBatch batch, final Game game) {
		/* Back button */
		if (backButton == null) {
			backButton = new LabelButton("Back to menu", fontMedium, (int) new GlyphLayout(fontMedium, "Back to menu").width,
					(int) new GlyphLayout(fontMedium, "Back to menu").height,
					new GlyphLayout(fontMedium, "Back to menu").width / 2,
					18.0f * unitSize, new ButtonCallback());
		} else {
			backButton.draw(batch);
			if (Gdx.input.justTouched()) {
				if (InputHelper.containsPoint(InputHelper.touchX(), InputHelper.touchY(),
						backButton.sprite.getX() - PADDING,
						18.0f * unitSize - unitSize, backButton.sprite.getY() + buttonGap, 2.0f * unitSize)) {
					profiles.save();
					game.setScreen(new MainMenuScreen(game));
					backButton = null;
				} else {
					GameScreen.exiting = false;
				}
			}
		}
	}

	/**
	 * Only a touch that began this frame is passed on to the retry button.
	 */
	public static void tapRetryButton() {
		if (Gdx.input.justTouched()) {
			LabelButton.tryTap(retryButton);
		}
	}
}
