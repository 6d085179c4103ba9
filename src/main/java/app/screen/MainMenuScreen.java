/*
 * Main menu screen. The constructor adds the menu buttons and spells a title out of bricks in a
 * static list. Each frame, render opens highscores or achievements when a touch falls in their
 * vertical band and advances a tap-sequence easter egg. It then lets the base render draw the
 * buttons and credits, and in a second batch pass reveals the title bricks one at a time, scrolls
 * a banner and draws the logo. Because the title list is static it outlives each screen, so the
 * constructor frees and clears it before refilling it.
 */
package app.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import game.ui.LabelButton;
import jeu.InputHelper;
import jeu.MainGame;
import jeu.game.GameScreen;
import assets.Sounds;
import assets.Sprites;
import game.brick.Brick;
import app.particles.ParticleManager;
import app.effects.Chunk;

public final class MainMenuScreen extends MenuScreen {
	
	/**
	 * Top row of the title. Each lower brick row sits one world unit below it, at topY - row.
	 */
	private static final float topY = MainGame.worldHeight - 4f;
	private static final float logoX = smallButtonHalfWidth * 0.5f;
	private static final float logoY = MainGame.worldHeight - MainGame.unitHeight * 9.12f; 
	/**
	 * Column x positions for the title letters. Each is offset from the one before by a brick
	 * width, half width, three-quarter width or cell width, so changing one shifts every later
	 * column.
	 */
	private static final float columnA = Brick.CELL_W;
	private static final float columnB = columnA + Brick.WIDTH;
	private static final float columnC = columnB + Brick.HALF_WIDTH;
	private static final float columnD = columnC + Brick.HALF_WIDTH;
	private static final float columnE = columnD + Brick.HALF_WIDTH;
	private static final float columnF = columnE + Brick.HALF_WIDTH;
	private static final float columnG = columnF + Brick.WIDTH * 0.75f;
	private static final float columnH = columnG + Brick.WIDTH * 0.75f;
	private static final float columnI = columnH + Brick.WIDTH;
	private static final float columnJ = columnI + Brick.CELL_W; 
	private static final float columnK = columnJ + Brick.CELL_W2; 
	private static final float columnL = columnK + Brick.CELL_W; 
	private static final float columnM = columnL + Brick.CELL_W2;
	private static final float columnN = columnM + Brick.WIDTH * 0.5f; 
	/**
	 * Built from columnM rather than columnN, so it sits one cell width to the right of M.
	 */
	private static final float columnO = columnM + Brick.CELL_W;
	private static final float columnP = columnO + Brick.WIDTH;
	private static final float columnQ = columnP + Brick.WIDTH;
	private static final float columnR = columnQ + Brick.HALF_WIDTH;
	private static final float columnS = columnR + Brick.HALF_WIDTH;
	
	/**
	 * The highscores and achievements buttons get no callback; render tests touches against their
	 * vertical bounds instead.
	 */
	private LabelButton achievementsButton;
	private LabelButton highscoresButton;
	private LabelButton extraButton;
	
	/**
	 * Time at which the next title brick becomes visible. It starts at 0, so the first frame
	 * already reveals one brick.
	 */
	private float nextFrameTime;
	private float elapsedTime = 0f;
	
	// TITLE !
	public static final Array<Brick> particles = new Array<>();
	
	// DAILY MESSAGE
	private float messageX = MainGame.worldWidth;
	/**
	 * Drawn at messageX, which starts at the right edge of the world. While a profile is loaded,
	 * messageX drops by GameScreen.fastStep each frame.
	 */
	private String messageText = "You have now the ads free version and 100 diamonds, thanks to App of the " + 
	                         "Day      You have now the ads free version and 100 diamonds, thanks to App of the Day      " +
			"You have now the ads free version and 100 diamonds, thanks to App of the Day      " + "You have now the ads free version and 100 diamonds, " + 
	                               	 "thanks to App of the Day      You have now the ads free version and 100 diamonds, " + 
					"thanks to App of the Day      ";
	
	
	/**
	 * Easter egg progress. Two taps in the top half, two in the bottom half, then left, right,
	 * left, right reach 8. Stage 8 fires once and moves on to 9, which no case matches.
	 */
	private int stage = 0;
	
	/**
	 * Number of title bricks render draws. It grows by at most one every 0.07 s.
	 */
	private int visibleParticles;
	
