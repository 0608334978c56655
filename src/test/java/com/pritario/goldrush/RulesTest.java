/*
 * Checks the rules the jobs rest on. An arrow placed once the player is past its turning point is
 * ignored, and walls and an arrow's back turn the player round. Gold's closed side sends the
 * player back, and a lower final score leaves the best score as it was. The rate prompt needs both
 * five launches and three days. Each test sets its state through preferences and taps, then reads
 * the player's tile and position after fixed idle times.
 */
package com.pritario.goldrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the jobs rest on: movement, the best score and the rate prompt's thresholds. */
public class RulesTest extends GameHarness {

	/** Player tiles: 0 right, 1 left, 2 down, 3 up. */
	@Test
	public void playerPassesAnArrowOffCentreAndTurnsBackAtAWallAndAnArrowsBack() {
		toGame();
		AnimatedSprite player = player();
		idle(0.25);
		// At 0.25 s the player is already past x 4 × 48 + 12 = 204 in column 4. The arrow tapped
		// there no longer turns it, so it keeps heading right.
		assertTrue(player.getX() > 4 * CS + 12 && player.getX() < 5 * CS);
		tapCell(2, 4);
		idle(0.5);
		assertEquals(0, player.getCurrentTileIndex());
		assertTrue(player.getX() > 6 * CS);
		idle(1.65);
		assertEquals(3, player.getCurrentTileIndex());
		assertTrue(player.getY() < GY + 15 * CS - 37);
		idle(1.3);
		assertEquals(1, player.getCurrentTileIndex());
		assertEquals(GY + 2 * CS + 6, player.getY(), 0);
		idle(0.6);
		assertEquals(0, player.getCurrentTileIndex());
		assertTrue(player.getX() > 5 * CS && player.getX() < 8 * CS);
	}

	@Test
	public void goldsClosedSideTurnsThePlayerBack() {
		toGame();
		// Four taps turn a new arrow from 1 to 4, pointing down like the level's arrow at 270°.
		// The player turns down at x 6 × 48 + 12 = 300, then the gold's closed side at row 8 sends
		// it back up without finishing.
		for (int i = 0; i < 4; i++)
			tapCell(2, 6);
		idle(0.7);
		assertEquals(2, player().getCurrentTileIndex());
		assertEquals(6 * CS + 12, player().getX(), 0);
		idle(0.4);
		assertEquals(3, player().getCurrentTileIndex());
		assertTrue(player().getY() < GY + 8 * CS - 37);
		assertNull(scene().getChildScene());
	}

	@Test
	public void finishingBelowTheBestScoreKeepsIt() {
		prefs().edit().putInt("BestScore", 100000).commit();
		continueAt("2", "0");
		tapCell(12, 9);
		idle(2);
		assertNotNull(text(scene().getChildScene(), "GAME OVER"));
		assertEquals(100000, prefs().getInt("BestScore", 0));
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDaysLaterAsksAgainAndNoStops() {
		// Eleven launches over two days stay quiet. After that, a fourth launch stays quiet and
		// the fifth asks. Later asks again on the next launch, and no stops the asking.
		seedRater(10, 2);
		toStart();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		seedRater(3, 4);
		launchToStart();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launchToStart();
		AlertDialog later = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		later.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		launchToStart();
		AlertDialog no = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(no != later);
		no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		launchToStart();
		assertSame(no, ShadowAlertDialog.getLatestAlertDialog());
	}
}
