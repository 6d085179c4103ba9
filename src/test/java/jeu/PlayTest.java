/*
 * Plays rounds on the game screen and checks hops, scoring, levels, achievements, game over, the
 * escape menu, the desktop keys, wall reuse, droplets and the lights option. Each test reopens the
 * menu, taps Play and waits for the ball to settle on the floor, so every round begins unstarted.
 * Tests often set the game's static fields on its thread to reach a state quickly, and they read
 * the platform calls from what the desktop services print.
 */
package jeu;

import static jeu.GameRunner.frames;
import static jeu.GameRunner.printed;
import static jeu.GameRunner.run;
import static jeu.GameRunner.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.bodies.Droplet;
import app.physics.Physics;
import app.screen.MainMenuScreen;
import game.ball.Ball;
import game.brick.Brick;
import jeu.game.GameScreen;
import jeu.game.effects.ScoreHud;
import jeu.pipes.Pipe;
import jeu.pipes.PipeManager;
import jeu.pipes.Track;

class PlayTest {

	/**
	 * The printed line of the achievement that a second hop in the air unlocks.
	 */
	private static final String DOUBLE_HOP = "achievement unlocked: CgkIxOuptvMTEAIQAQ";

	@BeforeAll
	static void start() throws Exception {
		GameRunner.start();
	}

	@BeforeEach
	void play() throws Exception {
		GameRunner.openTheMenu();
		tap(9, 19.84f);
		assertInstanceOf(GameScreen.class, GameRunner.screen());
		// The ball falls onto the floor of bricks before the first tap.
		GameRunner.framesUntil(() -> GameScreen.ball.y < 11, 1000);
		frames(2);
		// Clears what starting the round printed.
		printed();
	}

	private static Pipe pipeUnderTheBall() {
		for (Pipe pipe : PipeManager.pipes) {
			// The pipe whose span in x holds the ball's fixed x; null while no wall is under the
			// ball.
			if (pipe.x < Ball.START_X && Ball.START_X < pipe.x + pipe.width) return pipe;
		}
		return null;
	}

	/** Puts the ball inside the next wall under it, so it hits it on the next frame. */
	private static void hitTheWall() throws Exception {
		// Waits until a wall reaches the ball, or until the round has already ended.
		GameRunner.framesUntil(() -> GameScreen.gameOver || pipeUnderTheBall() != null, 1000);
		run(() -> {
			// One unit under the gap's bottom puts the ball inside the lower wall.
			if (!GameScreen.gameOver) GameScreen.ball.y = pipeUnderTheBall().gapBottom - 1;
		});
		frames(2);
		assertTrue(GameScreen.gameOver);
	}

	/** Waits until the banner and the panel are up. */
	private static void gameOver() throws Exception {
		hitTheWall();
		// The banner and panel are taken to be up once endTimer passes 0.8 s.
		GameRunner.framesUntil(() -> GameScreen.endTimer > 0.8f, 1000);
		frames(2);
	}

	@Test
	void aTapStartsTheRoundAndTheBallHops() throws Exception {
		final float floor = GameScreen.ball.y;
		assertFalse(GameScreen.started);
		tap(9, 16);
		assertTrue(GameScreen.started);
		GameRunner.framesUntil(() -> GameScreen.ball.y > floor + 1, 300);
		assertTrue(GameScreen.ball.y > floor + 1);
	}

	@Test
	void aSecondTapHopsAgainInTheAir() throws Exception {
		final float floor = GameScreen.ball.y;
		tap(9, 16);
		GameRunner.framesUntil(() -> GameScreen.ball.y > floor + 1, 300);
		// The first hop, from the floor, must not count as the double hop.
		assertFalse(printed().contains(DOUBLE_HOP));
		tap(9, 16);
		// One hop rises about five units; the second takes the ball higher.
		GameRunner.framesUntil(() -> GameScreen.ball.y > floor + 7, 300);
		assertTrue(GameScreen.ball.y > floor + 7);
		assertTrue(printed().contains(DOUBLE_HOP));
	}

