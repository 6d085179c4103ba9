/*
 * Builds a new Ball whenever Ball.POOL has no free instance.
 */
package game.ball;

import com.badlogic.gdx.utils.Pool;

final class BallPool extends Pool<Ball> {

	@Override
	protected final Ball newObject() {
		return new Ball();
	}

}
