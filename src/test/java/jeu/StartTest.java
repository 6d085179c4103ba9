package jeu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

import app.screen.MainMenuScreen;

class StartTest {

	@Test
	void theLauncherOpensAPortraitWindowOnTheMainMenu() throws Exception {
		GameRunner.start();
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
		assertEquals(450, (int) GameRunner.onGame(Gdx.graphics::getWidth));
		assertEquals(800, (int) GameRunner.onGame(Gdx.graphics::getHeight));
	}

}
