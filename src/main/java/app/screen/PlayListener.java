/*
 * Starts a game from the main menu's Play button by replacing the screen with a new GameScreen
 * that shares the main batch.
 */
package app.screen;

import app.ClickCallback;
import jeu.MainGame;
import jeu.game.GameScreen;

final class PlayListener implements ClickCallback {
	
	final MainMenuScreen screen;
	
	PlayListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() {
		screen.setScreen(new GameScreen(screen.game, MainGame.batch));
	}
	
}
