/*
 * Singleton that holds the fonts, textures and background shared by the scenes, loaded in stages.
 * prepare stores the activity; loadSplashResources loads the large font; loadStartResources loads
 * the brick, the start-screen images, the button, the info tiles and the background;
 * loadGameResources loads the small font and the game atlas. Scenes and Border read the public
 * fields directly. The unload methods null some region fields and unload their atlases, so a stage
 * must be loaded again before its fields are read.
 */
package com.pritario.goldrush;

import android.graphics.Color;

import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceManager {
	// ===========================================================
	// Fields
	// ===========================================================
	private static final ResourceManager INSTANCE = new ResourceManager();

	public GameActivity mActivity;
	
	public Font mFont, mFontSmall;

	public BitmapTextureAtlas mGameAtlas;
	public TiledTextureRegion mPlayerTextureRegion;
	public TiledTextureRegion mGoldRegion;
	public TextureRegion mDropRegion;
	public TextureRegion mHelperRegion;

	public BitmapTextureAtlas mBrickAtlas;
	public ITextureRegion mBrick;

	public TextureRegion mStartGoldRegion;
	public BitmapTextureAtlas mStartGoldAtlas;

	public TextureRegion mManItalicFullRegion;
	public BitmapTextureAtlas mManItalicFullAtlas;

	public BitmapTextureAtlas mBtnAtlas;
	public TextureRegion mBtnRegion;

	public BitmapTextureAtlas mInfoAtlas;
	public TiledTextureRegion mInfoRegion;

	public RepeatingSpriteBackground mBg;

	// ===========================================================
	// Constructors
	// ===========================================================

	private ResourceManager() {
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void prepare(GameActivity activity) {
		ResourceManager.INSTANCE.mActivity = activity;
	}

	public void loadSplashResources() {
		// A 512 by 512 atlas holds the glyphs of the 86-pixel white, antialiased font.
		final ITexture mFontTexture = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
				// The asset base path is static in FontFactory, so it is set before every font
				// load; loadGameResources sets it again.
				FontFactory.setAssetBasePath("font/");
				this.mFont = FontFactory.createFromAsset(mActivity.getFontManager(), mFontTexture, mActivity.getAssets(), "04B_19__.ttf", 86, true, Color.WHITE);
				this.mFont.load();
	}

	public void loadStartResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The atlas matches the 48 by 48 wall image. Its repeating option is what lets Border's
		// resized copies of mBrick tile the brick instead of stretching it.
		mBrickAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(),48,48, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mBrick = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBrickAtlas, this.mActivity, "wall.png", 0,0);
		this.mBrickAtlas.load();
		
		mStartGoldAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 48,36, TextureOptions.BILINEAR);
		mStartGoldRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStartGoldAtlas, this.mActivity, "start_gold.png", 0,0);
		this.mStartGoldAtlas.load();

		mManItalicFullAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 82,48, TextureOptions.BILINEAR);
		mManItalicFullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mManItalicFullAtlas, this.mActivity, "man_italic_full.png", 0,0);
		this.mManItalicFullAtlas.load();

		mBtnAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 280,54, TextureOptions.BILINEAR);
		mBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBtnAtlas, this.mActivity, "btn.png", 0,0);
		this.mBtnAtlas.load();

		mInfoAtlas = new BitmapTextureAtlas(this.mActivity.getTextureManager(), 1440,576, TextureOptions.BILINEAR);
		// With 5 columns and 2 rows, the 1440 by 576 sheet splits into ten tiles of 288 by 288.
		mInfoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mInfoAtlas, this.mActivity, "info.png", 0,0, 5,2);
		this.mInfoAtlas.load();
		
        // Repeats bg.png across the full 768 by 816 camera area.
        mBg = new RepeatingSpriteBackground(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, mActivity.getTextureManager(), AssetBitmapTextureAtlasSource.create(mActivity.getAssets(), "gfx/bg.png"), mActivity.getVertexBufferObjectManager());
        
	}

	/**
	 * Only the start gold and italic man atlases are released. The brick, button and info atlases
	 * and the background stay loaded.
	 */
	public void unloadStartResources() {
		mStartGoldRegion = null;
		mManItalicFullRegion = null;
		mStartGoldAtlas.unload();
		mManItalicFullAtlas.unload();
	}

	public void loadGameResources() {

		// A smaller 256 by 256 atlas is enough for the 30-pixel font.
		final ITexture mFontSmallTexture = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		this.mFontSmall = FontFactory.createFromAsset(
				mActivity.getFontManager(), mFontSmallTexture,
				mActivity.getAssets(), "04B_19__.ttf", 30, true, Color.WHITE);
		this.mFontSmall.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The four images share this atlas and are stacked down from the top at y = 0, 128, 176
		// and 272. Each image must therefore fit above the next offset: at most 128 pixels tall
		// for the player, 48 for the drop and 96 for the gold.
		this.mGameAtlas = new BitmapTextureAtlas(mActivity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR);
		// A 2 by 2 split gives four frames, each half the image's width and height.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mGameAtlas, mActivity,
						"player.png", 0, 0, 2, 2);
		this.mDropRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGameAtlas, mActivity,
						"drop.png", 0, 128);
		this.mGoldRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mGameAtlas, mActivity,
						"gold_tiled.png", 0, 176, 2, 2);
		this.mHelperRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGameAtlas, mActivity,
						"helper.png", 0, 272);
		
		this.mGameAtlas.load();
		
	}

	public void unloadGameResources() {
		mPlayerTextureRegion = null;
		mDropRegion = null;
		mGoldRegion = null;
		mHelperRegion = null;
		
		// The large splash font is unloaded here as well, so both fonts are released together with
		// the game atlas.
		mGameAtlas.unload();
		mFont.unload();
		mFontSmall.unload();
	}
}
