package jeu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import assets.Sprites;
import app.particles.ParticleManager;
import app.screen.MainMenuScreen;
import jeu.game.GameScreen;
import shaders.Bloom;

/**
 * Top-level Game plus shared static state: camera, batch, fonts,
 * viewport-relative unit sizes (`unitWidth`, `quarterHeight`, etc.),
 * the paused flag, the profile and the bloom effect. Builds the fonts in
 * {@link #create()} from PolenticalNeon via {@link #buildFont}.
 */
public final class MainGame extends Game implements ApplicationListener {

	public final static Random random = new Random();

	public static float quarterHeight;

	public static Sprites assets;

	public static SpriteBatch batch;
	public static GameEventListener sceneManager;

	public static float fontScale;
	public static BitmapFont fontSmall;
	public static BitmapFont fontTiny;
	public static BitmapFont fontTitle;
	public static BitmapFont fontLarge;
	public static BitmapFont fontMedium;
	public static BitmapFont fontMono;

	public static float fontSpread;

	public static float unitWidth;

	public static float bandOne;
	public static float bandTwo;
	public static float bandThree;
	public static float bandThreeAlt = 0;
	public static float bandSeven;

	public static float hairline;
	public static float smallGap;

	public static float worldWidth;
	public static float worldHeight;

	public static float unitHeight;

	public static float halfWidth;
	public static float halfHeight;
	public static float thirdWidth;
	public static float doubleWidth;

	public static float fourthWidth;

	public static float sixWidth;

	public static float eightWidth;

	public static float eighthHeight;

	public static float paddedHeight;

	public static float twentiethHeight;

	public static OrthographicCamera camera;
	public static Matrix4 projection;

	public static Bloom bloom;

	public static boolean paused = false;

	public static float spawnX;

	public static ProfileStore profiles;

	public static Profil profile;

	public static final Vector2 tmpVecK = new Vector2();
	public static final Vector2 tmpVecL = new Vector2();
	public static final Vector2 tmpVecM = new Vector2();
	public static final Vector2 tmpVecN = new Vector2();

	/**
	 * Writes sizePx into the shared params before generating, so every other setting carries over
	 * from call to call.
	 */
	private static BitmapFont buildFont(int sizePx, FreeTypeFontGenerator gen,
			FreeTypeFontParameter params, float spread) {
		params.size = sizePx;
		final BitmapFont font = gen.generateFont(params);
		Color.abgr8888ToColor(font.getColor(), spread);
		// Glyphs are placed in world units, far smaller than a pixel, so they must not be rounded.
		font.setUseIntegerPositions(false);
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return font;
	}

	/**
	 * Unboxes each element: an empty array gives an empty float[], and a null element throws
	 * NullPointerException.
	 */
	public static float[] toFloatArray (Array<Float> arr) {
		float[] ret = new float[arr.size];
		int i = 0;
		for (float e : arr) ret[i++] = e;
		return ret;
	}

	public static void onPauseHook () {}

	/**
	 * Clears the particle and game-screen state and saves the profile,
	 * if there is one.
	 */
	public static void saveAndReset () {
		ParticleManager.clear();
		GameScreen.clearOverlay();
		if (profile != null) profile.save ();
	}

	/**
	 * Creates the bloom effect; a failure is printed instead of thrown.
	 */
	public static void initBloom () {
		// On failure bloom keeps its previous value, which is null on the first call, and the
		// error is only printed; a null bloom is skipped wherever it is used.
		try {
			bloom = new Bloom();
			bloom.setThreshold (3.4f);
		} catch (Exception e) {
			System.err.println("INIT BLOOM FAILED, PROFILE : " + profile);
			e.printStackTrace();
		}
	}

	// per-frame tick: stores the frame delta, advances the game-screen
	// timers and bloom, then applies the camera to the batch
	public static void update (final float delta) {
		GameScreen.frameDelta = delta;
		GameScreen.updateDeltas();
		GameScreen.elapsed += delta;
		if (bloom != null) bloom.capture ();
		applyCamera ();
	}

