package jeu.game.effects;

import app.ClickCallback;

/**
 * The "Back to menu" button's callback. BackButton itself tests the tap and leaves for the main
 * menu, so the button has nothing more to do.
 */
final class ButtonCallback implements ClickCallback {

	@Override
	public final void onClick() {
	}

}
