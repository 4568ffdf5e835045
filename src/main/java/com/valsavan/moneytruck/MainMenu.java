/*
 * Builds the main menu scene: a stretched background, a logo and a column of five button sprites
 * whose touch-release handlers construct the next screen object or, for quit, load an exit ad
 * whose callbacks end the activity. Every screen constructor gets the same Main, Resources and
 * SceneManager, and the shown Options and Moregames constructors install their own scene through
 * SceneManager.SetScene, so this class only keeps a reference to the object it created.
 * Construction also queues an ad load on the UI thread and starts the menu music when GetMusic
 * returns 1. SetScene is called last, after every touch area is registered.
 */
package com.valsavan.moneytruck;

import com.pad.android.iappad.AdController;
import com.pad.android.listener.AdListener;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu {
	private SceneManager sceneManager;
	private Resources res;
	private Main base;
	public Scene scene;
	/**
	 * Replaced on each new-game tap; SceneManager.ReloadLevel reaches the running level through
	 * base.mainMenu.levelChooser.playingLevel, so it depends on this field holding the chooser
	 * that started it.
	 */
	public LevelChooser levelChooser;
	public Options optionsMenu;
	public Moregames moreMenu;
	public Howtoplay howMenu;
	/**
	 * Assigned inside the UI-thread Runnable below, so it stays null until that Runnable has run;
	 * nothing else in this class reads it.
	 */
	private AdController myController;
	public MainMenu(Main base, Resources res, SceneManager sceneManager){
		this.base=base;
		base.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				myController=new AdController(base, "YOUR_AD_APP_ID");
				myController.loadAd();
				
			}
		});
		
		this.res=res;
		this.sceneManager=sceneManager;
		scene=new Scene();
		Sprite background=new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		scene.attachChild(background);
		
		// Every button shares this x, right-aligned 50 px from the edge using the new-game width;
		// with an 800-wide camera and a 200-wide button, btnX is 550.
		float btnX=Main.CAMERA_WIDTH-res.btnNewGame.getWidth()-50;
		// Rows are eighths of the screen height; buttons sit on rows 4 to 8, each offset by half
		// the new-game width. With a height of 480, btnY is 60 and the first button is centred
		// near y=240.
		float btnY=Main.CAMERA_HEIGHT/8;
		
		
		Sprite btnNewGame=new Sprite(btnX, 4*btnY-res.btnNewGame.getWidth()/2, res.btnNewGame, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on action-up means one tap opens one screen; returning true consumes
				// every event, down and move included.
				if(pSceneTouchEvent.isActionUp()){
					
					// A new LevelChooser is built on every tap; the old reference is simply
					// overwritten.
					levelChooser=new LevelChooser(MainMenu.this.base, MainMenu.this.res, MainMenu.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(btnNewGame);
		Sprite btnOptions=new Sprite(btnX, 5*btnY-res.btnNewGame.getWidth()/2, res.btnOptions, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					
					optionsMenu=new Options(MainMenu.this.base, MainMenu.this.res, MainMenu.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(btnOptions);
		Sprite btnHow=new Sprite(btnX, 6*btnY-res.btnNewGame.getWidth()/2, res.btnHowTo, base.getVertexBufferObjectManager()) {
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionUp()){
				
				howMenu=new Howtoplay(MainMenu.this.base, MainMenu.this.res, MainMenu.this.sceneManager);
			}
			return true;
		}
	
	};
	scene.attachChild(btnHow);
	Sprite btnQuit=new Sprite(btnX, 7*btnY-res.btnNewGame.getWidth()/2, res.btnQuit, base.getVertexBufferObjectManager()) {
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionUp()){
				// The exit ad controller is built and loaded on the UI thread, since the touch
				// handler runs outside it.
				MainMenu.this.base.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// the app finishes once the exit ad is done with
						AdController myController=new AdController(MainMenu.this.base, "YOUR_AD_APP_ID", new AdListener() {
							
							@Override
							public void onAdResumed() {
								
							}
							
							@Override
							public void onAdPaused() {
								// Paused, failed, completed, closed and already-completed all end
								// the activity, so quit still works when no ad can be shown; the
								// remaining callbacks do nothing.
								MainMenu.this.base.finish();
								
							}
							
							@Override
							public void onAdLoaded() {
								
								
							}
							
							@Override
							public void onAdHidden() {
								
								
							}
							
							@Override
							public void onAdFailed() {
								MainMenu.this.base.finish();
								
							}
							
							@Override
							public void onAdCompleted() {
								MainMenu.this.base.finish();
								
								
							}
							
							@Override
							public void onAdClosed() {
								MainMenu.this.base.finish();
								
								
							}
							
							@Override
							public void onAdClicked() {
								
								
							}
							
							@Override
							public void onAdAlreadyCompleted() {
								MainMenu.this.base.finish();
								
								
							}
							
							@Override
							public void onAdProgress() {
								
							}
						});
						// Nothing here calls finish directly; the activity ends only when one of
						// the listener callbacks above fires.
						myController.loadAd();
						
					}
				});
				
			}
			return true;
		}
	
	};
	scene.attachChild(btnQuit);
	Sprite btnMore=new Sprite(btnX, 8*btnY-res.btnNewGame.getWidth()/2, res.btnMore, base.getVertexBufferObjectManager()) {
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionUp()){
				
				moreMenu=new Moregames(MainMenu.this.base, MainMenu.this.res, MainMenu.this.sceneManager);
			}
			return true;
		}
	
	};
	scene.attachChild(btnMore);
	Sprite logo=new Sprite(20, 70,res.LogoRegion, base.getVertexBufferObjectManager());
	scene.attachChild(logo);
	
	// GetMusic returns an int flag where 1 means music is on; Options changes it through SetMusic.
	if(base.GetMusic()==1){
		res.sBackgroundMenu.play();
	}

	
		// Only these five sprites get touch areas; the background and logo are drawn but never
		// receive touches.
		scene.registerTouchArea(btnNewGame);
		scene.registerTouchArea(btnOptions);
		scene.registerTouchArea(btnHow);
		scene.registerTouchArea(btnQuit);
		scene.registerTouchArea(btnMore);
		// Binds a touch to the sprite that got the action-down, so the later action-up reaches
		// that same button even if the finger moved.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// SetScene stops the engine, queues teardown of the current scene and starts this one, so
		// it must come after all children and touch areas are in place.
		sceneManager.SetScene(scene);
		
	
	}

}
