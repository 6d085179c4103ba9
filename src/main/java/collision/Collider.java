package collision;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * A light that marks a moving body: it follows the body with a colour and a radius, and can be
 * switched off.
 */
public interface Collider {

	void attach(Body body);

	void setRadius(float radius);

	void setColor(Color color);

	void setEnabled(boolean enabled);

}
