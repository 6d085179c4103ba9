/*
 * Pooled brick built from nine shards in a 3 by 3 grid. create resets a recycled brick, gives it a
 * staggered animation frame and sends every shard to its cell. draw swings a color index around
 * Palette.midIndex, paints eight outer shards with one ramp color and the center shard with a
 * mirrored one, and now and then replays a shard puff. hit hands the brick to the particle effects
 * and marks it done, while free, freeAll and clearAll return bricks to the pool.
 */
package game.brick;

import static app.particles.ParticleManager.glows;
import static jeu.game.GameScreen.elapsed;
import static jeu.game.GameScreen.frameDelta;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import game.ball.Ball;
import app.particles.effects.Palette;
import app.effects.Chunk;
import app.screen.MainMenuScreen;
import assets.Sprites;
import jeu.Constants;
import jeu.MainGame;

public final class Brick {

	/**
	 * Debris from every hit brick, filled by Chunk.spawnDebris in hit and released in clearAll.
	 */
	public static final Array<Chunk> chunks = new Array<Chunk>();

	public static final float WIDTH = MainGame.worldWidth * 0.08f;

	public static final float HEIGHT = MainGame.worldHeight * 0.03f;

	public static final float HALF_WIDTH = Brick.WIDTH / 2f;

	public static final float HALF_HEIGHT = Brick.HEIGHT / 2f;

	public static final float INSET = Brick.WIDTH * 0.1f;

	public static final float QUARTER_WIDTH = Brick.INSET / 2f;

	/**
	 * Shard cell size; three cells span the brick's width and three its height.
	 */
	public static final float CELL_W = Brick.WIDTH / 3f;

	public static final float CELL_H = Brick.HEIGHT / 3f;

	public static final float CELL_W2 = Brick.CELL_W * 2f;

	public static final float CELL_H2 = Brick.CELL_H * 2f;

	public static final float SPARK_SCALE = Constants.SPARK_SIZE / 16f;

	public static final float EIGHTH_W = Brick.WIDTH / 4f;

	public static final float EIGHTH_H = Brick.HEIGHT / 4f;

	public static final float SIXTEENTH_W = Brick.WIDTH / 8f;

	public static final float SIXTEENTH_H = Brick.HEIGHT / 8f;

	static final Rectangle BOUNDS = new Rectangle(0, 0, WIDTH, HEIGHT);

	public static boolean enabled = true;

	public static final int FRAME_COUNT = Palette.threshold75 + 6;

	private static final int[] LAYOUT = new int[] { 2, 5, 8, 0, 3, 6, 4 };

	private static final Pool<Brick> POOL = new BrickPool();

	public static final TextureRegion texture = Sprites.find("briq"); //$NON-NLS-1$

	/**
	 * Grows with each create, so consecutive bricks start on different frames.
	 */
	private static int counter = 0;

	/**
	 * Integer frame written by create and draw; because it is static, it holds the value from the
	 * last brick touched.
	 */
	private static int currentFrame;

	/**
	 * The brick comes from a pool, so every field that draw relies on is reset here.
	 */
	public static Brick create(float x, float y, int level, int bonus) {
		Brick brick = Brick.POOL.obtain();

		brick.level = level;
		brick.y = y;
		brick.x = x;
		// Levels of 0 or below fall back to ramp 1.
		brick.animFrames = Palette.getRamp((level <= 0) ? 1 : level);
		brick.speed = 0.4f;
		brick.frame = counter++;
		// frame takes the values 0 to FRAME_COUNT - 2 in turn; the clamp below lifts 0 to 1, so a
		// brick created with counter at 0 starts at 1.
		brick.frame %= Brick.FRAME_COUNT - 1;
		brick.offset = 0;

		brick.randomizeTimer();

		if (brick.frame < 1) {
			brick.frame = 1;
		} else if (brick.frame >= Brick.FRAME_COUNT) {
			brick.frame = Brick.FRAME_COUNT;
		}

		currentFrame = (int) brick.frame;

		// Rows 0 and 2 in the loop plus the three row-1 calls cover all nine shards.
		for (int column = 0; column < 3; column++) {
			brick.placeShard(column, 0);
			brick.placeShard(column, 2);
		}

		brick.placeShard(0, 1);
		brick.placeShard(1, 1);
		brick.placeShard(2, 1);

		// Makes the first draw start every shard's puff together.
		brick.fresh = true;

		brick.bonus = bonus;
		brick.done = false;

		brick.tint = Palette.getColor(level);

		return brick;
	}

	//
	// Brick instance
	//

	public Color tint;

