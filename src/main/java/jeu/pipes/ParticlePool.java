/*
 * Supplies a new Particle whenever particlePool is empty.
 */
package jeu.pipes;

import com.badlogic.gdx.utils.Pool;

final class ParticlePool extends Pool {

    @Override
    protected final Object newObject () {
        return new Particle ();
    }

}
