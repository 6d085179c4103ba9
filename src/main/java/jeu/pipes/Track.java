package jeu.pipes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import assets.Sprites;
import app.particles.effects.Palette;
import labels.Label;
import app.physics.Physics;
import game.ball.Ball;
import game.brick.Brick;
import jeu.InputHelper;
import jeu.MainGame;
import jeu.game.GameScreen;

/**
 * One wall of a pipe that scrolls to the left. Each Track keeps the
 * particles that spawn its bricks, the bricks themselves, a Box2D body
 * and a label. The walls are built from rows with one particle at each
 * side, plus one row of particles along the top or bottom edge.
 */
public final class Track {

    final static Pool<Track> trackPool = new TrackPool();

    float baseY;
    float rowCount;
    /**
     * Picked once per instance, 0 to 7, and kept across reuse; it is passed to Brick.create and
     * sets the label color.
     */
    int level = MainGame.random.nextInt(8);
    boolean flipped = false;
    boolean hit = false;
    Array<Particle> particles = new Array<Particle>();
    Array<Brick> obstacles = new Array<Brick>();
    public Rectangle bounds = new Rectangle();
    public Body body;

    public Label label = new Label(Physics.lightHandler, Color.WHITE);

    public Track () {
        label.init();
        label.setSpread(20f);
        label.setActive(true);
    }

    private float halfHeight () {
        return bounds.height / 2;
    }

    private float halfWidth () {
        return bounds.width / 2;
    }

    // drop all obstacles and particles back to their pools and disable
    // the label and the body
    public final void release () {
        // Bricks are freed one by one and particles in bulk, then both lists are emptied; the body
        // is only disabled.
        for (Brick e : obstacles) Brick.free(e);
        Particle.particlePool.freeAll(particles);
        particles.clear();
        obstacles.clear();
        label.setActive(false);
        if (body != null) body.setActive(false);
    }

    /**
     * Spawns a brick at the given position and keeps it in this track.
     */
    public final void addObstacle (float x, float y, int index) {
        final Brick obstacle = Brick.create (x, y, level, index);
        obstacles.add (obstacle);
    }

    public final void build (float y, int rows, float x, int columns,
            boolean flip) {

        // Bounds must be set before createBody, which takes its half extents.
        bounds.set (x, y, columns * Brick.WIDTH, rows * Brick.HEIGHT);

        // A reused track destroys its old body; the new one is sized to these bounds.
        if (body != null) Physics.world.destroyBody (body);
        body = Physics.createBody (halfWidth(), halfHeight());
        baseY = y;
        rowCount = rows;
        flipped = flip;

        /**
         * Particles flank each row: one at the left edge and one at the
         * right edge (inside the track's width).
         */
        for (int i = 0; i < rows; ++i) {
            final Particle leftParticle = Particle.particlePool.obtain();
            leftParticle.posX = x;
            leftParticle.posY = y + i * Brick.HEIGHT;
            particles.add (leftParticle);

            final Particle rightParticle = Particle.particlePool.obtain();
            // This is the last column, x plus (columns - 1) bricks; with columns 1 both
            // particles share x.
            rightParticle.posX = x + columns * Brick.WIDTH - Brick.WIDTH;
            rightParticle.posY = y + i * Brick.HEIGHT;
            particles.add (rightParticle);
        }

        /**
         * One more row of particles across the track's width: along the
         * top row, or just above the bottom edge when flipped.
         */
        for (int i = 0; i < columns; ++i) {
            if (!flip) {
                final Particle p = Particle.particlePool.obtain();
                p.posX = x + i * Brick.WIDTH;
                // At the first and last columns this repeats a side particle's position, so those
                // cells get two particles.
                p.posY = y + rows * Brick.HEIGHT - Brick.HEIGHT;
                particles.add (p);
            } else {
                final Particle p = Particle.particlePool.obtain();
                p.posX = x + i * Brick.WIDTH;
                // The flipped edge row sits 0.01 above y, not exactly on row 0.
                p.posY = y + 0.01f;
                particles.add (p);
            }
        }

        body.setTransform (bounds.x + halfWidth(),
                bounds.y + halfHeight(), 0);

        body.setActive (true);
        label.setActive (true);
        label.setColor (Palette.getColor (level));
    }

    /**
     * Moves the track to the given scroll position, updates the label and
     * body, draws the backing and bricks, and lets the particles spawn
     * bricks. Called once per frame per active Track. The label's scale
     * grows as the track's x nears the ball's start x.
     */
    public final void draw (SpriteBatch batch, float x) {

        // Uses the label position from the previous frame, because the new one is set below.
        label.setDistance (InputHelper.distanceToTouch(label.getPosition()));

        // place the track at the caller's scroll position
        bounds.x = x + Brick.EIGHTH_W;
        if (!flipped) {
            label.setPosition (bounds.x + Brick.HALF_WIDTH, bounds.y + bounds.height
                    - Brick.HALF_HEIGHT);
        } else {
            label.setPosition (bounds.x + Brick.HALF_WIDTH, bounds.y + Brick.HALF_HEIGHT);
        }
        // Example: a gap of 9 to Ball.START_X gives scale 10; at zero gap, float division gives
        // Infinity.
        label.setScale(90f / Math.abs (Ball.START_X - x));

        if (body != null) body.setTransform (bounds.x + halfWidth(),
                bounds.y + halfHeight(), 0f);

        // The backing is drawn only while bricks remain, inset one brick on each side.
        if (obstacles.size > 0) {
            batch.setColor (0, 0, 0, 0.25f);
            if (flipped) {
                batch.draw (Sprites.pixel, bounds.x + Brick.WIDTH, bounds.y + Brick.HEIGHT,
                        bounds.width - Brick.WIDTH * 2, bounds.height);
            } else {
                batch.draw (Sprites.pixel, bounds.x + Brick.WIDTH, bounds.y,
                        bounds.width - Brick.WIDTH * 2, bounds.height - Brick.HEIGHT);
            }
        }

        /**
         * Move all particles and let those on screen spawn their bricks.
         */
        for (Particle particle : particles) {
            particle.moveLeft ();
            particle.drawTo (this);
        }

        /**
         * Clear particles that have spawned obstacles from the particle
         * array and return them to the pool.
         */
        for (int i = 0; i < particles.size; ++i) {
            if (particles.get(i).drawn) {
                Particle.particlePool.free (particles.get(i));
                particles.removeIndex(i);
            }
        }

        hit = false;

        /**
         * Draw, update position & cull active obstacles.
         */
        for (int i = 0; i < obstacles.size; i++) {
            final Brick obstacle = obstacles.get(i);
            obstacle.draw(batch);
            obstacle.shift (-GameScreen.frameDelta * 9);
            if (obstacle.x < -Brick.WIDTH * 2) {
                obstacles.removeIndex (i--);
                Brick.free(obstacle);
            }
        }

        // on frame cycle 1 above 30 fps, knock one random brick that is
        // already left of the ball out of the track
        if (obstacles.size > 0 && GameScreen.frameCycle == 1
                && GameScreen.fps > 30) {
            // One random pick per qualifying frame; if that brick has not passed the ball, nothing
            // is removed.
            Brick culled = obstacles.get (MainGame.random.nextInt (obstacles.size));
            if (culled.x + Brick.WIDTH < Ball.START_X) {
                obstacles.removeValue (culled, true);
                culled.hit (Vector2.Zero);
                Brick.free (culled);
            }
        }

    }

}
