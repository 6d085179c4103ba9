/*
 * Supplies a new Sparkle whenever Sparkle.POOL has no free one.
 */
package game.ui;

import com.badlogic.gdx.utils.Pool;

final class SparklePool extends Pool<Sparkle> {
	
	@Override
	protected final Sparkle newObject() {
		return new Sparkle();
	}
}
