/*
 * Taps the options screen's minus, plus and lights buttons and checks the profile's volumes and
 * lights flag, both in memory and as the next start would load them from disk. Each test reopens
 * the menu and taps Options first.
 */
package jeu;

import static jeu.GameRunner.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.screen.MainMenuScreen;
import app.screen.OptionsScreen;

class OptionsTest {

	/**
	 * World y of the two volume rows and world x of their minus and plus buttons.
	 */
	private static final float EFFECTS_ROW = 27.13f, MUSIC_ROW = 22.65f, MINUS = 3.27f, PLUS = 14.73f;

	@BeforeAll
	static void start() throws Exception {
		GameRunner.start();
	}

	@BeforeEach
	void openTheOptions() throws Exception {
		GameRunner.openTheMenu();
		tap(9, 16.96f);
		assertInstanceOf(OptionsScreen.class, GameRunner.screen());
	}

	private static int shown(float volume) {
		// The volume on the 0 to 10 scale that Profil.step works on, for example 0.3 gives 3.
		return (int) (volume * 10);
	}

	private static void tapTimes(int times, float x, float y) throws Exception {
		for (int i = 0; i < times; i++) tap(x, y);
	}

	@Test
	void volumesStepByOneAndStopAtZeroAndTen() throws Exception {
		// Twelve taps reach 0 from any volume on the 0 to 10 scale, and the extra taps check that
		// it stays there.
		tapTimes(12, MINUS, EFFECTS_ROW);
		assertEquals(0, shown(MainGame.profile.effectsVolume));
		tap(PLUS, EFFECTS_ROW);
		assertEquals(1, shown(MainGame.profile.effectsVolume));
		tapTimes(12, PLUS, MUSIC_ROW);
		assertEquals(10, shown(MainGame.profile.musicVolume));
		tap(MINUS, MUSIC_ROW);
		assertEquals(9, shown(MainGame.profile.musicVolume));
	}

	@Test
	void theLightsButtonSwitchesTheLights() throws Exception {
		final boolean on = MainGame.profile.isLightsOn();
		tap(9, 13.12f);
		assertNotEquals(on, MainGame.profile.isLightsOn());
	}

	@Test
	void backReturnsToTheMainMenu() throws Exception {
		tap(2.63f, 2.81f);
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
	}

	@Test
	void theOptionsAreKeptForTheNextStart() throws Exception {
		// Taking both volumes down to 0 first makes the final values 3 and 6 whatever earlier
		// tests left.
		tapTimes(12, MINUS, EFFECTS_ROW);
		tapTimes(3, PLUS, EFFECTS_ROW);
		tapTimes(12, MINUS, MUSIC_ROW);
		tapTimes(6, PLUS, MUSIC_ROW);
		// Tapped only while the lights are on, so they end up off either way.
		if (MainGame.profile.isLightsOn()) tap(9, 13.12f);
		// Reads the preferences file again, so only what the volume and lights taps saved and
		// flushed is seen.
		final Profil next = GameRunner.nextStartProfile();
		assertEquals(3, shown(next.effectsVolume));
		assertEquals(6, shown(next.musicVolume));
		assertFalse(next.isLightsOn());
	}

}
