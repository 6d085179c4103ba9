/*
 * Starts the game through GameRunner and checks that it opens on the main menu, in a 450 by 800
 * window, with the menus' camera centred on the world.
 */
package jeu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

import app.screen.MainMenuScreen;
import app.screen.MenuScreen;

class StartTest {

	@Test
	void theLauncherOpensAPortraitWindowOnTheMainMenu() throws Exception {
		GameRunner.start();
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
		// A width of 450 below a height of 800 is what makes the window portrait.
		assertEquals(450, (int) GameRunner.onGame(Gdx.graphics::getWidth));
		assertEquals(800, (int) GameRunner.onGame(Gdx.graphics::getHeight));
		// The window's size does not move the menus' camera off the world's centre.
		assertEquals(MainGame.halfWidth, MenuScreen.camera.position.x);
	}

}
