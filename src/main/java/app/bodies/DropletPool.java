package app.bodies;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new Droplet when the pool has none left to hand out.
 */
final class DropletPool extends Pool<Droplet> {

    @Override
    protected final Droplet newObject() {
        return new Droplet();
    }

}
