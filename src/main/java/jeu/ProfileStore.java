package jeu;

import com.badlogic.gdx.Gdx;

/**
 * Loads the player's profile from the libGDX Preferences and saves it back.
 */
public final class ProfileStore {

	private static final String PREFERENCES = "jeu-profile";

	private Profil profile;

	public Profil load() {
		profile = new Profil(Gdx.app.getPreferences(PREFERENCES));
		return profile;
	}

	public void save() {
		profile.save();
	}

}
