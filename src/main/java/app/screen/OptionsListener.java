/*
 * Opens the options screen from the main menu, reusing the menu's Game so later screen changes go
 * through it.
 */
package app.screen;

import app.ClickCallback;

final class OptionsListener implements ClickCallback {
	
	final MainMenuScreen screen;
	
	OptionsListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() {
		screen.setScreen(new OptionsScreen(screen.game));
	}
	
}
