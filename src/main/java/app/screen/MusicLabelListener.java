/*
 * Empty click action for the music volume label, so tapping the label text changes nothing.
 */
package app.screen;

import app.ClickCallback;

final class MusicLabelListener implements ClickCallback {
	
	final OptionsScreen screen;
	
	MusicLabelListener(OptionsScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick() { }
	
}
