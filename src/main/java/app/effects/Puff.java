/*
 * Pooled fading point lights. spawn takes a light from the pool, sets its position, colour and
 * radius, and adds it to the static active list. Each updateAll call shrinks every radius by 10%
 * and returns lights below 1 to the pool.
 */
package app.effects;

import app.physics.Physics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Puff {

    private static final Array<Puff> active = new Array<Puff>();
    public static final Pool<Puff> pool = new PuffPool();
    private final box2dLight.Light sprite;
    private float fade;

    public Puff() {
        sprite = new box2dLight.PointLight(Physics.lightHandler, 5);
    }

    public static Puff spawn(final float x, final float y, final Color tint, final float diameter) {
        final Puff puff = pool.obtain();
        puff.sprite.setPosition(x, y);
        puff.sprite.setColor(tint);
        puff.sprite.setActive(true);
        puff.sprite.setDistance(diameter);
        active.add(puff);
        puff.fade = 0.9f;
        return puff;
    }

    public static final void updateAll() {
        for(int i = 0; i < active.size; i++) {
            final Puff puff = active.get(i);
            // A diameter of 12 needs 24 calls to drop below 1, since 12 × 0.9^24 ≈ 0.96.
            puff.sprite.setDistance(puff.sprite.getDistance() * puff.fade);
            if(puff.sprite.getDistance() < 1f) {
                puff.sprite.setActive(false);
                pool.free(puff);
                // removeIndex shifts later entries down, so i steps back.
                active.removeIndex(i--);
            }
        }
    }

    public static final void clearAll() {
        pool.freeAll(active);
        for(final Puff puff : active) {
            puff.sprite.setActive(false);
        }
        active.clear();
    }

}
