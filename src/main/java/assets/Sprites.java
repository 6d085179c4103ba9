package assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's art and colours. The art is a blank placeholder: every region is cut from one white
 * texture and takes its look from the colour the code tints it with.
 */
public final class Sprites {

	private static final Texture texture = whiteTexture();

	private static final TextureRegion blank = new TextureRegion(texture);

	public static final TextureRegion pixel = blank, frame = blank, banner = blank, arrow = blank,
			backdrop = blank, tapIcon = blank, titleLogo = blank, fallbackBackground = blank, puff = blank,
			debrisRegion = blank, shardRegion = blank, DOT = blank, HALO = blank, RING = blank, STREAK = blank;

	public static final TextureRegion[] flashes = { blank, blank, blank };

	public static final TextureRegion[] BUBBLES = { blank, blank, blank, blank, blank, blank };

	public static final Animation<TextureRegion> puffAnimation = new Animation<TextureRegion>(0.05f, blank,
			blank, blank, blank, blank, blank);

	public static final Color panelColor = new Color(0f, 0f, 0f, 0.5f);
	public static final Color resetColor = new Color(Color.WHITE);
	public static final Color defaultColor = new Color(Color.WHITE);
	public static final Color bannerTint = new Color(Color.WHITE);
	public static final Color particleTint = new Color(Color.WHITE);

	public static final float WHITE = Color.WHITE_FLOAT_BITS;
	public static final float shadow = packColor(0f, 0f, 0f, 0.3f);
	public static final float skyTint = packColor(0.5f, 0.8f, 1f, 0.6f);
	public static final float accentBits = packColor(0.3f, 1f, 0.9f, 1f);

	private static Texture whiteTexture() {
		final Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		final Texture white = new Texture(pixmap);
		pixmap.dispose();
		return white;
	}

	/**
	 * The region of the given name; the placeholder art has the same blank region under every
	 * name.
	 */
	public static TextureRegion find(String name) {
		return blank;
	}

	/**
	 * The picture of the menu's extra box; the blank placeholder like the rest of the art.
	 */
	public static Texture backgroundTexture() {
		return texture;
	}

	public static float packColor(float r, float g, float b, float a) {
		return Color.toFloatBits(r, g, b, a);
	}

	public static float white() {
		return WHITE;
	}

	public void dispose() {
		texture.dispose();
	}

}
