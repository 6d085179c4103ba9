/*
 * Runs slow motion for about 190 updates after start by dividing GameScreen.frameDelta by a
 * shrinking divisor, and raises the sound pitch as normal speed returns.
 */
package jeu.game.effects;

import assets.Sounds;

import jeu.game.GameScreen;

public final class SlowMotion {
	private float timeLeft = 20.0f;
	private boolean active = false;

	public final void start() {
		timeLeft = 20f;
		active = true;
	}

	/**
	 * timeLeft starts at 20 and drops by 0.1 per update, so the first frame runs at about 1/20
	 * speed while the pitch climbs from near 0 to about 0.95.
	 */
	public final void update() {
		if (active) {
			if (timeLeft > 1.0f) {
				timeLeft -= 0.1f;
				Sounds.setPitch((20.0f - timeLeft) / 20.0f);
			} else {
				Sounds.resetPitch();
				active = false;
			}
			GameScreen.frameDelta /= timeLeft;
			GameScreen.updateDeltas();
		}
	}

	public final void stop() {
		timeLeft = 20f;
		active = false;
	}

}