	public float animFrames[] = Palette.ramp1;

	public float speed;

	public float frame;

	public float x, y;

	public float offset;

	public float timer;

	private boolean flashing;

	private Shard[] shards = new Shard[] { new Shard(), new Shard(), new Shard(), new Shard(), new Shard(), new Shard(), new Shard(), new Shard(), new Shard(), };

	private boolean fresh = true;

	public boolean done = false;

	private int level = 1;

	/**
	 * -1 means no bonus; otherwise draw shows frame bonus + 1 while the brick spans the ball's x.
	 */
	private int bonus = -1;

	private float flashTime = 0;

	/**
	 * setTarget also picks a start position past the right edge, so each placed shard flies in
	 * toward its cell.
	 */
	private void placeShard(int column, int row) {
		// Index is column * 3 + row, so (1, 1) gives 4, the center shard.
		shards[column * 3 + row].setTarget(x + (column * Brick.CELL_W), y + (row * Brick.CELL_H));
	}

	public static void free(Brick brick) {
		brick.offset = 0f;

		// Only offset is cleared here; the other fields are reset by create when the brick is
		// reused.
		POOL.free(brick);
	}

	public static void freeAll(Array<Brick> array) {
		for (Brick brick : array) {
			free(brick);
		}
		// Clearing after freeing keeps the array from holding bricks that the pool may hand out
		// again.
		array.clear();
	}

	public static void clearAll() {
		enabled = true;

		Chunk.releaseAll(chunks);
		for (Brick brick : MainMenuScreen.particles) {
			free(brick);
		}
		MainMenuScreen.particles.clear();
	}

	private void randomizeTimer() {
		timer = elapsed + MainGame.random.nextFloat() * 5;
	}

	public final float randomX() {
		return x + MainGame.random.nextFloat() * WIDTH;
	}

	public final float randomY() {
		return y + MainGame.random.nextFloat() * HEIGHT;
	}

	/**
	 * Moves only the shard targets, so the shards ease toward the new place over the next frames
	 * instead of jumping.
	 */
	public final void shift(float amount) {
		x += amount;
		for (int i = 0; i < shards.length; i++) {
			shards[i].targetX += amount;
		}
	}

	public final void draw(SpriteBatch batch) {
		// frame acts like a spring around Palette.midIndex: speed starts at 0.4, loses 0.007 per
		// frame above the middle and gains it below, so frame overshoots and swings back.
		frame += speed;

		if (frame > Palette.midIndex) {
			speed -= 0.007f;
		} else {
			speed += 0.007f;
		}

		if (frame < 1) {
			frame = 1;
		} else if (frame >= Brick.FRAME_COUNT) {
			frame = Brick.FRAME_COUNT;
		}

		currentFrame = (int) frame;
		batch.setPackedColor(animFrames[currentFrame]);

		if (fresh) {
			for (Shard shard : shards) {
				shard.start();
			}
			fresh = false;
		}

		shards[0].draw(batch);
		shards[1].draw(batch);
		shards[2].draw(batch);
		shards[3].draw(batch);

		// The center piece is drawn last with its own color
		shards[5].draw(batch);
		shards[6].draw(batch);
		shards[7].draw(batch);
		shards[8].draw(batch);

		// Mirrored index: with frame at 1, the center shard uses the last ramp entry, so it
		// differs from the outer shards.
		batch.setPackedColor(animFrames[animFrames.length - currentFrame]);

		shards[4].draw(batch);

		// Every 0 to 5 time units one random shard replays its puff; start does nothing to a shard
		// that is already playing.
		if (elapsed > timer) {
			randomizeTimer();
			shards[MainGame.random.nextInt(shards.length)].start();
		}

		if (flashing) {
			flashTime -= frameDelta;
			if (flashTime <= 0) {
				animFrames = Palette.getRamp(1);
				flashing = false;
			}
		}

		// True while the brick's span contains the ball's fixed x.
		if (x < Ball.START_X) {
			if (x + WIDTH > Ball.START_X) {
				if (bonus != -1) {
					frame = bonus + 1;
				}
			}
		}
	}

	/**
	 * Clamps frame as draw does, then passes this brick's ramp to the shard effect and its debris
	 * to the shared chunks array before marking it done.
	 */
	public final void hit(Vector2 initialVel) {
		if (frame < 1) {
			frame = 1;
		} else if (frame >= Brick.FRAME_COUNT) {
			frame = Brick.FRAME_COUNT;
		}
		app.effects.Shard.spawn(glows, this, animFrames, initialVel);
		Chunk.spawnDebris(this, chunks, initialVel);

		done = true;
	}
}
