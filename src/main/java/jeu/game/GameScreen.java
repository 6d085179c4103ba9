/*
 * Runs one round of the game as a libGDX screen and keeps its shared state in static fields that
 * the effect classes read and write. reset clears every subsystem and starts a fresh round. render
 * then works through each frame in a fixed order: scene and input handling, bloom capture,
 * particles and pipes, countdown or game-over work, the tap hint, bloom output, a physics step,
 * and an overlay of texts, score and ball. frameDelta is the scaled time that every system
 * advances by, and updateDeltas must follow each change to it so the derived step fields stay in
 * step.
 */
package jeu.game;

import assets.Sounds;
import assets.Sprites;

import cache.Cache;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import game.ball.Ball;
import app.bodies.AnimatedBody;
import app.bodies.Droplet;
import game.brick.Brick;
import app.particles.ParticleManager;
import app.particles.effects.Palette;
import app.effects.Chunk;
import app.effects.Puff;
import app.effects.Shard;
import app.physics.Physics;

import jeu.Constants;
import jeu.MainGame;
import jeu.game.effects.BackButton;
import jeu.game.effects.CameraShake;
import jeu.game.effects.FloatingText;
import jeu.game.effects.ScoreHud;
import jeu.game.effects.SlowMotion;
import jeu.pipes.PipeManager;

import game.ui.LayerManager;
import game.ui.MenuPanel;

import shaders.Bloom;

public final class GameScreen implements Screen {
	/**
	 * Read from Gdx at the end of each render call; explodeBall spawns this many shards.
	 */
	public static int fps;
	public static int fpsOffset;
	public static boolean won;

	public static Ball ball;

	private static Game game;
	private static SpriteBatch batch = MainGame.batch;

	public static Bloom bloom = MainGame.bloom;

	public static int phase;
	/**
	 * Every step field below is recomputed together by updateDeltas; code that changes frameDelta
	 * must call updateDeltas or these values go stale.
	 */
	public static float thirdStep; // frameDelta / 3.0f
	public static float halfStep; // frameDelta / 2.0f
	public static float doubleStep; // frameDelta * 2.0f

	public static float scaledStep; // frameDelta * unitScale
	public static float speedStep; // frameDelta * speedFactor

	public static float stepPlusOne; // 1 + frameDelta
	public static float doubleStepPlusOne; // 1 + frameDelta * 2.0f

	public static float stepSum; // stepPlusOne + frameDelta * 2.0f

	public static float comboStep; // frameDelta + comboCount

	public static float fastStep; // frameDelta * 25.0f
	public static float quadStep; // frameDelta * 4.0f

	/**
	 * Flips on every render call, so it is true on alternate frames; CameraShake moves the camera
	 * only on those frames.
	 */
	public static boolean blinkPhase = true;
	public static boolean exiting = false;
	public static boolean achievementsSent = false;
	public static boolean countingDown = false;
	public static boolean gameOver = false;

	public static float elapsed = 0;
	public static final float BANNER_HEIGHT = MainGame.worldHeight / 3.0f;
	public static int pendingBonuses = 0;
	public static int hitCount = 0;
	public static float timeScale = 1;
	/**
	 * Scaled per-frame time used by the simulation: render copies it from lastDelta, zeroes it
	 * while exiting or in slow mode, and SlowMotion divides it.
	 */
	public static float frameDelta = 0;
	/**
	 * Seconds left in a bonus countdown; render subtracts frameDelta from it while countingDown
	 * and raises the bloom threshold by twice its value.
	 */
	public static float slowdownTimer = 0;
	public static float spinSpeed = 0;
	public static boolean paused = false;
	public static boolean endBannerShown = false;
	public static float lastDelta = 0;
	public static float endTimer = 0;
	public static int fpsTenth = 3;
	public static int comboCount = 0;
	public static boolean started = false;
	public static boolean autoPlay = false;
	public static boolean slowMode = false;
	public static boolean debugOverlay = false;
	public static boolean showDebugInfo = true;
	public static SlowMotion slowMotion = new SlowMotion();
	/**
	 * Counts 1 to 4 and wraps, so the debug-key block runs once in every four frames.
	 */
	public static int frameCycle = 1;
	public static boolean showScore = true;
	/** The touch point that track labels measure their distance from; the A key sets it. */
	public static final Vector2 touchPoint = MainGame.tmpVecL;

