package assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import jeu.MainGame;

/**
 * The sound effects, played at the profile's effects volume, and the music, at its music volume.
 * Each effect is loaded from sounds/ on its first use.
 */
public final class Sounds {

	public static final int CHIME = 0, CLICK = 1, DROP = 2, POP = 3, TICK = 4, WHOOSH = 5, jump = 6,
			levelUp = 7;

	private static final int START = 8;

	private static final String[] files = { "chime", "click", "drop", "pop", "tick", "whoosh", "jump",
			"levelup", "start" };

	private static final Sound[] sounds = new Sound[files.length];

	private static Music music;

	private static float pitch = 1f;

	public static void play(int id) {
		if (sounds[id] == null) {
			sounds[id] = Gdx.audio.newSound(Gdx.files.internal("sounds/" + files[id] + ".wav"));
		}
		sounds[id].play(MainGame.profile.effectsVolume, pitch, 0f);
	}

	public static void playStart() {
		play(START);
	}

	/**
	 * The pitch of the effects played from now on.
	 */
	public static void setPitch(float pitch) {
		Sounds.pitch = pitch;
	}

	public static void resetPitch() {
		pitch = 1f;
	}

	/**
	 * Plays the music from its start, looping, at the music volume.
	 */
	public static void restartMusic() {
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));
			music.setLooping(true);
		}
		music.stop();
		music.setVolume(MainGame.profile.musicVolume);
		music.play();
	}

	public static void stopMusic() {
		if (music != null) music.stop();
	}

}
