/*
 * Draws one long credits line in the tiny font and moves it left every frame by a speed scaled
 * with frame time, so it scrolls like a ticker. MenuScreen creates one per menu screen and calls
 * draw inside its own batch pass, after the buttons.
 */
package app;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import jeu.Constants;
import jeu.MainGame;

public final class CreditsScroll {
	
	/**
	 * Horizontal draw position in world units. It starts at 0 and only ever decreases, with no
	 * wrap or reset, so once the whole text has passed the left edge nothing is drawn.
	 */
	private float scrollOffset = 0;
	
	/**
	 * Must run between batch.begin() and the matching end, with delta in seconds since the last
	 * frame.
	 */
	public final void draw(SpriteBatch batch, float delta) {
		// Scaling by delta keeps the speed the same at any frame rate. For example, a speed of 2
		// at delta 0.016 moves the text 0.032 units left this frame.
		scrollOffset -= Constants.scrollSpeed * delta;
		
// The measured copy must match the drawn text exactly, because its height plus 0.5 becomes the
// line's y, just above the bottom edge.
MainGame.fontTiny.draw(batch, "                                                    What's new : Smoke and better performances !!"
+ "                  DEVELOPER : PAUL DENVER, "
+"    GAME DESIGN : PAUL DENVER, THE COMMUNITY "
+"    GRAPHICS : A LOT OF PARTICLES "
+"    MUSIC : MARC FONTAINE. "
+"    DONE WITH THE LIBGDX FRAMEWORK."
+ "                                             THANKS FOR PLAYING, SERIOUSLY YOU ARE AWESOME, I AM REALLY HAPPY THAT YOU LIKE IT !"
+ "                                 IF YOU LIKE THIS GAME, PLEASE RATE IT, HELP ME MAKING IT BETTER AND TALK ABOUT IT ! ", scrollOffset, new GlyphLayout(MainGame.fontTiny, "                                                    What's new : Smoke and better performances !!"
+ "                  DEVELOPER : PAUL DENVER, "
+"    GAME DESIGN : PAUL DENVER, THE COMMUNITY "
+"    GRAPHICS : A LOT OF PARTICLES "
+"    MUSIC : MARC FONTAINE. "
+"    DONE WITH THE LIBGDX FRAMEWORK."
+ "                                             THANKS FOR PLAYING, SERIOUSLY YOU ARE AWESOME, I AM REALLY HAPPY THAT YOU LIKE IT !"
+ "                                 IF YOU LIKE THIS GAME, PLEASE RATE IT, HELP ME MAKING IT BETTER AND TALK ABOUT IT ! ").height+0.5f);
	}
	
}
