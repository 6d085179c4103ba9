/*
 * Supplies a new Shard whenever Shard.POOL is empty.
 */
package game.brick;

import com.badlogic.gdx.utils.Pool;

final class ShardPool extends Pool<Shard> {

	@Override
	protected final Shard newObject() {
		return new Shard();
	}

}
