/*
 * Splash screen that shows the word PRITARIO as ticker text in the font from loadSplashResources.
 * The text fades in over 2 s and holds for 2 s; then the start resources are loaded and the scene
 * switches to the start scene. Pressing Back during the splash closes the activity.
 */
package com.pritario.goldrush;

import android.opengl.GLES20;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.util.HorizontalAlign;

public class SplashScene extends BaseScene {

	@Override
	public void createScene() {

		// Reveals "PRITARIO" at 10 characters per second, about 0.7 s for the seven letters.
		Text cp = new TickerText(30, 60, mResourceManager.mFont, "PRITARIO", 
				new TickerText.TickerTextOptions(
						 HorizontalAlign.CENTER,
						 10 // characters per second
						 ),				
				this.mVertexBufferObjectManager);
		
		// The sequence runs the fade from alpha 0 to 1, then the delay. The delay's finish
		// callback therefore fires about 4 s after the scene is created.
		cp.registerEntityModifier(
			new SequenceEntityModifier(
				new AlphaModifier(2,0,1),
				new DelayModifier(2)
			  {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mResourceManager.loadStartResources();
					mSceneManager.setScene(SceneManager.SceneType.SCENE_START);
				}
			})
		);
		
		cp.setColor(0.714f, 0.765f, 0f);
		// Standard alpha blending, which the alpha fade needs in order to be seen.
		cp.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// x centres the text across the 768-pixel width, x = 384 - width / 2. The text's vertical
		// centre is placed at 384.
		cp.setPosition(GameActivity.CAMERA_WIDTH / 2 - cp.getWidth() / 2, GameActivity.CAMERA_WIDTH / 2 - cp.getHeight() / 2); 
		attachChild(cp);

	
	}

	@Override
	public void onBackKeyPressed() {
		mActivity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	/**
	 * Nothing is released here, and the splash font stays loaded.
	 */
	@Override
	public void disposeScene() {

	}

}
