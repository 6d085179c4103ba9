package jeu;

/**
 * A CharSequence over a fixed character template, so the score can be redrawn each frame
 * without building a new String.
 */
public final class ScoreText implements CharSequence {

	private final char[] chars;

	public ScoreText(char[] template) {
		chars = template;
	}

	/**
	 * Writes the digit 0 to 9 at the given index of the template.
	 */
	public void setDigit(int index, int digit) {
		chars[index] = (char) ('0' + digit);
	}

	@Override
	public int length() {
		return chars.length;
	}

	@Override
	public char charAt(int index) {
		return chars[index];
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new String(chars, start, end - start);
	}

	@Override
	public String toString() {
		return new String(chars);
	}

}
