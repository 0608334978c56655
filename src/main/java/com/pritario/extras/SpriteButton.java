/*
 * A button sprite that uses one texture region for all three button states and carries a centred
 * caption. It gives press feedback by moving itself 3 pixels right and down when a touch goes
 * down, and back when the touch goes up or is cancelled. The user data string is "1" while the
 * button is shifted and "0" otherwise, so each press moves it back only once.
 */
package com.pritario.extras;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SpriteButton extends ButtonSprite {

	public SpriteButton(TextureRegion pTextureRegion, Font pFont, String pText, VertexBufferObjectManager mVertexBufferObjectManager, float pRed, float pGreen, float pBlue, float pAlpha) {
		
		super(0, 0, pTextureRegion, pTextureRegion, pTextureRegion, mVertexBufferObjectManager );
		
		Text buttonText = new Text(0, 0, pFont, pText, new TextOptions(HorizontalAlign.CENTER), mVertexBufferObjectManager);
		
		buttonText.setScale(0.32f); 
		// The button sits at 0,0 here, so x works out to (button width - 30 - text width) / 2, and
		// the caption is centred vertically.
		buttonText.setPosition((getX() + getWidth() - 30 - buttonText.getWidth())/2, (getY() + getHeight() - buttonText.getHeight())/2);
		buttonText.setColor(pRed, pGreen, pBlue);
		
		setAlpha(pAlpha);
		
		// Must be set before any touch, because onAreaTouched calls toString on the user data.
		setUserData("0");
		attachChild(buttonText);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
			if(pSceneTouchEvent.isActionDown()) {
			this.setPosition(this.getX()+3, this.getY()+3);
			setUserData("1");
			} 
			 
			// also use Cancel if your button should also work if the touch was moved outside of the button before releasing 
			if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel() ) {
					// The flag stops an up or cancel with no matching down from moving the button
					// away from its resting place.
					if(getUserData().toString().equals("1")) {
					this.setPosition(this.getX()-3, this.getY()-3);
					setUserData("0");
					}
			}
			
		// ButtonSprite's own handling still runs, so its state changes and click listener keep
		// working.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
	
}
