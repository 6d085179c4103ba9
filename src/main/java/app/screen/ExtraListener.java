/*
 * Opens the extra view through the shared scene manager when the main menu's text-less extra
 * button is tapped.
 */
package app.screen;

import app.ClickCallback;
import jeu.MainGame;

final class ExtraListener implements ClickCallback {
	
	final MainMenuScreen screen;
	
	ExtraListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() {
		MainGame.sceneManager.showExtra();
	}
	
}
