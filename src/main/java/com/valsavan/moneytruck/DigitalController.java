/*
 * Builds and runs the in-level touch HUD and pause menu for a truck level, and shows the win and
 * failure screens. The constructor loads the button textures, then builds the pause menu scene and
 * the HUD. Holding a drive button registers a repeating engine timer that sets the truck's wheel
 * motors or applies torque to the chassis body. Releasing it unregisters the timer and, for the
 * drive buttons, zeroes the motors. A half-second HUD timer compares the chassis X with the finish
 * span and calls Win. Win and Lost hide the controls, pause engine sounds and add buttons that
 * tear down the level and load the next scene.
 */
package com.valsavan.moneytruck;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Implements IAccelerationListener so EnableAccelerometer(1) can register this instance with the
 * engine's acceleration sensor for tilt steering.
 */
public class DigitalController implements IAccelerationListener{
	/**
	 * Static, so the failure count lives outside any one controller and survives reloads that
	 * build a new one.
	 */
	public static int failedTimes = 0;
	private int currentLevel;
	public Scene scene;
	private Text BonusText;
	private Stocare stock;
	private Finish finish;
	private Sprite btnAccelerate,btnBrake, btnLeft,btnRight,pauseBtn,LevelComplete,LevelFailed,LoadingLevel,LoadingLevelMenu;
	/**
	 * PowerAcc drives the accelerate motors and is changed by the sensor flag and by the right
	 * button; PowerBrake is chosen fresh on each brake press.
	 */
	private int PowerAcc,PowerBrake;
	/**
	 * Torque magnitudes for tilting; every use halves them, so the default 400 becomes 200 per
	 * application. ChangeAcceleration switches between 400/500 and 550/550.
	 */
	private int rightAcc=400;
	private int leftAcc=500;
	public boolean Paused=false;
	public boolean finished=false;
	private boolean isRightPressed=false;
	/**
	 * Read by the finish check: when above zero at the moment the truck enters the finish span,
	 * stock.CollectMoney is called.
	 */
	public int currentBoxes=0;
	/**
	 * Keeps Win to a single call from the finish timer, which keeps firing every half second after
	 * the level is finished.
	 */
	private boolean doneOnce=false;
	private int defaultPowerAcc=20,defaultPowerAccPlus=40;
	private int defaultPowerBrake=30,defaultPowerBrakePlus=50;
	public IAreaShape health;
	public IAreaShape healthBg;
	public Sprite lostTexture;
	public Sprite wonTexture;
	/**
	 * Pause overlay built once in createMenuScene; Pause attaches it as a child scene and removes
	 * it again with back().
	 */
	public MenuScene mMenuScene;
	private TextureRegion btnPauseRegion,btnAccelerateRegion,btnBrakeRegion,btnLeftRegion,btnRightRegion,PauseBackgroundRegion,btnResetRegion,btnMainMenu,btnQuitPauseRegion,btnNextLevelRegion;
	private Sprite background;
	public HUD hud;
	public Sprite scoreArabic=null;
	public Truck truck;
	private Resources res;
	private Main base;
	/**
	 * Each press assigns a new handler to these fields, and release unregisters whatever handler
	 * the field holds at that moment.
	 */
	public TimerHandler rightTimer;
	public TimerHandler leftTimer;
	public TimerHandler accTimer;
	private Level level;
	/**
	 * Each texture is built from an asset stream opener, loaded, and wrapped in a region covering
	 * the whole texture. The four labelled buttons take an "_arabic" file suffix when res.arabic
	 * is set and are built without the premultiplied-alpha option. An IOException stops the
	 * sequence at that point, is only logged, and leaves every region after the failing one null.
	 */
	private void LoadResources() {

		try {
			Texture pause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/pause.png");
			}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			pause.load();
			this.btnPauseRegion = TextureRegionFactory.extractFromTexture(pause);
			Texture accelerate = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/accelerate.png");}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			accelerate.load();
			this.btnAccelerateRegion = TextureRegionFactory.extractFromTexture(accelerate);
			Texture brake = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/brake.png");}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			brake.load();
			this.btnBrakeRegion = TextureRegionFactory.extractFromTexture(brake);
			Texture left = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/left.png");}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			left.load();
			this.btnLeftRegion = TextureRegionFactory.extractFromTexture(left);
			Texture right = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/right.png");}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			right.load();
			this.btnRightRegion = TextureRegionFactory.extractFromTexture(right);
			Texture quitpause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/quit_pause"+(res.arabic?"_arabic":"")+".png");}});
			quitpause.load();
			this.btnQuitPauseRegion = TextureRegionFactory.extractFromTexture(quitpause);
			Texture backgroundpause = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/pause_background.png");}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			backgroundpause.load();
			this.PauseBackgroundRegion = TextureRegionFactory.extractFromTexture(backgroundpause);
			Texture reset = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/reset"+(res.arabic?"_arabic":"")+".png");}});
			reset.load();
			this.btnResetRegion = TextureRegionFactory.extractFromTexture(reset);
			Texture mainmenu = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/mainmenu/main_menu"+(res.arabic?"_arabic":"")+".png");}});
			mainmenu.load();
			this.btnMainMenu = TextureRegionFactory.extractFromTexture(mainmenu);
			Texture nextlevel = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {@Override
			public InputStream open() throws IOException {
			return DigitalController.this.base.getAssets().open("gfx/input_buttons/next_level"+(res.arabic?"_arabic":"")+".png");}});
			nextlevel.load();
			this.btnNextLevelRegion = TextureRegionFactory.extractFromTexture(nextlevel);
	       
	    } catch (IOException e) {
	        Log.w("DEBUG", e.getMessage());
	    }
	} 
	
	
	/**
	 * Called first from LoadScene. Besides building the menu it sets the starting PowerAcc: 40 in
	 * sensor mode, otherwise 20.
	 */
	private void createMenuScene() {
		mMenuScene = new MenuScene(base.camera);
		if (Main.sensorOn=="1")
		 {	PowerAcc=defaultPowerAccPlus;
		 }else{
			 PowerAcc=defaultPowerAcc;
		 }
		background=new Sprite(0,0,PauseBackgroundRegion,base.getVertexBufferObjectManager());
   		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
   		// Shows currentLevel+1, so level index 0 is labelled "Level 1".
   		Text levelText=new Text(10,50,res.FontStroke,"Level "+Integer.toString(currentLevel+1), base.getVertexBufferObjectManager());

		// The menu buttons are stacked upward from the bottom edge. Main menu sits at
		// CAMERA_HEIGHT minus its height minus 30, and each button above is placed by subtracting
		// its own height plus 30 from the Y of the one below.
		Sprite mainMenuItem = new Sprite(10,(Main.CAMERA_HEIGHT-btnMainMenu.getHeight()-30), btnMainMenu, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The loading cover appears on press so it is on screen before the heavy teardown
				// that runs on release.
				if(pSceneTouchEvent.isActionDown())
					LoadingLevelMenu.setVisible(true);
				if( pSceneTouchEvent.isActionUp())
				{
					// Teardown order on release: clear the HUD, unload the playing level's
					// resources, then its physics bodies. Only after that is a fresh LevelChooser
					// stored in base.mainMenu.levelChooser.
					Paused=false;
					ClearHud();
					base.mainMenu.levelChooser.playingLevel.UnloadResources();
					base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
					base.mainMenu.levelChooser=new LevelChooser(base,level.res,level.sceneManager);
				}
				return true;
			}
		};
		Sprite resetItem = new Sprite(10,mainMenuItem.getY()-btnResetRegion.getHeight()-30, btnResetRegion, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
					LoadingLevelMenu.setVisible(true);
				if( pSceneTouchEvent.isActionUp())
				{
					Paused=false;
					ClearHud();
					base.mainMenu.levelChooser.playingLevel.UnloadResources();
					base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
					// Same teardown as the main-menu item, but it reloads the current level
					// through base.sceneManager instead of opening the level chooser.
					base.sceneManager.ReloadLevel();
				}
				return true;
			}
		};
		Sprite backMenuItem=new Sprite(10,resetItem.getY()-btnQuitPauseRegion.getHeight()-30, btnQuitPauseRegion, base.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Resumes as soon as the finger goes down, without waiting for release.
				if(pSceneTouchEvent.isActionDown())
					Pause(false);
				return true;
			}
		};
		// Attached after the buttons, so the full-screen loading cover draws over them when shown.
		LoadingLevelMenu=new Sprite(0, 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
		LoadingLevelMenu.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		LoadingLevelMenu.setVisible(false);
		mMenuScene.attachChild(background);
		mMenuScene.attachChild(levelText);
		mMenuScene.attachChild(backMenuItem);
		mMenuScene.attachChild(resetItem);
		mMenuScene.attachChild(mainMenuItem);
		mMenuScene.attachChild(LoadingLevelMenu);
		mMenuScene.registerTouchArea(backMenuItem);
		mMenuScene.registerTouchArea(resetItem);
		mMenuScene.registerTouchArea(mainMenuItem);
		// Turning off the menu scene's own background leaves the full-screen pause background
		// sprite as the only backdrop.
		mMenuScene.setBackgroundEnabled(false);
		
	}
	/**
	 * The scene needs the regions from LoadResources and the LoadingLevelMenu built by
	 * createMenuScene. ChangeControlsVisibility and Pause touch that sprite, so createMenuScene
	 * must run first.
	 */
	private void LoadScene()
	{    createMenuScene();
		hud = new HUD();
		// Placed in the bottom-right corner with a 5 px margin.
		btnAccelerate=new Sprite(Main.CAMERA_WIDTH-btnAccelerateRegion.getWidth()-5,Main.CAMERA_HEIGHT-btnAccelerateRegion.getHeight()-5,btnAccelerateRegion,base.getVertexBufferObjectManager()){
			 @Override
			    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{

				// While held, this timer re-applies the motors every 0.01 s. The left wheel gets
				// PowerAcc as both max torque and speed, and the right wheel gets double; with
				// sensor mode, PowerAcc 40 gives 40 and 80.
				accTimer=new TimerHandler(0.01f, true,new ITimerCallback() {
			          public void onTimePassed(final TimerHandler pTimerHandler) {
			        	  if (Main.sensorOn=="1")
							 {	PowerAcc=defaultPowerAccPlus;
							 }
			        	  truck.LWheel.setMaxMotorTorque(PowerAcc);
						     truck.LWheel.setMotorSpeed(PowerAcc);
						     truck.RWheel.setMaxMotorTorque(PowerAcc*2);
						     truck.RWheel.setMotorSpeed(PowerAcc*2);
			          }
			    });
				
				base.getEngine().registerUpdateHandler(accTimer);
				
				// Engine sound swaps from the idle loop to the high loop while held, and only
				// plays when GetFx() returns 1.
				if (!res.sHi.isPlaying() && base.GetFx()==1)
				res.sHi.play();
				if (res.sIdle.isPlaying())
					res.sIdle.pause();
				this.setAlpha(1.0f);
				}
				 if( pSceneTouchEvent.isActionUp())
					 {

						// Zeroing both max torque and speed leaves the motors applying no force,
						// so the wheels roll freely after release.
						base.getEngine().unregisterUpdateHandler(accTimer);
						truck.LWheel.setMaxMotorTorque(0);
						truck.LWheel.setMotorSpeed(0);
						truck.RWheel.setMaxMotorTorque(0);
						truck.RWheel.setMotorSpeed(0);
						if (res.sHi.isPlaying())
							res.sHi.pause();
						if (!res.sIdle.isPlaying() && base.GetFx()==1)
						res.sIdle.play();
						this.setAlpha(0.7f);
					 }

				return true;
			    }
			};btnAccelerate.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);btnAccelerate.setAlpha(0.7f);btnAccelerate.setScale(0.8f);
			// Sits 120 px in from the right edge, to the left of the accelerate button.
			btnBrake=new Sprite(Main.CAMERA_WIDTH-btnBrakeRegion.getWidth()-120,Main.CAMERA_HEIGHT-btnBrakeRegion.getHeight()-5,btnBrakeRegion,base.getVertexBufferObjectManager()){
				@Override
			    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown())
					{

						// stronger brake when moving fast with on-screen controls
						if (Main.sensorOn=="0")
						{
							if (truck.chassisBody.getLinearVelocity().x>7)
							PowerBrake=defaultPowerBrakePlus;
							else PowerBrake=defaultPowerBrake;
						}else
							PowerBrake=defaultPowerBrakePlus;
						// The brake drives both wheels backwards with equal torque, unlike
						// accelerate's doubled right wheel. For example, with the sensor flag "0"
						// and chassis x-velocity 9, PowerBrake is 50, giving speed -50 and torque
						// 50 on each wheel.
						truck.LWheel.setMaxMotorTorque(PowerBrake);
						truck.LWheel.setMotorSpeed(-PowerBrake);
						truck.RWheel.setMaxMotorTorque(PowerBrake);
						truck.RWheel.setMotorSpeed(-PowerBrake);
						// The low loop replaces idle while braking, under the same GetFx() check
						// as accelerate.
						if (!res.sLo.isPlaying()&& base.GetFx()==1)
						res.sLo.play();
						if (res.sIdle.isPlaying())
							res.sIdle.pause();
						this.setAlpha(1.0f);
					}
					if( pSceneTouchEvent.isActionUp())
						 {
							truck.LWheel.setMaxMotorTorque(0);
							truck.LWheel.setMotorSpeed(0);
							truck.RWheel.setMaxMotorTorque(0);
							truck.RWheel.setMotorSpeed(0);
							if (res.sLo.isPlaying())
							res.sLo.pause();
							if (!res.sIdle.isPlaying()&& base.GetFx()==1)
							res.sIdle.play();
							this.setAlpha(0.7f);
						 }



				return true;
			    }
			};btnBrake.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);btnBrake.setAlpha(0.5f);btnBrake.setScale(0.8f);
			btnLeft=new Sprite(5,Main.CAMERA_HEIGHT-btnLeftRegion.getHeight()-5,btnLeftRegion,base.getVertexBufferObjectManager()){
			 @Override
			    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{        
					// Every 0.018 s while held, this applies chassis torque of -(rightAcc)/2,
					// which is -200 with the default 400.
					leftTimer=new TimerHandler(0.018f, true,new ITimerCallback() {  
				          public void onTimePassed(final TimerHandler pTimerHandler) {
				        	  	truck.chassisBody.applyTorque((rightAcc*-1)*0.5f, true);
							}});
				        base.getEngine().registerUpdateHandler(leftTimer);	setAlpha(1.0f);
				}
				if( pSceneTouchEvent.isActionUp())
				{
				setAlpha(0.7f);
				base.getEngine().unregisterUpdateHandler(leftTimer);
				}

				return true;
			    }
			};btnLeft.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);btnLeft.setAlpha(0.7f);btnLeft.setScale(0.8f);
			// Its X equals the region's width, which places it just right of the left button when
			// both regions are the same width.
			btnRight=new Sprite(btnRightRegion.getWidth(),Main.CAMERA_HEIGHT-btnRightRegion.getHeight()-5,btnRightRegion,base.getVertexBufferObjectManager()){
				 @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown())
					{
						// With on-screen controls, holding right also raises PowerAcc to 40, so
						// accelerating at the same time gives 40 and 80 instead of 20 and 40.
						// Release restores 20.
						isRightPressed=true;
						if (Main.sensorOn=="0")
						PowerAcc=defaultPowerAccPlus;
						rightTimer=new TimerHandler(0.018f, true,new ITimerCallback() {  public void onTimePassed(final TimerHandler pTimerHandler) 
						{truck.chassisBody.applyTorque((rightAcc*1)*0.5f, true);}});
						base.getEngine().registerUpdateHandler(rightTimer);	setAlpha(1.0f);
					}
					if( pSceneTouchEvent.isActionUp())
					 {
						isRightPressed=false;
					
						if (Main.sensorOn=="0")
						{
							PowerAcc=defaultPowerAcc;
						}
					
					this.setAlpha(0.7f);
					base.getEngine().unregisterUpdateHandler(rightTimer);
					 }

					return true;
				    }
				};btnRight.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);btnRight.setAlpha(0.7f);btnRight.setScale(0.8f);
			// Without res.arabic the text reads "bonus N". With it, a label sprite is shown and
			// the bare number is placed 20 px to its right.
			if (!res.arabic)
			BonusText=new Text((Main.CAMERA_WIDTH/2+200),10,res.FontStroke2,"bonus "+Integer.toString(level.bonus),base.getVertexBufferObjectManager());
			else
			{
				scoreArabic=new Sprite(Main.CAMERA_WIDTH/2+200,10,res.scoreArabic,base.getVertexBufferObjectManager());
				BonusText=new Text(scoreArabic.getX()+scoreArabic.getWidth()+20,10,res.FontStroke2,""+Integer.toString(level.bonus),base.getVertexBufferObjectManager());
			}
			// A 368×16 black bar centred horizontally, because its X is half the camera width
			// minus 184.
			healthBg=new Rectangle(Main.CAMERA_WIDTH/2-184,10,368,16,base.getVertexBufferObjectManager());healthBg.setColor(0,0,0);
			// Inset 2 px on every side of healthBg, so with the 368×16 background it measures
			// 364×12.
			health=new Rectangle(healthBg.getX()+2,healthBg.getY()+2,healthBg.getWidth()-4,healthBg.getHeight()-4,base.getVertexBufferObjectManager());health.setColor(0.8f,0,0);
			// Pause(true) runs on every touch event this sprite receives, not only on press.
			pauseBtn=new Sprite(10,10,btnPauseRegion,base.getVertexBufferObjectManager()){
				 @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					Pause(true);
					return true;
				 }
			
	
			};
			// Sensor mode registers tilt steering, and EnableAccelerometer also hides the left and
			// right buttons in that mode.
			if (Main.sensorOn=="1") EnableAccelerometer(1); else EnableAccelerometer(0); 
			res.sIdle.setLooping(true);
			res.sHi.setLooping(true);
			res.sLo.setLooping(true);
			res.sStop.setLooping(false);
			// Start and idle sounds play only when effects are on; idle is the loop that the drive
			// buttons swap in and out.
			if(base.GetFx()==1)
			{res.sStart.play();
			res.sIdle.play();}
			// Every 0.5 s this checks whether the chassis X is strictly between finish.X+10 and
			// finish.X+275; with finish.X 1000 that is 1010 to 1275. The first tick inside sets
			// finished. Because of the else branch, Win can only run on a later tick, once
			// moneyCollected or noboxes is true.
			hud.registerUpdateHandler(new TimerHandler(0.5f, true,new ITimerCallback() {
         	public void onTimePassed(final TimerHandler pTimerHandler) {
         		if (truck.Chassis.getX()>finish.X+10 && truck.Chassis.getX()<finish.X+285-10 && !finished)
         		{finished=true;
         		level.scene.setTag(0);
         		if (currentBoxes>0)
         		stock.CollectMoney();
         		}else{
         			if (finished && stock.moneyCollected)
         				{
         				if (!doneOnce)
             			{doneOnce=true;
             			Win();
             			}
         				}else
         					if (finished && stock.noboxes && !doneOnce)
         						{doneOnce=true;
         						Win();}
         		}

			}
         		}));

			
			// Both end-screen sprites start five region widths off the left edge. Win and Lost
			// reveal them by moving them to 0,0.
			LevelComplete=new Sprite(-res.LevelCompleteRegion.getWidth()*5,0,res.LevelCompleteRegion,base.getVertexBufferObjectManager());LevelComplete.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
			LevelFailed=new Sprite(-res.LevelFailedRegion.getWidth()*5,0,res.LevelFailedRegion,base.getVertexBufferObjectManager());LevelFailed.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
			// Hidden loading cover with a very large Z index, so after sortChildren it draws above
			// every HUD child.
			LoadingLevel=new Sprite(0, 0, res.LoadingLevelRegion, base.getVertexBufferObjectManager());
			LoadingLevel.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);LoadingLevel.setVisible(false);
			if (res.arabic)
				hud.attachChild(scoreArabic);
		hud.attachChild(pauseBtn);hud.registerTouchArea(pauseBtn);hud.registerTouchArea(btnAccelerate);hud.registerTouchArea(btnBrake);
		hud.registerTouchArea(btnLeft);hud.registerTouchArea(btnRight);hud.attachChild(btnAccelerate);hud.attachChild(btnBrake);hud.attachChild(btnLeft);hud.attachChild(btnRight);hud.attachChild(BonusText);
		hud.attachChild(healthBg);hud.attachChild(health);hud.attachChild(LevelComplete);hud.attachChild(LevelFailed);hud.attachChild(LoadingLevel);LoadingLevel.setZIndex(100000);
		hud.sortChildren();
		// Binding keeps move and up events going to the sprite that got the down event even if the
		// finger slides off. Release therefore reaches the button that registered the timer.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
    	hud.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	
	/**
	 * Stores the collaborators and takes currentLevel from level.level. LoadResources must precede
	 * LoadScene, which reads the loaded regions.
	 */
	public DigitalController(final Resources res, final Scene scene,final Truck truck, final Main base,final Level level,final int Boxes, final int BoxesWin, final Stocare stock,final Finish finish) {
		this.scene=scene;this.truck=truck;this.res=res;this.base=base;this.level=level;currentLevel=level.level;this.stock=stock;this.finish=finish;
		LoadResources();
		LoadScene();
	}
	/**
	 * Does nothing once stock.lost is set, so a win cannot follow Lost. base.RequestAd is posted
	 * to the UI thread through runOnUiThread.
	 */
	public void Win()
	{   if (!stock.lost)
	{base.runOnUiThread( new Runnable() {@Override public void run() 
	 {
			base.RequestAd();
	 }
	});
		// clearTouchAreas inside ChangeControlsVisibility(false) disables the drive buttons before
		// the end-screen buttons are registered.
		ChangeControlsVisibility(false);ClearSounds(0);
		LevelComplete.setPosition(0,0);
		// Unless currentLevel+1 is 24, writes "1" for level currentLevel+2; for example
		// currentLevel 4 calls updateLevel(6,"1"). The level's bonus is then added to the stored
		// money.
		if (currentLevel+1!=24)
		Main.db.updateLevel(currentLevel+2,"1");
		int currentScore=base.GetMoney();
		currentScore=currentScore+level.bonus;
		base.SetMoney(currentScore);
		Text winBonus;
		if (!res.arabic)
		 winBonus =new Text((Main.CAMERA_WIDTH/2)-100,(Main.CAMERA_HEIGHT/2)-25,res.FontStroke,"score: "+Integer.toString(level.bonus),base.getVertexBufferObjectManager());
		else{scoreArabic=new Sprite((Main.CAMERA_WIDTH/2)-100,(Main.CAMERA_HEIGHT/2)-2,res.scoreArabic,base.getVertexBufferObjectManager()); hud.attachChild(scoreArabic);
			winBonus =new Text(scoreArabic.getX()+scoreArabic.getWidth()+10,(Main.CAMERA_HEIGHT/2)-25,res.FontStroke,": "+Integer.toString(level.bonus),base.getVertexBufferObjectManager());
				}
		hud.attachChild(winBonus);
		// End-screen buttons sit at quarter positions: retry at W/4 minus half a reset width minus
		// 30, main menu at W/2, next level at 3W/4 plus 30. All three are centred using
		// btnResetRegion's width.
		Sprite retry=new Sprite((Main.CAMERA_WIDTH/4)-(btnResetRegion.getWidth()/2)-30,Main.CAMERA_HEIGHT-btnResetRegion.getHeight()-20,btnResetRegion,base.getVertexBufferObjectManager()) {
			@Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
					{
						setVisible(false);
						// The Z index is set and the children re-sorted because winBonus and these
						// buttons were attached after the HUD's first sort.
						LoadingLevel.setZIndex(100000);hud.sortChildren();
						LoadingLevel.setVisible(true);
					}
					if( pSceneTouchEvent.isActionUp())
					{
						Paused=false;
						ClearHud();
						base.mainMenu.levelChooser.playingLevel.UnloadResources();
						base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						base.sceneManager.ReloadLevel();
					}
					


					
					return true;
			}
		};
		hud.attachChild(retry);hud.registerTouchArea(retry);
		
		
		Sprite mainmenu=new Sprite((Main.CAMERA_WIDTH/4*2)-(btnResetRegion.getWidth()/2),Main.CAMERA_HEIGHT-btnResetRegion.getHeight()-20,btnMainMenu,base.getVertexBufferObjectManager()) {
			@Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
				    setVisible(false);
	    			LoadingLevel.setZIndex(100000);hud.sortChildren();
	    			LoadingLevel.setVisible(true);
					if (!res.sBackgroundMenu.isPlaying() && base.GetMusic() == 1)
		  				res.sBackgroundMenu.play();
				}
					if( pSceneTouchEvent.isActionUp())
					{
						Paused=false;
						ClearHud();
						base.mainMenu.levelChooser.playingLevel.UnloadResources();
						base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						base.mainMenu.levelChooser=new LevelChooser(base,level.res,level.sceneManager);
					}
					


					
					return true;
			}
		};
		hud.attachChild(mainmenu);hud.registerTouchArea(mainmenu);
		Sprite nextlevel=new Sprite((Main.CAMERA_WIDTH/4*3)-(btnResetRegion.getWidth()/2)+30,Main.CAMERA_HEIGHT-btnResetRegion.getHeight()-20,btnNextLevelRegion,base.getVertexBufferObjectManager()) {
			@Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
				    
	    			setVisible(false); 
	    			LoadingLevel.setZIndex(100000);hud.sortChildren();
	    			LoadingLevel.setVisible(true);
					if (!res.sBackgroundMenu.isPlaying() && base.GetMusic() == 1)
		  				res.sBackgroundMenu.play();
				}
					if( pSceneTouchEvent.isActionUp())
					{
						Paused=false;
						ClearHud();
						// Unloads the physics bodies, then stores a new Level for index
						// currentLevel+1 as the playing level.
						base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						base.mainMenu.levelChooser.playingLevel=new Level(base,level.res,level.sceneManager,currentLevel+1);
					}

					return true;
			}
		};
		// The next-level button is added only when currentLevel+1 is not 24.
		if (currentLevel+1!=24)
		{
			if (currentLevel+1!=24)
			{hud.attachChild(nextlevel);hud.registerTouchArea(nextlevel);}
		}
		}
	}

	/**
	 * Setting stock.lost first makes any later Win call a no-op. Counter trace: calls see
	 * failedTimes 0, 1 and 2 and increment it; the call that sees 3 resets it to 0 and requests
	 * the ad.
	 */
	public void Lost()
	{
	stock.lost=true;
		// show an ad on every fourth failure
		if (failedTimes<3)
			failedTimes++;
			else{failedTimes=0;
			base.runOnUiThread( new Runnable() {@Override public void run() 
			 {
					base.RequestAd();
			 }
			});
		};
		// Same sequence as Win: disable controls, pause engine sounds, slide the failure screen to
		// 0,0.
		ChangeControlsVisibility(false);ClearSounds(0);LevelFailed.setPosition(0,0);
		// Two buttons at thirds: retry at W/3 minus half a reset width minus 30, main menu at 2W/3
		// minus half a reset width plus 30.
		Sprite retry=new Sprite((Main.CAMERA_WIDTH/3)-(btnResetRegion.getWidth()/2)-30,Main.CAMERA_HEIGHT-btnResetRegion.getHeight()-20,btnResetRegion,base.getVertexBufferObjectManager()) {
			@Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
				    setVisible(false);
	    			LoadingLevel.setZIndex(100000);hud.sortChildren();
	    			LoadingLevel.setVisible(true);
				}
					if( pSceneTouchEvent.isActionUp())
					{
						Paused=false;
						ClearHud();
						base.mainMenu.levelChooser.playingLevel.UnloadResources();
						base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						base.sceneManager.ReloadLevel();
					}
					


					
					return true;
			}
		};
		hud.attachChild(retry);hud.registerTouchArea(retry);
		
		
		Sprite mainmenu=new Sprite((Main.CAMERA_WIDTH/3*2)-(btnResetRegion.getWidth()/2)+30,Main.CAMERA_HEIGHT-btnResetRegion.getHeight()-20,btnMainMenu,base.getVertexBufferObjectManager()) {
			@Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
				    
	    			setVisible(false); 
	    			LoadingLevel.setZIndex(100000);hud.sortChildren();
	    			LoadingLevel.setVisible(true);
					if (!res.sBackgroundMenu.isPlaying() && base.GetMusic() == 1)
		  				res.sBackgroundMenu.play();
				}
					if( pSceneTouchEvent.isActionUp())
					{
						Paused=false;
						ClearHud();
						base.mainMenu.levelChooser.playingLevel.UnloadResources();
						base.mainMenu.levelChooser.playingLevel.sceneManager.UnloadBodies(level.mPhysicsWorld);
						base.mainMenu.levelChooser=new LevelChooser(base,level.res,level.sceneManager);
					}
					


					
					return true;
			}
		};
		hud.attachChild(mainmenu);hud.registerTouchArea(mainmenu);
	}
	/**
	 * Rebuilds the bonus readout from level.bonus in the same two formats LoadScene uses.
	 */
	public void ChangeBonus()
	{
		if (!res.arabic)
		BonusText.setText("bonus "+Integer.toString(level.bonus));
		else BonusText.setText(""+Integer.toString(level.bonus));
	}

	/**
	 * Disposes and removes every HUD child, touch area and update handler, including the finish-check timer.
	 * The HUD is unusable until it is built again.
	 */
	private void ClearHud()
	{
		// Hides the cover first, then drops the child scene, modifiers and touch areas.
		LoadingLevel.setVisible(false);
		hud.clearChildScene();
		hud.clearEntityModifiers();
		hud.clearTouchAreas();
		// Each child is disposed while still attached, and only then does detachChildren remove
		// them all.
		for (int i = 0; i < hud.getChildCount(); i++)
			hud.getChildByIndex(i).dispose();
		hud.clearUpdateHandlers();hud.detachChildren();

	}
	/**
	 * Mode 1 registers this listener and hides the left and right buttons; any other value
	 * disables the sensor and shows them.
	 */
	public void EnableAccelerometer(int mode)
	{
		if(mode==1)
		{
		 base.getEngine().enableAccelerationSensor(base, this);btnLeft.setVisible(false);btnRight.setVisible(false);
		}else 
		{
		 base.getEngine().disableAccelerationSensor(base);btnLeft.setVisible(true);btnRight.setVisible(true);
		}
	}
	public void ChangeControlsVisibility(boolean visible)
	{
		// Showing re-registers only the five control buttons. Hiding clears every touch area on
		// the HUD, including any end-screen buttons.
		if (visible)
		{
		hud.registerTouchArea(pauseBtn);hud.registerTouchArea(btnAccelerate);hud.registerTouchArea(btnBrake);
		hud.registerTouchArea(btnLeft);hud.registerTouchArea(btnRight);
		}
		else hud.clearTouchAreas();
		// Hides the pause menu's loading cover as well, so it is not left up on resume.
		LoadingLevelMenu.setVisible(false);
		pauseBtn.setVisible(visible);
		// Left and right visibility changes only when the sensor flag is "0", so tilt mode keeps
		// them hidden.
		if (Main.sensorOn=="0") {btnRight.setVisible(visible);btnLeft.setVisible(visible);}
		if (scoreArabic!=null)
		scoreArabic.setVisible(visible);
		BonusText.setVisible(visible);
		health.setVisible(visible);
		healthBg.setVisible(visible);
		btnAccelerate.setVisible(visible);
		btnBrake.setVisible(visible);

	}

	/**
	 * On pause, the menu becomes a child scene that is not modal for drawing but modal for updates
	 * and touch. The game scene stays visible behind it, while its updates stop and touches go to
	 * the menu.
	 */
	public void Pause(boolean on)
	{
		if (on)
		{
			Paused=true;
			ClearSounds(0);
			scene.setChildScene(mMenuScene, false, true, true);
			ChangeControlsVisibility(false);
		}else
		{
			Paused=false;
			ClearSounds(1);
			ChangeControlsVisibility(true);
			 // back() removes the child scene set by Pause(true).
			 mMenuScene.back();
		}
	}
	/**
	 * 0 pauses the menu music and the three engine loops. 1 only resumes idle, when effects are
	 * on. Any other value does nothing, and start and stop are never touched.
	 */
	public void ClearSounds(int onOff)
	{
		if (onOff==0){
		if (res.sBackgroundMenu.isPlaying())
			res.sBackgroundMenu.pause();
		if (res.sIdle.isPlaying())
			res.sIdle.pause();
		if (res.sHi.isPlaying())
			res.sHi.pause();
		if (res.sLo.isPlaying())
			res.sLo.pause();
		}
		if (onOff==1)
			if (!res.sIdle.isPlaying() && base.GetFx()==1)
				res.sIdle.play();
		}


	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}
	/**
	 * Tilt X beyond ±1 applies torque on every sensor event; values between -1 and 1 are a dead
	 * zone. With defaults, tilt 3 gives +200 and tilt -2 gives -250.
	 */
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
	float tilt = pAccelerationData.getX();
	
	if (tilt>1f)
		truck.chassisBody.applyTorque((rightAcc*1)*0.5f, true);
	if (tilt<-1f)
		truck.chassisBody.applyTorque((leftAcc*-1)*0.5f, true);
	}
	/**
	 * Mode 1 sets both magnitudes to 550, so 275 is applied per event; any other mode restores 400
	 * and 500.
	 */
	public void ChangeAcceleration(int mode)
	{
		if(mode==1){rightAcc=550;leftAcc=550;
		}
		else {rightAcc=400;leftAcc=500;
		}

	}
}
