package app.physics;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import jeu.MainGame;
import jeu.game.GameScreen;

/**
 * The Box2D world of the game's bodies and the lights cast among them.
 */
public final class Physics {

	static {
		Box2D.init();
	}

	public static final World world = new World(new Vector2(0, 0), true);

	/**
	 * Draws every light: the ball's glow, the rings' and droplets' lights, the walls' labels and
	 * the puffs. Without shadows the lights only add to the scene and never darken it.
	 */
	public static final RayHandler lightHandler = new RayHandler(world);

	static {
		lightHandler.setShadows(false);
	}

	public static final Array<Body> pieces = new Array<Body>();

	/**
	 * A kinematic body with a box of the given half extents.
	 */
	public static Body createBody(float halfWidth, float halfHeight) {
		final BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.KinematicBody;
		final Body body = world.createBody(def);
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);
		body.createFixture(shape, 0f);
		shape.dispose();
		return body;
	}

	/**
	 * Steps the world, then draws the lights over the frame while the Lights option is on.
	 */
	public static void step() {
		world.step(GameScreen.frameDelta, 6, 2);
		if (MainGame.profile.isLightsOn()) {
			lightHandler.setCombinedMatrix(MainGame.camera);
			lightHandler.updateAndRender();
		}
	}

}
