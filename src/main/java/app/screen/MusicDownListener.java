/*
 * Lowers the music volume in the profile, rewrites the paired label and restarts the music. It
 * stops the music when the level is very low.
 */
package app.screen;

import app.ClickCallback;
import game.ui.LabelButton;
import jeu.MainGame;
import assets.Sounds;

final class MusicDownListener implements ClickCallback {
	
	final OptionsScreen screen;
	private final LabelButton label;
	
	MusicDownListener(OptionsScreen screen, LabelButton label) {
		this.screen = screen;
		this.label = label;
	}
	
	@Override
	public final void onClick() {
		MainGame.profile.decreaseMusic();
		label.setText("MUSIC VOL  " + (int)(MainGame.profile.musicVolume * 10));
		// The music is restarted first, then stopped if the volume is under 0.1, so a shown level
		// of 0 leaves no music playing.
		Sounds.restartMusic();
		if (MainGame.profile.musicVolume < 0.1f) Sounds.stopMusic();
	}
	
}