	/**
	 * Baseline of the score line on the end screen, 85% up the world height; the other end-screen
	 * lines sit below it in multiples of a glyph height.
	 */
	private static final float textMargin = MainGame.worldHeight * 0.85f;
	private MenuPanel panel;

	public GameScreen(final Game game, final SpriteBatch batch) {
		// Catching the back key stops Android from closing the app, so render can show the
		// back-to-menu button instead.
		Gdx.input.setCatchBackKey(true);
		GameScreen.batch = batch;
		GameScreen.game = game;

		phase = 1;

		showScore = true;
		reset();
		gl = Gdx.graphics.getGL20();
		gl.glViewport(0, 0, (int) MainGame.worldWidth, (int) MainGame.worldHeight);
		bloom = MainGame.bloom;
	}

	/**
	 * Draws a translucent dark strip from y down by the text's height, then the text itself. The x
	 * works out to camera.x minus half the text width, so the text is centred on the camera.
	 */
	private static void drawCenteredText(final SpriteBatch batch, final CharSequence seq, final float y) {
		batch.setColor(0, 0, 0, 0.2f);
		batch.draw(Sprites.banner, 0, y, MainGame.worldWidth, -new GlyphLayout(MainGame.fontLarge, seq).height);
		MainGame.fontLarge.draw(batch, seq, MainGame.camera.position.x - MainGame.halfWidth + (MainGame.halfWidth - new GlyphLayout(MainGame.fontLarge, seq).width / 2), y);
	}

	/**
	 * Clears effects, pipes and layers, saves and resets the profile, zeroes counters and flags,
	 * then spawns a first pipe and resets the ball.
	 */
	public static void reset() {
		Puff.clearAll();
		MainGame.sceneManager.resetScene();
		PipeManager.clearPipes();
		MainGame.sceneManager.startScene();

		LayerManager.clearAll();
		MainGame.saveAndReset();
		if (bloom != null) bloom.setThreshold(3.4f);
		achievementsSent = false;
		endBannerShown = false;
		exiting = false;
		gameOver = false;
		ScoreHud.reset();
		elapsed = 0;
		endTimer = 0;
		Gdx.graphics.setVSync(false);
		Sounds.playStart();
		slowdownTimer = 0.0f;
		pendingBonuses = 0;
		countingDown = false;
		hitCount = 0;
		BackButton.clearButtons();
		MainGame.profiles.save();
		slowMotion.stop();
		started = false;
		AnimatedBody.clearAll();

		won = false;

		// Bodies are deactivated rather than destroyed, so they stay in the world but no longer
		// move or collide.
		Array<Body> bodies = new Array<>();
		Physics.world.getBodies(bodies);

		for (Body b : bodies) {
			b.setActive(false);
		}

		Physics.pieces.clear();
		Cache.clear();
		PipeManager.spawnPipe();
		// The ball is built once and reused across rounds.
		if (ball == null) {
			ball = new Ball();
		}
		ball.reset();
	}

	/**
	 * Example: frameDelta 0.016 gives halfStep 0.008, doubleStep 0.032, stepPlusOne 1.016, stepSum
	 * 1.048 and fastStep 0.4.
	 */
	public static void updateDeltas() {
		comboStep = frameDelta + comboCount;
		spinSpeed = frameDelta * 15;
		thirdStep = frameDelta / 3;
		halfStep = frameDelta / 2;
		doubleStep = frameDelta * 2;
		scaledStep = frameDelta * Constants.unitScale;
		speedStep = Constants.speedFactor * frameDelta;
		stepPlusOne = 1 + frameDelta;
		doubleStepPlusOne = 1 + frameDelta * 2;
		stepSum = stepPlusOne + frameDelta * 2;

		fastStep = frameDelta * 25;
		quadStep = frameDelta * 4;
	}

