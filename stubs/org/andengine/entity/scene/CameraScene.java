// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid over the camera; its coordinates are the camera's, which here are the scene's. */
public class CameraScene extends Scene {
	private final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
