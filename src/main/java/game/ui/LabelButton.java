/*
 * Draws a text button inside a padded panel outlined by pooled sparkle particles. The constructors
 * fix the sprite rectangle, then measure the text to size the box around its centre and lay out
 * the outline. Draw paints the panel and the centred text. A tap inside the box scatters the
 * sparkles away from the touch point and runs the callback. A static tryTap offers a wider,
 * full-width hit test.
 */
package game.ui;

import app.ClickCallback;
import assets.Sprites;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import jeu.Constants;
import jeu.InputHelper;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class LabelButton extends SparkleBorder {
	
	public final static float PADDING = Constants.PADDING;
	
	private final static Vector2 touchPoint = new Vector2();

	private String text = "";
	private BitmapFont font;
	public Sprite sprite;
	public ClickCallback callback;
	
	private final float width, height;
	private float boxWidth, boxHeight;
	
	private final float fontScaleX, fontScaleY;
	
	private boolean animating = false, pulsing = false;
	private float timer = 0;
	private float pulseScale = 0.1f, pulseStep = 0.01f;
	
	/**
	 * This is a fixed layout. The sprite spans x 2 to 3.5 and y 3 to 4.45, so the box centre
	 * (2.75, 3.725) is the sprite's centre. The box is the sprite plus PADDING on each side, and
	 * the text stays empty.
	 */
	public LabelButton(ClickCallback call) {
		sprite = new Sprite();
		sprite.setBounds(2, 3, 1.5f, 1.45f);
		width = 1.5f;
		height = 1.45f;
		boxWidth = width;
		boxHeight = height;
		float boxBottom = 3.725f - (boxHeight / 2);
		float boxLeft = 2.75f - (boxWidth / 2) - PADDING;
		boxBottom -= PADDING;
		boxWidth += PADDING * 2;
		boxHeight += PADDING * 2;
		layoutBox(boxLeft, boxBottom);
		callback = call;
		font = MainGame.fontMedium;
		fontScaleX = font.getScaleX();
		fontScaleY = font.getScaleY();
	}	

	/**
	 * The font is only assigned inside setTextLayout, so the scale fields must be read after that
	 * call. No callback is set here, so a tap only scatters the sparkles.
	 */
	public LabelButton(String str, BitmapFont fnt, float w, float h, float x, float y) {
		sprite = new Sprite();
		sprite.setBounds(x, y, w, h);
		width = w;
		height = h;
		setTextLayout(str, fnt, x, y);
		fontScaleX = font.getScaleX();
		fontScaleY = font.getScaleY();
	}
	
	public LabelButton(final String str, final BitmapFont fnt, final float w, final float h, final float x, final float y, final ClickCallback call) {
		sprite = new Sprite();
		sprite.setBounds(x, y, w, h);
		width = w;
		height = h;
		setTextLayout(str, fnt, x, y);
		this.callback = call;
		fontScaleX = font.getScaleX();
		fontScaleY = font.getScaleY();
	}
	
	/**
	 * BitmapFont draws downward from the given y. Adding the full text height gives y + H/2 + h/2,
	 * which puts the text's middle at the sprite's middle.
	 */
	private final float textY() {
		return sprite.getY() + new GlyphLayout(font, text).height
				+ sprite.getHeight() / 2 - (new GlyphLayout(font, text).height / 2);
	}
	
	private final float textX() {
		return sprite.getX() + sprite.getWidth() / 2 - (new GlyphLayout(font, text).width / 2);
	}
	
	// Rebuilds the sparkle outline on all four sides of the box.
	private final void layoutBox(float boxLeft, float boxBottom) {
		particles.clear();
		spawnHorizontal(boxLeft, boxBottom + boxHeight - Sparkle.PARTICLE_SIZE, boxWidth + Sparkle.PARTICLE_SIZE);
		spawnHorizontal(boxLeft, boxBottom, boxWidth + Sparkle.PARTICLE_SIZE);
		spawnVertical(boxLeft - Sparkle.HALF_SIZE, boxBottom, boxHeight);
		spawnVertical(boxLeft + boxWidth + Sparkle.PARTICLE_SIZE, boxBottom, boxHeight);
		// spawnAt widens its random scatter as spawnCount grows. Zeroing the count after each
		// outline makes the next layout start with a small scatter again.
		Sparkle.spawnCount = 0;
		// The panel and hit box start half a particle left of boxLeft, where the left column of
		// sparkles sits.
		originX = boxLeft - Sparkle.HALF_SIZE;
		originY = boxBottom;
	}
	
	private void setTextLayout(final String str, final BitmapFont fnt, float x, float y) {
		font = fnt;
		text = str;
		// The box is the text bounds plus PADDING on every side, centred in the width × height
		// sprite rectangle.
		boxHeight = new GlyphLayout(font, text).height;
		boxWidth = new GlyphLayout(font, text).width;
		float boxBottom = y + height / 2 - boxHeight / 2;
		float boxLeft = x + width / 2 - boxWidth / 2 - PADDING;
		boxBottom -= PADDING;
		boxWidth += PADDING * 2;
		boxHeight += PADDING * 2;
		layoutBox(boxLeft, boxBottom);
	}
	
	public final void draw(SpriteBatch g) {
		g.setColor(Sprites.panelColor);
		g.draw(Sprites.pixel, originX, originY, boxWidth + PADDING / 2, boxHeight);
		g.setColor(Sprites.resetColor);
		if (pulsing) {
			if (pulseScale > 0.1f) {
				pulseStep -= 0.00005f;
			} else {
				pulseStep += 0.00005f;
			}
			pulseScale += pulseStep;
			font.getData().setScale(fontScaleX + pulseStep, fontScaleY + pulseStep);
			font.draw(g, text, textX(), textY());
			font.getData().setScale(fontScaleX, fontScaleY);
		} else {
			font.draw(g, text, textX(), textY());
		}
		for (Sparkle border : particles) {
			border.draw(g);
		}
		if (Gdx.input.justTouched() && InputHelper.containsPoint(InputHelper.touchX(), InputHelper.touchY(),
				originX, originY, boxWidth + PADDING, boxHeight)) {
			// touchPoint is one static vector shared by all buttons, reused here so that each
			// sparkle is pushed away from the touch before the callback runs.
			touchPoint.x = InputHelper.touchX();
			touchPoint.y = InputHelper.touchY();
			for (Sparkle sparkle : particles) {
				sparkle.pushAway(touchPoint);
			}
			if (callback != null) {
				callback.onClick();
			}
		}
		if (animating) {
			timer += GameScreen.frameDelta;
		}
		if (timer > 0.2f) {
			callback.onClick();
		}
	}
	
	// Hit test over the full-width row around the button.
	public static void tryTap(LabelButton button) {
		// This does not check justTouched, so the caller chooses when a touch counts. A null
		// button or null callback does nothing. The row runs from PADDING below the sprite to
		// HIT_MARGIN minus PADDING above its top.
		if (button != null) {
			if (InputHelper.containsPoint(InputHelper.touchX(), InputHelper.touchY(), 0.0f,
					button.sprite.getY() - Constants.PADDING, MainGame.worldWidth, button.sprite.getHeight() + Constants.HIT_MARGIN)) {
				if (button.callback != null) {
					button.callback.onClick();
				}
			}
		}
	}
	
	public final void setText(final String text) {
		// Only the width is re-measured here. boxHeight and originY keep their old values, so the
		// box height never follows the new text.
		this.text = text;
		this.boxWidth = new GlyphLayout(font, text).width;
		boxWidth += PADDING * 2;
		// The new left edge is PADDING left of the centred text. For example, sprite x 1, sprite
		// width 4 and text width 2 give textX 2, so the box starts at 2 minus PADDING.
		layoutBox(textX() - PADDING, originY);
	}
	
	public final void setCallback(ClickCallback callback) {
		this.callback = callback;
	}
}
