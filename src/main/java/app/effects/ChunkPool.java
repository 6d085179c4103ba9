package app.effects;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new Chunk when the pool has none left to hand out.
 */
final class ChunkPool extends Pool<Chunk> {

    @Override
    protected final Chunk newObject() {
        return new Chunk();
    }

}
