package collision;

import app.physics.Physics;
import box2dLight.PointLight;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

/**
 * A Collider cast by Physics.lightHandler among the bodies of the given world.
 */
public final class BoxCollider extends PointLight implements Collider {

	public BoxCollider(World world, int rays) {
		super(Physics.lightHandler, rays);
	}

	@Override
	public void attach(Body body) {
		attachToBody(body);
	}

	@Override
	public void setRadius(float radius) {
		setDistance(radius);
	}

	@Override
	public void setEnabled(boolean enabled) {
		setActive(enabled);
	}

}
