/*
 * Splits a brick into sixteen small coloured debris pieces, draws them, and when they expire hands
 * them off to Shard and Puff effects. spawnDebris fills a caller-owned Array from a static pool
 * and starts a Puff light. drawAll runs once per frame: it first fades all Puffs, then draws each
 * piece, and in blink phase also moves and ages it. Each Chunk keeps one physics body for its
 * whole pooled life, made active in init and inactive in recycle or releaseAll.
 */
package app.effects;

import game.brick.Brick;
import app.particles.ParticleManager;
import app.physics.Physics;
import assets.Sprites;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class Chunk {

    /**
     * A piece is a quarter of a brick in each direction; offsetX and offsetY are half a piece and
     * mark its centre.
     */
    private static final float pieceWidth = Brick.WIDTH / 4f;
    private static final float pieceHeight = Brick.HEIGHT / 4f;
    private static final float offsetX = pieceWidth / 2f;
    private static final float offsetY = pieceHeight / 2f;
    public static final Pool<Chunk> pool = new ChunkPool();
    private float x;
    private float y;
    private float color;
    private int age;
    private float velocityX;
    private float velocityY;
    private float[] frames;
    private final Body body;
    private Color tint;

    public Chunk() {
        // The body is built once per pooled Chunk and reused, so init and recycle only switch it
        // on and off.
        body = Physics.createBody(offsetX, offsetY);
    }

    private Chunk init(final float x, final float y, final float color, final float[] frames, final float velocityX, final float velocityY, final Color tint) {
        this.x = x;
        this.y = y;
        this.color = color;
        // A piece is recycled once age passes 50, so a start of 0 to 34 gives 17 to 51 moving
        // frames; for example, a start of 20 gives 31.
        age = MainGame.random.nextInt(35);
        this.frames = frames;
        // Each velocity is the caller's value plus Gaussian jitter (three times wider vertically),
        // then shifted 4 to the left; for example, v = (2, 5) gives x near -2 and y near 5 with a
        // spread of about 3.
        this.velocityX = (float) (velocityX + MainGame.random.nextGaussian());
        this.velocityY = (float) (velocityY + MainGame.random.nextGaussian() * 3.0);
        this.velocityX -= 4;
        body.setActive(true);
        this.tint = tint;
        return this;
    }

    public static void spawnDebris(final Brick brick, final Array<Chunk> chunks, final Vector2 v) {
        Puff.spawn(brick.x + Brick.HALF_WIDTH, brick.y + Brick.HALF_HEIGHT, brick.tint, 12f);
        // Pieces sit on a 4 by 4 grid stepped by EIGHTH_W and EIGHTH_H from the brick corner. This
        // loop fills rows 0 and 3, and the next four calls fill columns 0 and 3 of rows 1 and 2.
        for(int i = 0; i < 4; i++) {
            chunks.add(pool.obtain().init(brick.x + i * Brick.EIGHTH_W, brick.y + Brick.EIGHTH_H * 0f,
                    brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
            chunks.add(pool.obtain().init(brick.x + i * Brick.EIGHTH_W, brick.y + Brick.EIGHTH_H * 3f,
                    brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        }
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 0f, brick.y + Brick.EIGHTH_H * 1f,
                brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 0f, brick.y + Brick.EIGHTH_H * 2f,
                brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 3f, brick.y + Brick.EIGHTH_H * 1f,
                brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 3f, brick.y + Brick.EIGHTH_H * 2f,
                brick.animFrames[(int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        // The four inner pieces index animFrames back from its end by the brick's frame, so their
        // colour differs from the border pieces.
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 1f, brick.y + Brick.EIGHTH_H * 1f,
                brick.animFrames[brick.animFrames.length - (int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 1f, brick.y + Brick.EIGHTH_H * 2f,
                brick.animFrames[brick.animFrames.length - (int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 2f, brick.y + Brick.EIGHTH_H * 1f,
                brick.animFrames[brick.animFrames.length - (int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
        chunks.add(pool.obtain().init(brick.x + Brick.EIGHTH_W * 2f, brick.y + Brick.EIGHTH_H * 2f,
                brick.animFrames[brick.animFrames.length - (int) brick.frame], brick.animFrames, v.x, v.y, brick.tint));
    }

    public static void drawAll(final SpriteBatch batch, final Array<Chunk> chunks) {
        Puff.updateAll();
        // Outside blink phase, pieces are drawn frozen and only those already left of x = 0 are
        // dropped.
        if (GameScreen.blinkPhase) {
            for (int i = 0; i < chunks.size; i++) {
                final Chunk chunk = chunks.get(i);
                // color holds a colour float taken from animFrames and goes straight to setColor.
                batch.setPackedColor(chunk.color);
                batch.draw(Sprites.debrisRegion, chunk.x, chunk.y, pieceWidth, pieceHeight);
                chunk.y += chunk.velocityY * GameScreen.frameDelta;
                chunk.x += chunk.velocityX * GameScreen.frameDelta;
                chunk.body.setTransform(chunk.x, chunk.y, 0f);
                if (++chunk.age > 50) {
                    chunk.recycle(chunks);
                    // recycle removes the piece and shifts later entries down, so i steps back to
                    // visit the piece that is now at i.
                    i--;
                }
            }
        } else {
            for (int i = 0; i < chunks.size; i++) {
                final Chunk chunk = chunks.get(i);
                batch.setPackedColor(chunk.color);
                batch.draw(Sprites.debrisRegion, chunk.x, chunk.y, pieceWidth, pieceHeight);
                if (chunk.x < 0f) {
                    chunk.recycle(chunks);
                    i--;
                }
            }
        }
        // Restores the batch colour so later draws are not tinted by the last piece.
        batch.setColor(Sprites.defaultColor);
    }

    /**
     * Clears every piece without spawning any Shard or Puff; the bodies are deactivated before the
     * pieces are pooled.
     */
    public static void releaseAll(final Array<Chunk> chunks) {
        for (final Chunk chunk : chunks) {
            chunk.body.setActive(false);
        }
        pool.freeAll(chunks);
        chunks.clear();
    }

    private void recycle(final Array<Chunk> chunks) {
        pool.free(this);
        chunks.removeValue(this, true);
        body.setActive(false);
        // A piece still right of x = 0 bursts into Shards in ParticleManager.glows, plus a Puff of
        // diameter 10 when fps is above 30. Pieces that left by the left edge vanish quietly.
        if (x > 0f) {
            Shard.spawnAt(ParticleManager.glows, frames, x, y);
            if (GameScreen.fps > 30) {
                Puff.spawn(x + offsetX, y + offsetY, tint, 10f);
            }
        }
    }

}
