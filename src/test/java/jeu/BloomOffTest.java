/*
 * Checks that the play screen still draws its floor of bricks across the window when the saved
 * profile has both bloom and lights switched off.
 */
package jeu;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import jeu.game.GameScreen;

class BloomOffTest {

	@Test
	void withBloomAndLightsOffThePlayFrameStillFillsTheWindow() throws Exception {
		// Written before start so the game loads these settings. start does nothing once a game
		// already runs in this JVM, so these settings apply only if no earlier test started one.
		new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(GameRunner.PREFERENCES, "jeu-profile"),
				FileType.Absolute)).putBoolean("locked", true).putBoolean("lights", false).flush();
		GameRunner.start();
		GameRunner.tap(9, 19.84f);
		assertInstanceOf(GameScreen.class, GameRunner.screen());
		// Thirty frames are half a second of play at the fixed 1/60 s a frame.
		GameRunner.frames(30);
		// The floor of bricks spans the window's width, a third of the way up.
		assertTrue(GameRunner.litPixels(GameRunner.drawnFrame(), 200, 0, 250, 300) > 1000);
	}

}
