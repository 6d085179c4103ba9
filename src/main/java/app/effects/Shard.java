/*
 * Streak particles that move and cycle through a colour array, and are removed once their frame
 * index reaches Palette.threshold65. spawn launches six from random points in a brick, mixed with
 * the brick's velocity; spawnAt sprays them from one point. render both draws and updates the
 * caller's array, handles the side edges, and draws the shared TimedEffect list. The pool and the
 * scratch vector are static and shared.
 */
package app.effects;

import app.bodies.AnimatedBody;
import game.brick.Brick;
import app.particles.effects.FrameEffect;
import app.particles.effects.Palette;
import app.particles.effects.TimedEffect;
import assets.Sprites;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import jeu.Constants;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class Shard implements Poolable {

    /**
     * A shard is drawn size wide and frameSize tall, rotated by angle about its centre (halfSize,
     * halfFrame).
     */
    public static final float size = Constants.unitWidth * 0.75f;
    public static final float halfSize = size / 2f;
    public static final float frameSize = Constants.unitHeight * 2.5f;
    public static final float halfFrame = frameSize / 2f;
    public static final float doubleFrame = frameSize * 2f;
    /**
     * The scratch vector's contents last only within one call.
     */
    private static final Vector2 scratch = new Vector2();
    public static final Pool<Shard> pool = new ShardPool();
    private static final Array<TimedEffect> puffs = new Array<TimedEffect>();
    private float x;
    private float y;
    private float velX;
    private float velY;
    private float angle;
    private int frame;
    private float[] frames;

    private Shard init(final float x, final float y, final float[] frames, int startFrame, final float velX, final float velY, final float angle) {
        this.x = x;
        this.y = y;
        this.frames = frames;
        this.frame = startFrame;
        this.velX = velX;
        this.velY = velY;
        this.angle = angle;
        return this;
    }

    /**
     * Recomputes the draw angle, in degrees, after a bounce changes velX.
     */
    private static void updateAngle(final Shard projectile) {
        projectile.angle = scratch.set(projectile.velX, projectile.velY).angleDeg();
    }

    @Override
    public final void reset() {
    }

    /**
     * Also empties the static TimedEffect list that every array shares.
     */
    public static void freeAll(final Array<Shard> shards) {
        pool.freeAll(shards);
        shards.clear();
        TimedEffect.clearAll(puffs);
    }

    public static void spawn(final Array<Shard> shards, final Brick brick, final float[] frames, final Vector2 velocity) {
        for(int i = 0; i < 6; i++) {
            final Shard shard = pool.obtain();
            final float randX = brick.randomX();
            final float randY = brick.randomY();
            // Each axis gets Gaussian spread plus the caller's velocity scaled by a random factor
            // from 1 to 2.
            scratch.x = (float) (MainGame.random.nextGaussian() * Constants.spreadSpeed) + velocity.x * (MainGame.random.nextFloat() + 1f);
            scratch.y = (float) (MainGame.random.nextGaussian() * Constants.spreadSpeed) + velocity.y * (MainGame.random.nextFloat() + 1f);
            // The start frame lies in [0, frames.length / 5), so frames needs at least five
            // entries or nextInt throws.
            shard.init(randX - halfFrame, randY - halfFrame, frames, MainGame.random.nextInt(frames.length / 5), scratch.x, scratch.y, scratch.angleDeg());
            shards.add(shard);
        }
    }

    public static void render(final Array<Shard> shards, final SpriteBatch batch) {
        // Shards update only in blink phase outside the countdown, or on every frame when fps is
        // under 60; otherwise they are drawn frozen.
        if (GameScreen.blinkPhase && !GameScreen.countingDown || GameScreen.fps < 60) {
            for (int i = 0; i < shards.size; i++) {
                final Shard shard = shards.get(i);
                batch.setPackedColor(shard.frames[shard.frame]);
                batch.draw(Sprites.shardRegion, shard.x, shard.y, halfSize, halfFrame, size, frameSize, 1f, 1f, shard.angle);
                shard.x += shard.velX * GameScreen.frameDelta;
                shard.y += shard.velY * GameScreen.frameDelta;
                // Past the left edge: while AnimatedBody.timer is positive the shard wraps to the
                // right edge; otherwise it is put back on the edge, velX is forced positive and the
                // angle is recomputed.
                if(shard.x < 0f) {
                    FrameEffect.spawnAtLeftEdge(shard.y, frameSize, size, shard.frames);
                    if(AnimatedBody.timer > 0f) {
                        shard.x = MainGame.worldWidth;
                        FrameEffect.spawnAtRightEdge(shard.y, frameSize, size, shard.frames);
                    } else {
                        shard.x = 0f;
                        shard.velX = Math.abs(shard.velX);
                        updateAngle(shard);
                    }
                } else if(shard.x > MainGame.worldWidth) {
                    FrameEffect.spawnAtRightEdge(shard.y, frameSize, size, shard.frames);
                    if (AnimatedBody.timer > 0f) {
                        FrameEffect.spawnAtLeftEdge(shard.y, frameSize, size, shard.frames);
                        shard.x = 0f;
                    } else {
                        shard.velX = -Math.abs(shard.velX);
                        updateAngle(shard);
                    }
                }
                // frame advances once per update, so a shard lives threshold65 minus its start
                // frame updates.
                if(++shard.frame >= Palette.threshold65 || shard.x < 0f) {
                    shards.removeIndex(i--);
                    pool.free(shard);
                }
            }
        } else {
            for(final Shard shard : shards) {
                batch.setPackedColor(shard.frames[shard.frame]);
                batch.draw(Sprites.shardRegion, shard.x, shard.y, halfSize, halfFrame, size, frameSize, 1f, 1f, shard.angle);
            }
        }
        TimedEffect.drawAll(batch, puffs);
    }

    public static void spawnAt(final Array<Shard> shards, final float[] frames, final float x, final float y) {
        // Spawns max(6, fpsOffset / 30) shards; for example, fpsOffset 300 gives 10. They carry no
        // inherited velocity and start at a frame index of up to (frames.length - 1) / 4.
        for (int i = 0; i < GameScreen.fpsOffset / 30 || i < 6; i++) {
            scratch.x = (float) (MainGame.random.nextGaussian() * Constants.spreadSpeed);
            scratch.y = (float) (MainGame.random.nextGaussian() * Constants.spreadSpeed);
            shards.add(pool.obtain().init(x, y, frames, MainGame.random.nextInt(frames.length) / 4, scratch.x, scratch.y, scratch.angleDeg()));
        }
    }

}
