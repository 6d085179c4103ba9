/*
 * Keeps the score, its display text and the HUD style. addScore raises the score, speed level and
 * palette and refills the fill ratio; decayFill drains the fill each frame; updateDisplay maps the
 * fill to the font's colour and size.
 */
package jeu.game.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.particles.effects.Palette;

import jeu.MainGame;
import jeu.ScoreText;
import jeu.game.GameScreen;

public final class ScoreHud {

	private static float fillRatio;
	private static int remainingScore;
	private static int digitValue;
	/**
	 * Digits are written at positions 8, 10, 11 and 12, so a score of 1234 shows as "Score :
	 * 1.234".
	 */
	private static final char[] scoreTemplate = { 'S', 'c', 'o', 'r', 'e', ' ', ':', ' ', '0', '.', '0', '0', '0' };
	public static ScoreText scoreText = new ScoreText(scoreTemplate);
	private static final float baseScale = (MainGame.worldHeight + MainGame.worldWidth) / 2000.0f;
	public static int score = 0;
	public static int speedLevel = 1;
	public static float[] palette = Palette.getRamp(1);
	private static final float scoreY = MainGame.worldHeight / 5.0f;

	public static void reset() {
		score = 0;
		splitScoreDigits();
		fillRatio = 0.0f;
		speedLevel = 1;
		palette = Palette.getRamp(1);
	}

	/**
	 * Writes the quotient for this place into the text and keeps the remainder for the next,
	 * smaller place; splitScoreDigits loads remainingScore first.
	 */
	private static void setDigit(final int place, final int digitIndex) {
		digitValue = remainingScore / place;
		scoreText.setDigit(digitIndex, digitValue);
		remainingScore -= digitValue * place;
	}

	public static void drawScore(final SpriteBatch batch, final boolean gameOver) {
		if (!gameOver) {
			MainGame.fontSmall.draw(batch, scoreText, MainGame.halfWidth - (new GlyphLayout(MainGame.fontSmall, scoreText).width / 2), scoreY + new GlyphLayout(MainGame.fontSmall, scoreText).height);
		}
	}

	/**
	 * Ignored after game over. Each hit refills the fill ratio to 1 and sets speedLevel to score/5
	 * + 1, capped at 7, so a score of 12 gives level 3. The fifth hit also notifies the scene
	 * manager.
	 */
	public static void addScore() {
		if (!GameScreen.gameOver) {
			fillRatio++;
			if (fillRatio > 1.0f) {
				fillRatio = 1.0f;
			}

			score++;
			if (score == 5) {
				MainGame.sceneManager.onFifthHit();
			}
			splitScoreDigits();
			speedLevel = (score / 5) + 1;
			if (speedLevel > 7) {
				speedLevel = 7;
			}

			palette = Palette.getRamp(speedLevel);
			updateDisplay();
		}
	}

	public static void updateHighscore() {
		if (MainGame.profile.highscore < score) {
			MainGame.profile.setHighscore(score);
		}
	}

	/**
	 * Drains a quarter of frameDelta per frame down to a floor of 0.1, so a full fill reaches the
	 * floor after 3.6 s of game time.
	 */
	public static void decayFill() {
		fillRatio -= GameScreen.frameDelta / 4.0f;
		if (fillRatio < 0.1f) {
			fillRatio = 0.1f;
		}

		updateDisplay();
	}

	private static void updateDisplay() {
		// A full fill picks palette[0] and scales the font to baseScale + 0.025.
		Color.abgr8888ToColor(MainGame.fontSmall.getColor(), palette[palette.length - (int) (palette.length * fillRatio)]);
		// The font scale runs from baseScale + 0.0025 at the floor to baseScale + 0.025 when full.
		MainGame.fontSmall.getData().setScale(baseScale + (fillRatio / 40.0f));
	}

	private static void splitScoreDigits() {
		remainingScore = score;
		setDigit(1000, 8);
		setDigit(100, 10);
		setDigit(10, 11);
		setDigit(1, 12);
	}
}
