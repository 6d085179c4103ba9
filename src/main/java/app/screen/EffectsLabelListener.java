/*
 * Empty click action for the effects volume label, so tapping the label text changes nothing.
 */
package app.screen;

import app.ClickCallback;

final class EffectsLabelListener implements ClickCallback {
	
	final OptionsScreen screen;
	
	EffectsLabelListener(OptionsScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() { }
	
}
