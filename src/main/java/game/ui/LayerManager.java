/*
 * Keeps a static, ordered list of layers, each holding actors, and draws them all in insertion
 * order, so later layers paint over earlier ones. Each addLayer call adds one layer holding a
 * single FadeInScene actor.
 */
package game.ui;

import app.scene.FadeInScene;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import jeu.MainGame;

public final class LayerManager {
	
	
	private static Array<LayerManager> layers = new Array<LayerManager>();
	
	private Array<AnimatedActor> actors = new Array<AnimatedActor>();
	
	public static void addLayer() {
		FadeInScene actor = new FadeInScene();
		actor.width = 2;
		actor.height = actor.width;
		// The actor is a 2 by 2 square, set 0.5 in from the world's right edge and 2 above the
		// bottom.
		actor.originX = MainGame.worldWidth - actor.width - 0.5f;
		actor.originY = actor.height;		
		LayerManager layer = new LayerManager();
		layer.actors.add(actor);
		layers.add(layer);
	}
	
	public static void drawAll(SpriteBatch g) {
		LayerManager layer;
		AnimatedActor actor;
		for (int i = 0; i < layers.size; i++) {
			layer = layers.get(i);
			for (int k=0; k<layer.actors.size; k++) {
				actor = layer.actors.get(k);
				actor.draw(g);
			}
		}
	}
	public static void removeActor(AnimatedActor actor) {
		for (LayerManager layer: layers) {
			// Removal is by identity, and a layer left empty is dropped.
			layer.actors.removeValue(actor, true);
			if (layer.actors.size == 0) {
				layers.removeValue(layer, true);
			}
		}
	}
	public static void clearAll() {
		layers.clear();
	}
	
}