	/**
	 * Runs the base setup first (camera, back button, credits), then adds the buttons, resets the
	 * bricks and builds the title.
	 */
	public MainMenuScreen(Game game) {
		super(game);
		
		ParticleManager.spawnSnow();
		elapsedTime = 0;
		// Catches the back key so it reaches render instead of closing the app; render only exits
		// after 2 s.
		Gdx.input.setCatchBackKey(true);
		
		addButton(new LabelButton("   Play", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 3.9f, new PlayListener(this)));
		addButton(new LabelButton("Options", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 4.8f, new OptionsListener(this)));
		highscoresButton = new LabelButton("Highscores", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 5.7f);
		addButton(highscoresButton); // touches are handled in render
		achievementsButton = new LabelButton("Achievements", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 6.6f);
		addButton(achievementsButton);
		addButton(new LabelButton("Other games", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 7.5f, new OtherGamesListener(this)));
		addButton(new LabelButton("Exit", MainGame.fontMedium, panelWidth, unitSize, MainGame.worldWidth / 11f, MainGame.worldHeight - MainGame.unitHeight * 8.67f, new ExitListener(this)));
		addButton(new LabelButton("Twitter", MainGame.fontTiny, smallButtonHalfWidth, smallButtonHalfHeight / 2f, MainGame.worldWidth - smallButtonHalfWidth * 1.5f, MainGame.worldHeight - MainGame.unitHeight * 9.12f, new TwitterListener(this)));
		
		// Built with only a callback, so it carries no label text.
		extraButton = new LabelButton(new ExtraListener(this));
		addButton(extraButton);
		
		Brick.clearAll();
		
		// The banner is only requested when the platform reports a non-zero version; on desktop
		// libGDX reports 0.
		if (Gdx.app.getVersion() != 0) {
			MainGame.sceneManager.showBanner();
		}
		
		// TITLE !
		ParticleManager.clear();
		// Hands the previous title bricks to Brick.freeAll before the static list is cleared.
		// visibleParticles is reset so the reveal starts again from the first brick.
		Brick.freeAll(particles);
		particles.clear();
		visibleParticles = 0;
		
		// First letter: a full seven-row column, bars at rows 0 and 3, four bowl bricks in columnC
		// and a foot at row 6. Every brick of one letter passes the same third argument.
		for (int row = 0; row < 7; row ++) particles.add(Brick.create(columnA, topY - row, 1, 0));
		particles.add(Brick.create(columnB, topY, 1, 0));
		particles.add(Brick.create(columnB, topY - 3, 1, 0));
		particles.add(Brick.create(columnC, topY - 1, 1, 0));
		particles.add(Brick.create(columnC, topY - 2, 1, 0));
		particles.add(Brick.create(columnC, topY - 4, 1, 0));
		particles.add(Brick.create(columnC, topY - 5, 1, 0));
		particles.add(Brick.create(columnD, topY - 6, 1, 0));
		
		// O
		for (int row = 1; row < 6; row ++) {
			// Two side columns, rows 1 to 5, closed by single bricks at rows 0 and 6.
			particles.add(Brick.create(columnE, topY - row, 4, 0));
			particles.add(Brick.create(columnE + Brick.WIDTH + Brick.CELL_W, topY - row, 4, 0));
		}
		particles.add(Brick.create(columnE + Brick.CELL_W2, topY, 4, 0));
		particles.add(Brick.create(columnE + Brick.CELL_W2, topY - 6, 4, 0));
		
		// A six-row column with a single foot brick at row 6 in columnI.
		for (int row = 0; row < 6; row ++) particles.add(Brick.create(columnH + Brick.CELL_W, topY - row, 2, 0));
		
		particles.add(Brick.create(columnI, topY - 6, 2, 0));
		
		// Same shape as the previous letter, one column further right.
		for (int row = 0; row < 6; row ++) particles.add(Brick.create(columnJ, topY - row, 5, 0));
		particles.add(Brick.create(columnK, topY - 6, 5, 0));
		
		// Column for rows 1 to 5, with bricks at the top and bottom in columnM and a middle brick
		// at row 3 in columnO.
		for (int row = 1; row < 6; row ++) particles.add(Brick.create(columnL, topY - row, 3, 0));
		
		particles.add(Brick.create(columnM, topY - 6, 3, 0));
		particles.add(Brick.create(columnM, topY, 3, 0));
		particles.add(Brick.create(columnO, topY - 3, 3, 0));
		
		// The last letter repeats the first letter's layout, moved to columns P to S.
		for (int row = 0; row < 7; row ++) particles.add(Brick.create(columnP, topY - row, 6, 0));
		particles.add(Brick.create(columnQ, topY, 6, 0));
		particles.add(Brick.create(columnQ, topY - 3, 6, 0));
		particles.add(Brick.create(columnR, topY - 1, 6, 0));
		particles.add(Brick.create(columnR, topY - 2, 6, 0));
		particles.add(Brick.create(columnR, topY - 4, 6, 0));
		particles.add(Brick.create(columnR, topY - 5, 6, 0));
		particles.add(Brick.create(columnS, topY - 6, 6, 0));
		
		
		
		
		
		
	}
	
