/*
 * A single brick cell. setTarget gives it a grid target and a start position off screen, and start
 * replays its puff animation. Each draw paints either the current animation frame or a static
 * puff, then eases the position toward the target.
 */
package game.brick;

import static game.brick.Brick.CELL_H;
import static game.brick.Brick.CELL_W;
import static jeu.Constants.SCATTER;
import static jeu.MainGame.random;
import static jeu.MainGame.worldWidth;
import static jeu.game.GameScreen.frameDelta;
import static jeu.game.GameScreen.quadStep;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

import assets.Sprites;

public final class Shard {

	/**
	 * Margin of 5% of a cell on each side; SIZE_W and SIZE_H are the remaining 90%.
	 */
	protected static final float BASE_X = CELL_W * 0.05f;

	protected static final float BASE_Y = CELL_H * 0.05f;

	protected static final float SIZE_W = (CELL_W - BASE_X * 2f);

	protected static final float SIZE_H = (CELL_H - BASE_Y * 2f);

	public static final Pool<Shard> POOL = new ShardPool();

	public boolean active;

	private Animation<TextureRegion> animation = Sprites.puffAnimation;

	protected float x;

	public float y;

	protected float targetX, targetY;

	protected float age;

	public final Shard setTarget(float x, float y) {
		targetX = x;
		targetY = y;

		// Start position is pushed outside the visible width
		do {
			// Math.abs makes x non-negative, so the loop ends only once x is at least worldWidth;
			// shards therefore always enter from the right.
			this.x = (float) Math.abs(x + random.nextGaussian() * SCATTER);
		} while (this.x > -CELL_W && this.x < worldWidth);
		this.y = (float) (y + random.nextGaussian() * SCATTER);

		return this;
	}

	/**
	 * A shard that is still playing keeps its current age.
	 */
	public final void start() {
		if (!active) {
			active = true;
			age = 0f;
			animation = Sprites.puffAnimation;
		}
	}

	public final void draw(SpriteBatch batch) {
		if (active) {
			age += frameDelta;

			TextureRegion region = animation.getKeyFrame(age);
			batch.draw(region, x + BASE_X, y + BASE_Y, SIZE_W, SIZE_H);

			// After one full play, the shard falls back to the static puff frame.
			if (age > animation.getAnimationDuration()) {
				active = false;
			}
		} else {
			TextureRegion region = Sprites.puff;
			batch.draw(region, x + BASE_X, y + BASE_Y, SIZE_W, SIZE_H);
		}

		// Eases toward the target, closing quadStep * 2 of the gap each frame. With 0.05 that
		// is 10% per frame.
		x += (targetX - x) * quadStep * 2f;
		y += (targetY - y) * quadStep * 2f;
	}
}
