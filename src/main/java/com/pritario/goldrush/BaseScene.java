/*
 * Abstract base for the game's scenes. The constructor copies the shared singletons and the
 * engine, camera and buffer manager into protected fields, then calls createScene so a subclass
 * builds its content there.
 */
package com.pritario.goldrush;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	protected ResourceManager mResourceManager;
	protected VertexBufferObjectManager mVertexBufferObjectManager;
	protected GameActivity mActivity;
	protected Engine mEngine;
	protected Camera mCamera;
	protected SceneManager mSceneManager;

	public BaseScene()
	{
		mResourceManager = ResourceManager.getInstance();
		mActivity = mResourceManager.mActivity;
		mVertexBufferObjectManager = mActivity.getVertexBufferObjectManager();
		mEngine = mActivity.getEngine();
		mCamera = mEngine.getCamera();
		mSceneManager = SceneManager.getInstance();

		// This runs inside the superclass constructor, before any subclass field initialisers, so
		// createScene must not rely on them.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();

}
