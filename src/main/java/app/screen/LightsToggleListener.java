/*
 * Flips the lights setting in the profile and updates the button's own text to match.
 */
package app.screen;

import app.ClickCallback;
import game.ui.LabelButton;
import jeu.MainGame;

final class LightsToggleListener implements ClickCallback {
	
	final OptionsScreen screen;
	private final LabelButton label;
	
	LightsToggleListener(OptionsScreen screen, LabelButton label) {
		this.screen = screen;
		this.label = label;
	}
	
	@Override
	public final void onClick() {
		MainGame.profile.toggleLights();
		// The state is read back after toggling, so the text shows what the profile now reports.
		if (MainGame.profile.isLightsOn()) label.setText("Lights : on");
		else label.setText("Lights : off");		
	}
	
}
