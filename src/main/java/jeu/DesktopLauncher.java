package jeu;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window with the desktop's platform services.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		new Lwjgl3Application(new MainGame(new DesktopServices()), config());
	}

	/**
	 * A portrait window of the 18 x 32 world's shape.
	 */
	static Lwjgl3ApplicationConfiguration config() {
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("jeu");
		config.setWindowedMode(450, 800);
		return config;
	}

}
