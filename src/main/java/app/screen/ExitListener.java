/*
 * Quits the game from the main menu's Exit button. In libGDX, Gdx.app.exit() asks the application
 * loop to shut down rather than stopping at once.
 */
package app.screen;

import com.badlogic.gdx.Gdx;

import app.ClickCallback;

final class ExitListener implements ClickCallback {
	
	final MainMenuScreen screen;
	
	ExitListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() {
		Gdx.app.exit();
	}
	
}
