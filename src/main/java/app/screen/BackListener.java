/*
 * Action for the shared back button: it replaces the current screen with a fresh main menu, then
 * saves the profiles.
 */
package app.screen;

import com.badlogic.gdx.Game;

import app.ClickCallback;
import jeu.MainGame;

final class BackListener implements ClickCallback {
	
	private final Game game;
	final MenuScreen screen;
	
	BackListener(MenuScreen screen, Game game) {
		this.screen = screen;
		this.game = game;
	}
	
	@Override
	public final void onClick() {
		// A new MainMenuScreen is built each time, so its constructor rebuilds the title bricks
		// and snow.
		screen.setScreen(new MainMenuScreen(game));
		
		MainGame.profiles.save();
	}
	
}
