/*
 * Drives the player ball. Each draw call syncs a kinematic Box2D body and its point light to the
 * ball's height, spawns debris, and paints three tinted layers plus a periodic flash. It then
 * applies gravity, handles tap jumps and tests the ball against every pipe column. Landing on a
 * gap bottom from above restores two jumps and, once per pipe, raises the level, which applyLevel
 * turns into a color ramp and glow color. Timing and game flags come from GameScreen statics
 * (elapsed, frameDelta, started, gameOver) that draw reads on every call.
 */
package game.ball;

import static jeu.game.GameScreen.speedStep;
import static jeu.game.GameScreen.explodeBall;
import static jeu.game.GameScreen.elapsed;
import static jeu.game.GameScreen.frameDelta;
import static jeu.game.GameScreen.gameOver;
import static jeu.game.GameScreen.spinSpeed;
import static jeu.game.GameScreen.started;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Pool;

import app.particles.ParticleManager;
import app.physics.Physics;
import assets.Sounds;
import assets.Sprites;
import app.particles.effects.Debris;
import app.particles.effects.Palette;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.effects.CameraShake;
import jeu.game.effects.FloatingText;
import jeu.game.effects.ScoreHud;
import jeu.pipes.Pipe;
import jeu.pipes.PipeManager;
import box2dLight.PointLight;

public final class Ball {

	public static final FloatingText MSG_COLUMN_CLEAR = new FloatingText(" Column clear  \nBall level up !");

	public static final FloatingText MSG_NEW_BALL = new FloatingText("New ball !");

	public static final FloatingText MSG_EXPLOSIVE = new FloatingText("Explosive balls !");

	/**
	 * Instances come from BallPool, which calls the constructor, so each new pooled ball creates
	 * its own body and light.
	 */
	public static final Pool<Ball> POOL = new BallPool();

	public static final float START_X = MainGame.worldWidth * 0.25f;

	public static final float BALL_SPACING = Constants.SPACING_UNIT * 10;

	public static final float NUDGE = MainGame.worldWidth * 0.01f;

	public static final float BOUNCE_STEP = MainGame.worldWidth * 0.2f;

	public static int count = 0;

	public static final TextureRegion texture = Sprites.find("ball"); //$NON-NLS-1$

	public static final float DIAMETER = Constants.BASE_SIZE * .55f;

	public static final float RADIUS = DIAMETER / 2f;

	public static final float DIAMETER_X125 = 1.25f * Ball.DIAMETER;

	public static final float HALF_RADIUS = DIAMETER / 2f;

	private static final Circle BOUNDS = new Circle(0, 0, Ball.DIAMETER);

	//
	// Ball instance
	//

	public int level = 1;

	/**
	 * Shared by the three drawn layers and the body transform; draw lowers it by spinSpeed * 45 on
	 * every call.
	 */
	public float rotation;

	public float y;

	/**
	 * Elapsed time at which the next flash begins; draw shows the flash for 0.35 after it, then
	 * schedules a new one.
	 */
	public float timer;

	/**
	 * Height before this frame's move, compared with y to tell whether the ball crossed a landing
	 * line from above.
	 */
	public float prevY;

	/**
	 * Extra scale on the crown and ring: set to 1 on a jump and multiplied by 0.9 each frame, so
	 * 1, 0.9, 0.81 and so on.
	 */
	float squash;

	private float velocity = 0;

	/**
	 * Taps left before the next landing; a jump needs at least one, and landing or reset restores
	 * two.
	 */
	private int jumps = 2;

	private float[] frames;

	public final PointLight glow;

	private final Body body;

	public Ball() {
		// Body definition
		BodyDef bodyDef = new BodyDef();

		// Kinematic, so the world applies no gravity to it; its position comes only from
		// setTransform in draw.
		bodyDef.type = BodyType.KinematicBody;

		bodyDef.position.set(3f, 3f);

		// Glow and body creation
		glow = new PointLight(Physics.lightHandler, 15);

		body = Physics.world.createBody(bodyDef);

		// Collider
		CircleShape shape = new CircleShape();

		shape.setRadius(RADIUS);

		FixtureDef fixtureDef = new FixtureDef();

		fixtureDef.shape = shape;
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 1;

		// Body properties
		body.createFixture(fixtureDef);

		// Box2D copies the shape into the fixture, so the temporary shape can be released here.
		shape.dispose();

		level = 1;

		// y is still 0 at this point; reset below moves it to half height, and the next draw syncs
		// the body.
		body.setTransform(START_X, y, 90);

		glow.attachToBody(body);

		// Needs glow to exist already, since it sets the light color for level 1.
		applyLevel();

		glow.setActive(true);
		glow.setDistance(40f);

		randomizeTimer();

		reset();
	}

	private void randomizeTimer() {
		// Schedules the next flash between 0 and 8 time units ahead.
		timer = elapsed + (MainGame.random.nextFloat() * 8);
	}

	private void applyLevel() {
		frames = Palette.getRamp(level);
		// level runs from 1 to 7, hence the minus one when indexing COLORS.
		glow.setColor(Palette.COLORS[level - 1]);
	}