	// updates the camera and hands its matrix to the batch
	public static void applyCamera () {
		// The camera updates first so the batch gets this frame's matrix; a null matrix leaves the
		// batch's old one in place.
		camera.update();
		projection = camera.combined;
		if (projection != null) {
			batch.setProjectionMatrix (projection);
		}
	}

	// ends the frame: batch first, then bloom
	public static void endBatch () {
		batch.end();
		if (bloom != null) bloom.render ();
	}

	public MainGame (GameEventListener platform) {
		// Stored statically, so constructing another MainGame replaces the listener for every
		// user.
		sceneManager = platform;
	}
	
	@Override
	public final void create() {
		batch = new SpriteBatch();
		assets = new Sprites();
		if (Gdx.app.getVersion() != 0) sceneManager.init();
		
		// All layout uses this fixed 18 x 32 world, whatever the screen's pixel size.
		worldWidth = 18;
		worldHeight = 32;
		
		camera = new OrthographicCamera(worldWidth, worldHeight);
		camera.position.set(worldWidth / 2, worldHeight / 2, 0);
		halfWidth = worldWidth / 2;
		halfHeight = worldHeight / 2;
		thirdWidth = worldWidth / 3;
		// With the 18 x 32 world: unitWidth 1.8, unitHeight 3.2, hairline 0.32, smallGap 0.64,
		// eighthHeight 4, twentiethHeight 1.6.
		unitWidth = worldWidth / 10;
		unitHeight = worldHeight / 10;
		hairline = worldHeight / 100;
		smallGap = worldHeight / 50;
		eighthHeight = worldHeight / 8;
		twentiethHeight = worldHeight / 20;
		// doubleWidth 3.6, fourthWidth 7.2, sixWidth 10.8, eightWidth 14.4; each is a multiple of
		// doubleWidth, not of worldWidth.
		doubleWidth = unitWidth * 2;
		fourthWidth = doubleWidth * 2;
		sixWidth = doubleWidth * 3;
		eightWidth = doubleWidth * 4;
		quarterHeight = worldHeight / 4;
		// paddedHeight is 36; the bands from the top are 28.8, 25.6, 22.4 (twice) and 9.6.
		paddedHeight = worldHeight + 4;
		bandOne = worldHeight - unitHeight;
		bandTwo = worldHeight - unitHeight * 2;
		bandThree = worldHeight - unitHeight * 3;
		bandThreeAlt = worldHeight - unitHeight * 3;
		bandSeven = worldHeight - unitHeight * 7;
		
		// 27 units, one and a half world widths, so it lies right of the visible area.
		spawnX = worldWidth / 2 * 3;
		
		profiles = new ProfileStore ();
		// The profile is loaded before the first screen, whose scenes read its name.
		profile = profiles.load ();

		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(
				Gdx.files.internal ("PolenticalNeonRegular.ttf"));
		FreeTypeFontParameter params = new FreeTypeFontParameter ();
		// Doubles every point size: 13, 12, 17, 19 and 27 become 26, 24, 34, 38 and 54 pixels.
		fontScale = 2f;
		fontSmall = buildFont ((int)(13f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontSmall.getData().setScale(0.03f);
		fontTiny = buildFont ((int)(12f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontTiny.getData().setScale(0.03f);
		fontMono = buildFont ((int)(12f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontMono.getData().setScale(0.03f);
		Color.abgr8888ToColor(fontMono.getColor(), Sprites.accentBits);
		fontSpread = 0.03f;
		fontMedium = buildFont ((int)(17f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontMedium.getData().setScale(0.03f);
		fontLarge = buildFont ((int)(19f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontLarge.getData().setScale(0.03f);
		fontTitle = buildFont ((int)(27f * fontScale), gen, params,
			Sprites.packColor(1, 0.32f, 0.90f, 1));
		fontTitle.getData().setScale(0.03f);
		// Disposed only after the last font is generated; any later font needs a new generator.
		gen.dispose ();
		
		// The start screen is set last, once all the shared statics above are filled in.
		setScreen (new MainMenuScreen(this));
	}
	
}
