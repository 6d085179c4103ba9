/*
 * Draws a sparkle-bordered actor. Each draw call advances the elapsed time and swings a position
 * value that picks both the texture tint and its scale. It then paints a framed texture, or else a
 * text label, and runs the listener on a tap inside its bounds. Last, it draws its child actors
 * and then its particles on top.
 */
package game.ui;

import assets.Sprites;
import app.ClickCallback;
import app.particles.effects.Palette;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import jeu.Constants;
import jeu.InputHelper;
import jeu.MainGame;

public class AnimatedActor extends SparkleBorder {
	
	private final static float BORDER = Constants.PADDING;
	
	protected float width, height, rotation, position, velocity;
	protected float elapsed;
	protected TextureRegion texture;
	public ClickCallback listener;
	private String label;
	
	private Array<AnimatedActor> children = new Array<AnimatedActor>();
	public float[] frames = Palette.defaultRamp;
	private boolean clickable = true;
	
	/**
	 * Returns 0.75 / position, with a position below 1 taken as 1. Position 7.5 gives 0.1, so the
	 * draw scale is 0.7.
	 */
	private float scaleFactor() {
		return 12 * 2.5f / Math.max(position, 1f) / 40.0f;
	}
	
	/**
	 * This acts like a spring. Velocity gains 0.002 per call toward Palette.midIndex, so position
	 * overshoots and swings around it. The clamp keeps position in 0..30 but leaves velocity
	 * unchanged.
	 */
	protected final void updatePosition() {
		position += velocity;
		if (position > Palette.midIndex) {
			velocity -= 0.002f;
		} else {
			velocity += 0.002f;
		}
		if (position < 0) {
			position = 0;
		} else if (position >= 30) {
			position = 30;
		}
	}
	
	public void draw (SpriteBatch g) {
		elapsed += Gdx.graphics.getDeltaTime();		
		updatePosition();
		if (texture != null) {			
			g.setColor(Sprites.panelColor);
			g.draw(Sprites.frame, originX - BORDER, originY - BORDER, width + BORDER * 2, height + BORDER * 2);
			// Position never leaves 0..30, so frames needs at least 31 entries.
			g.setPackedColor(frames[(int) position]);
			g.draw(texture, originX, originY, width / 2, height / 2, width, 
					height, 0.6f + scaleFactor(), 0.6f + scaleFactor(), rotation);
		} else if (label != null && label.length()>0) {
			MainGame.fontMedium.draw(g, label, originX, originY);
		}
		// Only a fresh touch counts, and only while clickable. The frame's BORDER margin is
		// outside the hit area.
		if (clickable && Gdx.input.justTouched() 
				&& InputHelper.containsPoint(InputHelper.touchX(), InputHelper.touchY(), originX, originY, width, height)) {
			if (listener != null) listener.onClick();
		}
		for (AnimatedActor child: children) {
			child.draw(g);
		}
		for (Sparkle particle : particles) {
			particle.draw(g);
		}
	}
	
	
}
