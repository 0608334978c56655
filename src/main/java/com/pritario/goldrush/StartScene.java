/*
 * Builds the title screen: an animated "GOLD RUSH" logo, a start button, a continue button when a
 * level number is saved in the "UserInfo" preferences, and a first-run help overlay. createScene
 * attaches the entities and calls registerModifiers, which chains the intro animation through
 * modifier listeners: gold text drops, then rush text, then the gold sprite, then the man slides
 * across. The per-frame update handler makes the gold follow the man once he reaches it. Both
 * buttons write or read the saved "LevelNumber" and "Score" entries, swap the start resources for
 * game resources, and switch to the game scene.
 */
package com.pritario.goldrush;

import android.content.SharedPreferences;
import android.os.Handler;

import com.pritario.extras.AppRater;
import com.pritario.extras.Border;
import com.pritario.extras.SpriteButton;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseLinear;

public class StartScene extends BaseScene
{
    Text goldText;
    Text rushText;
    Sprite mManItalicFull;
    Sprite startGold;
    SpriteButton startButton;
    SpriteButton continueButton;
    /**
     * The intro modifiers are stored in fields so that each listener can register the next one;
     * registerModifiers replaces all of them on every cycle.
     */
    SequenceEntityModifier manSlideModifier;
    MoveYModifier startGoldBounceModifier;
    
    MoveYModifier rushTextBounceModifier;
    MoveYModifier goldTextBounceModifier;

    ButtonSprite btn;
    
    Handler handler;
    
