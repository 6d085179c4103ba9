package labels;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;

/**
 * A light over a wall's top brick, in the wall's colour. Its reach is set by its scale, up to
 * its spread.
 */
public final class Label extends PointLight {

	private static final int RAYS = 8;

	private float spread;

	public Label(RayHandler handler, Color color) {
		super(handler, RAYS, color, 0, 0, 0);
	}

	/**
	 * Starts switched off, until a wall is built under it.
	 */
	public void init() {
		setActive(false);
	}

	public void setSpread(float spread) {
		this.spread = spread;
	}

	public void setScale(float scale) {
		setDistance(Math.min(scale, spread));
	}

}
