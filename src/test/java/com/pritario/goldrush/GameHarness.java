package com.pritario.goldrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.function.Predicate;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity in Robolectric, moves its clock on and touches its scenes as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	/**
	 * Cell (row, col) starts at x = col * CS and y = GY + row * CS. For example, (5, 6) is touched
	 * at (312, 312).
	 */
	static final int CS = 48, GY = 48;
	ActivityController<GameActivity> controller;
	GameActivity activity;

	static SharedPreferences prefs() {
		// The game's own preferences file, which tests seed and read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0);
	}

	static void idle(double seconds) {
		// Runs the main-looper tasks due in that time and moves the clock on. The time is rounded
		// to ms, so 4.1 s becomes 4100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	static SceneManager.SceneType sceneType() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	/** Sets the rate prompt's launches so far and its first launch that many days ago. */
	static void seedRater(long launches, long daysAgo) {
		// clear() drops dontshowagain too. app_launched adds one, so seedRater(4, 4) makes the
		// next launch the fifth.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().clear()
				.putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000).commit();
	}

	/** Launches the game and runs the 4 s splash until the start scene shows. */
	void launchToStart() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// 0.1 s past the 4 s splash.
		idle(4.1);
	}

	/** The start scene with the help already seen. */
	void toStart() {
		// With gotit set, the help overlay does not show.
		prefs().edit().putBoolean("gotit", true).commit();
		launchToStart();
	}

	void toGame() {
		toStart();
		press(scene(), "START GAME");
	}

	void continueAt(String level, String score) {
		prefs().edit().putString("LevelNumber", level).putString("Score", score).commit();
		toStart();
		press(scene(), "CONTINUE");
	}

	/** Runs ClosingRun in a JVM of its own, as closing ends the process, and returns what it printed. */
	static String runClosing(String how) throws Exception {
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Drobolectric.usePreinstrumentedJars=false",
				"-Dclose=" + how, "-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", ClosingRun.class.getName())
				.redirectErrorStream(true).start();
		String out = new String(run.getInputStream().readAllBytes());
		// Output is read to the end before waitFor, so the child never blocks on a full pipe. The
		// result looks like "0 closed: ...".
		return run.waitFor() + " " + out;
	}

	void touch(float x, float y, int action) {
		// The touch goes straight to the engine's current scene, not through Android views.
		activity.getEngine().getScene().onSceneTouchEvent(TouchEvent.obtain(x, y, action));
	}

	void touchCell(int row, int col, int action) {
		touch(col * CS + CS / 2, GY + row * CS + CS / 2, action);
	}

	void tapCell(int row, int col) {
		touchCell(row, col, TouchEvent.ACTION_DOWN);
		touchCell(row, col, TouchEvent.ACTION_UP);
	}

	void press(Entity root, String label) {
		ButtonSprite button = button(root, label);
		// The local coordinates of the scene origin are minus the button's position, as long as
		// the button is not rotated or scaled. A button at (100, 200) sized 200x60 is touched at
		// (200, 230).
		float[] origin = button.convertSceneToLocalCoordinates(0, 0);
		float x = button.getWidth() / 2 - origin[0], y = button.getHeight() / 2 - origin[1];
		touch(x, y, TouchEvent.ACTION_DOWN);
		touch(x, y, TouchEvent.ACTION_UP);
	}

	/** The first entity of the type in the tree under root that matches. */
	static <T> T find(Entity root, Class<T> type, Predicate<T> matches) {
		// Depth first: root itself, then its children in index order. Null if nothing matches.
		if (type.isInstance(root) && matches.test(type.cast(root)))
			return type.cast(root);
		for (int i = 0; i < root.getChildCount(); i++) {
			T found = find(root.getChildByIndex(i), type, matches);
			if (found != null)
				return found;
		}
		return null;
	}

	static ButtonSprite button(Entity root, String label) {
		// Expects a Text as the button's first child. Any other child throws ClassCastException.
		return find(root, ButtonSprite.class, b -> label.equals(((Text) b.getChildByIndex(0)).getText().toString()));
	}

	static Text text(Entity root, String text) {
		return find(root, Text.class, t -> t.getText().toString().equals(text));
	}

	/** The HUD's VALUE text. */
	static Text valueText() {
		return find(scene(), Text.class, t -> t.getText().toString().startsWith("VALUE"));
	}

	static AnimatedSprite player() {
		// The first AnimatedSprite in the tree is taken as the player.
		return find(scene(), AnimatedSprite.class, p -> true);
	}

	/** The wall, arrow or gold in a grid cell of the game scene. */
	static Sprite cell(int row, int col) {
		// Matches the exact top-left corner. The helper can sit on the same corner, so it is
		// excluded by its texture.
		return find(scene(), Sprite.class, s -> s.getX() == col * CS && s.getY() == GY + row * CS
				&& s.getTextureRegion() != ResourceManager.getInstance().mHelperRegion);
	}
}