	public static Camera getCamera() {
		return MainGame.camera;
	}

	@Override
	public final void show() {
	};

	/**
	 * Explodes the ball at its fixed x and current height with a puff, shards, a 180 shake
	 * (strength 1.8) and two sounds. In autoPlay the effects still play, but the round does not
	 * end and the highscore is not saved. The outer gameOver check turns any later call into a
	 * no-op.
	 */
	public static void explodeBall() {
		if (!gameOver) {
			Puff.spawn(Ball.START_X + Ball.RADIUS, ball.y + Ball.RADIUS, ball.getColor(), 12);
			for (int i = 0; i < fps; i++) {
				Shard.spawnAt(ParticleManager.glows, ball.getFrames(), Ball.START_X + Ball.RADIUS, ball.y + Ball.RADIUS);
			}
			CameraShake.triggerShake(180);
			Sounds.play(Sounds.CHIME);
			Sounds.play(Sounds.POP);
			if (!autoPlay && !gameOver) {
				ScoreHud.updateHighscore();
				endTimer = 0;
				gameOver = true;
			}
		}
	}

	public static void clearOverlay() {
		ParticleManager.clear();
		countingDown = false;
		exiting = false;
	}

	public static Game getGame() {
		return game;
	}

	private float savedDelta;
	private GL20 gl;

	/**
	 * Draws particles with frameDelta forced to zero so they show without advancing, then restores
	 * the delta so the rest of the frame sees the real value.
	 */
	private void renderFrozen() {
		savedDelta = frameDelta;
		frameDelta = 0.0f;
		ParticleManager.draw(batch);
		frameDelta = savedDelta;
	}

