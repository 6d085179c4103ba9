package app.effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new Shard when the pool has none left to hand out.
 */
final class ShardPool extends Pool<Shard> {

    @Override
    protected final Shard newObject() {
        return new Shard();
    }

}
