package jeu;

/**
 * Fixed sizes and speeds, in world units of the 18 x 32 world and per second.
 */
public final class Constants {

	/** Scale of small steps: the camera shake and the scaled frame step. */
	public static final float unitScale = 0.2f;
	/** Gravity of the ball: it loses speedFactor * 2.2 units per second of speed each second. */
	public static final float speedFactor = 40f;
	/** Speed of the credits line. */
	public static final float scrollSpeed = 2f;
	public static final float ringSize = 1f;
	public static final float dropSize = 0.5f;
	public static final float unitWidth = 0.18f;
	public static final float unitHeight = 0.32f;
	/** Spread of the speed of the shards of a burst. */
	public static final float spreadSpeed = 8f;
	public static final float unit = 0.1f;
	public static final float UNIT = 0.3f;
	public static final float SPACING_UNIT = 0.1f;
	public static final float BASE_SIZE = 1.8f;
	public static final float SPARK_SIZE = 0.2f;
	/** How far from its place a brick's piece starts. */
	public static final float SCATTER = 4f;
	/** Room around a button's text. */
	public static final float PADDING = 0.3f;
	public static final float HIT_MARGIN = 0.6f;
	/** Scatter of a button's border sparkles, for each sparkle placed before it. */
	public static final float SPREAD = 0.02f;
	public static final float buttonGap = 1f;

}
