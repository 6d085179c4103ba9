/*
 * Pooled snowflakes, each with a size fixed at construction; spawnAll tops the caller's array up
 * to 400 at random heights.
 */
package app.snow;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import jeu.MainGame;

public final class Snowflake implements Poolable {
    private static final float maxSize = MainGame.worldWidth / 130;
    private final float size;
    /**
     * minSize is maxSize / 2.5 truncated to a whole number; for example, worldWidth 1300 gives 10
     * and 4. The constructor redraws until size is at least minSize.
     */
    private static final float minSize = (int) (maxSize / 2.5f);
    private static final Pool<Snowflake> pool = new SnowflakePool();
    private float x;
    private float y;
    private final float mass;

    public Snowflake() {
        float drawnSize;
        do {
            drawnSize = Math.abs(MainGame.random.nextFloat() * maxSize);
        } while(drawnSize < minSize);
        size = drawnSize;
        // size - size / 2 equals size / 2, so x lies in [size/2, worldWidth + size/2).
        x = MainGame.random.nextFloat() * MainGame.worldWidth + size - size / 2f;
        mass = size * size * 0.5f;
    }

    public static void spawnAll(final Array<Snowflake> all) {
        while(all.size < 400) {
            final Snowflake flake = pool.obtain();
            do {
                flake.y = (MainGame.random.nextFloat() * MainGame.worldHeight);
            } while (flake.y <= 0);
            all.add(flake);
        }
    }

    @Override
    public final void reset() {
        // A freed flake restarts just above the top edge at a new x; spawnAll still overwrites y
        // when it reuses one.
        x = MainGame.random.nextFloat() * MainGame.worldWidth + size - size / 2f;
        y = MainGame.worldHeight + size;
    }

}
