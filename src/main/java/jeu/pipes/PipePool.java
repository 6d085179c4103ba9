/*
 * Supplies a new Pipe, with its two Tracks, whenever pipePool is empty.
 */
package jeu.pipes;

import com.badlogic.gdx.utils.Pool;

final class PipePool extends Pool {

    @Override
    final protected Object newObject () {
        return new Pipe ();
    }

}
