package com.pritario.goldrush;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host: Robolectric creates and sets up GameActivity, the engine runs on
 * Robolectric's clock for -Dseconds (5 unless given), and the scene showing is printed. Its name
 * keeps it out of the plain test run: mvn test -Dtest=GameLauncher -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		// setup() takes the activity through create, start and resume.
		Robolectric.buildActivity(GameActivity.class).setup();
		// Long.getLong gives 5 when the property is absent or not a number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
		System.out.println("Scene showing: " + SceneManager.getInstance().getCurrentSceneType());
	}
}
