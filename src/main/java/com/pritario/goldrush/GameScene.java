/*
 * Runs one level of a grid puzzle. A 16 by 16 board loaded from a JSON asset holds walls, gold
 * targets and rotatable arrows, and a player sprite walks one pixel per timer tick: it turns at
 * arrows, reverses at obstacles and finishes when it enters a gold cell from its open side.
 * Touches place an arrow on an empty cell or give an existing one a quarter turn. A second timer
 * counts a value down from 200, and that value is added to the score on completion. Completion
 * saves progress to shared preferences, then shows a next-level scene or, when no further level
 * asset exists, a game-over scene. grid and gridEls are filled by loadLevel and by touches, and
 * are read by the movement timer.
 */
package com.pritario.goldrush;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritario.extras.Border;
import com.pritario.extras.SpriteButton;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameScene extends BaseScene {
	/**
	 * Seconds between movement ticks; each tick moves the player by one pixel.
	 */
	private static final float SPEED = 0.002F;
	/**
	 * Pixel offset of the board from the top, equal to the height of the black bar drawn by
	 * createHUD.
	 */
	private static final int GY = 48;
	private static final int GX = 0;
	/**
	 * Horizontal inset that centres the 24 px wide player in a 48 px cell: (48 - 24) / 2 = 12.
	 * Turns at arrows happen only when the left edge is exactly at cell x + 12.
	 */
	private static final int PWD = 12;
	/**
	 * Vertical inset: the player is 48 - 2 * 6 = 36 px tall, so 6 px above and below centres it in
	 * the cell.
	 */
	private static final int PHD = 6;
	private static final int CS = 48;
	/**
	 * Cell codes indexed [row][column]: 0 empty, 1 wall, 2 arrow, 3 gold. The player's start cell
	 * stays 0, so it counts as empty.
	 */
	private int[][] grid;
	/**
	 * Sprite for each occupied cell. Arrow and gold sprites carry their orientation as user data
	 * ("1" to "4" for arrows, "l", "r", "t", "b" for gold), which the movement checks compare.
	 * Empty cells hold null, so each lookup happens only after grid shows the cell is occupied.
	 */
	private Sprite[][] gridEls;
	private Sprite mHelper;
	private AnimatedSprite player;
	/**
	 * Current heading, one of "l", "r", "t", "b", first read from the level file.
	 */
	private String direction;
	private CameraScene mPauseScene;
	private CameraScene mNextLevelScene;
	private CameraScene mGameOverScene;
	private Text completedLevelText;
	private Text gameScoreText;
	private int playerStartX;
	private int playerStartY;
	/**
	 * Once true, both timers stop doing work and the back key no longer opens the pause scene.
	 */
	private boolean levelCompleted = false;
	private TimerHandler tHandler;
	private Text valueText;
	/**
	 * Drops by one every 0.3 s while the level runs and keeps going past zero; the HUD text has
	 * room for a minus sign.
	 */
	private int valueCount = 200;
	private Text scoreText;

	@Override
	public void createScene() {
		// Each call builds fresh arrays, so a new game scene starts from an empty board.
		levelCompleted = false;
		grid = new int[16][16];
		gridEls = new Sprite[16][16];

		setBackground(mResourceManager.mBg);

		// The overlay scenes are built first so that completedLevelText and gameScoreText exist
		// before onLevelCompleted can run. loadLevel must come before the player is created
		// because it sets the start position and direction.
		createPauseScene();
		createNextLevelScene();
		createGameOverScene();
		createHUD();
		loadLevel();

		// Preview of where an arrow would go. It is attached after the level cells so it draws
		// over them, and stays hidden until a touch lands on an empty cell.
		mHelper = new Sprite(0, 0, CS, CS, mResourceManager.mHelperRegion,
				mVertexBufferObjectManager);
		mHelper.setVisible(false);
		attachChild(mHelper);

		player = new AnimatedSprite(playerStartX, playerStartY, CS/2, CS - 2 * PHD,
				mResourceManager.mPlayerTextureRegion,
				mVertexBufferObjectManager);
		// Tile indexes: 0 right, 1 left, 2 down, 3 up. The same mapping is used after turns.
		if (direction.equals("l"))player.setCurrentTileIndex(1);
		else if (direction.equals("r"))player.setCurrentTileIndex(0);
		else if (direction.equals("t"))player.setCurrentTileIndex(3);
		else if (direction.equals("b"))player.setCurrentTileIndex(2);
		attachChild(player);
		
		registerUpdateHandler(new TimerHandler(0.3F, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!levelCompleted)
				{
					// The first tick turns 200 into 199, so for the first 0.3 s the HUD shows the
					// placeholder "0" set in createHUD.
					valueCount--;
					
					valueText.setText(mActivity.getString(R.string.value) + " " + String.valueOf(valueCount));

					// The text flashes white and red (three 0.5 s steps) only when the value hits
					// exactly zero; later negative values do not flash again.
					if (valueCount == 0) {
						valueText.registerEntityModifier(new SequenceEntityModifier(
								new ColorModifier(0.5F, Color.WHITE, Color.RED),
								new ColorModifier(0.5F, Color.RED, Color.WHITE),
								new ColorModifier(0.5F, Color.WHITE, Color.RED)));
					}
				}
			}
		}));

		tHandler = new TimerHandler(SPEED, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!levelCompleted) {
					// The cell is derived from the player's top-left corner, so x and y name the
					// cell that corner is in. Example: a left edge of 167 gives column 167 / 48 =
					// 3.
					int xi = (int) player.getX();
					int yi = (int) player.getY();
					int wi = (int) player.getWidth();
					int hi = (int) player.getHeight();
					int x = (xi - GX) / CS;
					int y = (yi - GY) / CS;

					// Kept so the sprite tile is changed only in a tick where the heading changed.
					String previousDirection = direction;

					// left
					if (direction.equals("l")) {
						// Arrow "2" (90°) sends a left-moving player up and "3" (180°) sends it
						// down, only when the left edge is exactly centred at cell x + 12.
						// Positions stay whole pixels from an integer start, so this exact match
						// is hit during the pass. The x > 0 guard keeps the later x - 1 lookup in
						// range.
						if (x > 0 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("2")
								&& xi == gridEls[y][x].getX() + PWD) {// turn at arrow
							direction = "t";
						} else if (x > 0 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("3")
								&& xi == gridEls[y][x].getX() + PWD) {// turn at arrow
							direction = "b";
						} else if (x > 0 && grid[y][x] == 3
								&& gridEls[y][x].getUserData().equals("r")
								&& xi + wi < gridEls[y][x].getX()
										+ gridEls[y][x].getWidth()) {// finish
							levelCompleted = true;
						} else if ((x > 0
								&& ((grid[y][x - 1] == 2 && (gridEls[y][x - 1]
										.getUserData().equals("1")
										|| gridEls[y][x - 1].getUserData()
												.equals("4")))
										|| grid[y][x - 1] == 1 || (grid[y][x - 1] == 3 && (gridEls[y][x - 1]
										.getUserData().equals("l")
										|| gridEls[y][x - 1].getUserData()
												.equals("t") || gridEls[y][x - 1]
										.getUserData().equals("b"))))) // blocked, turn back
								&& xi - 1 == gridEls[y][x - 1].getX()
										+ gridEls[y][x - 1].getWidth()) {
							direction = "r";
						} else {
							// No turn or stop applies, so step one pixel left.
							player.setX(xi - 1);
						}
					}

					// right
					else if (direction.equals("r")) {
						// Moving right, arrow "1" (unrotated) turns up and "4" (270°) turns down
						// at the same centred position. x < 15 keeps x + 1 inside the 16 columns.
						if (x < 15 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("1")
								&& xi == gridEls[y][x].getX() + PWD) {// turn at arrow
							direction = "t";
						} else if (x < 15 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("4")
								&& xi == gridEls[y][x].getX() + PWD) {// turn at arrow
							direction = "b";
						} else if (x < 15 && grid[y][x] == 3
								&& gridEls[y][x].getUserData().equals("l")
								&& xi > gridEls[y][x].getX()) {// finish
							levelCompleted = true;
						} else if ((x < 15
								&& ((grid[y][x + 1] == 2 && (gridEls[y][x + 1]
										.getUserData().equals("2")
										|| gridEls[y][x + 1].getUserData()
												.equals("3")))
										|| grid[y][x + 1] == 1 || (grid[y][x + 1] == 3 && (gridEls[y][x + 1]
										.getUserData().equals("r")
										|| gridEls[y][x + 1].getUserData()
												.equals("t") || gridEls[y][x + 1]
										.getUserData().equals("b"))))) // blocked, turn back
								&& xi + wi + 1 == gridEls[y][x + 1].getX())
							direction = "l";
						else {
							player.setX(xi + 1);
						}
					}

					// top
					else if (direction.equals("t")) {
						// Moving up, arrow "3" turns right and "4" turns left, when the top edge
						// is exactly at cell y + 6.
						if (y > 0 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("3")
								&& yi == gridEls[y][x].getY() + PHD) { // turn at arrow
							direction = "r";
						} else if (y > 0 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("4")
								&& yi == gridEls[y][x].getY() + PHD) { // turn at arrow
							direction = "l";
						} else if (y > 0 && grid[y][x] == 3
								&& gridEls[y][x].getUserData().equals("b")
								&& yi + hi < gridEls[y][x].getY()
										+ gridEls[y][x].getHeight()) {// finish
							levelCompleted = true;
						} else if ((y > 0
								&& ((grid[y - 1][x] == 2 && (gridEls[y - 1][x]
										.getUserData().equals("1")
										|| gridEls[y - 1][x].getUserData()
												.equals("2")))
										|| grid[y - 1][x] == 1 || (grid[y - 1][x] == 3 && (gridEls[y - 1][x]
										.getUserData().equals("t")
										|| gridEls[y - 1][x].getUserData()
												.equals("l") || gridEls[y - 1][x]
										.getUserData().equals("r"))))) // blocked, turn back
								&& yi - 1 == gridEls[y - 1][x].getY()
										+ gridEls[y - 1][x].getHeight()) {
							direction = "b";
						} else {
							player.setY(yi - 1);
						}
					}

					// bottom
					else if (direction.equals("b")) {
						// Moving down, arrow "1" turns left and "2" turns right.
						if (y < 15 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("1")
								&& yi == gridEls[y][x].getY() + PHD) { // turn at arrow
							direction = "l";
						} else if (y < 15 && grid[y][x] == 2
								&& gridEls[y][x].getUserData().equals("2")
								&& yi == gridEls[y][x].getY() + PHD) { // turn at arrow
							direction = "r";
						} else if (y < 15 && grid[y][x] == 3
								&& gridEls[y][x].getUserData().equals("t")
								&& yi > gridEls[y][x].getY()) {// finish
							levelCompleted = true;
						} else if ((y < 15
								&& ((grid[y + 1][x] == 2 && (gridEls[y + 1][x]
										.getUserData().equals("3")
										|| gridEls[y + 1][x].getUserData()
												.equals("4")))
										|| grid[y + 1][x] == 1 || (grid[y + 1][x] == 3 && (gridEls[y + 1][x]
										.getUserData().equals("b")
										|| gridEls[y + 1][x].getUserData()
												.equals("l") || gridEls[y + 1][x]
										.getUserData().equals("r"))))) // blocked, turn back
								&& yi + hi + 1 == gridEls[y + 1][x].getY()) {
							direction = "t";
						} else {
							player.setY(yi + 1);
						}
					}

					if (!previousDirection.equals(direction))
					{
						if (direction.equals("l"))player.setCurrentTileIndex(1);
						else if (direction.equals("r"))player.setCurrentTileIndex(0);
						else if (direction.equals("t"))player.setCurrentTileIndex(3);
						else if (direction.equals("b"))player.setCurrentTileIndex(2);
					}

					// Runs in the tick that set the flag. The guard above then skips every later
					// tick, so this runs once per level.
					if (levelCompleted) {
						onLevelCompleted();
					}
				}
			}
		});

		registerUpdateHandler(tHandler);

		// on touch
		setTouchAreaBindingOnActionDownEnabled(true);
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				int xi = (int) pSceneTouchEvent.getX();
				int yi = (int) pSceneTouchEvent.getY();
				// Touches in the top bar give a negative yi - GY, which floors to a row above the grid.
				int x = (xi - GX) / CS;
				// Example: yi = 20 gives (20 - 48) / 48 ≈ -0.58, which floors to -1 and fails the
				// range check, where plain integer division would give row 0.
				int y = (int) Math.floor((yi - GY) / (float) CS);

				// inside the grid
				if (y >= 0 & x >= 0 & y < grid.length & x < grid.length) {

					// A press on an empty cell shows the helper snapped to that cell's top-left
					// corner.
					if (pSceneTouchEvent.isActionDown()) {
						if (grid[y][x] == 0) {
							mHelper.setPosition((x * CS) + GX, GY + (y * CS));
							mHelper.setVisible(true);
						}
					}

					else if (pSceneTouchEvent.isActionUp()) {
						// Release places an arrow facing "1" on an empty cell or rotates an
						// existing arrow; on a wall or gold, addDrop changes nothing. The release
						// cell can differ from the press cell.
						addDrop(y, x, "1");
						mHelper.setVisible(false);
					}

					else if (pSceneTouchEvent.isActionMove()) {

						// While dragging, the helper follows the finger only over empty cells.
						if (grid[y][x] == 0)
							mHelper.setVisible(true);
						else
							mHelper.setVisible(false);

						if (mHelper.isVisible()) {
							mHelper.setPosition((x * CS) + GX, GY + (y * CS));
						}
					}
				}

				// Checked for every touch, inside the grid or not.
				if (pSceneTouchEvent.isActionOutside()
						|| pSceneTouchEvent.isActionCancel()) {
					mHelper.setVisible(false);
				}

				// Returning true consumes every touch on this scene.
				return true;
			}
		});
	}

	@Override
	public void onBackKeyPressed() {
		// The modal update and touch flags stop this scene's timers and touch handling while the
		// pause scene is shown.
		if (!levelCompleted)
			setChildScene(mPauseScene, false, true, true);

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
	}

	private void createHUD() {
		// Black bar across the top GY pixels; the board starts just below it.
		Rectangle sBg = new Rectangle(0, 0, GameActivity.CAMERA_WIDTH, GY,
				mVertexBufferObjectManager);
		sBg.setColor(0, 0, 0);
		attachChild(sBg);

		// Capacity is the label length plus 12 characters (a space, a minus sign and ten digits),
		// enough for any int.
		scoreText = new Text(48, 8, mResourceManager.mFontSmall, mActivity.getString(R.string.score) + " " + mActivity.score,
				(mActivity.getString(R.string.score) + " -0123456789").length(), mVertexBufferObjectManager);
		attachChild(scoreText);

		// Placed 48 px right of the score text's width at creation time; it does not move if the
		// score text later grows.
		valueText = new Text(scoreText.getX() + scoreText.getWidthScaled() + 48, 8, mResourceManager.mFontSmall, mActivity.getString(R.string.value) + " 0",
				(mActivity.getString(R.string.value) + " -0123456789").length(), mVertexBufferObjectManager);
		attachChild(valueText);
	}

	private void loadLevel() {
		// Any exception, including a missing asset, ends loading silently and keeps the cells
		// already added.
		try {

			// Level files are assets named level/<levelNumber>.json with a "cells" array of rows.
			// Row index i becomes the grid row and e the column.
			JSONObject json = new JSONObject(loadJSONFromAsset("level/"
					+ mActivity.levelNumber + ".json"));
			JSONArray arr = json.getJSONArray("cells");

			for (int i = 0; i < arr.length(); i++) {

				JSONArray arrRow = (JSONArray) arr.get(i);
				for (int e = 0; e < arrRow.length(); e++) {
					// A cell is either a bare number (1 is a wall, anything else is empty) or an
					// array [type, parameter]: 3 is gold with its open side, 2 is an arrow with
					// its orientation, 4 is the player start with its direction.
					if (arrRow.get(e) instanceof JSONArray) {

						JSONArray arrCell = (JSONArray) arrRow.get(e);

						// equals compares against an Integer, so cell types match only when the
						// JSON holds them as plain integers.
						if (arrCell.get(0).equals(3)) // Gold
						{
							addGold(i, e, arrCell.getString(1));
						}

						if (arrCell.get(0).equals(2)) // Arrow
						{
							addDrop(i, e, arrCell.getString(1));
						}

						if (arrCell.get(0).equals(4)) // Player
						{
							// Centres the player in its start cell; that cell is not marked in
							// grid.
							playerStartX = GX + (e * CS) + PWD;
							playerStartY = GY + (i * CS) + PHD;
							direction = arrCell.getString(1);
							
						}
					} else {
						if (arrRow.get(e).equals(1)) // Wall
						{
							addWall(i, e);
						} else {
							grid[i][e] = 0;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the asset's text decoded as UTF-8, or null on IOException. The buffer is sized from
	 * available() and filled by a single read.
	 */
	public String loadJSONFromAsset(String name) {
		String json = null;
		try {

			InputStream is = mActivity.getAssets().open(name);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			return null;
		}
		return json;

	}

	/**
	 * Places or rotates an arrow at row i, column e. Orientations "1" to "4" map to 0, 90, 180 and
	 * 270 degrees.
	 */
	private void addDrop(int i, int e, String rotation) {
		if (grid[i][e] == 0) {
			Sprite sp = new Sprite(GX + (e * CS), GY + (i * CS), CS, CS,
					mResourceManager.mDropRegion, mVertexBufferObjectManager);
			sp.setUserData(rotation);

			// Rotating about the cell centre keeps the sprite inside its own cell.
			sp.setRotationCenter(CS / 2, CS / 2);

			if (rotation.equals("2")) {
				sp.setRotation(90);
			}
			if (rotation.equals("3")) {
				sp.setRotation(180);
			}
			if (rotation.equals("4")) {
				sp.setRotation(270);
			}
			gridEls[i][e] = sp;
			attachChild(sp);
			grid[i][e] = 2;
		}

		// same grid rotate
		else if (grid[i][e] == 2) {
			// Adds 90 degrees per tap, so the angle keeps growing (four taps from "1" reach 360).
			// Only the user data, cycling 1, 2, 3, 4 and back to 1, is read by the movement
			// checks.
			gridEls[i][e].setRotation(gridEls[i][e].getRotation() + 90);

			String ud = gridEls[i][e].getUserData().toString();

			if (ud.equals("1")) {
				gridEls[i][e].setUserData("2");
			}

			else if (ud.equals("2")) {
				gridEls[i][e].setUserData("3");
			}

			else if (ud.equals("3")) {
				gridEls[i][e].setUserData("4");
			}

			else if (ud.equals("4")) {
				gridEls[i][e].setUserData("1");
			}
		}

	}

	private void addWall(int i, int j) {
		grid[i][j] = 1;
		// Copied so that setting the texture size does not change the shared brick region.
		ITextureRegion bb = mResourceManager.mBrick.deepCopy();
		bb.setTextureSize(CS, CS);
		Sprite sp = new Sprite((j * CS), GY + (i * CS), CS, CS, bb, mVertexBufferObjectManager);
		gridEls[i][j] = sp;
		attachChild(sp);
	}

	/**
	 * Row i, column j. rotation is the open side, stored as user data for the finish and blocking
	 * checks. Tiles: b 0, r 1, t 2, l 3.
	 */
	private void addGold(int i, int j, String rotation) {
		grid[i][j] = 3;

		TiledSprite sp = new TiledSprite(GX + (j * CS), GY + (i * CS), CS, CS,
				mResourceManager.mGoldRegion, mVertexBufferObjectManager);
		sp.setUserData(rotation);

		if (rotation.equals("t"))sp.setCurrentTileIndex(2);
		else if (rotation.equals("l"))sp.setCurrentTileIndex(3);
		else if (rotation.equals("r"))sp.setCurrentTileIndex(1);
		else if (rotation.equals("b"))sp.setCurrentTileIndex(0);

		gridEls[i][j] = sp;
		attachChild(sp);
	}

	private void onLevelCompleted() {
		
		String completedLevelNumber = mActivity.levelNumber;
		
		//save
		mActivity.levelNumber = String.valueOf(Integer.parseInt(mActivity.levelNumber) + 1);
		mActivity.score += valueCount;
		
		String nextLevelNumber = mActivity.levelNumber;
		
		// Progress is saved before checking for a next level; if none exists, the catch block
		// removes it again.
		final SharedPreferences settings = mActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		try{
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("LevelNumber", nextLevelNumber);
			editor.putString("Score",String.valueOf(mActivity.score));
			editor.commit();	
			
			// throws if there is no next level
			mActivity.getAssets().open("level/" + nextLevelNumber +".json").close();

            // Reached only when the next level's asset opened.
            completedLevelText.setText("LEVEL " + completedLevelNumber);
            
            // Re-centres the text after its width changed.
            completedLevelText.setX(384 - completedLevelText.getWidth() /2);
            
            setChildScene(mNextLevelScene, false, true, true);
		}
		catch (IOException io)
		{
			// No next level: clears the saved level and score, and writes the best score only when
			// the new score is strictly higher.
			settings.edit().remove("LevelNumber").remove("Score").commit();
			int bestScore = settings.getInt("BestScore", 0);
			
			if (mActivity.score > bestScore)
				settings.edit().putInt("BestScore", mActivity.score).commit();
			

            gameScoreText.setText(mActivity.getString(R.string.score) + " " + String.valueOf(mActivity.score));
            
            // Moves the text from its initial y of GY * 9 to 384.
            gameScoreText.setPosition(384 - gameScoreText.getWidth() /2, 384);
            setChildScene(mGameOverScene, false, true, true);
		}
	}

	private void createPauseScene() {
		// Pause overlay with continue, start-over and quit buttons stacked GY apart.
		mPauseScene = new CameraScene(mCamera);

		mPauseScene.setBackground(mResourceManager.mBg);

		Border b = new Border();
		b.add(mPauseScene, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, CS);

		Text pauseText = new Text(0, 0, mResourceManager.mFont, mActivity.getString(R.string.paused), mVertexBufferObjectManager);
		pauseText.setPosition(384 - pauseText.getWidth() /2, 384 - pauseText.getHeight()-GY);
		mPauseScene.attachChild(pauseText);

		final SpriteButton continueButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.continue_game), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		continueButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Removing the child scene lets the game scene's timers and touches run again.
				clearChildScene();
			}
		});

		continueButton.setPosition(384 - continueButton.getWidth() /2, 384);
		mPauseScene.attachChild(continueButton);
		mPauseScene.registerTouchArea(continueButton);

		final SpriteButton startButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.start_over), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		startButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Resets progress in memory and in preferences, then asks the scene manager for
				// the game scene again.
				mActivity.levelNumber = "1";
				mActivity.score = 0;
				
				final SharedPreferences settings = mActivity.getSharedPreferences(
						"UserInfo", Context.MODE_PRIVATE);
				settings.edit().remove("LevelNumber").remove("Score").commit();
				
				clearChildScene();
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
			}
		});

		startButton.setPosition(384 - startButton.getWidth() /2, continueButton.getY() + continueButton.getHeight() + GY);
		mPauseScene.attachChild(startButton);
		mPauseScene.registerTouchArea(startButton);

		final SpriteButton quitButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.quit), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		quitButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Finishes the activity and also ends the process.
				mActivity.finish();
				System.exit(0);
			}
		});

		quitButton.setPosition(384 - startButton.getWidth() /2, startButton.getY() + startButton.getHeight() + GY);
		mPauseScene.attachChild(quitButton);
		mPauseScene.registerTouchArea(quitButton);

		// move pressed buttons back when the touch ends
		mPauseScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Binding on action down sends the up event to the pressed button even if the finger has
		// moved off it. The listener calls toString on every button's user data, so each button
		// must already have some. A button flagged "1" is shifted 3 px up-left and flagged "0".
		mPauseScene.setOnAreaTouchListener(new IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					if (continueButton.getUserData().toString().equals("1")) {
						continueButton.setUserData("0");
						continueButton.setPosition(continueButton.getX() - 3,
								continueButton.getY() - 3);
					}

					if (startButton.getUserData().toString().equals("1")) {
						startButton.setUserData("0");
						startButton.setPosition(startButton.getX() - 3,
								startButton.getY() - 3);
					}
					
					if (quitButton.getUserData().toString().equals("1")) {
						quitButton.setUserData("0");
						quitButton.setPosition(quitButton.getX() - 3,
								quitButton.getY() - 3);
					}
				}

				return true;
			}
		});
	}

	private void createNextLevelScene() {
		mNextLevelScene = new CameraScene(mCamera);

		mNextLevelScene.setBackground(mResourceManager.mBg);

		Border b = new Border();
		b.add(mNextLevelScene, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, CS);

		final Text nextText = new Text(0, 0, mResourceManager.mFont, mActivity.getString(R.string.goal),
				mVertexBufferObjectManager);
		nextText.setPosition(384 - nextText.getWidth() /2, 384);
		mNextLevelScene.attachChild(nextText);

		// The capacity of "level 1000".length(), which is 10 characters, fits "LEVEL " plus up to
		// four digits.
		completedLevelText = new Text(0, 0, mResourceManager.mFont, "level " + mActivity.levelNumber,
				"level 1000".length(), mVertexBufferObjectManager);
		// Positioned before scaling to 0.45; onLevelCompleted replaces the text with the finished
		// level number.
		completedLevelText.setPosition(384 - completedLevelText.getWidth() /2, nextText.getY() - completedLevelText.getHeightScaled());
		completedLevelText.setScale(0.45f);
		mNextLevelScene.attachChild(completedLevelText);

		final SpriteButton nextButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.next_level), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		nextButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// The interstitial is handled on the Android UI thread. When it is loaded, this
				// handler only shows it and changes no scene; otherwise it starts the next level
				// directly.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mActivity.interstitial.isLoaded()) {
							mActivity.interstitial.show();
						} else {
							clearChildScene();
							mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
						}
					}
				});
			}
		});

		nextButton.setPosition(384 - nextButton.getWidth() /2, nextText.getY() + nextText.getHeight() + GY);
		mNextLevelScene.attachChild(nextButton);
		mNextLevelScene.registerTouchArea(nextButton);

		// move the pressed button back when the touch ends
		mNextLevelScene.setTouchAreaBindingOnActionDownEnabled(true);
		mNextLevelScene.setOnAreaTouchListener(new IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					if (nextButton.getUserData().toString().equals("1")) {
						nextButton.setUserData("0");
						nextButton.setPosition(nextButton.getX() - 3,
								nextButton.getY() - 3);
					}
				}

				return true;
			}
		});
	}

	private void createGameOverScene() {
		mGameOverScene = new CameraScene(mCamera);

		mGameOverScene.setBackground(mResourceManager.mBg);

		Border b = new Border();
		b.add(mGameOverScene, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, CS);

		final Text gameOverText = new Text(0, 0, mResourceManager.mFont, mActivity.getString(R.string.game_over), mVertexBufferObjectManager);
		gameOverText.setPosition(384 - gameOverText.getWidth() /2, 384 - gameOverText.getHeight());
		mGameOverScene.attachChild(gameOverText);

		gameScoreText = new Text(0, 0, mResourceManager.mFont, mActivity.getString(R.string.score) + " " +  String.valueOf(mActivity.score),
				(mActivity.getString(R.string.score) + " -0123456789").length(), mVertexBufferObjectManager);
		// Scaled to 0.4; onLevelCompleted later sets its text and moves it.
		gameScoreText.setPosition(384 - gameScoreText.getWidthScaled() /2, GY * 9);
		gameScoreText.setScale(0.4f);
		mGameOverScene.attachChild(gameScoreText);

		final SpriteButton startButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.start_over), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		startButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Unlike start-over on the pause scene, preferences are not touched here, because
				// onLevelCompleted removed them before showing this scene.
				mActivity.levelNumber = "1";
				mActivity.score = 0;
				
				clearChildScene();
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
			}
		});

		startButton.setPosition(384 - startButton.getWidth() /2, gameScoreText.getY() + gameScoreText.getHeightScaled() + GY);
		mGameOverScene.attachChild(startButton);
		mGameOverScene.registerTouchArea(startButton);
		
		final SpriteButton quitButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.quit), mVertexBufferObjectManager, 1, 1f, 1, 1f);
		quitButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only finishes the activity, without ending the process.
				mActivity.finish();
			}
		});

		quitButton.setPosition(384 - startButton.getWidth() /2, startButton.getY() + startButton.getHeight() + GY);
		mGameOverScene.attachChild(quitButton);
		mGameOverScene.registerTouchArea(quitButton);

		mGameOverScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Same press-release handling as the pause scene, for this scene's two buttons.
		mGameOverScene.setOnAreaTouchListener(new IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					if (startButton.getUserData().toString().equals("1")) {
						startButton.setUserData("0");
						startButton.setPosition(startButton.getX() - 3,
								startButton.getY() - 3);
					}
					
					if (quitButton.getUserData().toString().equals("1")) {
						quitButton.setUserData("0");
						quitButton.setPosition(quitButton.getX() - 3,
								quitButton.getY() - 3);
					}
				}

				return true;
			}
		});
	}
}
