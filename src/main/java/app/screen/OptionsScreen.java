/*
 * Options screen with three rows. The effects and music rows each show a volume label between "-"
 * and "+" buttons, and the third row is a lights toggle; the back button comes from the base
 * class. Each "-" and "+" listener is given its row's label so it can rewrite the text after
 * changing the profile. The starting texts read the current profile, so MainGame.profile must be
 * loaded before this screen is built.
 */
package app.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import game.ui.LabelButton;
import jeu.MainGame;

public final class OptionsScreen extends MenuScreen {
	
	public OptionsScreen(Game game) {
		super(game);
		
		Gdx.input.setCatchBackKey(true);
		
		// Adding the inherited back button makes it drawn and clickable here; tapping it returns
		// to the main menu.
		addButton(backButton);
		
		// EFFECT LABEL
		final LabelButton effectButton;
		// Centred label: x is half the world width minus half the button width.
		addButton(effectButton = new LabelButton("EFFECTS VOL  " + (int)(MainGame.profile.effectsVolume * 10), MainGame.fontTiny, smallButtonWidth, smallButtonHeight, MainGame.halfWidth - smallButtonHalfWidth, -textSize + MainGame.worldHeight - (unitSize * 4f), new EffectsLabelListener(this)));
		
		// EFFECT BUTTONS
		addButton(new LabelButton("-", MainGame.fontMedium, smallButtonHalfWidth, smallButtonHalfHeight, MainGame.worldWidth / 11f, -textSize + MainGame.worldHeight - (unitSize * 4f) + (smallButtonHalfHeight / 2f), new EffectsDownListener(this, effectButton)));
		// The "-" sits at 1/11 of the width and the "+" mirrors it from the right edge. Both are
		// half the label's size and raised by a quarter of the label height so they line up with
		// its row.
		addButton(new LabelButton("+", MainGame.fontMedium, smallButtonHalfWidth, smallButtonHalfHeight, (MainGame.worldWidth - MainGame.worldWidth / 11f) - smallButtonHalfWidth, -textSize + MainGame.worldHeight - (unitSize * 4f) + (smallButtonHalfHeight / 2f), new EffectsUpListener(this, effectButton)));
		
		// MUSIC LABEL
		final LabelButton musicButton;
		// Same layout as the effects row, but 11 units below the top offset instead of 4.
		addButton(musicButton = new LabelButton("MUSIC VOL  " + (int)(MainGame.profile.musicVolume * 10), MainGame.fontTiny, smallButtonWidth, smallButtonHeight, MainGame.halfWidth - smallButtonHalfWidth, -textSize + MainGame.worldHeight - (unitSize * 11f), new MusicLabelListener(this)));
		
		// MUSIC BUTTONS
		addButton(new LabelButton("-", MainGame.fontMedium, smallButtonHalfWidth, smallButtonHalfHeight, MainGame.worldWidth / 11f, -textSize + MainGame.worldHeight - (unitSize * 11f) + (smallButtonHalfHeight / 2f), new MusicDownListener(this, musicButton)));
		addButton(new LabelButton("+", MainGame.fontMedium, smallButtonHalfWidth, smallButtonHalfHeight, (MainGame.worldWidth - MainGame.worldWidth / 11f) - smallButtonHalfWidth, -textSize + MainGame.worldHeight - (unitSize * 11f) + (smallButtonHalfHeight / 2f), new MusicUpListener(this, musicButton)));
		
		// LIGHT BUTTON & LABEL
		String lights = "Lights : on";
		// The starting text follows the profile's current lights state.
		if (!MainGame.profile.isLightsOn()) lights = "Lights : off";
		
		// Built without a callback because the listener needs the button itself; setCallback
		// attaches it afterwards.
		final LabelButton lightsButton = new LabelButton(lights, MainGame.fontMedium, panelWidth, unitSize, MainGame.halfWidth - panelHalfWidth, -textSize + MainGame.worldHeight - (unitSize * 25f));
		lightsButton.setCallback(new LightsToggleListener(this, lightsButton));
		addButton(lightsButton);
	}
	
}
