/*
 * Runs the game's Android activity on AndEngine, going through the engine lifecycle of options,
 * engine, resources, scene and populate callbacks in turn. Engine options size the camera to the
 * display, the resources step loads three splash textures chosen by locale, and the scene step
 * plays a timed splash animation whose final fade calls LoadMainMenu to build Resources and
 * MainMenu. Money, sound, music and the chosen truck live in one shared preferences file under
 * keys built from a common prefix, while a separate private file, settings.dat, holds the sensor
 * flag read into sensorOn at startup. Static fields such as CAMERA_WIDTH, db, sensorOn and
 * CurrentTruck are shared with the rest of the game.
 */
package com.valsavan.moneytruck;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.valsavan.service.AlarmReceiver;
import com.pad.android.iappad.AdController;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Main extends BaseGameActivity
{
	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	private TextureRegion mLogo, mLogoAndengine, mLoading;
	/**
	 * Default camera size; onCreateEngineOptions replaces both values only for the two display
	 * widths it checks.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	/**
	 * Holds "1" or "0", set in onCreateScene from the last line of settings.dat.
	 */
	public static String sensorOn;
	public BoundCamera camera;
	public SceneManager sceneManager;
	public static int CurrentTruck;
	public MainMenu mainMenu;
	public static DatabaseHandler db;
	public Resources res;
	private AdController myController;
	
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		scene = new Scene();
		
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // Only displays exactly 1280 or 1024 pixels wide use their real size; a 1280x800 screen
        // gets an 1280x800 camera, while a 1920-wide screen keeps 800x480 and
        // RatioResolutionPolicy scales that to fit.
        if (metrics.widthPixels == 1280)
        {        
            CAMERA_WIDTH = metrics.widthPixels;
        	CAMERA_HEIGHT = metrics.heightPixels;
        } 
        
        if (metrics.widthPixels == 1024)
        {        
            CAMERA_WIDTH = metrics.widthPixels;
        	CAMERA_HEIGHT = metrics.heightPixels;
        } 
                
		// The bounds match the camera itself (0 to CAMERA_WIDTH, 0 to CAMERA_HEIGHT), so the view
		// starts at the origin and covers exactly that area.
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,0,CAMERA_WIDTH,0,CAMERA_HEIGHT);
        
        // The frame rate is capped at 50 by the engine that onCreateEngine builds from these options.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        return engineOptions;
	}
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) 
	{
		return new LimitedFPSEngine(pEngineOptions, 50);
	}
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception 
	{
		Texture Logo = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
		{
            @Override
            public InputStream open() throws IOException {
               
            	// Arabic locales get a separate logo image; every other language uses the default
            	// one.
            	if (Locale.getDefault().getLanguage().equals("ar"))
            		return getAssets().open("gfx/logo_arabic.png");
            	else
            		return getAssets().open("gfx/logo.png");
            }
        });
    	// Each texture is loaded before its region is extracted, and the region covers the whole
    	// bitmap.
    	Logo.load();
        mLogo = TextureRegionFactory.extractFromTexture(Logo);
        
        Texture LogoAndengine = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
		{
            @Override
            public InputStream open() throws IOException {
               
            	return getAssets().open("gfx/logo_andengine.png");
            }
        });
    	LogoAndengine.load();
        mLogoAndengine = TextureRegionFactory.extractFromTexture(LogoAndengine);

        String  loadingString;

    	if (Locale.getDefault().getLanguage().equals("ar"))	    	
    		{
    			loadingString="gfx/loading_arabic.png";
    		}
    		else
    		{ loadingString= "gfx/loading.png"; }
    		

    	// Copied into a final local so the anonymous opener below can capture it.
    	final String loadingPath =loadingString;
    	Texture Loading = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
		{
            @Override
            public InputStream open() throws IOException {
               
            	return getAssets().open(loadingPath);
            }
        });
    	Loading.load();
        mLoading = TextureRegionFactory.extractFromTexture(Loading);
        
        
		// Must run last so the engine moves on to onCreateScene only after all three regions
		// exist.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
	 super.onCreate(pSavedInstanceState);
	}

	
	public void RequestAd()
	{
        AlarmReceiver.setRecurringAlarm(getApplicationContext());

		myController = new AdController(this, "YOUR_AD_SECTION_ID");
		myController.loadAd();
	}
	
	public Scene scene;
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception 
	{
	    AppRater.app_launched(this, this);
        
	    sceneManager = new SceneManager(this);
	    
	    db = new DatabaseHandler(this);
	    
	    // Runs before the splash so CurrentTruck is filled from preferences when a truck was
	    // stored.
	    SetTruck();
	    
	    String settingsData = "0";
	    
	    try {
			// ReadSettings handles a missing file itself and returns "0"; only other read errors
			// land in the catch, leaving settingsData at "0".
			settingsData = ReadSettings();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
		// Only an exact "1" turns the sensor on; empty or any other text counts as off.
		if (settingsData.equals("1"))
		{
			sensorOn = "1";
		}
		else
		{
			sensorOn = "0";
		}
		
		scene = new Scene();
		scene.setBackground(new Background(new Color(1.f, 1.f, 1.f)));

		// Starts one camera width plus its own width left of the origin, fully off screen, and
		// vertically centred.
		final Sprite logo = new Sprite(-CAMERA_WIDTH-mLogo.getWidth(), (CAMERA_HEIGHT/2)-(mLogo.getHeight()/2), mLogo, this.getVertexBufferObjectManager());
		// Standard alpha blending so the PNG transparency is drawn and the alpha fade on the
		// loading sprite shows.
		logo.setBlendFunction(
	            GLES20.GL_SRC_ALPHA,
	            GLES20.GL_ONE_MINUS_SRC_ALPHA);
		final Sprite logoAndengine= new Sprite(-CAMERA_WIDTH-mLogoAndengine.getWidth(), (CAMERA_HEIGHT/2)-(mLogoAndengine.getHeight()/2), mLogoAndengine, this.getVertexBufferObjectManager());
		logoAndengine.setScale(0.8f);
		logoAndengine.setBlendFunction(
	            GLES20.GL_SRC_ALPHA,
	            GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		final Sprite loading = new Sprite((CAMERA_WIDTH/2)-(mLoading.getWidth()/2), (CAMERA_HEIGHT/2)-(mLoading.getHeight()/2), mLoading, this.getVertexBufferObjectManager());
		loading.setScale(0.7f);
		loading.setAlpha(0.f);
		loading.setBlendFunction(
	            GLES20.GL_SRC_ALPHA,
	            GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Logo timeline: 1 s slide in to the horizontal centre (400 minus half the width on an
		// 800-wide camera), 1.5 s hold, 1 s slide out to x = CAMERA_WIDTH, ending at 3.5 s.
		SequenceEntityModifier logoModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
		}, new MoveModifier(1, logo.getX(), CAMERA_WIDTH/2-logo.getWidth()/2, logo.getY(), logo.getY(), EaseQuadIn.getInstance()),
		
		new DelayModifier(1.5f),
		
		new MoveModifier(1, (CAMERA_WIDTH/2-logo.getWidth()/2), CAMERA_WIDTH, logo.getY(), logo.getY(), EaseQuadOut.getInstance()));
		
		logo.registerEntityModifier(logoModifier);
		
		
		
		// The 4 s delay starts this logo after the first has left (3.5 s); with the same 3.5 s of
		// motion it ends at 7.5 s.
		SequenceEntityModifier logoAndengineModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
		}, new DelayModifier(4f),
		
		new MoveModifier(1, logoAndengine.getX(), CAMERA_WIDTH/2-logoAndengine.getWidth()/2, logoAndengine.getY(), logoAndengine.getY(), EaseQuadIn.getInstance()),
		
		new DelayModifier(1.5f),
		
		new MoveModifier(1, (CAMERA_WIDTH/2-logoAndengine.getWidth()/2), CAMERA_WIDTH, logoAndengine.getY(), logoAndengine.getY(), EaseQuadOut.getInstance()));
		
		logoAndengine.registerEntityModifier(logoAndengineModifier);
		
		
		// The 8 s delay waits for both logos; the fade from 0 to 1 then ends at 9.5 s, when the
		// listener builds the main menu.
		SequenceEntityModifier loadingModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Splash finished: build the main menu
				LoadMainMenu();
			}
		}, new DelayModifier(8f),
		
		new AlphaModifier(1.5f, 0, 1)
			);
		
		loading.registerEntityModifier(loadingModifier);
		
		
		
		scene.attachChild(logo);
		scene.attachChild(logoAndengine);
		scene.attachChild(loading);
		
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}
	
	
	/**
	 * Writes are committed synchronously; all keys in this activity share the prefix and file name
	 * below.
	 */
	public void SetMoney(int value){
		
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".money";
		
		prefs.edit().putInt(key, value).commit();
		
	}
	public int GetMoney(){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".money";
		
		// An unset balance reads as 0.
		return prefs.getInt(key, 0);
	}
	
	
	public void SetFx(boolean st){
		
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".fx";
		
		if (st)
			prefs.edit().putInt(key, 1).commit();
		else
			prefs.edit().putInt(key, 0).commit();
		
	}
	public int GetFx(){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".fx";
		
		// An unset key reads as 1, so sound effects default to on; GetMusic below does the same.
		return prefs.getInt(key, 1);
	}
	
	
	public void SetMusic(boolean st){
		
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".music";
		
		if (st)
			prefs.edit().putInt(key, 1).commit();
		else
			prefs.edit().putInt(key, 0).commit();
		
	}
	public int GetMusic(){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".music";
		
		return prefs.getInt(key, 1);
	}
	
	
	/**
	 * A stored 0 counts as unset: the key is seeded with 1 and CurrentTruck is left as it was.
	 */
	private void SetTruck(){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".truck";
		
		int value = prefs.getInt(key, 0);
		
		if (value != 0)
			CurrentTruck = value;
		else
			prefs.edit().putInt(key, 1).commit();
		
	}
	
	public void ChangeTruck(int trkId){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".truck";
		
		prefs.edit().putInt(key, trkId).commit();
	}
	
	/**
	 * Returns 0 only until SetTruck has seeded the key.
	 */
	public int GetTruck(){
		SharedPreferences prefs = getSharedPreferences("com.example.moneytruck", MODE_PRIVATE);
		String key = "com.example.moneytruck"+".truck";
		
		return prefs.getInt(key, 0);
	}
	
	/**
	 * Resources must be built before MainMenu, which receives it along with the shared
	 * sceneManager.
	 */
	private void LoadMainMenu(){
		
		res = new Resources(this);
		mainMenu = new MainMenu(this, res, sceneManager);
	}
	
	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
	{
		// Adds nothing; it only signals the engine that population is done.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
    public void onBackPressed() {
            this.getEngine().getScene().getTag();
    }
	
	
	/**
	 * Overwrites settings.dat with data; an IOException ends the write without reaching the
	 * caller.
	 */
	public void WriteSettings(String data)
	{
	     try {
	        OutputStreamWriter out = new OutputStreamWriter(
	        openFileOutput("settings.dat", MODE_PRIVATE));
	        out.write(data);
	        out.close();
	     }
	     catch (IOException e) {
	     }
	}
	/**
	 * Returns the last line of settings.dat, "0" when the file does not exist, and "0" also when
	 * the file exists but is empty.
	 */
	public String ReadSettings() throws IOException
	{
		String aBuffer="0";
	    try {
	        InputStream instream = this.openFileInput("settings.dat");
	            if (instream != null) {
	                InputStreamReader inputreader = new InputStreamReader(instream);
	                BufferedReader buffreader = new BufferedReader(inputreader);
	                String line = "";
	                while ((line = buffreader.readLine()) != null) {
	                   aBuffer = line;
	                }
	            }
	        instream.close();
	    } 
	    catch (FileNotFoundException e) {
	        // do nothing
	    }
	    return aBuffer;
	}

}
