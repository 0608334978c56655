/*
 * Drives the game through Robolectric as a player would: the splash and start animations, the help
 * overlay, starting and continuing, the level layout and value countdown, arrows, walking,
 * finishing and ending levels, pausing, buttons, the rate prompt, ads and closing. Time passes
 * only through idle, which moves the main looper's clock that the engine runs on. Every timing
 * asserted below is therefore counted from the last launch or action. Tests read the game's state
 * through the activity's fields, the "UserInfo" preferences and the entity tree of the current
 * scene.
 */
package com.pritario.goldrush;

import static com.pritario.goldrush.SceneManager.SceneType.SCENE_GAME;
import static com.pritario.goldrush.SceneManager.SceneType.SCENE_SPLASH;
import static com.pritario.goldrush.SceneManager.SceneType.SCENE_START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test for each job of shared/JOBS.md, in its order. */
public class JobsTest extends GameHarness {

	@Test
	public void splashTickerFadesInHoldsThenStartSceneShows() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(SCENE_SPLASH, sceneType());
		// The splash title is the scene's first child. Its alpha is about half after 1 s and full
		// by 3.9 s, and the start scene replaces the splash between 3.9 s and 4.1 s.
		TickerText title = (TickerText) scene().getChildByIndex(0);
		assertEquals("PRITARIO", title.getText().toString());
		idle(1);
		assertEquals(0.5f, title.getAlpha(), 0.05f);
		idle(2.9);
		assertEquals(1f, title.getAlpha(), 0);
		assertEquals(SCENE_SPLASH, sceneType());
		idle(0.2);
		assertEquals(SCENE_START, sceneType());
		assertSame(scene(), activity.getEngine().getScene());
		// The top brick row is found by its y of one cell (48) and its width of 768, and its
		// texture region must be just as wide.
		Sprite topBricks = find(scene(), Sprite.class, s -> s.getY() == CS && s.getWidth() == 768);
		assertEquals(768, topBricks.getTextureRegion().getWidth(), 0);

