/*
 * Builds a new Brick whenever the brick pool has no free instance.
 */
package game.brick;

import com.badlogic.gdx.utils.Pool;

final class BrickPool extends Pool<Brick> {

	@Override
	protected final Brick newObject() {
		return new Brick();
	}

}
