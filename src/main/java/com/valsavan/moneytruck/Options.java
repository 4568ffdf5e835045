/*
 * Builds the options screen: a back button plus a container holding a panel image and four pairs
 * of on/off indicator sprites, each pair stacked at one spot so only one of the two is visible.
 * For sound effects and music, only the visible sprite of a pair is registered for touches; its
 * handler swaps registration and visibility and stores the choice through SetFx or SetMusic. The
 * accelerometer and button-control pairs act as one two-way choice: all four sprites are
 * registered, and the Off sprite of the inactive choice switches both pairs, sets the static
 * Main.sensorOn and saves it with WriteSettings. On cameras wider than 800 px the container is
 * scaled by 1.7 and re-centred.
 */
package com.valsavan.moneytruck;

import android.util.Log;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Options {
	private SceneManager sceneManager;
	public Scene scene;
	private Resources res;
	private Main base;
	/**
	 * The fx and music pairs always have exactly one registered sprite, the visible one.
	 */
	public Sprite fxOn;
	public Sprite fxOff;
	public Sprite musicOn;
	public Sprite musicOff;
	/**
	 * The four control sprites are all registered; which one of each pair is visible marks whether
	 * accelerometer or button control is active.
	 */
	public Sprite ButtonAccOn;
	public Sprite ButtonAccOff;
	public Sprite ButtonButtOff;
	public Sprite ButtonButtOn;
	
	
	public Options(Main base, Resources res, SceneManager sceneManager){
		this.base=base;
		this.res=res;
		this.sceneManager=sceneManager;
		this.scene=new Scene();
		this.scene.setBackground(new Background(new Color(Color.BLACK)));
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		Sprite background=new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		background.setAlpha(0.4f);
		scene.attachChild(background);
		Sprite ButtonBack=new Sprite(20,  Main.CAMERA_HEIGHT-res.btnBack.getHeight()-20,res.btnBack, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					Options.this.base.mainMenu=new MainMenu(Options.this.base, Options.this.res,Options.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(ButtonBack);
		// The container is offset by -10 to cancel the panel's (10, 10) position inside it; with
		// an 800-wide camera and a 400-wide panel the container x is 190, so the panel lands at
		// 200, centred.
		Entity container=new Entity(Main.CAMERA_WIDTH/2-res.options.getWidth()/2 -10, Main.CAMERA_HEIGHT/2-res.options.getHeight()/2-10);
		Sprite panel=new Sprite(10, 10 ,res.options, base.getVertexBufferObjectManager());
		container.attachChild(panel);
		// Positions are relative to the container, so 269 + panel.getX() gives x 279 inside it;
		// the rows sit at 57, 93, 170 and 208 below the panel's top.
		fxOn=new Sprite(269+panel.getX(), 57+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Swapping registration before visibility keeps exactly one registered sprite
					// per pair, so the hidden sprite at the same spot never receives the tap.
					Options.this.scene.unregisterTouchArea(fxOn);
					Options.this.scene.registerTouchArea(fxOff);
					fxOff.setVisible(true);
					fxOn.setVisible(false);
					base.SetFx(false);
				}
				return true;
			}
			
		};
		
		fxOff=new Sprite(269+panel.getX(), 57+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					Options.this.scene.unregisterTouchArea(fxOff);
					Options.this.scene.registerTouchArea(fxOn);
					fxOn.setVisible(true);
					fxOff.setVisible(false);
					base.SetFx(true);
				}
				return true;
			}
			
		};
		// GetFx returning 1 means effects are on; it decides which sprite of the pair starts
		// visible and registered.
		if(base.GetFx()==1){
			scene.registerTouchArea(this.fxOn);
			fxOn.setVisible(true);
			fxOff.setVisible(false);
		
		}
		else{
			scene.registerTouchArea(this.fxOff);
			fxOn.setVisible(false);
			fxOff.setVisible(true);
		}
		
		
		musicOn=new Sprite(269+panel.getX(), 93+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					Options.this.scene.unregisterTouchArea(musicOn);
					Options.this.scene.registerTouchArea(musicOff);
					musicOff.setVisible(true);
					musicOn.setVisible(false);
					// Pauses only if playing, so turning music off while it is already silent does
					// nothing to the sound.
					if(Options.this.res.sBackgroundMenu.isPlaying()){
						Options.this.res.sBackgroundMenu.pause();
					}
					base.SetMusic(false);
				}
				return true;
			}
			
		};
		musicOff=new Sprite(269+panel.getX(), 93+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					Options.this.scene.unregisterTouchArea(musicOff);
					Options.this.scene.registerTouchArea(musicOn);
					musicOn.setVisible(true);
					musicOff.setVisible(false);
					// Music is started unconditionally when turned back on.
					Options.this.res.sBackgroundMenu.play();
					base.SetMusic(true);
				}
				return true;
			}
			
		};
		if(base.GetMusic()==1){
			scene.registerTouchArea(this.musicOn);
			musicOn.setVisible(true);
			musicOff.setVisible(false);
		
		}
		else{
			scene.registerTouchArea(this.musicOff);
			musicOn.setVisible(false);
			musicOff.setVisible(true);
		}
		
		// accelerometer / button control choice
		if( Main.sensorOn== "1"){
		ButtonAccOn=new Sprite(269+panel.getX(), 170+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
			
			// Tapping the choice that is already active does nothing.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					
					
				
				}
				return true;
			}
			
		};
		ButtonAccOff=new Sprite(269+panel.getX(), 170+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Choosing the accelerometer shows its On sprite and flips the button-control pair
				// to Off; ButtonButtOn and ButtonButtOff are assigned later in the constructor,
				// which is fine because this only runs on a touch after construction.
				if(pSceneTouchEvent.isActionUp()){
					ButtonAccOn.setVisible(true);
					ButtonAccOff.setVisible(false);
					ButtonButtOff.setVisible(true);
					ButtonButtOn.setVisible(false);
					Main.sensorOn= "1";
					base.WriteSettings( "1");
				}
				return true;
			}
			
		};
		// In this branch the accelerometer is active, so its On sprite stays visible and the Off
		// one is hidden.
		ButtonAccOff.setVisible(false);
	}
		
		
	
		
		else {
			// Same handlers as the branch above, only created in the other order; the difference
			// between the branches is which sprite gets hidden.
			ButtonAccOff=new Sprite(269+panel.getX(), 170+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionUp()){
						ButtonAccOn.setVisible(true);
						ButtonAccOff.setVisible(false);
						ButtonButtOff.setVisible(true);
						ButtonButtOn.setVisible(false);
						 Main.sensorOn= "1";
						base.WriteSettings("1");
					
					}
					return true;
				}
				
			};
			ButtonAccOn=new Sprite(269+panel.getX(), 170+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionUp()){
						
						
					
					}
					return true;
				}
				
			};
			
			
				// Button control is active here, so the accelerometer's On sprite is hidden and
				// its Off sprite shows.
				ButtonAccOn.setVisible(false);
		}		

			if( Main.sensorOn== "1"){
			Log.w("Sensor On", "SENSOR ON");
				// Choosing on-screen buttons mirrors the accelerometer handler: it shows
				// ButtonButtOn, switches the accelerometer pair to Off and saves "0".
				ButtonButtOff=new Sprite(269+panel.getX(), 208+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionUp()){
							Log.w("CLICKED", "CLICKED");
						
							ButtonButtOn.setVisible(true);
							ButtonButtOff.setVisible(false);
							ButtonAccOn.setVisible(false);
							ButtonAccOff.setVisible(true);
							 Main.sensorOn= "0";
							 base.WriteSettings( "0");
							
						}
						return true;
					}
					
				};
				ButtonButtOn=new Sprite(269+panel.getX(), 208+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionUp()){
							
							
						
						}
						return true;
					}
					
				};
				// With the accelerometer active, button control shows its Off sprite.
				ButtonButtOn.setVisible(false);
			

				
			}
			else{
				ButtonButtOn=new Sprite(269+panel.getX(), 208+panel.getY(),res.choosedOn, base.getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionUp()){
							
							
						
						}
						return true;
					}
					
				};
				
				ButtonButtOff=new Sprite(269+panel.getX(), 208+panel.getY(),res.choosedOff, base.getVertexBufferObjectManager()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.isActionUp()){
							
							ButtonButtOn.setVisible(true);
							ButtonButtOff.setVisible(false);
							ButtonAccOn.setVisible(false);
							ButtonAccOff.setVisible(true);
							 Main.sensorOn= "0";
							 base.WriteSettings( "0");
						
						}
						return true;
					}
					
				};
					// With button control active, its On sprite stays visible.
					ButtonButtOff.setVisible(false);
			}
		// The scaled panel is re-centred from the 1.7-times size; with a 1280-wide camera and a
		// 400-wide panel, x becomes 640 - 340 = 300.
		if(Main.CAMERA_WIDTH>800){
			container.setScale(1.7f);//add scale according to width
			container.setPosition(Main.CAMERA_WIDTH/2-res.options.getWidth()*1.7f/2, Main.CAMERA_HEIGHT/2-res.options.getHeight()*1.7f/2);
		}
		// Each pair sits on one spot; which sprite is seen depends on the visibility set above,
		// not on attach order.
		container.attachChild(fxOff);
		container.attachChild(fxOn);
		container.attachChild(musicOff);
		container.attachChild(musicOn);
		container.attachChild(ButtonAccOff);
		container.attachChild(ButtonButtOff);
		container.attachChild(ButtonAccOn);
		container.attachChild(ButtonButtOn);
		
		// The container is attached after scaling so its children move and scale with it.
		scene.attachChild(container);
		scene.registerTouchArea(ButtonBack);
		// All four control sprites are registered whatever their visibility; the hidden ones have
		// empty handlers or repeat the choice already made.
		scene.registerTouchArea(ButtonAccOff);
		scene.registerTouchArea(ButtonButtOff);
		scene.registerTouchArea(ButtonAccOn);
		scene.registerTouchArea(ButtonButtOn);
		// Binds each touch to the sprite that got the action-down, so its action-up reaches the
		// same sprite.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		sceneManager.SetScene(scene);
		
	
	}

}