	@Test
	void landingOnANewWallScoresAndChangesTheColour() throws Exception {
		final Color before = new Color(GameScreen.ball.getColor());
		tap(9, 16);
		GameRunner.framesUntil(() -> ScoreHud.score > 0, 300);
		// One wall scores 1, shown with a point before its last three digits as 0.001.
		assertEquals(1, ScoreHud.score);
		assertEquals("Score : 0.001", ScoreHud.scoreText.toString());
		assertNotEquals(before, GameScreen.ball.getColor());
	}

	@Test
	void levelSevenUnlocksItsAchievementAndTheLevelWrapsToOne() throws Exception {
		tap(9, 16);
		// Set to 6 so that the next wall passed raises the level to 7.
		run(() -> GameScreen.ball.level = 6);
		GameRunner.framesUntil(() -> GameScreen.ball.level != 6, 300);
		assertEquals(7, GameScreen.ball.level);
		assertTrue(printed().contains("achievement unlocked: CgkIxOuptvMTEAIQAg"));
		run(() -> {
			// Marks the same wall as not passed and lifts the ball, so passing it counts again and
			// the level goes on from 7, wrapping to 1.
			pipeUnderTheBall().passed = false;
			GameScreen.ball.y += 1;
		});
		GameRunner.framesUntil(() -> GameScreen.ball.level != 7, 300);
		assertEquals(1, GameScreen.ball.level);
	}

	@Test
	void hittingAWallEndsTheRoundAndKeepsTheHighscore() throws Exception {
		tap(9, 16);
		// Ninety frames are 1.5 s of play before the round is driven into a wall.
		frames(90);
		gameOver();
		final int score = ScoreHud.score;
		// At game over the score goes to the platform as progress.
		assertTrue(printed().contains("progress: YOUR_PROGRESS_ID " + score));
		assertTrue(MainGame.profile.highscore >= score);
		final int highscore = MainGame.profile.highscore;
		// Next starts a new round, and the highscore is kept for the next start.
		tap(9, 12.75f);
		assertFalse(GameScreen.gameOver);
		assertFalse(GameScreen.started);
		assertEquals(0, ScoreHud.score);
		// Read from disk, so this shows the highscore was saved and not only held in memory.
		assertEquals("Highscore : " + highscore, GameRunner.nextStartProfile().highscoreText);
	}

	@Test
	void aScoreUnderTheHighscoreIsNoNewHighscore() throws Exception {
		run(() -> MainGame.profile.setHighscore(50));
		tap(9, 16);
		// save clears the newHighscore flag that setHighscore raised, so the flag can be true
		// afterwards only if this round set a new highscore.
		run(() -> MainGame.profile.save());
		gameOver();
		assertFalse(MainGame.profile.newHighscore);
		assertEquals(50, MainGame.profile.highscore);
	}

	@Test
	void theScoreShowsItsThousandsApart() throws Exception {
		tap(9, 16);
		run(() -> {
			// addScore adds one, so 1233 becomes 1234, shown as 1.234.
			ScoreHud.score = 1233;
			ScoreHud.addScore();
		});
		assertEquals("Score : 1.234", ScoreHud.scoreText.toString());
	}

	@Test
	void risingAboveTheWallsGapEndsTheRoundAfterFourSeconds() throws Exception {
		tap(9, 16);
		// Above the gap's top while elapsed is still small does not end the round.
		run(() -> GameScreen.ball.y = pipeUnderTheBall().gapTop + 1);
		frames(2);
		assertFalse(GameScreen.gameOver);
		run(() -> {
			// With elapsed past four seconds, the same height now ends it.
			GameScreen.elapsed = 5;
			GameScreen.ball.y = pipeUnderTheBall().gapTop + 1;
		});
		frames(2);
		assertTrue(GameScreen.gameOver);
	}

