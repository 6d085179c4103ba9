/*
 * Keeps a static list of falling droplets, each with a physics body and a coloured point light,
 * taken from POOL by spawn and stepped by update, which AnimatedBody.update calls after drawing
 * rings. Each pass draws a droplet as a bubble or a dot, moves it down, repositions its body,
 * fires a drop sound, a layer and a profile flush, and bursts sparks into a shared splash list.
 * The splash sparks are animated after the droplet loop and cleared with the droplets.
 */
package app.bodies;

import app.particles.Spark;
import app.particles.effects.Palette;
import app.physics.Physics;
import box2dLight.PointLight;
import game.ui.LayerManager;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.GameScreen;

import assets.Sounds;
import assets.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Droplet {

    public static final Pool<Droplet> POOL = new DropletPool();
    /**
     * Droplets fall 5% of the world height per unit of frameDelta.
     */
    private final static float drift = MainGame.worldHeight * 0.05f;
    protected final static float size = Constants.dropSize;
    protected final static float halfSize = size / 2f;
    /**
     * Lower-left corner of the sprite, not its centre.
     */
    protected float x;
    protected float y;

    protected float frame;
    protected float speed;

    public Droplet() {
        this.body = Physics.createBody(halfSize, halfSize);
        light.attachToBody(body);
        light.setDistance(5f);
        light.setColor(Palette.COLORS[3]);
    }

    protected final PointLight light = new PointLight(Physics.lightHandler, 6);
    private static final float[] frames = Palette.ramp1;
    public static final Array<Droplet> all = new Array<Droplet>();
    private static final Array<Spark> splashes = new Array<Spark>();

    private final Body body;

    /**
     * Also frees every splash spark back to Spark.POOL.
     */
    public static void clearAll() {
        for (int i = all.size - 1; i >= 0; i--) {
            final Droplet droplet = all.get(i);
            droplet.remove();
            droplet.body.setActive(false);
            droplet.light.setActive(false);
        }
        all.clear();

        Spark.clearAll(splashes);
    }

    /**
     * Takes a centre point and stores the lower-left corner; body and light are switched back on
     * because remove() leaves them inactive.
     */
    public static void spawn(float x, float y) {
        final Droplet droplet = POOL.obtain();

        droplet.x = x - halfSize;
        droplet.y = y - halfSize;
        droplet.body.setActive(true);
        droplet.light.setActive(true);
        all.add(droplet);
    }

    public static void update(SpriteBatch batch) {

        for (int i = 0; i < all.size; i++) {
            final Droplet droplet = all.get(i);

            droplet.frame += droplet.speed;

            if (droplet.frame > (frames.length / 2)) {
                droplet.speed -= 0.01f;
            } else {
                droplet.speed += 0.01f;
            }

            if (droplet.frame < 0) {
                droplet.frame = 0f;
            } else if (droplet.frame >= 30f) {
                droplet.frame = 30f;
            }

            batch.setPackedColor(frames[0]);

            // Frames where frameCycle is 1 show one of the first six bubble sprites at random, so
            // Sprites.BUBBLES needs at least six; other frames draw a plain dot.
            if (GameScreen.frameCycle == 1) {
                batch.draw(Sprites.BUBBLES[MainGame.random.nextInt(6)],
                        droplet.x, droplet.y, size, size
                );
            } else {
                batch.draw(Sprites.DOT,
                        droplet.x, droplet.y, size, size
                );
            }
            droplet.y -= drift * GameScreen.frameDelta;

            // The body sits at the sprite centre, adding halfSize back, with a fixed 90 degree
            // angle.
            droplet.body.setTransform(droplet.x + halfSize, droplet.y + halfSize, 90f * MathUtils.degreesToRadians);

            LayerManager.addLayer();
            Sounds.play(Sounds.DROP);
            MainGame.profile.flush();

            // Ten sparks start at the droplet's lower-left corner and join the splash list that
            // Spark.drawAll animates after the loop.
            for (int j = 0; j < 10; j++) {
                final Spark spark = Spark.POOL.obtain().init(droplet.x, droplet.y);
                splashes.add(spark);
            }

            droplet.remove();
            droplet.remove();
            // The next droplet has moved into this slot.
            i--;
        }

        Spark.drawAll(splashes, batch);
    }

    private void remove() {
        all.removeValue(this, true);
        body.setActive(false);
        light.setActive(false);
    }


}
