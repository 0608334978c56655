// Engine stand-in (README, stubs/): the AndEngine class of this name as the game calls it; nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A background of one image repeated over the given size. */
public class RepeatingSpriteBackground {
	private final Sprite mSprite;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetBitmapTextureAtlasSource pBitmapTextureAtlasSource, final VertexBufferObjectManager pVertexBufferObjectManager) {
		final int width = pBitmapTextureAtlasSource.getTextureWidth(), height = pBitmapTextureAtlasSource.getTextureHeight();
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(pTextureManager, width, height, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.mSprite = new Sprite(0, 0, pCameraWidth, pCameraHeight, new TextureRegion(atlas, 0, 0, width, height), pVertexBufferObjectManager);
	}

	public Sprite getSprite() {
		return this.mSprite;
	}
}
