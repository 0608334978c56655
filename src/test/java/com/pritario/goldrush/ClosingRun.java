package com.pritario.goldrush;

import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Closes the game from the level 1 scene, by -Dclose=destroy (onDestroy) or -Dclose=quit (QUIT on
 * the pause scene), and prints at exit what closing left. Run by GameHarness.runClosing only.
 */
public class ClosingRun extends GameHarness {
	@Test
	public void close() {
		toGame();
		// A shutdown hook, because closing ends the process before any line after it would run.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("closed: finishing " + activity.isFinishing()
				+ ", game textures unloaded " + (ResourceManager.getInstance().mPlayerTextureRegion == null))));
		if ("quit".equals(System.getProperty("close"))) {
			activity.onBackPressed();
			press(scene().getChildScene(), "QUIT");
		} else {
			controller.destroy();
		}
		// This is reached only if closing did not end the process, so the run then exits nonzero.
		fail("the process goes on");
	}
}
