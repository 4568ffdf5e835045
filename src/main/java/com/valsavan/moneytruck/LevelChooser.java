/*
 * Builds the level selection screen and hands it to the SceneManager. The screen holds a 3 by 8
 * grid of 24 level buttons, the player's money as a score, back and truck buttons, and a hidden
 * loading overlay. GetUnlockedLevels counts unlocked rows in the database, and only grid cells
 * below that count become touchable. Tapping one shows the overlay, removes every touch area and,
 * after a one second timer, stores the Level for that zero-based index in playingLevel. The back
 * and truck buttons replace the screen with a new MainMenu or TruckChooser.
 */
package com.valsavan.moneytruck;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class LevelChooser {
	public Scene scene; 
	private Main base;
	private Resources res; 
	private SceneManager sceneManager;
	public TruckChooser truckChooser;  
	private Sprite LoadingLevel;
	public Level playingLevel;  
	private int page = 0; 
	public Text totalScore; 

	public LevelChooser(Main base, Resources res, SceneManager sceneManager) {
		this.base = base;
		this.res = res;
		this.sceneManager = sceneManager;

		scene = new Scene();
		scene.setBackground(new Background(new Color(Color.BLACK)));

		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		Sprite background = new Sprite(0, 0, res.BackgroundRegion,
				base.getVertexBufferObjectManager()); 
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		background.setAlpha(.4f);
		scene.attachChild(background);

		final int TotalLevels = 24;  
		// Cells with an index below this count are playable; for example, a count of 3 opens cells
		// 0, 1 and 2 and locks the other 21.
		final int levelsUnlocked = GetUnlockedLevels(); 

		// level counter advances once per grid cell
		for(int i = 0 ; i < TotalLevels ; ) 
		{  
			for(int a = 0 ; a < 3 ; a++) 
			{      
				for(int b = 0 ; b < 8 ; b++) 
				{
					if(i < levelsUnlocked) 
					{     
						// Copied into a final local so the anonymous touch and timer classes can
						// use this cell's index.
						final int index = i    ;    
						Sprite LevelButton;

						// Screens wider than 1024 use 150 px cells starting 580 px left of centre.
						// At 1280 wide the columns sit at x = 60, 210 … 1110 and the rows at y =
						// 75, 225, 375.
						if(Main.CAMERA_WIDTH > 1024)   
							LevelButton = new Sprite( Main.CAMERA_WIDTH / 2 - 600 + b * 150 + 20, a * 150 + 75,150,150, res.levelsImage[index], base.getVertexBufferObjectManager()){
								public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
									if(pSceneTouchEvent.isActionDown())  
									{ 
										LoadingLevel.setPosition(0, 0);
										// Later taps are not taken, so only one level is built.
										scene.clearTouchAreas();
										// A one-shot timer (false means it does not repeat) leaves
										// the overlay on screen for a second before Level is
										// constructed with this index.
										scene.registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() 
										{                   
											public void onTimePassed(
													final TimerHandler pTimerHandler){ 
												playingLevel = new Level( LevelChooser.this.base, LevelChooser.this.res, LevelChooser.this.sceneManager,index);  
											}}));

									} 
									return true; 
								};}; 
							else LevelButton = new Sprite( Main.CAMERA_WIDTH / 2 - 376 + b * 94  , a * 94 + 75, 
									res.levelsImage[index],base.getVertexBufferObjectManager()) 
						{public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
							if(pSceneTouchEvent.isActionDown()) 
							{
								LoadingLevel.setPosition(0, 0); 
								// As in the wide branch, clearing all touch areas, back and truck
								// included, stops later taps from starting a second Level.
								scene.clearTouchAreas();
								scene.registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() 
								{                   
									public void onTimePassed(
											final TimerHandler pTimerHandler){ 
										playingLevel = new Level( LevelChooser.this.base, LevelChooser.this.res, LevelChooser.this.sceneManager,index);  }})); 
							} 
							return true; 
						}}; 

						if(Main.CAMERA_WIDTH > 1024) LevelButton.setSize(150, 150);

						scene.registerTouchArea(LevelButton);  
						scene.attachChild(LevelButton);  
					}
					else    
					{  
						// Locked cells draw the level image under a black sprite at alpha 0.4 with
						// a centred lock, and are never registered as touch areas.
						final int index = i ; 
						Sprite LevelButton; 

						if(Main.CAMERA_WIDTH > 1024)  LevelButton = new Sprite( Main.CAMERA_WIDTH / 2 - 600 + b * 150 + 20, a * 150 + 75,150,150, res.levelsImage[index], base.getVertexBufferObjectManager());
						else LevelButton = new Sprite(Main.CAMERA_WIDTH / 2 -  376 + b * 94, a * 94 + 75,res.levelsImage[index], base.getVertexBufferObjectManager());
						if(Main.CAMERA_WIDTH > 1024) LevelButton.setSize(150, 150);

						Sprite levelBlack;   
						if(Main.CAMERA_WIDTH > 1024) levelBlack = new Sprite( Main.CAMERA_WIDTH / 2 - 600 + b * 150 + 20, a * 150 + 75, res.levelBlack, base.getVertexBufferObjectManager()); 
						else levelBlack = new Sprite(Main.CAMERA_WIDTH / 2 - 376 + b * 94  , a * 94 + 75, res.levelBlack, base.getVertexBufferObjectManager()); 
						if(Main.CAMERA_WIDTH > 1024) {LevelButton.setSize(150, 150);   levelBlack.setSize(150, 150);}
						levelBlack.setAlpha(0.4f);

						scene.attachChild(LevelButton);
						scene.attachChild(levelBlack); 

						// Centred using the button's own width and height, which are 150 after
						// setSize on wide screens.
						Sprite lock = new Sprite(LevelButton.getX() + LevelButton.getWidth() / 2 - res.locker.getWidth() / 2,
								LevelButton.getY() + LevelButton.getHeight() / 2 - res.locker.getHeight() / 2 , 
								res.locker,base.getVertexBufferObjectManager());  
						scene.attachChild(lock);   
					}
					i++;  
				}  
			} 
		} 
		
		// Shows "score: " followed by GetMoney; with Arabic on, an image label replaces the word
		// and the number is drawn 20 px to its right.
		if(!res.arabic){
		 totalScore = new Text(20, Main.CAMERA_HEIGHT - 70 , res.FontStroke2 , "score: " + Integer.toString( base.GetMoney() ) , base.getVertexBufferObjectManager());  
		}
		else
		{
			Sprite ScoreArabic = new Sprite( 20, Main.CAMERA_HEIGHT - 70 , res.scoreArabic  , base.getVertexBufferObjectManager() ); 
			scene.attachChild(ScoreArabic);  
			totalScore = new Text(ScoreArabic.getX() + ScoreArabic.getWidth() + 20 , Main.CAMERA_HEIGHT - 70 , res.FontStroke2 , Integer.toString( base.GetMoney() ) , base.getVertexBufferObjectManager());  
		}
		   
		scene.attachChild(totalScore); 
		 
		
		Sprite ButtonBack = new Sprite(Main.CAMERA_WIDTH - res.btnBack.getWidth() - 20, Main.CAMERA_HEIGHT
				- res.btnBack.getHeight() - 20, res.btnBack,
				base.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					LevelChooser.this.base.mainMenu = new MainMenu(
							LevelChooser.this.base, LevelChooser.this.res,
							LevelChooser.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(ButtonBack);

		// Placed one back-button width plus 20 px left of the back button, measured with btnBack's
		// width rather than btnTruck's.
		Sprite ButtonTruck = new Sprite(ButtonBack.getX() - res.btnBack.getWidth() - 20, Main.CAMERA_HEIGHT
				- res.btnBack.getHeight() - 20, res.btnTruck,
				base.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					truckChooser = new TruckChooser(
							LevelChooser.this.base, LevelChooser.this.res,
							LevelChooser.this.sceneManager); 
				}
				return true;
			}
		};
		scene.attachChild(ButtonTruck);

		// Parked five of its own widths off the left edge and sized to fill the screen, so it
		// stays hidden until a level tap moves it to 0,0.
		LoadingLevel = new Sprite(-res.LoadingLevelRegion.getWidth()*5 , 0,  
				res.LoadingLevelRegion, base.getVertexBufferObjectManager());   
		LoadingLevel.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);   
		scene.attachChild(LoadingLevel);  
		
		scene.registerTouchArea(ButtonBack);
		scene.registerTouchArea(ButtonTruck);
		scene.setTouchAreaBindingOnActionDownEnabled(true);  
		scene.setTag(3);
		sceneManager.SetScene(scene); 
	}
	/**
	 * Groups levels by tens: 0 to 9 give 0, 10 to 19 give 1, and 20 and above give 2, so 15 gives
	 * 1.
	 */
	private int GetEntity(int level)
	{
		int res; 
		if(level < 10) res = 0;   
		else if(level>=10&&level<20) res = 1; 
		else res = 2; 
		return res;  
	}

	/**
	 * Starts at 1 because level 1 counts whatever its row says, then adds one for each id from 2
	 * to totalLevels whose unlocked value reads "1". It counts unlocked levels rather than finding
	 * the highest, so with ids 1, 2 and 5 unlocked it returns 3 and the grid opens the first three
	 * cells. Main.db must hold a row for every id in that range.
	 */
	public int GetUnlockedLevels(){ 
		int unlocked = 1; 
		for(int i = 1 ; i < this.res.totalLevels + 1 ; i++) 
		{     
			if(Main.db.getLevel(i).equals("1") && i != 1) unlocked++;
		}   
		return unlocked; 
	}

}
