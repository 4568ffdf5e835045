/*
 * Builds a static "more games" screen: a black background with the menu background drawn over it
 * at 40% opacity, a centred image and a back button in the bottom-left corner. Releasing the back
 * button builds a fresh MainMenu, which itself replaces this scene through SceneManager.SetScene.
 */
package com.valsavan.moneytruck;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Moregames {
	private SceneManager sceneManager;
	public Scene scene;
	private Resources res;
	private Main base;
	public Moregames(Main base, Resources res, SceneManager sceneManager){
		this.base=base;
		this.res=res;
		this.sceneManager=sceneManager;
		this.scene=new Scene();
		this.scene.setBackground(new Background(new Color(Color.BLACK)));
		// Resets the camera bounds to the visible screen so a previous scene's bounds do not carry
		// over.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		Sprite background=new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		background.setAlpha(0.4f);
		scene.attachChild(background);
		
		Sprite ButtonBack=new Sprite(20,  Main.CAMERA_HEIGHT-res.btnBack.getHeight()-20,res.btnBack, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// The new MainMenu is stored in base.mainMenu, and its constructor also
					// restarts menu music when music is on.
					Moregames.this.base.mainMenu=new MainMenu(Moregames.this.base, Moregames.this.res, Moregames.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(ButtonBack);
		// Centres the image; with an 800x480 camera and a 400x200 image it sits at (200, 140).
		Sprite moregames=new Sprite( Main.CAMERA_WIDTH/2-res.moregames.getWidth()/2, Main.CAMERA_HEIGHT/2-res.moregames.getHeight()/2,res.moregames, base.getVertexBufferObjectManager());
		scene.attachChild(moregames);
		
		
		
	
		scene.registerTouchArea(ButtonBack);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		sceneManager.SetScene(scene);
		
	
	}

}
