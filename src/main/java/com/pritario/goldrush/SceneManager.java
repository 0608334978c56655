package com.pritario.goldrush;

/**
 * Single shared switch between the splash, start and game scenes. Each change builds a fresh
 * scene, since scenes read their state (such as the activity's level number) when they are built.
 */
public class SceneManager {
	// ===========================================================
	// Fields
	// ===========================================================
	private static final SceneManager INSTANCE = new SceneManager();

	public enum SceneType {
		SCENE_SPLASH, SCENE_START, SCENE_GAME
	}

	private BaseScene mCurrentScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	private SceneManager() {
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return mCurrentScene;
	}

	public SceneType getCurrentSceneType() {
		// Throws a NullPointerException if no scene has been set yet.
		return mCurrentScene.getSceneType();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setScene(SceneType sceneType) {
		// The new scene is built before the old one is disposed, so its constructor runs while the
		// old scene is still live.
		BaseScene scene;
		switch (sceneType) {
		case SCENE_SPLASH:
			scene = new SplashScene();
			break;
		case SCENE_START:
			scene = new StartScene();
			break;
		// Any type other than splash or start builds a game scene.
		default:
			scene = new GameScene();
			break;
		}

		// Null only on the first call.
		if (mCurrentScene != null)
			mCurrentScene.disposeScene();
		mCurrentScene = scene;
		ResourceManager.getInstance().mActivity.getEngine().setScene(scene);
	}

	public void clearChildScene() {
		mCurrentScene.clearChildScene();
	}
}