	@Override
	public final void render(float delta) {
		// Until the first tap the scene updates on its own. The tap plays the start sound and
		// enables the score decay, elapsed time and shake updates at the end of render.
		if (!started) {
			MainGame.sceneManager.updateScene();
			if (Gdx.input.justTouched()) {
				Sounds.playStart();
				started = true;
			}
		}

		// Zeroing the delta after game over also zeroes frameDelta below, which freezes the
		// simulation.
		if (gameOver) {
			delta = 0.0f;
		}

		blinkPhase = !blinkPhase;

		frameCycle++;
		if (frameCycle > 4) {
			frameCycle = 1;
		}

		lastDelta = delta;
		// Debug keys are checked only when getVersion reports 0 (desktop) and only on every fourth
		// frame, so at 60 fps a held key repeats its effect about 15 times a second.
		if (Gdx.app.getVersion() == 0 && frameCycle == 2) {

			if (Gdx.input.isKeyPressed(Input.Keys.PAGE_DOWN)) {
				MainGame.camera.translate(0, 0, 1);
				MainGame.applyCamera();
				Sounds.play(Sounds.WHOOSH);
			}

			if (Gdx.input.isKeyPressed(Input.Keys.E)) {
				hitCount++;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.A)) {
				touchPoint.x = Constants.unitScale;
				touchPoint.y = MainGame.halfHeight;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.R)) {
				Brick.clearAll();
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F1)) {
				autoPlay = true;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F2)) {
				autoPlay = false;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F3)) {
				slowMode = true;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F4)) {
				slowMode = false;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F11)) {
				showDebugInfo = true;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F12)) {
				showDebugInfo = false;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.F5)) {
				ScoreHud.score++;
			}

			if (Gdx.input.isKeyPressed(Input.Keys.D)) {
				Droplet
						.spawn(MainGame.worldWidth * MainGame.random.nextFloat(), MainGame.worldHeight);
			}
		}
		MainGame.applyCamera();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Bloom runs only while the profile is not locked. During a countdown the threshold grows
		// with the time left (3 s left gives 3.4 + 6 = 9.4); otherwise CameraShake sets it.
		if (!MainGame.profile.isLocked() && bloom != null) {

			if (countingDown) {
				bloom.setThreshold(3.4f + slowdownTimer * 2);
			} else {
				CameraShake.updateSlowdown();
			}

			bloom.capture();
		}

		// Cleared every frame before anything is drawn.
		comboCount = 0;
		batch.begin();

		ParticleManager.update(batch);

		// Holding back shows the back-to-menu button and sets exiting, which sends this frame down
		// the frozen branch.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			BackButton.drawBackButton(batch, game);
			exiting = true;
		}
		if (!exiting && !slowMode) {
			// A delta of one second or more is ignored and the previous frameDelta is kept, so a
			// long stall does not move everything a large distance in one step.
			if (lastDelta < 1.0f) {
				frameDelta = lastDelta;

				updateDeltas();
			}
			PipeManager.drawPipes(batch);
			if (gameOver || countingDown) {
				if (countingDown) {
					// Example: with slowdownTimer at 0.05 and frameDelta at 0.1, the timer drops
					// below zero, counting stops, slow motion starts and one bonus is used up; if
					// bonuses remain, 3 s is added back to the timer.
					slowdownTimer -= frameDelta;
					if (slowdownTimer < 0.0f) {
						countingDown = false;
						slowMotion.start();
						pendingBonuses--;
						if (pendingBonuses > 0) {
							slowdownTimer += 3.0f;
						}
					}
				} else if (gameOver) {
					// Achievements and progress are reported once per round, guarded by
					// achievementsSent. The three thresholds are checked independently, so a score
					// of 42 unlocks all three.
					if (!achievementsSent) {
						if (bloom != null) bloom.setThreshold(1.1f);
						if (ScoreHud.score >= 42) {
							MainGame.sceneManager.unlockAchievement("YOUR_ACHIEVEMENT_ID_1");
						}
						if (ScoreHud.score >= 21) {
							MainGame.sceneManager.unlockAchievement("YOUR_ACHIEVEMENT_ID_2");
						}
						if (ScoreHud.score >= 10) {
							MainGame.sceneManager.unlockAchievement("YOUR_ACHIEVEMENT_ID_3");
						}
						MainGame.sceneManager.unlockProgress("YOUR_PROGRESS_ID", ScoreHud.score);
						achievementsSent = true;
					}
				}
				renderFrozen();
			} else {
				// In normal play slow motion may shrink frameDelta before the particles are drawn.
				slowMotion.update();
				ParticleManager.draw(batch);
			}
			if (started) {
				if (!gameOver) {
					if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.POWER)
							|| Gdx.input.isKeyPressed(Input.Keys.HOME) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
						exiting = true;
						MainGame.profiles.save();
					}
					if (gameOver) {
						BackButton.tapRetryButton();
					}
				}
			}
		} else {
			// While exiting or in slow mode the world is frozen and only drawn.
			frameDelta = 0.0f;
			updateDeltas();
			renderFrozen();
		}

		Chunk.drawAll(batch, Brick.chunks);

		// Before the first tap, two arcs of 30 icons each show the tap path. Each icon moves 0.18
		// to the right, and the rise starts at 0.8 and drops by 0.04 per icon, so each arc climbs
		// and then falls. The colour index climbs through ramp4 and stays on its last entry. The
		// second arc starts where the first one ended.
		if (!started) {
			float y = ball.y;
			float x = Ball.START_X;
			MainGame.fontTiny.draw(batch, "Tap", x + 2.0f, y + 1.0f);
			int colorIndex = 0;
			float velY = 0.8f;
			for (int j = 0; j < 30; j++) {
				batch.setPackedColor(Palette.ramp4[colorIndex]);
				batch.draw(Sprites.tapIcon, x, y, 0.4f, 0.4f);
				colorIndex++;
				if (colorIndex <= 0) {
					colorIndex = 0;
				}
				if (colorIndex >= (Palette.ramp4.length - 1)) {
					colorIndex = (Palette.ramp4.length - 1);
				}
				velY -= 0.04f;
				x += 0.18f;
				y += velY;
			}

			MainGame.fontTiny.draw(batch, "Tap", x + 2.0f, y + 1.0f);
			int colorIndex2 = 0;
			float velY2 = 0.8f;
			for (int j2 = 0; j2 < 30; j2++) {
				batch.setPackedColor(Palette.ramp4[colorIndex2]);
				batch.draw(Sprites.tapIcon, x, y, 0.4f, 0.4f);
				colorIndex2++;
				if (colorIndex2 <= 0) {
					colorIndex2 = 0;
				}
				if (colorIndex2 >= (Palette.ramp4.length - 1)) {
					colorIndex2 = (Palette.ramp4.length - 1);
				}
				velY2 -= 0.04f;
				x += 0.18f;
				y += velY2;
			}
		}

		// After game over, animated bodies are no longer updated and stay as they were.
		if (!gameOver) {
			AnimatedBody.update(batch);
		}
		batch.end();
		// Bloom is composited after the first batch ends. The physics world then steps, and a
		// second batch draws the overlay on top of the bloomed scene.
		if (!MainGame.profile.isLocked() && bloom != null) {
			bloom.render();
		}
		Physics.step();
		batch.begin();
		FloatingText.renderAll(batch);
		if (gameOver) {
			// Uses the real frame time because frameDelta is zero after game over; the end banners
			// appear once 0.7 s has passed.
			endTimer += Gdx.graphics.getDeltaTime();
			if (!(endTimer < 0.7f)) {
				batch.setColor(Sprites.bannerTint);
				if (won) {
					// Titles sit two glyph heights below the score line, and the highscore line
					// sits four below it.
					drawCenteredText(batch, "Congratulations !",
							textMargin - new GlyphLayout(MainGame.fontLarge, "X").height * 2);
				} else {
					drawCenteredText(batch, "Thanks for playing !",
							textMargin - new GlyphLayout(MainGame.fontLarge, "X").height * 2);
				}
				if (showScore) {
					drawCenteredText(batch, ScoreHud.scoreText, textMargin);
					if (MainGame.profile.newHighscore) {
						drawCenteredText(batch, "New highscore !!!",
								textMargin - new GlyphLayout(MainGame.fontLarge, "X").height * 4);
					} else {
						drawCenteredText(batch, MainGame.profile.highscoreText,
								textMargin - new GlyphLayout(MainGame.fontLarge, "X").height * 4);
					}
				} else {
					drawCenteredText(batch, MainGame.profile.gameOverText, textMargin);
				}

				batch.setColor(Sprites.particleTint);
				// Created on first use and kept for the life of this screen.
				if (panel == null) {
					panel = new MenuPanel();
				}
				panel.draw(batch);
			}
		}

		if (exiting) {
			BackButton.drawBackButton(batch, game);
		}
		ScoreHud.drawScore(batch, gameOver);

		ball.draw(batch);

		LayerManager.drawAll(batch);

		batch.end();
		// Read after drawing: 60 fps gives fpsOffset 50 and fpsTenth 6.
		fps = Gdx.graphics.getFramesPerSecond();

		fpsOffset = fps - 10;
		fpsTenth = fps / 10;
		if (started) {
			ScoreHud.decayFill();
			elapsed += frameDelta;
			CameraShake.updateShake();
			comboStep = frameDelta + comboCount;
		}
	}

	@Override
	public final void resize(final int width, final int height) {
		// Profiles are saved on resize and pause so progress is written before the app can be
		// backgrounded.
		MainGame.profiles.save();
	}

	@Override
	public final void pause() {
		MainGame.profiles.save();
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void dispose() {
		MainGame.assets.dispose();
	}

}
