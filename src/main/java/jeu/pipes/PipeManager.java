/*
 * Keeps the chain of live pipes. spawnPipe places the first pipe at x 0 as currentPipe. drawPipes
 * needs currentPipe to be set and runs each frame: it scrolls and draws every pipe, adds one pipe
 * after currentPipe when a pipe's right edge passes spawnX, and frees pipes that have left the
 * screen.
 */
package jeu.pipes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import assets.Sprites;
import game.brick.Brick;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class PipeManager {
	
	public final static float gapHeight = MainGame.worldHeight * 0.95f;
	public final static float pipeSpacing = MainGame.worldHeight * 0.5f;
	public final static float spawnLimit = -Brick.HEIGHT;
	public final static float pipeWidth = MainGame.worldWidth * 0.065f;
	public final static float pipeOffset = Brick.WIDTH;
	
	static float scrollX = 0;
	
	public static long startTime = System.currentTimeMillis();
	
	public static final Random rng = new Random(startTime);
	public static Array<Pipe> pipes = new Array<Pipe>();
	public static Pipe currentPipe;
	
	static float timer = 0;
	
	public static void clearPipes () {
		for (Pipe e : pipes) e.reset ();
		Pipe.freeAll(pipes);
	}
	
	public static void drawPipes (SpriteBatch batch) {
		
		timer += GameScreen.frameDelta;
		
		batch.setPackedColor (Sprites.skyTint);
		
		// Two thin strips at the right edge mark where the newest pipe's gap begins and ends.
		batch.draw(Sprites.pixel, MainGame.worldWidth - 0.1f,
				0, 0.1f, currentPipe.gapBottom);
		batch.draw(Sprites.pixel, MainGame.worldWidth - 0.1f,
				currentPipe.gapTop, 0.1f, 100f);
		
		for (Pipe e : pipes) {
			e.drawPipe (batch);
			// scored lets each pipe add at most one successor; after MainGame.create, spawnX is
			// 27, past the 18-unit world width.
			if ((e.x + e.width < MainGame.spawnX) && !e.scored) {
				if (!GameScreen.started) {
					e.scored = true;
					Pipe p = Pipe.pipePool.obtain();
					// Subtracting half a brick cancels the half brick that place adds, so the new
					// pipe starts exactly at the old pipe's right edge.
					p.place(currentPipe.x + currentPipe.width - Brick.HALF_WIDTH, 10, true);
					pipes.add(p);
					currentPipe = p;
					continue;
				}
				final boolean wideGap = MainGame.random.nextBoolean();
				final boolean deepGap = MainGame.random.nextBoolean();
				
				e.scored = true;

				// Half the time the pipe is 10 units further, with offset 10 to 14 and always
				// wide; otherwise it is 6 units further, with offset 10 to 19, and wide only if
				// wideGap.
				if (deepGap) {
					Pipe p = Pipe.pipePool.obtain();
					p.place(currentPipe.x + currentPipe.width + 10,
							MainGame.random.nextInt(5) + 10, true);
					pipes.add(p);
					currentPipe = p;
					continue;
				}

				//// new pipe
				Pipe p = Pipe.pipePool.obtain();
				p.place(currentPipe.x + currentPipe.width + 6,
						MainGame.random.nextInt(10) + 10, wideGap);
				pipes.add(p);
				currentPipe = p;
			}
		}
		
		for (int i = 0; i < pipes.size; ++i) {
			final Pipe p = pipes.get(i);
			if (p.x + p.width < -Brick.WIDTH) {
				pipes.removeIndex(i).reset();
				Pipe.pipePool.free(p);
			}
		}
	}
	
	public static void spawnPipe () {
		Pipe p = Pipe.pipePool.obtain();
		p.place(0, 10, true);
		pipes.add(p);
		currentPipe = p;
	}
	
}
