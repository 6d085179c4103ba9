package jeu;

/**
 * Stand-in for the platform services that the desktop does not have (sign-in, achievements,
 * leaderboards, ads and the links to other games and Twitter): each call prints one line.
 */
public final class DesktopServices implements GameEventListener {

	private static void print(String line) {
		System.out.println(line);
	}

	@Override
	public void init() {
		print("services: init");
	}

	@Override
	public void resetScene() {
		print("scene reset");
	}

	@Override
	public void startScene() {
		print("scene started");
	}

	@Override
	public void updateScene() {
		print("scene updated");
	}

	@Override
	public void unlockAchievement(String id) {
		print("achievement unlocked: " + id);
	}

	@Override
	public void unlockProgress(String id, int value) {
		print("progress: " + id + " " + value);
	}

	@Override
	public void onFifthHit() {
		print("fifth hit");
	}

	@Override
	public void showBanner() {
		print("ad banner shown");
	}

	@Override
	public void showExtra() {
		print("extra shown");
	}

	@Override
	public void showHighscores() {
		print("highscores shown");
	}

	@Override
	public void showAchievements() {
		print("achievements shown");
	}

	@Override
	public void showOtherGames() {
		print("other games shown");
	}

	@Override
	public void openTwitter() {
		print("twitter opened");
	}

	@Override
	public void showNext() {
		print("ads free offer shown");
	}

}