    @Override
    public void createScene()
    {
        setBackground(mResourceManager.mBg);
        
        Border border = new Border();
        border.add(this, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, 48);
        
        goldText = new Text(0, 0, mResourceManager.mFont, "GOLD", mVertexBufferObjectManager);
        attachChild(goldText);
        
        // This x only matters until registerModifiers places both words as a centred pair.
        rushText = new Text(goldText.getX()+goldText.getWidth()+40, 0, mResourceManager.mFont, "RUSH", mVertexBufferObjectManager);
        rushText.setSkewX(14f);       
        attachChild(rushText);
        
        mManItalicFull = new Sprite(0, 0, mResourceManager.mManItalicFullRegion, mVertexBufferObjectManager);
        attachChild(mManItalicFull);
        
        
        startGold = new Sprite(0, 0, mResourceManager.mStartGoldRegion, mVertexBufferObjectManager);
        attachChild(startGold);
             
        // This must run after both texts and startGold exist, because it reads their sizes to
        // place them.
        registerModifiers();
        
        startButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.start_game), mVertexBufferObjectManager, 1f, 1f, 1f, 1f);
        startButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Clearing the saved level and score makes a fresh start, and the continue button
				// will not be built the next time this scene is created.
				SharedPreferences settings = mActivity.getSharedPreferences("UserInfo", 0);
				settings.edit().remove("LevelNumber").remove("Score").commit();
								
				// Start resources are unloaded before game resources are loaded, and both happen
				// before the scene switch.
				mResourceManager.unloadStartResources();
				mResourceManager.loadGameResources();
				mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
			}	
        });
                
        startButton.setPosition(384 - startButton.getWidth()/2, 464);
        attachChild(startButton);       
        registerTouchArea(startButton);
        
        SharedPreferences settings = mActivity.getSharedPreferences("UserInfo", 0);
        // The continue button is only created when a non-empty level number is saved, so
        // continueButton stays null otherwise.
        if (!settings.getString("LevelNumber", "").equals("")) {
	        continueButton = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, mActivity.getString(R.string.continue_game), mVertexBufferObjectManager, 1f, 1f, 1f, 1f);
	        continueButton.setOnClickListener(new ButtonSprite.OnClickListener(){
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					SharedPreferences settings = mActivity.getSharedPreferences("UserInfo", 0);
					// Copies the saved progress into the activity before the game scene is set.
					mActivity.levelNumber = settings.getString("LevelNumber", "");
					mActivity.score = Integer.parseInt(settings.getString("Score", ""));
					
					mResourceManager.unloadStartResources();	
					mResourceManager.loadGameResources();
					mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);					
				}	
	        });
	                
	        continueButton.setPosition(384 - continueButton.getWidth()/2, startButton.getY()+startButton.getHeight()+48);
	        attachChild(continueButton);       
	        registerTouchArea(continueButton);
        }
        
       
        
        // With this enabled, a touch that starts on a button stays bound to that button.
        setTouchAreaBindingOnActionDownEnabled(true);	
		setOnSceneTouchListener(new IOnSceneTouchListener() {		
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
				// When a touch is lifted or cancelled anywhere on the scene, any button whose user
				// data reads "1" is set back to "0" and moved 3 units up and to the left.
				if (touchEvent.isActionUp() || touchEvent.isActionCancel()) {
					if (startButton.getUserData().toString().equals("1")) {
						startButton.setUserData("0");  
		        		startButton.setPosition(startButton.getX() - 3, startButton.getY() - 3); 		        		
		        	}		
					// The instanceof test is false when continueButton is null, so this line is
					// skipped when no saved level exists.
					if (continueButton instanceof SpriteButton && continueButton.getUserData().toString().equals("1")) {
						continueButton.setUserData("0");  
						continueButton.setPosition(continueButton.getX() - 3, continueButton.getY() - 3);		        		
		        	}
				}
				return true;
			}
		});
		
		registerUpdateHandler(new IUpdateHandler() {			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The man moves left, so once his x comes within 2 units of the gold, the gold is
				// pinned to his x. It is then carried off-screen with him, and the next cycle can
				// drop it again.
				if (mManItalicFull.getX() < startGold.getX() + 2) {
					startGold.setX(mManItalicFull.getX());	
				}
			}

			@Override
			public void reset() {	}
		});
		
		settings = mActivity.getSharedPreferences("UserInfo", 0);
		// The overlay is shown until the player taps GOT IT, which stores "gotit" as true.
		if (!settings.getBoolean("gotit", false)) {
			createHelpScene();
		}
		
		AppRater.app_launched(mActivity);
    }
    
    private void createHelpScene() {
    	// The help screen is a separate camera scene with no background of its own. The start
    	// scene stays visible under the 60% black rectangle.
    	CameraScene helpScene = new CameraScene(mCamera);
    	helpScene.setBackgroundEnabled(false);    	
        
    	Rectangle rect = new Rectangle(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, mVertexBufferObjectManager);
    	rect.setColor(new Color(0, 0, 0));
    	rect.setAlpha(0.6f);
    	
        Text title = new Text(0, 0, mResourceManager.mFont, "HOW TO PLAY?", mVertexBufferObjectManager);
        title.setScale(0.6f);
        title.setColor(new Color(1, 1, 1));
        title.setPosition(384-title.getWidth()/2, 130);
        rect.attachChild(title);
        
        // A deep copy of the background region is resized, so the panel can reuse the background
        // texture at its own size without changing mBg. The panel is 672 wide at x 48 and is 96
        // taller than the info tiles.
        ITextureRegion texture = mResourceManager.mBg.getSprite().getTextureRegion().deepCopy();    	
    	texture.setTextureSize(672, mResourceManager.mInfoRegion.getHeight(0)+96); 
    	Sprite bg = new Sprite(48, title.getY()+title.getHeightScaled()+40, 672, mResourceManager.mInfoRegion.getHeight(0)+96, texture, mVertexBufferObjectManager);
    	
    	TiledSprite info = new TiledSprite(0, 0,mResourceManager.mInfoRegion, mVertexBufferObjectManager);
    	// The info tiles are centred inside the panel, in the panel's local coordinates.
    	info.setPosition(bg.getWidth()/2 - info.getWidth()/2,  bg.getHeight()/2 - info.getHeight()/2);
    	info.setCurrentTileIndex(0);
    	
    	
    	
    	// Each modifier sets tile i only after its delay, so tile i-1 stays visible for modifier
    	// i's delay. Tiles 0 to 4 show for 0.3 s and tile 5 for 2 s. Tile 6 shows for 2 s, tiles 7
    	// and 8 for 4 s, and tile 9 for 0.3 s before the loop resets it to tile 0. One full pass
    	// takes 6×0.3 + 2×2 + 2×4 = 13.8 s.
    	IEntityModifier modifiers[] = new IEntityModifier[10];

    	// Each step waits, then shows the next tile of the help animation
    	for (int i = 0; i < modifiers.length; ++i) {
    		// The index is copied into a final local so each anonymous listener keeps its own
    		// value.
    		final int tileIndex = i;
    		float delay = 0;
    		if (i < 6)
    			delay = 0.3f;
    		else if (i < 8) 
    			delay = 2f;
    		else if (i < 10)
    			delay = 4f;
    		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {					
				}				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {					
					TiledSprite p = (TiledSprite)pItem;
					p.setCurrentTileIndex(tileIndex);
				}
			};
    		modifiers[i] = new DelayModifier(delay, listener);
    	}
    	
    	SequenceEntityModifier seqModifier = new SequenceEntityModifier(modifiers);
    	// The LoopEntityModifier restarts the sequence each time it ends, with no set count, for
    	// as long as the overlay exists.
    	LoopEntityModifier loopModifier = new LoopEntityModifier(seqModifier);
    	
    	info.registerEntityModifier(loopModifier);
    	bg.attachChild(info);
    
    	rect.attachChild(bg);
    	
    	final SpriteButton gotBtn = new SpriteButton(mResourceManager.mBtnRegion, mResourceManager.mFont, "GOT IT", mVertexBufferObjectManager, 1f, 1f, 1f, 1f);
        gotBtn.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SharedPreferences settings = mActivity.getSharedPreferences("UserInfo", 0);    						
				settings.edit().putBoolean("gotit", true).commit();
				// Removing the child scene hides the overlay and returns touch input to the start
				// scene.
				clearChildScene();
			}	
        }); 
    	
    	gotBtn.setPosition(rect.getWidth()/2-gotBtn.getWidth()/2, bg.getY() + bg.getHeight() + 40);
    	rect.attachChild(gotBtn);              
        helpScene.registerTouchArea(gotBtn);  
        helpScene.setTouchAreaBindingOnActionDownEnabled(true);        
        // This does the same user-data reset as the start scene's listener, for the GOT IT button
        // only. It returns true to consume every touch on the overlay.
        helpScene.setOnSceneTouchListener(new IOnSceneTouchListener() {			
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {				
				if (touchEvent.isActionUp() || touchEvent.isActionCancel()) {
					if (gotBtn.getUserData().toString().equals("1")) {
						gotBtn.setUserData("0");
						gotBtn.setPosition(gotBtn.getX() - 3, gotBtn.getY() - 3);
					}
				}
				return true;
			}
		});
    	helpScene.attachChild(rect);
    	
    	// The last argument makes the overlay modal for touch, so the start and continue buttons
    	// cannot be pressed behind it. The parent scene still draws and updates.
    	setChildScene(helpScene, false, false, true);
    }
    
    
    // Function for registering modifiers
    private void registerModifiers() {
    	
    	// The two words are centred as one group about x 384 with a 40-unit gap. For example,
    	// widths of 200 and 200 give gold x = 384 − 440/2 = 164 and rush x = 404. Both start just
    	// above the top edge.
    	goldText.setPosition(384 - (goldText.getWidthScaled() + 40 + rushText.getWidthScaled())/2, -goldText.getHeightScaled());
    	rushText.setPosition(goldText.getX()+goldText.getWidthScaled()+40, -rushText.getHeightScaled());
    	startGold.setPosition(goldText.getX(), -startGold.getHeight());
    	
        // The man is parked just past the right edge at y 342 until his slide starts.
        mManItalicFull.setPosition(GameActivity.CAMERA_WIDTH, 342);
        IEntityModifier modifiers[] = new IEntityModifier[2];
        
        // Over 1 s the man moves from the right edge to fully off the left edge. After a 3 s
        // pause, registerModifiers runs again, which resets every position and restarts the whole
        // chain.
        modifiers[0] = new MoveXModifier(1, GameActivity.CAMERA_WIDTH, -mManItalicFull.getWidth(), EaseLinear.getInstance());
       	modifiers[1] = new DelayModifier(3, new IEntityModifier.IEntityModifierListener() {
       		@Override
       		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) { }
       		@Override
       		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
       			StartScene.this.registerModifiers();
       		}
       	});
        
        manSlideModifier = new SequenceEntityModifier(modifiers);
        // Finished modifiers unregister themselves, so entities do not pile up old modifiers
        // across the repeating cycles.
        manSlideModifier.setAutoUnregisterWhenFinished(true);
        
        
        // Each MoveYModifier starts at y 0, so an entity jumps from above the screen to the top
        // when its step begins. The gold then bounces down to y 344 before the man's slide is
        // registered.
        startGoldBounceModifier = new MoveYModifier(0.5f, 0, 344, new IEntityModifier.IEntityModifierListener() {
    		@Override
    		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) { }
    		@Override
    		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
    			mManItalicFull.registerEntityModifier(manSlideModifier);      			
    		}
    	}, EaseBounceOut.getInstance());
        startGoldBounceModifier.setAutoUnregisterWhenFinished(true);
        
        
        rushTextBounceModifier = new MoveYModifier(0.8f, 0, 360 - goldText.getHeightScaled(), new IEntityModifier.IEntityModifierListener() {
    		@Override
    		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) { }
    		@Override
    		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {    			
    			startGold.registerEntityModifier(startGoldBounceModifier); 			
    		}
    	}, EaseBounceOut.getInstance());
        rushTextBounceModifier.setAutoUnregisterWhenFinished(true);
        
        
        // The first step of the chain: gold text drops for 0.8 s to rest its bottom at y 360, and
        // then triggers rush text, which drops the same way.
        goldTextBounceModifier = new MoveYModifier(0.8f, 0, 360 - goldText.getHeightScaled(), new IEntityModifier.IEntityModifierListener() {
    		@Override
    		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) { }
    		@Override
    		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
    			rushText.registerEntityModifier(rushTextBounceModifier);     			
    		}
    	}, EaseBounceOut.getInstance());
        goldTextBounceModifier.setAutoUnregisterWhenFinished(true);    	
    	
    	goldText.registerEntityModifier(goldTextBounceModifier);    	    	
    }
    
    @Override
    public void onBackKeyPressed()
    {
    	// On this screen, the back key closes the activity instead of changing scene.
    	mActivity.finish();
    }
    
    @Override
    public SceneManager.SceneType getSceneType()
    {
        // The SceneManager uses this value to identify the start scene.
        return SceneManager.SceneType.SCENE_START;
    }
    
    @Override
    public void disposeScene()
    {
    	
    }
}
