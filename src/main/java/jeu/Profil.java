package jeu;

import com.badlogic.gdx.Preferences;

/**
 * The player's profile: name, highscore, volumes and options, kept in libGDX Preferences.
 */
public final class Profil {

	private static final float VOLUME_STEP = 0.1f;

	private final Preferences prefs;

	public String name;
	public boolean loaded;
	public int highscore;
	/** Set by setHighscore and cleared once the profile is saved. */
	public boolean newHighscore;
	public String highscoreText;
	public String gameOverText = "Game over";
	public int maxPhase;
	public float effectsVolume;
	public float musicVolume;
	private boolean lightsOn;
	private boolean locked;

	Profil(Preferences prefs) {
		this.prefs = prefs;
		name = prefs.getString("name", "Player");
		setHighscoreText(prefs.getInteger("highscore", 0));
		maxPhase = prefs.getInteger("maxPhase", 1);
		effectsVolume = prefs.getFloat("effectsVolume", 1f);
		musicVolume = prefs.getFloat("musicVolume", 1f);
		lightsOn = prefs.getBoolean("lights", true);
		locked = prefs.getBoolean("locked", false);
		loaded = true;
	}

	private void setHighscoreText(int score) {
		highscore = score;
		highscoreText = "Highscore : " + score;
	}

	public void setHighscore(int score) {
		setHighscoreText(score);
		newHighscore = true;
	}

	public void increaseEffects() {
		effectsVolume = step(effectsVolume, 1);
		save();
	}

	public void decreaseEffects() {
		effectsVolume = step(effectsVolume, -1);
		save();
	}

	public void increaseMusic() {
		musicVolume = step(musicVolume, 1);
		save();
	}

	public void decreaseMusic() {
		musicVolume = step(musicVolume, -1);
		save();
	}

	/**
	 * One step up or down on the 0 to 10 scale, kept within it.
	 */
	private static float step(float volume, int steps) {
		return Math.max(0, Math.min(10, Math.round(volume / VOLUME_STEP) + steps)) * VOLUME_STEP;
	}

	public void toggleLights() {
		lightsOn = !lightsOn;
		save();
	}

	public boolean isLightsOn() {
		return lightsOn;
	}

	/**
	 * Whether bloom is switched off for this profile.
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Ads free is a purchase, and no purchase is recorded on this platform.
	 */
	public boolean isAdsFree() {
		return false;
	}

	public void save() {
		prefs.putString("name", name);
		prefs.putInteger("highscore", highscore);
		prefs.putInteger("maxPhase", maxPhase);
		prefs.putFloat("effectsVolume", effectsVolume);
		prefs.putFloat("musicVolume", musicVolume);
		prefs.putBoolean("lights", lightsOn);
		prefs.putBoolean("locked", locked);
		flush();
		newHighscore = false;
	}

	public void flush() {
		prefs.flush();
	}

}
