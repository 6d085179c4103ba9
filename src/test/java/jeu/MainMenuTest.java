/*
 * Drives the main menu by tapping the world points of its buttons. Play and Options change the
 * screen, the other buttons print their platform calls, the message and credits lines draw and
 * move, and Exit ends the game. Each test starts from a newly opened menu with the printed lines
 * cleared.
 */
package jeu;

import static jeu.GameRunner.litPixels;
import static jeu.GameRunner.printed;
import static jeu.GameRunner.tap;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.badlogic.gdx.graphics.Pixmap;

import app.screen.MainMenuScreen;
import app.screen.OptionsScreen;
import jeu.game.GameScreen;

@TestMethodOrder(OrderAnnotation.class)
class MainMenuTest {

	@BeforeAll
	static void start() throws Exception {
		GameRunner.start();
	}

	@BeforeEach
	void openTheMenu() throws Exception {
		GameRunner.openTheMenu();
		// Drops what opening the menu printed, so each test reads only its own calls.
		printed();
	}

	@Test
	void playOpensTheGameScreen() throws Exception {
		tap(9, 19.84f);
		assertInstanceOf(GameScreen.class, GameRunner.screen());
	}

	@Test
	void optionsOpensTheOptionsScreen() throws Exception {
		tap(9, 16.96f);
		assertInstanceOf(OptionsScreen.class, GameRunner.screen());
	}

	@Test
	void theOtherButtonsCallThePlatformServices() throws Exception {
		tap(9, 14.08f);
		tap(9, 11.2f);
		tap(9, 8.32f);
		// The last two taps hit the small buttons near the bottom corners rather than the centre
		// column.
		tap(14.73f, 3.04f);
		tap(2.75f, 3.725f);
		final String lines = printed();
		for (String call : new String[] { "highscores shown", "achievements shown", "other games shown",
				"twitter opened", "extra shown" }) {
			assertTrue(lines.contains(call), call);
		}
		// None of these buttons leaves the menu.
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
	}

	@Test
	void theMessageAndCreditsLinesShowAndScroll() throws Exception {
		// These sleeps are wall time, and the game's thread keeps running frames meanwhile, so the
		// lines scroll between the two reads.
		Thread.sleep(1000);
		final Pixmap before = GameRunner.drawnFrame();
		Thread.sleep(500);
		final Pixmap after = GameRunner.drawnFrame();
		// The credits line runs along the bottom, the message along the top.
		final int[][] lines = { { 0, 0, 450, 45 }, { 0, 765, 450, 35 } };
		for (int[] line : lines) {
			final int lit = litPixels(before, line[0], line[1], line[2], line[3]);
			assertTrue(lit > 100);
			// A different count of lit pixels in the same strip is taken as the line having moved.
			assertNotEquals(lit, litPixels(after, line[0], line[1], line[2], line[3]));
		}
	}

	/**
	 * Ordered last because no frame can run after the game has closed, and every test in this JVM
	 * shares that one game.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void exitClosesTheGame() throws Exception {
		tap(9, 4.576f);
		assertFalse(GameRunner.running());
	}

}
