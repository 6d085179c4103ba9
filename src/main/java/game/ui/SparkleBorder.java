/*
 * Base for widgets outlined by rows and columns of pooled sparkles. It shares the origin and the
 * particle list with subclasses, which lay out their own boxes.
 */
package game.ui;

import com.badlogic.gdx.utils.Array;

public abstract class SparkleBorder {
	
	protected float originX, originY;
	
	protected final Array<Sparkle> particles = new Array<Sparkle>();
	
	protected final void spawnVertical(float left, float bottom, float length) {
		int count = (int) ((0.80f * length) / Sparkle.PARTICLE_SIZE);
		float offset = 0;
		// The leftover length is spread over count - 1 gaps, so the first sparkle sits at bottom
		// and the last ends at bottom + length.
		float gap = (length - (count * Sparkle.PARTICLE_SIZE)) / (count - 1);
		for (int i = 0; i < count; i++) {
			particles.add(Sparkle.POOL.obtain().spawnAt(left, bottom + offset));
			offset += gap + Sparkle.PARTICLE_SIZE;
		}
	}
	
	protected final void spawnHorizontal(float left, float bottom, float length) {
		int count = (int) ((0.70f * length) / Sparkle.PARTICLE_SIZE);
		// The row begins half a particle before left.
		float offset = -Sparkle.HALF_SIZE;
		float gap = (length - (count * Sparkle.PARTICLE_SIZE)) / (count - 1);
		for (int i = 0; i < count; i++) {
			particles.add(Sparkle.POOL.obtain().spawnAt(left + offset, bottom));
			offset += gap + Sparkle.PARTICLE_SIZE;
		}
	}
	
}
