/*
 * Base class for the menu screens. Subclasses add LabelButtons in their constructors; render
 * updates the game, advances and draws particles, draws each button, then draws the credits
 * ticker. A single static camera is shared by every menu screen and is recentered on construction
 * and on resize. MainMenuScreen overrides render and calls this version first.
 */
package app.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

import app.CreditsScroll;
import game.ui.LabelButton;
import jeu.MainGame;
import app.particles.ParticleManager;

/**
 * Base menu screen. It owns the button list, the back button and the scrolling text, and draws
 * them each frame between batch.begin() and endBatch().
 */
public abstract class MenuScreen implements Screen {
	
	/**
	 * Layout sizes are fractions of the world. The panel is 9/11 of the width and the unit is 1/50
	 * of the height, so an 11-wide world gives a 9-wide panel.
	 */
	public static final float panelWidth = MainGame.worldWidth / 11f * 9f;
	public static final float unitSize = MainGame.worldHeight / 50f;
	public static final float panelHalfWidth = panelWidth / 2f;
	public static final float unitHalfSize = unitSize / 2f;
	
	public static final float smallButtonWidth = MainGame.worldWidth / 11f * 4f;
	public static final float smallButtonHeight = MainGame.worldHeight / 18f;
	public static final float smallButtonHalfWidth = smallButtonWidth / 2f;
	public static final float smallButtonHalfHeight = smallButtonHeight / 2f;
	
	public static final float textSize = MainGame.worldHeight / 10f;
	
	/**
	 * Static, so every menu screen shares this one camera.
	 */
	public static OrthographicCamera camera = new OrthographicCamera(MainGame.worldWidth, MainGame.worldHeight);
	
	protected Game game;
	protected Array<LabelButton> buttons = new Array<>();
	/**
	 * When false, particles are still drawn but no longer updated.
	 */
	public boolean active = true;
	
	// GRAPHICS
	private CreditsScroll credits;
	protected LabelButton backButton;
	
	
	/**
	 * Centring the shared camera makes world (0,0) the bottom-left corner of the view.
	 */
	public MenuScreen(Game game) {
		this.game = game;
		
		credits = new CreditsScroll();
		MainGame.initBloom();
		camera.position.set(MainGame.halfWidth, MainGame.halfHeight, 0);
		// Created for every menu, but only drawn on screens that pass it to addButton.
		backButton = new LabelButton("BACK", MainGame.fontTiny, smallButtonWidth, smallButtonHeight , -unitSize, unitSize*3, new BackListener(this, game));
		
		MainGame.saveAndReset();
	}
	
	@Override
	public void show() {}
	
	@Override
	public void render(float delta) {
		MainGame.update(delta);
		
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)){}
		
		MainGame.batch.begin();
		
		if (active) ParticleManager.update(MainGame.batch);
		
		ParticleManager.draw(MainGame.batch);
			
		// Null entries are skipped.
		for (int i = 0; i < buttons.size; i++) {
			if (buttons.get(i) != null) buttons.get(i).draw(MainGame.batch);
		}
		
		if (credits != null) credits.draw(MainGame.batch, delta);
		
		MainGame.endBatch();
	}
	
	@Override
	public void resize(int width, int height) {
		camera.position.set(MainGame.halfWidth, MainGame.halfHeight, 0);
	}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void dispose() {
		// Disposes the shared MainGame assets, not just this screen's objects.
		MainGame.assets.dispose();
	}
	
	protected final void addButton(LabelButton button) {
		buttons.add(button);
	}
	
	public final void setScreen(Screen screen) {
		game.setScreen(screen);
	}
	
}
