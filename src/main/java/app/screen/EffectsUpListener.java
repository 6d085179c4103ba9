/*
 * Raises the effects volume in the profile and rewrites the paired label with the new level. It
 * then plays a tick sound.
 */
package app.screen;

import app.ClickCallback;
import game.ui.LabelButton;
import jeu.MainGame;
import assets.Sounds;

final class EffectsUpListener implements ClickCallback {
	
	final OptionsScreen screen;
	private final LabelButton label;
	
	EffectsUpListener(OptionsScreen screen, LabelButton label) {
		this.screen = screen;
		this.label = label;
	}
	
	@Override
	public final void onClick() {
		MainGame.profile.increaseEffects();
		// The same truncation applies here: 0.72 × 10 = 7.2 is shown as 7.
		label.setText("EFFECTS VOL  " + (int)(MainGame.profile.effectsVolume * 10));
		Sounds.play(Sounds.TICK);
	}
	
}
