/*
 * Supplies a new Track whenever trackPool has none left to hand out.
 */
package jeu.pipes;

import com.badlogic.gdx.utils.Pool;

final class TrackPool extends Pool {

    @Override
    protected final Object newObject () {
        return new Track();
    }

}
