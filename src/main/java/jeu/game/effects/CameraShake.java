/*
 * Shakes the camera and ties the bloom threshold to the shake. triggerShake builds up strength,
 * updateShake moves the camera on alternate frames while the strength decays, and updateSlowdown
 * maps the strength to a bloom threshold when no countdown is running.
 */
package jeu.game.effects;

import static jeu.Constants.unitScale;
import static jeu.MainGame.halfHeight;
import static jeu.MainGame.halfWidth;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import jeu.game.GameScreen;

public final class CameraShake {
	private static float shakeX;
	private static float shakeY;
	private static float slowFactor;

	private static boolean shaking = false;
	private static boolean slowApplied = false;

	private static float shakeStrength = 0.0f;
	private static float shakeStep = 0.0f;

	public static final Random random = new Random();

	/**
	 * Each active frame divides the strength by 1.3 plus the frame time and moves the camera a
	 * random step of up to half the strength times unitScale on each axis, toward the opposite
	 * side of its offset. At 0.1 the shake ends and the camera returns to the world centre.
	 */
	public static void updateShake() {
		if (shaking) {
			if (GameScreen.blinkPhase) {
				if (shakeStrength > 0.1f) {
					float previousStrength = shakeStrength;
					shakeStrength /= 1.3f + Gdx.graphics.getDeltaTime();

					shakeStep = random.nextFloat() / 2 * (shakeStrength * unitScale);

					if (shakeX < 0) {
						GameScreen.getCamera().position.x += shakeStep;
						shakeX += shakeStep;
					} else {
						GameScreen.getCamera().position.x -= shakeStep;
						shakeX -= shakeStep;
					}
					shakeStep = random.nextFloat() / 2 * (shakeStrength * unitScale);
					if (shakeY < 0) {
						GameScreen.getCamera().position.y += shakeStep;
						shakeY += shakeStep;

					} else {
						GameScreen.getCamera().position.y -= shakeStep;
						shakeY -= shakeStep;
					}
				} else {
					shaking = false;
					GameScreen.getCamera().position.y = halfHeight;
					GameScreen.getCamera().position.x = halfWidth;
				}
			}
		}
	}

	/**
	 * Adds aimed/100 to the strength, capped at 4 (180 adds 1.8). Offsets are zeroed only when a
	 * new shake begins.
	 */
	public static void triggerShake(final float aimedStrength) {
		if (!shaking) {
			shakeX = 0.0f;
			shakeY = 0.0f;
		}
		shaking = true;
		slowApplied = false;
		shakeStrength += aimedStrength / 100.0f;

		if (shakeStrength > 4.0f) {
			shakeStrength = 4.0f;
		}
	}

	/**
	 * While shaking, the threshold is 3.4 plus five times the strength, so 1.8 gives 12.4; after
	 * the shake it is set back to 3.4 once.
	 */
	public static void updateSlowdown() {
		if (!shaking) {
			if (!slowApplied) {
				GameScreen.bloom.setThreshold(3.4f);
				slowApplied = true;
			}
		} else {
			slowFactor = shakeStrength * 5.0f;
			slowFactor += 3.4f;
			GameScreen.bloom.setThreshold(slowFactor);
			if (slowFactor > 10.0f) {
				slowFactor = 10.0f;
			}
		}
	}
}
