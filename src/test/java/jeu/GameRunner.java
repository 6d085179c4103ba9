package jeu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.ScreenUtils;

import app.screen.MainMenuScreen;

/**
 * Runs the game as DesktopLauncher joins it, in its window on a thread of its own, with a mouse
 * and keyboard that a test plays, and keeps what the platform stand-in prints. One game a JVM:
 * the game keeps its state in statics. Every frame lasts 1/60 s, however slow the machine.
 */
final class GameRunner {

	static final File PREFERENCES = newFolder();
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static MainGame game;
	private static TestInput input;
	private static volatile Throwable failure;
	private static Thread thread;

	private static File newFolder() {
		try {
			return Files.createTempDirectory("prefs").toFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static synchronized void start() throws Exception {
		if (game != null) return;
		System.setOut(new PrintStream(printed, true));
		final Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		config.setPreferencesConfig(PREFERENCES.getAbsolutePath(), FileType.Absolute);
		game = new MainGame(new DesktopServices());
		thread = new Thread(() -> {
			try {
				new Lwjgl3Application(new FixedStep(), config) {
					@Override
					public Lwjgl3Input createInput(Lwjgl3Window window) {
						return input = new TestInput(window);
					}
				};
			} catch (Throwable t) {
				failure = t;
			}
		});
		thread.setDaemon(true);
		thread.start();
		for (int i = 0; i < 600 && game.getScreen() == null; i++) {
			if (failure != null) throw new IllegalStateException(failure);
			Thread.sleep(50);
		}
		frames(2);
	}

	/** The profile as the next start loads it from the disk. */
	static Profil nextStartProfile() {
		return new Profil(new Lwjgl3Preferences(
				new Lwjgl3FileHandle(new File(PREFERENCES, "jeu-profile"), FileType.Absolute)));
	}

	static boolean running() throws InterruptedException {
		thread.join(5000);
		return thread.isAlive();
	}

	/** How many pixels of the rectangle, in pixels from the frame's bottom left, are not black. */
	static int litPixels(Pixmap frame, int x, int y, int width, int height) {
		int lit = 0;
		for (int i = x; i < x + width; i++) {
			for (int j = y; j < y + height; j++) {
				if ((frame.getPixel(i, frame.getHeight() - 1 - j) & 0xffffff00) != 0) lit++;
			}
		}
		return lit;
	}

	/** Runs the call on the game's thread, between two frames. */
	static <T> T onGame(Callable<T> call) throws Exception {
		final CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			if (failure != null) throw new IllegalStateException(failure);
			throw e;
		}
	}

	static void run(Runnable action) throws Exception {
		onGame(() -> {
			action.run();
			return null;
		});
	}

	static void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) run(() -> { });
	}

	/** Runs frames until the condition holds, at most the given number. */
	static void framesUntil(Callable<Boolean> condition, int most) throws Exception {
		for (int i = 0; i < most && !onGame(condition); i++) { }
	}

	/** Opens a new main menu, as the menus' back buttons do. */
	static void openTheMenu() throws Exception {
		run(() -> game.setScreen(new MainMenuScreen(game)));
		frames(2);
	}

	static Screen screen() throws Exception {
		return onGame(game::getScreen);
	}

	/** Taps the world point (x, y) of the 18 x 32 world for one frame, then waits a frame. */
	static void tap(float x, float y) throws Exception {
		run(() -> input.tap(Math.round(x / MainGame.worldWidth * Gdx.graphics.getWidth()),
				Math.round((1 - y / MainGame.worldHeight) * Gdx.graphics.getHeight())));
		frames(1);
	}

	/** Holds the key down for exactly the given number of frames. */
	static void hold(int key, int count) throws Exception {
		run(() -> input.keys.put(key, count));
		frames(count + 1);
	}

	/** The frame that the current screen draws now, read back from the window. */
	static Pixmap drawnFrame() throws Exception {
		return onGame(() -> {
			game.render();
			return ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(),
					Gdx.graphics.getBackBufferHeight());
		});
	}

	/** The lines printed so far, and forgets them. */
	static String printed() {
		synchronized (printed) {
			final String lines = printed.toString();
			printed.reset();
			return lines;
		}
	}

	/** Hands every call to the game, with the frame's delta set to 1/60 s before each render. */
	private static final class FixedStep implements ApplicationListener {

		private final Field delta;

		FixedStep() throws NoSuchFieldException {
			delta = Lwjgl3Graphics.class.getDeclaredField("deltaTime");
			delta.setAccessible(true);
		}

		@Override
		public void create() {
			game.create();
		}

		@Override
		public void resize(int width, int height) {
			game.resize(width, height);
		}

		@Override
		public void render() {
			try {
				delta.setFloat(Gdx.graphics, 1 / 60f);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			game.render();
		}

		@Override
		public void pause() {
			game.pause();
		}

		@Override
		public void resume() {
			game.resume();
		}

		@Override
		public void dispose() {
			game.dispose();
		}

	}

	static final class TestInput extends DefaultLwjgl3Input {

		/** The keys held down, with the frames each is held for yet. */
		final IntIntMap keys = new IntIntMap();
		private boolean tapped;
		private int x, y;

		TestInput(Lwjgl3Window window) {
			super(window);
		}

		void tap(int x, int y) {
			this.x = x;
			this.y = y;
			tapped = true;
		}

		@Override
		public void prepareNext() {
			super.prepareNext();
			tapped = false;
			final IntIntMap.Entries held = keys.entries();
			while (held.hasNext()) {
				final IntIntMap.Entry key = held.next();
				if (key.value > 1) keys.put(key.key, key.value - 1);
				else held.remove();
			}
		}

		@Override
		public boolean justTouched() {
			return tapped || super.justTouched();
		}

		@Override
		public boolean isTouched() {
			return tapped || super.isTouched();
		}

		@Override
		public int getX() {
			return tapped ? x : super.getX();
		}

		@Override
		public int getY() {
			return tapped ? y : super.getY();
		}

		@Override
		public boolean isKeyPressed(int key) {
			return keys.containsKey(key) || super.isKeyPressed(key);
		}

	}

}
