package light;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A light that follows a body, in the body's colour.
 */
public final class Glow extends PointLight {

	public Glow(RayHandler handler, int rays) {
		super(handler, rays);
	}

	public void attachTo(Body body) {
		attachToBody(body);
	}

	public void setEnabled(boolean enabled) {
		setActive(enabled);
	}

	/**
	 * How far the glow reaches, in world units.
	 */
	public void setIntensity(float intensity) {
		setDistance(intensity);
	}

}
