package jeu;

/**
 * The platform services the game calls out to: sign-in, achievements, leaderboards, ads and
 * links. Each platform hands its own to MainGame's constructor.
 */
public interface GameEventListener {

	void init();

	void resetScene();

	void startScene();

	void updateScene();

	void unlockAchievement(String id);

	void unlockProgress(String id, int value);

	void onFifthHit();

	void showBanner();

	void showExtra();

	void showHighscores();

	void showAchievements();

	void showOtherGames();

	void openTwitter();

	void showNext();

}