	public final void reset() {
		y = MainGame.halfHeight;

		jumps = 2;
	}

	public final void draw(SpriteBatch batch) {
		squash *= 0.9f;

		body.setTransform(Ball.START_X, y, rotation);

		// Particles
		ParticleManager.debris.add(Debris.POOL.obtain().init(this));
		// Two debris particles are spawned on every call, even after game over, because the early
		// return below only skips drawing and movement.
		ParticleManager.debris.add(Debris.POOL.obtain().init(this));

		if (gameOver) {
			return;
		}

		// Ball crown
		batch.setPackedColor(frames[0]);
		batch.draw(Ball.texture, START_X - RADIUS, y - RADIUS, RADIUS, RADIUS, DIAMETER, DIAMETER, 1.55f + squash, 1.55f + squash, rotation);

		// Inner ring, counter-rotating
		batch.setPackedColor(frames[30]);
		batch.draw(Ball.texture, START_X - RADIUS, y - RADIUS, RADIUS, RADIUS, DIAMETER, DIAMETER, 1.3f + squash, 1.3f + squash, -rotation);

		// Ball
		batch.setPackedColor(frames[0]);
		batch.draw(Ball.texture, START_X - RADIUS, y - RADIUS, RADIUS, RADIUS, DIAMETER, DIAMETER, 1, 1, rotation);

		// Flash phase, with t = elapsed - timer running from 0 to 0.35. The loop spawns one
		// particle per 0.02 of remaining time: 18 at t = 0, fewer as t grows. The flash scale is
		// (0.75 - 3t) * 3 plus up to 0.5 of jitter, which gives 2.25 at t = 0 and about 0 at t =
		// 0.25.
		if (timer < elapsed) {
			for (float i = elapsed - timer; i < .35f; i += .02f) {
				ParticleManager.debris.add(Debris.POOL.obtain().init(this));
			}
			batch.setPackedColor(frames[0]);
			batch.draw(Sprites.flashes[MainGame.random.nextInt(Sprites.flashes.length)], START_X - RADIUS, y - RADIUS, RADIUS, RADIUS, DIAMETER, DIAMETER, (0.75f - ((elapsed - timer) * 3f)) * 3f + (MainGame.random.nextFloat() / 2f), (0.75f - ((elapsed - timer) * 3f)) * 3f + (MainGame.random.nextFloat() / 2f),
				rotation);

			// Once 0.35 has passed, the next flash is scheduled.
			if (timer < elapsed - .35f) {
				randomizeTimer();
			}
		}
		rotation -= spinSpeed * 45f;

		batch.setPackedColor(Sprites.shadow);

		prevY = y;

		y += frameDelta * velocity;

		// Gravity: velocity drops by speedStep * 2.2 each frame until it passes -30.
		if (velocity > -30f) {
			velocity -= speedStep * 2.2f;
		}

		// justTouched is true only on the frame a touch begins, so holding does not repeat jumps;
		// taps before start or after game over are ignored.
		if (Gdx.input.justTouched() && jumps > 0) {
			if (started && !gameOver) {
				velocity = +30f;

				y += 0.25f;
				// Restarts the flash immediately, so each jump shows a burst.
				timer = elapsed;
				squash = 1f;

				jumps--;
				if (jumps == 0) {
					MainGame.sceneManager.unlockAchievement("CgkIxOuptvMTEAIQAQ");
				}

				Sounds.play(Sounds.jump);
			}
		}
		// Only pipes whose horizontal span contains the fixed ball x matter; the ball never moves
		// sideways.
		for (Pipe pipe : PipeManager.pipes) {
			if (START_X > pipe.x && START_X < pipe.x + pipe.width) {
				if (y > pipe.gapTop) {
					// A hit above the gap is ignored during the first 4 units of elapsed time.
					if (elapsed > 4f) {
						explodeBall();
					}
				}
				// Landing counts only when the ball crosses gapBottom + RADIUS from above during this
				// frame. A ball already under that line inside the column explodes.
				if (y < pipe.gapBottom + RADIUS) {
					if (prevY >= pipe.gapBottom + RADIUS) {
						velocity = 0f;
						y = pipe.gapBottom + RADIUS;

						jumps = 2;

						// passed makes the level-up, score and shake happen once per pipe, even if
						// the ball lands on it several times.
						if (!pipe.passed && started) {
							pipe.passed = true;

							// Cycles 1 to 7: level 6 becomes 7, and level 7 becomes 1.
							level %= 7;
							level++;

							if (level >= 7) {
								MainGame.sceneManager.unlockAchievement("CgkIxOuptvMTEAIQAg");
							}

							ScoreHud.addScore();

							applyLevel();

							CameraShake.triggerShake(70f);

							Sounds.play(Sounds.levelUp);
						}
					} else {

						explodeBall();
					}
				}
			}
		}
	}

	public final float[] getFrames() {
		return frames;
	}

	public final Color getColor() {
		return glow.getColor();
	}
}
