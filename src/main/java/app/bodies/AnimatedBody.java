/*
 * Keeps a shared static list of ring bodies, each backed by a physics body carrying a point light,
 * and steps and draws the whole list in one static update pass. Subclasses supply the
 * packed-colour table that each ring's oscillating frame indexes into. Each pass advances colour
 * frame, spin and downward drift, copies position and angle onto the physics body, then calls
 * Droplet.update so droplets draw after the rings.
 */
package app.bodies;

import app.physics.Physics;
import box2dLight.PointLight;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.GameScreen;

import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

public abstract class AnimatedBody {

    /**
     * Shared countdown, lowered by frameDelta only while it is zero or above, so it stops just
     * below zero; clearAll sets it back to 0.
     */
    public static float timer;

    private final Body body;
    protected final static float size = Constants.ringSize;
    protected final static float halfSize = size / 2f;
    public static Array<AnimatedBody> all = new Array<AnimatedBody>();
    /**
     * Rings fall a tenth of the world height per unit of frameDelta.
     */
    private static final float drift = MainGame.worldHeight * 0.1f;
    protected float x;
    protected float y;

    protected float frame;
    protected float speed;

    /**
     * Field initialisers run before this body, so light already exists when it is attached here.
     */
    public AnimatedBody() {
        this.body = Physics.createBody(halfSize, halfSize);
        light.attachToBody(body);
        light.setDistance(3f);
    }

    protected final PointLight light = new PointLight(Physics.lightHandler, 6);

    abstract float[] getFrames();

    private float rotation;

    /**
     * @param batch A SpriteBatch for drawing
     */
    public static void update(SpriteBatch batch) {

        if (timer >= 0f) timer -= GameScreen.frameDelta;

        for (int i = 0; i < all.size; i++) {
            final AnimatedBody animatedBody = all.get(i);

            animatedBody.frame += animatedBody.speed;

            // Speed drops while the frame is past the table's midpoint and rises below it, so
            // frame swings back and forth around the middle; a 40-entry table pivots at 20.
            if (animatedBody.frame > (animatedBody.getFrames().length / 2)) {
                animatedBody.speed -= 0.01f;
            } else {
                animatedBody.speed += 0.01f;
            }

            // The frame is held within 0 to 30, so getFrames() must return at least 31 entries for
            // the index below.
            if (animatedBody.frame < 0) {
                animatedBody.frame = 0f;
            } else if (animatedBody.frame >= 30f) {
                animatedBody.frame = 30f;
            }

            batch.setPackedColor(animatedBody.getFrames()[(int) animatedBody.frame]);

            animatedBody.rotation += GameScreen.frameDelta * 60;

            batch.draw(Sprites.RING, animatedBody.x - halfSize, animatedBody.y - halfSize,
                    halfSize, halfSize, size, size, 1f, 1f, animatedBody.rotation);
            animatedBody.y -= drift * GameScreen.frameDelta;

            // The physics angle is the drawn rotation plus a quarter turn, in radians: 30 degrees
            // drawn gives about 2.094.
            animatedBody.body.setTransform(animatedBody.x, animatedBody.y,
                    (animatedBody.rotation + 90f) * MathUtils.degreesToRadians);

            animatedBody.remove();
            animatedBody.remove();
            // The next ring has moved into this slot.
            i--;

        }

        Droplet.update(batch);
    }

    public static void clearAll() {
        // Walks backwards because remove() takes each entry out of all.
        for (int i = all.size - 1; i >= 0; i--) {
            final AnimatedBody animatedBody = all.get(i);
            animatedBody.remove();
            animatedBody.body.setActive(false);
            animatedBody.light.setActive(false);
        }
        all.clear();
        timer = 0f;
        Droplet.clearAll();
    }

    private void remove() {
        all.removeValue(this, true);
        body.setActive(false);
        light.setActive(false);
    }


}