		// A fresh launch that is still on the splash finishes on back.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startIntroDropsTitlesBouncesGoldSlidesManAndReplays() {
		toStart();
		Text gold = text(scene(), "GOLD"), rush = text(scene(), "RUSH");
		Sprite nugget = find(scene(), Sprite.class, s -> s.getTextureRegion() == ResourceManager.getInstance().mStartGoldRegion);
		Sprite man = find(scene(), Sprite.class, s -> s.getTextureRegion() == ResourceManager.getInstance().mManItalicFullRegion);
		// GOLD and RUSH come to rest with their bottoms at y 360.
		float titleY = 360 - gold.getHeightScaled();
		// GOLD falls first while RUSH waits above the screen, then RUSH falls. By 1.9 s both rest,
		// the nugget is in view and the man waits at the right edge, x 768.
		idle(0.3);
		assertTrue(gold.getY() > 0 && gold.getY() != titleY);
		assertEquals(-rush.getHeightScaled(), rush.getY(), 0);
		idle(0.8);
		assertEquals(titleY, gold.getY(), 0.01f);
		assertTrue(rush.getY() > 0 && rush.getY() != titleY);
		idle(0.8);
		assertEquals(titleY, rush.getY(), 0.01f);
		assertTrue(nugget.getY() > 0);
		assertEquals(768, man.getX(), 0);
		idle(0.9);
		assertEquals(344, nugget.getY(), 0);
		assertTrue(man.getX() < 768 && man.getX() > 0);
		// By 3.2 s the man has passed the left edge and the nugget has moved with him. By 6.3 s
		// the man is back at 768 and GOLD is above its rest again, as the intro replays.
		idle(0.4);
		assertEquals(-man.getWidth(), man.getX(), 0);
		assertEquals(man.getX(), nugget.getX(), 0);
		idle(3.1);
		assertEquals(768, man.getX(), 0);
		assertTrue(gold.getY() < titleY);
	}

	@Test
	public void helpOverlayTakesTouchesUntilGotItAndShowsOnce() {
		// launchToStart leaves gotit unset, so the help overlay is the start scene's child scene.
		launchToStart();
		Scene help = scene().getChildScene();
		assertNotNull(text(help, "HOW TO PLAY?"));
		TiledSprite info = find(help, TiledSprite.class, t -> true);
		idle(0.6);
		assertEquals(1, info.getCurrentTileIndex());
		idle(13.8);
		assertEquals(1, info.getCurrentTileIndex());
		// A START GAME press beneath the overlay does nothing while the overlay shows.
		press(scene(), "START GAME");
		assertEquals(SCENE_START, sceneType());
		press(help, "GOT IT");
		assertNull(scene().getChildScene());
		assertTrue(prefs().getBoolean("gotit", false));

		launchToStart();
		assertNull(scene().getChildScene());
	}

	@Test
	public void startGameClearsSavedProgressAndOpensLevelOne() {
		// START GAME removes a saved level 2 and score 50, then begins level 1 at score 0 with the
		// player at x 2 × 48 + 12 = 108.
		prefs().edit().putString("LevelNumber", "2").putString("Score", "50").commit();
		toGame();
		assertEquals(SCENE_GAME, sceneType());
		assertFalse(prefs().contains("LevelNumber") || prefs().contains("Score"));
		assertEquals("1", activity.levelNumber);
		assertNotNull(text(scene(), "SCORE 0"));
		assertEquals(2 * CS + 12, player().getX(), 0);
	}

	@Test
	public void continueShowsOnlyWithASavedLevelAndResumesIt() {
		toStart();
		// With no saved level there is no CONTINUE button. With level 2 saved, CONTINUE resumes it
		// at score 50 with the player at y 48 + 12 × 48 + 6 = 630.
		assertNull(button(scene(), "CONTINUE"));
		continueAt("2", "50");
		assertEquals(SCENE_GAME, sceneType());
		assertEquals("2", activity.levelNumber);
		assertNotNull(text(scene(), "SCORE 50"));
		assertEquals(GY + 12 * CS + 6, player().getY(), 0);
	}

	@Test
	public void levelIsBuiltFromItsFileAndValueCountsDownAndFlashesRedAtZero() {
		toGame();
		// Walls carry no user data and empty cells have no sprite. Arrows carry their direction 1
		// to 4 and a matching rotation (4 is at 270°), and gold carries r with tile 1.
		assertNull(cell(0, 0).getUserData());
		assertNull(cell(1, 1));
		assertEquals("4", cell(2, 13).getUserData());
		assertEquals(270, cell(2, 13).getRotation(), 0);
		assertEquals("r", cell(8, 6).getUserData());
		assertEquals(1, ((TiledSprite) cell(8, 6)).getCurrentTileIndex());
		assertEquals(GY + 2 * CS + 6, player().getY(), 0);
		assertEquals(0, player().getCurrentTileIndex());
		Text value = valueText();
		// The readings fit one step every 0.3 s from 200: 0.31 s gives 199, 59.9 s gives 1 still
		// green, 60.1 s gives 0, and 60.5 s gives −1 in red.
		idle(0.31);
		assertEquals("VALUE 199", value.getText().toString());
		idle(59.59);
		assertEquals("VALUE 1", value.getText().toString());
		assertEquals(1, value.getColor().getGreen(), 0);
		idle(0.2);
		assertEquals("VALUE 0", value.getText().toString());
		idle(0.4);
		assertEquals("VALUE -1", value.getText().toString());
		assertEquals(0, value.getColor().getGreen(), 0.2f);
	}

	@Test
	public void touchesShowTheHelperAndPlaceAndTurnArrows() {
		toGame();
		Sprite helper = find(scene(), Sprite.class, s -> s.getTextureRegion() == ResourceManager.getInstance().mHelperRegion);
		// The helper follows the touched cell at x = column × 48 and hides over row 0. Releasing
		// there leaves the wall without an arrow.
		touchCell(5, 5, TouchEvent.ACTION_DOWN);
		assertTrue(helper.isVisible());
		assertEquals(5 * CS, helper.getX(), 0);
		touchCell(5, 6, TouchEvent.ACTION_MOVE);
		assertEquals(6 * CS, helper.getX(), 0);
		touchCell(0, 6, TouchEvent.ACTION_MOVE);
		assertFalse(helper.isVisible());
		touchCell(0, 6, TouchEvent.ACTION_UP);
		assertNull(cell(0, 6).getUserData());
		// A tap on an empty cell places arrow 1, and each further tap turns it 1→2→3→4→1. Each
		// turn adds 90° without wrapping, so five turns reach 450. A tap on gold leaves it
		// unchanged.
		tapCell(5, 6);
		Sprite arrow = cell(5, 6);
		for (String turn : new String[] { "1", "2", "3", "4", "1" }) {
			assertEquals(turn, arrow.getUserData());
			tapCell(5, 6);
		}
		assertEquals(450, arrow.getRotation(), 0);
		tapCell(8, 6);
		assertEquals("r", cell(8, 6).getUserData());
	}

	@Test
	public void playerWalksAPixelATickTurnsAtArrowsAndFinishesThroughTheOpenSide() {
		toGame();
		AnimatedSprite player = player();
		// The player covers about 250 px in 0.5 s, from x 108 to near 358.
		idle(0.5);
		assertEquals(108 + 250, player.getX(), 10);
		// The level's arrow at row 2, column 13 turns the player down at x 13 × 48 + 12 = 636. The
		// tapped arrow at row 8 then turns it left, tile 1, along the row holding the gold, and
		// the completed scene shows by 2.5 s.
		tapCell(8, 13);
		idle(0.8);
		assertEquals(2, player.getCurrentTileIndex());
		assertEquals(13 * CS + 12, player.getX(), 0);
		idle(0.6);
		assertEquals(1, player.getCurrentTileIndex());
		assertNull(scene().getChildScene());
		idle(0.6);
		assertNotNull(button(scene().getChildScene(), "NEXT LEVEL"));
	}

	@Test
	public void completedLevelSavesProgressAndNextLevelGoesThroughTheAd() {
		toGame();
		// The wrapper counts closes and loads and passes closes on to the game's own listener, so
		// the game still reacts to the ad.
		AdListener game = activity.interstitial.getAdListener();
		int[] closedAndLoaded = new int[2];
		activity.interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				closedAndLoaded[0]++;
				game.onAdClosed();
			}

			@Override
			public void onAdLoaded() {
				closedAndLoaded[1]++;
			}
		});
		tapCell(8, 13);
		idle(2.5);
		int score = activity.score;
		// Finishing level 1 after about 2.5 s gives a score between 180 and 200 and saves level 2
		// with that score.
		assertTrue(score > 180 && score < 200);
		assertEquals("2", prefs().getString("LevelNumber", ""));
		assertEquals(String.valueOf(score), prefs().getString("Score", ""));
		Scene completed = scene().getChildScene();
		assertNotNull(text(completed, "LEVEL 1"));
		// Back leaves the completed scene showing.
		activity.onBackPressed();
		assertSame(completed, scene().getChildScene());

		BaseScene levelOne = scene();
		// NEXT LEVEL shows the interstitial, which closes at once and brings one new load. It then
		// builds a new level 2 scene that keeps the score.
		press(completed, "NEXT LEVEL");
		assertEquals(1, closedAndLoaded[0]);
		assertEquals(1, closedAndLoaded[1]);
		assertNotSame(levelOne, scene());
		assertSame(scene(), activity.getEngine().getScene());
		assertNull(scene().getChildScene());
		assertEquals("2", activity.levelNumber);
		assertNotNull(text(scene(), "SCORE " + score));
	}

	@Test
	public void lastLevelEndsTheGameKeepingTheBestScore() {
		prefs().edit().putInt("BestScore", 10).commit();
		continueAt("2", "50");
		// Level 2 is the last. After the tapped arrow at row 12, column 9, GAME OVER shows within
		// 2 s with a score above 240, cleared progress and a best score raised from 10.
		tapCell(12, 9);
		idle(2);
		Scene over = scene().getChildScene();
		assertNotNull(text(over, "GAME OVER"));
		int score = activity.score;
		assertTrue(score > 240);
		assertNotNull(text(over, "SCORE " + score));
		assertFalse(prefs().contains("LevelNumber") || prefs().contains("Score"));
		assertEquals(score, prefs().getInt("BestScore", 0));
		// QUIT only marks the activity finishing. The overlay still takes START OVER, which
		// restarts level 1 at score 0.
		press(over, "QUIT");
		assertTrue(activity.isFinishing());
		press(over, "START OVER");
		assertEquals("1", activity.levelNumber);
		assertEquals(0, activity.score);
		assertNull(scene().getChildScene());
		assertEquals(GY + 2 * CS + 6, player().getY(), 0);
	}

	@Test
	public void backPausesTheTimersUntilContinueAndStartOverRestartsLevelOne() throws Exception {
		continueAt("2", "50");
		// After 0.4 s of play the value reads 199. While paused, neither the player nor the value
		// moves, and 0.4 s after CONTINUE the value reads 198.
		idle(0.4);
		activity.onBackPressed();
		Scene pause = scene().getChildScene();
		assertNotNull(text(pause, "PAUSED"));
		Text value = valueText();
		float x = player().getX();
		idle(1);
		assertEquals(x, player().getX(), 0);
		assertEquals("VALUE 199", value.getText().toString());
		press(pause, "CONTINUE");
		assertNull(scene().getChildScene());
		idle(0.4);
		assertTrue(player().getX() > x);
		assertEquals("VALUE 198", value.getText().toString());

		activity.onBackPressed();
		press(scene().getChildScene(), "START OVER");
		assertEquals("1", activity.levelNumber);
		assertEquals(0, activity.score);
		assertFalse(prefs().contains("LevelNumber"));
		assertNull(scene().getChildScene());
		assertEquals(GY + 2 * CS + 6, player().getY(), 0);

		// Quitting ends the process, so it runs in a JVM of its own. It must exit with 0, set
		// finishing and leave the game textures loaded.
		String quit = runClosing("quit");
		assertTrue(quit, quit.startsWith("0 ") && quit.contains("closed: finishing true, game textures unloaded false"));
	}

	@Test
	public void backOnTheStartScreenFinishes() {
		toStart();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonShiftsWhilePressedAndClicksOnlyOnReleaseOverIt() {
		toStart();
		ButtonSprite start = button(scene(), "START GAME");
		float x = start.getX(), y = start.getY(), cx = x + start.getWidth() / 2, cy = y + start.getHeight() / 2;
		// The button shifts 3 px right and down while pressed and returns on release or cancel.
		// Only a release over it starts the game.
		touch(cx, cy, TouchEvent.ACTION_DOWN);
		assertEquals(x + 3, start.getX(), 0);
		assertEquals(y + 3, start.getY(), 0);
		touch(10, 10, TouchEvent.ACTION_UP);
		assertEquals(x, start.getX(), 0);
		touch(cx, cy, TouchEvent.ACTION_DOWN);
		touch(cx, cy, TouchEvent.ACTION_CANCEL);
		assertEquals(y, start.getY(), 0);
		assertEquals(SCENE_START, sceneType());
		touch(cx, cy, TouchEvent.ACTION_DOWN);
		touch(cx, cy, TouchEvent.ACTION_UP);
		assertEquals(SCENE_GAME, sceneType());
	}

	@Test
	public void ratePromptPastItsThresholdsOpensTheStorePage() {
		// Four stored launches plus this one make five, and four days pass the three-day mark, so
		// the dialog shows.
		seedRater(4, 4);
		toStart();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.rta_dialog_title), shadowOf(dialog).getTitle().toString());
		// Rate opens the store page for the package and stops later prompts, so the next launch
		// shows no new dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pritario.goldrush", store.getDataString());
		launchToStart();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bannerSitsAtTheBottomAndAFailedInterstitialIsRetriedAfterFiveSeconds() {
		toStart();
		// The banner sits at the bottom centre, and the interstitial is already loaded when the
		// start scene shows.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		assertTrue(activity.interstitial.isLoaded());
		AdListener game = activity.interstitial.getAdListener();
		int[] loads = new int[1];
		activity.interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loads[0]++;
			}
		});
		// A failed load is retried after 5 s: no load by 4.9 s, one by 5.1 s. The counting
		// listener is set first so that the retry's load is seen.
		game.onAdFailedToLoad(3);
		idle(4.9);
		assertEquals(0, loads[0]);
		idle(0.2);
		assertEquals(1, loads[0]);
	}

	@Test
	public void closingUnloadsTheShownScenesResourcesAndEndsTheProcess() throws Exception {
		// Closing through onDestroy exits with 0 without finishing and unloads the game textures,
		// which shows as a null player texture region.
		String closed = runClosing("destroy");
		assertTrue(closed, closed.startsWith("0 ") && closed.contains("closed: finishing false, game textures unloaded true"));
	}
}
