package app;

/**
 * What a button or an actor runs when it is tapped.
 */
public interface ClickCallback {

	void onClick();

}
