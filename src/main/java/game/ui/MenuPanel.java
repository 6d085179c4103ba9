/*
 * Draws a panel with three tappable rectangles: an arrow button, a "Next" button and an "Ads free"
 * button. The constructor outlines each one with pooled sparkles, skipping the ads outline for an
 * ads-free profile. Each draw swings a tint offset, then paints the backgrounds, sparkles, arrows
 * and labels. On a fresh touch it runs the action of whichever rectangle was hit.
 */
package game.ui;

import app.particles.effects.Palette;
import app.screen.MainMenuScreen;
import assets.Sprites;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import jeu.InputHelper;
import jeu.MainGame;
import jeu.game.GameScreen;

public final class MenuPanel {

	protected final Array<Sparkle> particles = new Array<Sparkle>();
	
	private final Rectangle playBounds = new Rectangle(1.0f, 2.0f, 1.5f, 1.5f);
	private final Rectangle adsBounds = new Rectangle(MainGame.worldWidth * 0.3f, 15.0f, MainGame.worldWidth * 0.4f, 1.5f);
	private final Rectangle nextBounds = new Rectangle(MainGame.worldWidth * 0.35f, 12.0f, MainGame.worldWidth * 0.3f, 1.5f);
	
	protected float scrollOffset;
	protected float scrollSpeed;
	
	/**
	 * count is 0.8 times the length in particle sizes, rounded down. The leftover length is split
	 * over count - 1 gaps, so the first sparkle sits at bot and the last ends at bot + len. With
	 * len of 10 particle sizes, count is 8 and each gap is 2/7 of a size.
	 */
	private void spawnVertical(float left, float bot, float len) {
		int count = (int) ((0.8f * len) / Sparkle.PARTICLE_SIZE);
		float offset = 0;
		float gap = (len - (count * Sparkle.PARTICLE_SIZE)) / (count - 1);
		for (int i = 0; i < count; i++) {
			particles.add(Sparkle.POOL.obtain().spawnAt(left, bot + offset));
			offset += gap + Sparkle.PARTICLE_SIZE;
		}
	}
	
	private void spawnBorder(final Rectangle item) {
		spawnVertical(item.x - Sparkle.HALF_SIZE, item.y, item.height);
		spawnVertical(item.x + item.width, item.y, item.height);
		// The top row is one particle longer than the bottom so it reaches the top-right corner.
		// The left column sits half a particle outside x.
		spawnHorizontal(item.x, item.y, Math.abs(item.width));
		spawnHorizontal(item.x, item.y + item.height, Math.abs(item.width) + Sparkle.PARTICLE_SIZE);
	}
	
	private void spawnHorizontal(float left, float bot, float len) {
		// This uses the same spacing as spawnVertical with a 0.7 factor, and the row starts half a
		// particle left of left.
		int count = (int) ((0.7f * len) / Sparkle.PARTICLE_SIZE);
		float offset = -Sparkle.HALF_SIZE;
		float gap = (len - (count * Sparkle.PARTICLE_SIZE)) / (count - 1);
		for (int i = 0; i < count; i++) {
			particles.add(Sparkle.POOL.obtain().spawnAt(left + offset, bot));
			offset += gap + Sparkle.PARTICLE_SIZE;
		}
	}
	
	public MenuPanel() {
		spawnBorder(playBounds);
		spawnBorder(nextBounds);	
		if(!MainGame.profile.isAdsFree()) {
			spawnBorder(adsBounds);
		} 	
	}
	
	public final void draw(SpriteBatch g) {
		scrollOffset += scrollSpeed;
		// This is the same spring swing around Palette.midIndex as in AnimatedActor. The 0..30
		// clamp keeps the defaultRamp index below in range.
		if (scrollOffset > Palette.midIndex) {
			scrollSpeed -= 0.002f;
		} else {
			scrollSpeed += 0.002f;
		}
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset >= 30) {
			scrollOffset = 30;
		}

		g.setColor(Sprites.panelColor);
		g.draw(Sprites.pixel, nextBounds.x, nextBounds.y, nextBounds.width + Sparkle.PARTICLE_SIZE, nextBounds.height + Sparkle.PARTICLE_SIZE);
		g.draw(Sprites.pixel, adsBounds.x, adsBounds.y, adsBounds.width + Sparkle.PARTICLE_SIZE, adsBounds.height + Sparkle.PARTICLE_SIZE);
		g.draw(Sprites.pixel, playBounds.x, playBounds.y, playBounds.width + Sparkle.PARTICLE_SIZE, playBounds.height + Sparkle.PARTICLE_SIZE);
		for (Sparkle border : particles) {
			border.draw(g);
		}

		g.setPackedColor(Palette.defaultRamp[(int) scrollOffset]);
		// The arrow is inset 0.3 on each side and rotated 180 degrees about its own centre.
		g.draw(Sprites.arrow, playBounds.x + 0.3f, playBounds.y + 0.3f, (playBounds.width - 0.6f) / 2, (playBounds.height - 0.6f) / 2, playBounds.width - 0.6f, playBounds.height - 0.6f, 1, 1, 180);
		// The second arrow is a square of side height minus 0.6, placed at the right end of the
		// Next box.
		g.draw(Sprites.arrow, nextBounds.x + nextBounds.width + 0.3f - nextBounds.height, nextBounds.y + 0.3f, nextBounds.height - 0.6f, nextBounds.height - 0.6f);
		MainGame.fontMedium.draw(g, "Next", nextBounds.x + 0.6f, nextBounds.y + new GlyphLayout(MainGame.fontMedium, "Next").height * 1.6f);
		MainGame.fontTiny.draw(g, "Ads free", adsBounds.x + adsBounds.width / 2 - new GlyphLayout(MainGame.fontTiny, "Ads free").width / 2, adsBounds.y + new GlyphLayout(MainGame.fontTiny, "Ads free").height + 0.5f);

		if (Gdx.input.justTouched()) {
			float x = InputHelper.touchX(), y = InputHelper.touchY();
			if (nextBounds.contains(x, y)) {
				// Phase advances only while below the profile's maxPhase, but the game is reset
				// either way, so at the cap Next replays the same phase.
				if (GameScreen.phase < MainGame.profile.maxPhase) {
					GameScreen.phase++;
				}
				GameScreen.reset();
				
			} else if (playBounds.contains(x, y)) {
				// Profiles are saved before the screen is replaced.
				MainGame.profiles.save();
				GameScreen.getGame().setScreen(new MainMenuScreen(GameScreen.getGame()));
				
			} else if (adsBounds.contains(x, y)) {
				MainGame.sceneManager.showNext();
			}
		}
	}
	
}
