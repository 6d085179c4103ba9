package cache;

/**
 * The cache that GameScreen.reset empties between rounds. Nothing in this build fills it, so
 * clearing it has nothing to drop.
 */
public final class Cache {

	public static void clear() {
	}

}
