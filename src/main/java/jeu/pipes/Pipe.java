/*
 * Pairs two Tracks into one pipe, the lower wall below the gap and the upper wall above it. place
 * sizes and builds them, drawPipe scrolls x left each frame and passes it to both walls, and reset
 * releases the walls when the pipe goes back to pipePool.
 */
package jeu.pipes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import game.brick.Brick;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class Pipe implements Pool.Poolable {
	
	static final Pool<Pipe> pipePool = new PipePool();
	
	public float width;
	public float x;
	public float gapBottom;
	public float gapTop;
	public Track[] halves = new Track[2];
	
	public boolean scored = false;
	public boolean passed = false;
	
	public Pipe () {
		halves[0] = new Track();
		halves[1] = new Track();
	}
	
	public static void freeAll (Array<Pipe> pipes) {
		pipePool.freeAll(pipes);
		pipes.clear();
	}
	
	public Pipe place (float x, int offsetBricks, boolean wide) {
		// Example: with offsetBricks 10, gapBottom is 10 brick heights and gapTop is 18.
		gapBottom = offsetBricks * Brick.HEIGHT;
		gapTop = (offsetBricks + 7) * Brick.HEIGHT + Brick.HEIGHT;
		
		int columns = 6;
		// The width is 8 or 9 bricks when wide is set, otherwise 6.
		if (wide) columns = MainGame.random.nextInt(2) + 8;
		width = columns * Brick.WIDTH;
		
		// Stored half a brick to the right of the x the walls are built at.
		this.x = x + Brick.HALF_WIDTH;
		halves[0].build(0, offsetBricks, x, columns, false);
		// Before the game starts, only the lower wall is built.
		if (!GameScreen.started) return this;
		
		halves[1].build(offsetBricks + 7,
				(int)((MainGame.worldHeight - (offsetBricks + 7)) / Brick.HEIGHT) + 1,
				x, columns, true);
		
		return this;
	}
	
	final public void drawPipe (SpriteBatch batch) {
		// 9 world units per second, the same speed as the particles and bricks.
		x -= GameScreen.frameDelta * 9;
		halves[0].draw (batch, x);
		if (halves[1] != null) halves[1].draw(batch, x);
	}

	@Override
	final public void reset () {
		halves[0].release();
		if (halves[1] != null)
			halves[1].release();
		scored = false;
		passed = false;
	}
	
}
