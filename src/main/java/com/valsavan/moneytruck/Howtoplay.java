/*
 * Shows the instructions screen on a new scene: a dimmed full-screen background, a centred
 * instructions image and a back button. The constructor hands the scene to the SceneManager as
 * soon as it is built. Releasing the back button stores a freshly built MainMenu in base.mainMenu.
 */
package com.valsavan.moneytruck;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Howtoplay {
	private Main base;
	private Resources res;
	public Scene scene;
	private SceneManager sceneManager;

	public Howtoplay(Main base, Resources res, SceneManager sceneManager) {
		this.base = base;
		this.res = res;
		this.sceneManager = sceneManager;

		scene = new Scene();
		scene.setBackground(new Background(new Color(Color.BLACK)));

		// Limits the camera bounds to a single screen of CAMERA_WIDTH by CAMERA_HEIGHT.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		Sprite background = new Sprite(0, 0, res.BackgroundRegion,
				base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		background.setAlpha(.4f);
		scene.attachChild(background);

		Sprite ButtonBack = new Sprite(20, Main.CAMERA_HEIGHT
				- res.btnBack.getHeight() - 20, res.btnBack,
				base.getVertexBufferObjectManager()){
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts on release; with binding on action down enabled, the release still reaches
				// this button even if the finger has moved off it.
				if (pSceneTouchEvent.isActionUp()) {
					Howtoplay.this.base.mainMenu = new MainMenu(
							Howtoplay.this.base, Howtoplay.this.res,
							Howtoplay.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(ButtonBack);
		Sprite instructions = new Sprite(Main.CAMERA_WIDTH / 2 - res.instructions.getWidth() / 2,  
				Main.CAMERA_HEIGHT / 2 - res.instructions.getHeight() / 2 
				, res.instructions, base.getVertexBufferObjectManager()); 
		scene.attachChild(instructions); 

		// Only the back button responds to touch; the background and instructions image are never
		// registered.
		scene.registerTouchArea(ButtonBack);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		sceneManager.SetScene(scene);
	}
}