	@Test
	void aScoreOf42UnlocksTheThreeScoreAchievements() throws Exception {
		tap(9, 16);
		// A score of 42 at game over is enough for all three score achievements.
		run(() -> ScoreHud.score = 42);
		gameOver();
		final String lines = printed();
		for (int id = 1; id <= 3; id++) {
			assertTrue(lines.contains("achievement unlocked: YOUR_ACHIEVEMENT_ID_" + id));
		}
	}

	@Test
	void theArrowReturnsToTheMainMenu() throws Exception {
		tap(9, 16);
		gameOver();
		// The arrow near the bottom left corner of the game over panel.
		tap(1.75f, 2.75f);
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
	}

	@Test
	void adsFreeCallsThePlatform() throws Exception {
		tap(9, 16);
		gameOver();
		// The panel's button at this point asks the platform to show the ads-free offer.
		tap(9, 15.75f);
		assertTrue(printed().contains("ads free offer shown"));
	}

	@Test
	void escapeShowsBackToMenuAndATapOnItLeaves() throws Exception {
		tap(9, 16);
		// Holds Escape for two frames; the five frames after let the Back to menu button appear.
		GameRunner.hold(Keys.ESCAPE, 2);
		frames(5);
		assertTrue(GameScreen.exiting);
		// A tap on the Back to menu button leaves for the main menu.
		tap(7, 11.5f);
		assertInstanceOf(MainMenuScreen.class, GameRunner.screen());
	}

	@Test
	void escapeThenATapElsewherePlaysOn() throws Exception {
		tap(9, 16);
		GameRunner.hold(Keys.ESCAPE, 2);
		frames(5);
		// A tap away from the button closes it, and play goes on.
		tap(9, 25);
		assertFalse(GameScreen.exiting);
		assertInstanceOf(GameScreen.class, GameRunner.screen());
	}

	@Test
	void theDesktopKeysDoWhatTheirLinesSay() throws Exception {
		// Each key is held for four frames, and the state checked after it shows what it did; F5
		// adds one point, taking the score from 0 to 1.
		GameRunner.hold(Keys.F5, 4);
		assertEquals(1, ScoreHud.score);
		GameRunner.hold(Keys.F1, 4);
		assertTrue(GameScreen.autoPlay);
		GameRunner.hold(Keys.F2, 4);
		assertFalse(GameScreen.autoPlay);
		GameRunner.hold(Keys.F3, 4);
		assertTrue(GameScreen.slowMode);
		GameRunner.hold(Keys.F4, 4);
		assertFalse(GameScreen.slowMode);
		GameRunner.hold(Keys.F12, 4);
		assertFalse(GameScreen.showDebugInfo);
		GameRunner.hold(Keys.F11, 4);
		assertTrue(GameScreen.showDebugInfo);
		GameRunner.hold(Keys.E, 4);
		// E counts one hit.
		assertEquals(1, GameScreen.hitCount);
		GameRunner.hold(Keys.A, 4);
		// A moves the touch point to mid height.
		assertEquals(MainGame.halfHeight, GameScreen.touchPoint.y);
		final float z = MainGame.camera.position.z;
		GameRunner.hold(Keys.PAGE_DOWN, 4);
		// Page Down raises the camera's z by one unit.
		assertEquals(z + 1, MainGame.camera.position.z);
		GameRunner.hold(Keys.D, 4);
		// D and R have no state checked; the frames after them only check that the game keeps
		// running.
		GameRunner.hold(Keys.R, 4);
		frames(5);
	}

