/*
 * Builds a brick frame around a w by h area of a scene, with a black band across its top CS
 * pixels. add lays two horizontal brick strips, each w wide and CS tall, and two vertical strips
 * CS wide that fill the height between them. The bricks come from mBrick, so
 * ResourceManager.prepare and loadStartResources must have run before add is called.
 */
package com.pritario.extras;

import com.pritario.goldrush.GameActivity;
import com.pritario.goldrush.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Border {
	
	protected ResourceManager mResourceManager;
	protected VertexBufferObjectManager mVertexBufferObjectManager;
	protected GameActivity mActivity;
	
	private Sprite bottom, right, left, top;
			
	public void add (Scene scene, int w, int h, int CS) {
		
		mResourceManager = ResourceManager.getInstance();
		mActivity = mResourceManager.mActivity;
		mVertexBufferObjectManager = mActivity.getVertexBufferObjectManager();

		// deepCopy keeps setTextureSize from resizing the shared mBrick region. mBrick's atlas is
		// 48 pixels square with a repeating option, so a region w wide repeats the brick image
		// across the strip.
		ITextureRegion bb = mResourceManager.mBrick.deepCopy();
		bb.setTextureSize(w, CS);
		
		// The bottom strip starts at y = h - CS, for example 816 - 48 = 768.
		bottom = new Sprite( 
				0,
				h - CS,
				w,
				CS,
				bb,
				mVertexBufferObjectManager);
		
		// The top strip starts at y = CS, just under the black band added last, and it uses the
		// same w by CS copy as the bottom strip.
		top = new Sprite(
				0,
				CS,
				w,
				CS,
				bb,
				mVertexBufferObjectManager);

		// The side bars get a copy of their own, so the top and bottom keep their w by CS size.
		// Side bars run h - 2*CS, e.g. h=816, CS=48 gives 720.
		bb = mResourceManager.mBrick.deepCopy();
		bb.setTextureSize(CS, h - CS*2);
		
		left = new Sprite(
				0,
				CS,
				CS,
				h - CS*2,
				bb,
				mVertexBufferObjectManager);

		// The right bar starts at x = w - CS, for example 768 - 48 = 720.
		right = new Sprite(
				w - CS,
				CS,
				CS,
				h - CS*2,
				bb,
				mVertexBufferObjectManager);
		
		scene.attachChild(bottom);
		scene.attachChild(top);
		scene.attachChild(left);
		scene.attachChild(right);
		
		// This is attached after the bricks, so it is drawn over anything in the band from y = 0
		// to CS.
		Rectangle sBg = new Rectangle(0,0,w,CS,mVertexBufferObjectManager);
		sBg.setColor(0f, 0f, 0f);
		
		scene.attachChild(sBg);
		
	}

}