	/**
	 * Touch bands compare only the y coordinate, so a touch anywhere across the width at that
	 * height counts. isTouched stays true while a finger is held, so showHighscores or
	 * showAchievements is called again on every frame of the hold.
	 */
	@Override
	public final void render(float delta) {
		camera.update();
		MainGame.batch.setProjectionMatrix(camera.combined);
		
		// HS
		if (Gdx.input.isTouched() 
				&& InputHelper.touchY() > highscoresButton.sprite.getY()
				&& InputHelper.touchY() < highscoresButton.sprite.getY() + highscoresButton.sprite.getHeight())
			MainGame.sceneManager.showHighscores();
		
		// Achievements
		if (Gdx.input.isTouched() 
				&& InputHelper.touchY() > achievementsButton.sprite.getY()
				&& InputHelper.touchY() < achievementsButton.sprite.getY() + achievementsButton.sprite.getHeight()) 
			MainGame.sceneManager.showAchievements();
		
		// elapsedTime drives both the title reveal and the 2 s guard on the back key.
		elapsedTime += delta;
		
		// easter egg
		switch (stage) {
			case 0:
			case 1:
				// getY() is in screen pixels measured down from the top edge, so a smaller value
				// means the upper part of the screen.
				if (Gdx.input.justTouched() && Gdx.input.getY() < MainGame.halfHeight) {
					stage ++;
				}
			break;
			case 2:
			case 3:
				if (Gdx.input.justTouched() && Gdx.input.getY() > MainGame.halfHeight) {
					stage ++;
				}
			break;
			case 4:
			case 6:
				if (Gdx.input.justTouched() && Gdx.input.getX() < MainGame.halfWidth) {
					stage ++;
				}
			break;
			case 5:
			case 7:
				if (Gdx.input.justTouched() && Gdx.input.getX() > MainGame.halfWidth) {
					stage ++;
				}
			break;
		}
		
		// Plays a click, saves the profiles and sets the global pause flag. Moving to stage 9
		// stops this block from running again.
		if (stage == 8) {
			Sounds.play(Sounds.CLICK);
			MainGame.profiles.save();
			stage ++;
			MainGame.paused = true;
		}
		
		// The base render draws particles, buttons and credits in its own batch pass, which ends
		// before this screen begins its next one.
		super.render(delta);
		
		// nextFrameTime is measured from the current time, so at most one brick is added per frame
		// even after a long frame. At 60 fps a brick appears about every four to five frames.
		if (elapsedTime > nextFrameTime) {
			visibleParticles ++;
			nextFrameTime =  elapsedTime + 0.07f;
		}
		
		MainGame.batch.begin();
		
		// Restore caracteristics
		GameScreen.frameDelta = delta;
		// Sets GameScreen's static per-frame steps from this frame's delta before the title bricks
		// and chunks are drawn.
		GameScreen.quadStep = 4 * delta;
		GameScreen.spinSpeed = 15 * delta;
		
		// TITLE !
		int count = 0;
		// Draws only the first visibleParticles bricks, in the order the constructor added them.
		for (Brick brick: particles) {
			count ++;	
			if (count > visibleParticles) break;
			brick.draw(MainGame.batch);
		}
		ParticleManager.draw(MainGame.batch);
		Chunk.drawAll(MainGame.batch, Brick.chunks);
		
		// Message
		if (MainGame.profile != null && MainGame.profile.loaded) {
			// messageX keeps decreasing with no reset, so the banner passes through once.
			MainGame.fontMedium.draw(MainGame.batch, messageText, messageX, MainGame.worldHeight * 0.975f);
			messageX -= GameScreen.fastStep;
		}
		
		// When the background texture is null, a black-tinted fallback sprite is drawn instead,
		// slightly larger and lower.
		Texture texture = Sprites.backgroundTexture();
		if (texture != null) MainGame.batch.draw(texture, logoX, logoY - 0.15f, 2.65f, 2.35f);
		else {
			MainGame.batch.setColor(0f, 0f, 0f, 1f);
			MainGame.batch.draw(Sprites.fallbackBackground, logoX - 0.1f, logoY - 1.15f, 3.15f, 3.15f);
		}
		// On a SpriteBatch this tint stays in effect for the logo and for anything drawn later
		// with this batch until the colour is changed.
		MainGame.batch.setColor(0f, 1f, 1f, 1f);
		MainGame.batch.draw(Sprites.titleLogo, MainGame.worldWidth * 0.4f, MainGame.worldHeight - MainGame.unitHeight * 3.9f- 0.2f, 1f, 1f);
		MainGame.batch.end();
		
		// Back exits only after the screen has been showing for over 2 s.
		if (Gdx.input.isKeyPressed(Keys.BACK) && elapsedTime > 2f) {
			Gdx.app.exit();
		}
			
	}
	
}