	@Test
	@SuppressWarnings("unchecked")
	void theWallsScrollInLineAndReuseTheirBodies() throws Exception {
		// Pipe's private pool, read to count the pipes waiting in it.
		final Field pool = Pipe.class.getDeclaredField("pipePool");
		pool.setAccessible(true);
		// Each of a pipe's two walls owns at most one body, whether the pipe is on screen or in
		// its pool.
		final Callable<Integer> bodiesNoWallOwns = () -> wallBodies()
				- 2 * (PipeManager.pipes.size + ((Pool<Pipe>) pool.get(null)).getFree());
		// Counted before 400 frames of scrolling; afterwards the count must not have grown, so new
		// walls must not leave extra wall bodies behind.
		final int before = GameRunner.onGame(bodiesNoWallOwns);
		frames(400);
		assertTrue(GameRunner.onGame(bodiesNoWallOwns) <= before);
		final Field obstacles = Track.class.getDeclaredField("obstacles");
		obstacles.setAccessible(true);
		GameRunner.onGame(() -> {
			for (Pipe pipe : PipeManager.pipes) {
				for (Track track : pipe.halves) {
					final Array<Brick> bricks = (Array<Brick>) obstacles.get(track);
					for (Brick brick : bricks) {
						// Each brick's offset from its wall's first brick must be a whole number
						// of brick widths, for example 2.0 and not 2.5.
						final float columns = (brick.x - bricks.first().x) / Brick.WIDTH;
						assertEquals(Math.round(columns), columns, 0.01f);
					}
				}
			}
			return null;
		});
	}

	/** The bodies in the world wider than a brick: the walls'. */
	private static int wallBodies() {
		final Array<Body> bodies = new Array<>();
		Physics.world.getBodies(bodies);
		int walls = 0;
		final Vector2 corner = new Vector2();
		for (Body body : bodies) {
			if (body.getFixtureList().first().getShape() instanceof PolygonShape box) {
				box.getVertex(0, corner);
				// A box's vertex 0 is its bottom left corner, so minus its x is the box's half
				// width; boxes whose half width is above Brick.WIDTH are counted.
				if (-corner.x > Brick.WIDTH) walls++;
			}
		}
		return walls;
	}

	@Test
	void droppedDropletsSplashTogetherAndTheirSquareFades() throws Exception {
		run(() -> {
			// Two droplets at the same height; one frame later none are left.
			Droplet.spawn(4, 30);
			Droplet.spawn(12, 30);
		});
		frames(1);
		assertEquals(0, Droplet.all.size);
		// The square the droplets leave is the last thing a frame draws, so the batch keeps its
		// tint: full for a second, then fading out over the next.
		GameRunner.framesUntil(() -> MainGame.batch.getColor().a < 0.6f, 300);
		// About 0.55, just under where the wait stopped, so the square is caught partway through
		// its fade.
		assertEquals(0.55f, MainGame.batch.getColor().a, 0.05f);
	}

	@Test
	void theLightsOptionSwitchesTheGlow() throws Exception {
		tap(9, 16);
		// Slow mode holds the round for the 100 frames; it is switched back off afterwards, along
		// with the lights.
		run(() -> GameScreen.slowMode = true);
		frames(100);
		final long lit = brightness(GameRunner.drawnFrame());
		// The dark frame is drawn right after the lights go off, and the lights are switched back
		// on straight after it.
		run(() -> MainGame.profile.toggleLights());
		final long dark = brightness(GameRunner.drawnFrame());
		run(() -> MainGame.profile.toggleLights());
		run(() -> GameScreen.slowMode = false);
		// The lit frame must be over 10 % brighter, for example 1100 against 1000.
		assertTrue(lit > dark * 1.1, lit + " > " + dark);
	}

	private static long brightness(Pixmap frame) {
		long sum = 0;
		for (int x = 0; x < frame.getWidth(); x += 3) {
			for (int y = 0; y < frame.getHeight(); y += 3) {
				final int pixel = frame.getPixel(x, y);
				// Sums the red, green and blue bytes of an RGBA8888 pixel and skips alpha, on
				// every third row and column.
				sum += (pixel >>> 24) + (pixel >>> 16 & 0xff) + (pixel >>> 8 & 0xff);
			}
		}
		return sum;
	}

}
