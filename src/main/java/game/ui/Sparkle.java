/*
 * A pooled border particle that rests at a target point. It spawns scattered around that point and
 * pulses in brightness. Each draw eases it back home, which also undoes the velocity pushAway
 * gives it away from a touch.
 */
package game.ui;

import assets.Sprites;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class Sparkle implements Poolable {
	
	public final static float PARTICLE_SIZE = Constants.UNIT * 0.5f,
			HALF_SIZE = PARTICLE_SIZE / 2.0f;
	
	public final static Pool<Sparkle> POOL = new SparklePool();
	
	public static int spawnCount = 0;
	
	private float posX, posY;
	private float targetX, targetY;
	private float alpha;
	private float size = PARTICLE_SIZE,
			rotation = 90;
	private boolean fadingIn;
	
	private final Vector2 vel = new Vector2();
	
	public final Sparkle spawnAt(float x, float y) {
		spawnCount++;
		// The spread grows with spawnCount, so later sparkles in one outline start farther out
		// until the counter is zeroed.
		posY = (float) (y + (MainGame.random.nextGaussian() * (Constants.SPREAD * spawnCount)));
		posX = (float) (x + (MainGame.random.nextGaussian() * (Constants.SPREAD * spawnCount)));
		targetX = x;
		targetY = y;
		// The starting alpha lies between 0.499 and 0.999.
		alpha = MainGame.random.nextFloat() / 2.0f + 0.499f;
		fadingIn = true;
		vel.set(0, 0);
		return this;
	}
	
	@Override
	public final void reset() {
	}
	
	public final void draw(final SpriteBatch g) {
		// Alpha bounces between about 0.5 and 0.95 in steps of 0.008 per draw. For example, alpha
		// 0.5 gives the colour (0.5, 0.75, 0.99).
		if (alpha < 0.5f) {
			fadingIn = true;
		}
		if (alpha > 0.95f) {
			fadingIn = false;
		}
		if (fadingIn) {
			alpha += 0.008f;
		} else {
			alpha -= 0.008f;
		}

		g.setColor(1 - alpha, 1 - alpha / 2.0f, 0.99f, 1.0f);
		g.draw(Sprites.pixel, posX, posY, size / 2.0f, HALF_SIZE, size, PARTICLE_SIZE, 1, 1,
				rotation);
		g.setColor(Sprites.resetColor);

		// Movement is applied after drawing, so it shows on the next frame. Velocity decays by 3%
		// per call.
		posX += vel.x * GameScreen.frameDelta;
		posY += vel.y * GameScreen.frameDelta;
		vel.scl(0.97f);
		// ease back toward the resting position
		posX += (targetX - posX) / 4;
		posY += (targetY - posY) / 4;
	}
	
	public final void pushAway(final Vector2 focus) {
		// Speed is seven times the distance from the touch, so sparkles farther away fly faster.
		vel.set(posX - focus.x, posY - focus.y).scl(7f);
	}
}
