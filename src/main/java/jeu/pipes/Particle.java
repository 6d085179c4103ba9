/*
 * Grid slot that scrolls left and, the first time it lies strictly between 0 and the world width,
 * spawns one brick in its Track; drawn keeps it from spawning twice.
 */
package jeu.pipes;

import com.badlogic.gdx.utils.Pool;

import jeu.MainGame;
import jeu.game.GameScreen;

final class Particle implements Pool.Poolable {

    static final Pool<Particle> particlePool = new ParticlePool();

    float posX;
    float posY;
    boolean drawn = false;
    int frameIndex = -1;

    final public void drawTo (Track target) {
        if (!drawn && posX > 0 && posX < MainGame.worldWidth) {
            target.addObstacle(posX, posY, frameIndex);
            drawn = true;
        }
    }

    /**
     * Same 9 units per second as pipes and bricks, so slots stay aligned.
     */
    final public void moveLeft () {
        posX -= GameScreen.frameDelta * 9;
    }

    @Override
    final public void reset () {
        drawn = false;
    }

}
