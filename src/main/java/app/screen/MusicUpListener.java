/*
 * Raises the music volume in the profile, rewrites the paired label with the new level, and
 * restarts the music.
 */
package app.screen;

import app.ClickCallback;
import game.ui.LabelButton;
import jeu.MainGame;
import assets.Sounds;

final class MusicUpListener implements ClickCallback {
	
	final OptionsScreen screen;
	private final LabelButton label;
	
	MusicUpListener(OptionsScreen screen, LabelButton label) {
		this.screen = screen;
		this.label = label;
	}
	
	@Override
	public final void onClick() {
		MainGame.profile.increaseMusic();
		// Truncated tenths: 0.45 × 10 = 4.5 is shown as 4.
		label.setText("MUSIC VOL  " + (int)(MainGame.profile.musicVolume * 10));
		Sounds.restartMusic();
	}
	
}
