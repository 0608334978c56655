/*
 * Android activity that hosts the game. The base class calls onCreateEngineOptions to set up a
 * fixed portrait 768 by 816 camera, then onCreateResources to bind the ResourceManager and
 * SceneManager singletons and load the splash font, then onCreateScene to start on the splash
 * scene. onSetContentView places the render surface in a black layout, lays a bottom banner ad
 * over it, and keeps an interstitial ad loaded; closing that ad returns to the game scene. The
 * back key and teardown are routed by the current scene type.
 */
package com.pritario.goldrush;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {

	// states
	public String levelNumber = "1";
	public int score = 0;
	
	// banner
	private static final String AD_BANNER_UNIT_ID = "YOUR_AD_BANNER_UNIT_ID";
	private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
	// ads
	AdView adView;
	InterstitialAd interstitial;
	private static final String AD_INTERSTITIAL_UNIT_ID = "YOUR_AD_INTERSTITIAL_UNIT_ID";

	
	/**
	 * ResourceManager sizes the repeating background with these values, and SplashScene centres
	 * its text with them.
	 */
	protected static final int CAMERA_WIDTH = 768;
	protected static final int CAMERA_HEIGHT = 816;

	private Camera mCamera;
	private ResourceManager mResourceManager;
	private SceneManager mSceneManager;

	@Override
	protected void onSetContentView() {
		
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(Color.BLACK);
		
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// The base class sizes this layout from the ratio policy. Centring it in both directions
		// lets the black layout show around the surface when the screen shape differs from
		// 768:816.
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	
		// The banner sits in a full-size FrameLayout that is stacked over the render surface. It
		// is aligned to the bottom centre, so it covers part of the game view rather than pushing
		// it aside.
		adView = new AdView(this);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		adView.setAdUnitId(AD_BANNER_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.refreshDrawableState();
		
		AdRequest adRequest = new AdRequest.Builder().build();				
		adView.loadAd(adRequest);
		
		frameLayout.addView(adView, adViewLayoutParams);	
		
		relativeLayout.addView(frameLayout, fparams);
		
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(AD_INTERSTITIAL_UNIT_ID);
	    
	    // The listener uses mSceneManager. That field is set in onCreateResources, which runs
	    // before any ad can be closed.
	    interstitial.setAdListener(new AdListener() {
	          @Override
	          public void onAdLoaded() {
	          }

	          @Override
	          public void onAdClosed() {
	        	  // Closing the ad drops any child scene, such as an overlay, and switches to the
	        	  // game scene. A new request follows so the next ad is already loading.
	        	  mSceneManager.clearChildScene();
	        	  mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
	          	requestNewInterstitial();
	          }
	          @Override
	          public void onAdFailedToLoad(int errorCode) 
	          {
	        	  // The handler posts on the thread that delivered the callback. Each failure
	        	  // schedules another request 5000 ms later, so retries go on for as long as
	        	  // loading fails.
	        	  final Handler handler = new Handler();

        			// retry loading after a delay
        			handler.postDelayed(new Runnable() {
        			  @Override
        			  public void run() {
        				  requestNewInterstitial();
        			  }
        			}, 5000);
	          }
	    });
		
	    // The first load starts while the view is being set up, so an ad may be ready by the first
	    // time one is wanted.
	    requestNewInterstitial();
	    
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    interstitial.loadAd(adRequest);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The true flag asks for fullscreen. RatioResolutionPolicy keeps the 768:816 aspect ratio
		// at any screen size.
		EngineOptions eop = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		eop.getRenderOptions().setDithering(true);

		return eop;
	}

	@Override
	protected void onDestroy() {
		// Only the resource set of the current scene is unloaded; the splash scene and any other
		// type unload nothing here.
		switch (mSceneManager.getCurrentSceneType()) {
		case SCENE_GAME:
			mResourceManager.unloadGameResources();
			break;
		case SCENE_START:
			mResourceManager.unloadStartResources();
			break;
		default:
			break;
		}
		
		// instanceof is false for null, so destroy is skipped if the view was never created.
		if(adView instanceof AdView)
			adView.destroy();
		
		super.onDestroy();
		
		// Ending the process also discards static state, so the singletons start fresh on the next
		// launch.
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// The scene decides what Back means. The default behaviour runs only when no scene is set.
		if (mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onBackKeyPressed();
		} else
			super.onBackPressed();
	}

	@Override
	public void onCreateResources() {
		mResourceManager = ResourceManager.getInstance();
		// prepare must come first, because every load method reads mActivity.
		mResourceManager.prepare(this);
		mResourceManager.loadSplashResources();
		mSceneManager = SceneManager.getInstance();
	}

	@Override
	public Scene onCreateScene() {
		// The splash scene's text uses mFont, which is loaded in onCreateResources.
		mSceneManager.setScene(SceneManager.SceneType.SCENE_SPLASH);
		return mSceneManager.getCurrentScene();
	}
}
