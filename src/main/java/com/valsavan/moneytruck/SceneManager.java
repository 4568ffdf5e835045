/*
 * Switches and tears down scenes for Main. SetScene stops the engine, queues teardown of the scene
 * currently set, installs the new one and restarts the engine. UnloadBodies queues destruction of
 * every physics body, and ReloadLevel clears the running level's scene and HUD and builds a new
 * Level with the same level number. ReloadLevel reaches that level through
 * base.mainMenu.levelChooser.playingLevel, so the whole chain must be set when it runs.
 */
package com.valsavan.moneytruck;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.debug.Debug;

public class SceneManager {
	private Main base;
	public SceneManager(Main base){
		this.base=base;
	}
	public void SetScene(Scene scene){
		this.base.getEngine().stop();
		// getScene still returns the old scene here, so the queued teardown targets it; it runs on
		// the update thread after the engine restarts.
		UnloadScene(base.getEngine().getScene());
		// Only a hint to the runtime to collect the released objects.
		System.gc();
		this.base.getEngine().setScene(scene);
		this.base.getEngine().start();
	}
	
	/**
	 * Destruction is queued rather than done in the loop, so the body iterator is never changed
	 * while it is being walked and no body is destroyed during a Box2D step.
	 */
	public void UnloadBodies(final PhysicsWorld mPhysicsWorld){
		Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();

		while (allMyBodies.hasNext()){
		 // An exception from one body is logged and the loop moves on to the next.
		 try{
		  final Body myCurrentBody=allMyBodies.next();

		  base.runOnUpdateThread(new Runnable(){ 
		    @Override
		    public void run() {   

		      mPhysicsWorld.destroyBody(myCurrentBody);     
		    }
		   });

		 }
		 catch(Exception e){
		  Debug.d("SPK - THE BODY DOES NOT WANT TO DIE: " + e);

		 }
		}

		}
	/**
	 * Disposes and detaches each child, then clears child scene, modifiers, touch areas and update
	 * handlers so the old scene holds nothing the engine still references.
	 */
	private void UnloadScene(final Scene scene){
		base.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Counts down, so detaching a child does not move the ones still to come.
				for (int i = scene.getChildCount() - 1; i >= 0; i--) {
					// Dispose runs before detach on the same child, since both calls read index i.
					scene.getChildByIndex(i).dispose();
					scene.getChildByIndex(i).detachSelf();
				}
				scene.clearChildScene();
				scene.clearEntityModifiers();
				scene.clearTouchAreas();
				scene.clearUpdateHandlers();
				scene.detachChildren();
			
				
			}
		});
		
	}
	
	public  void ReloadLevel(){
		base.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the update thread, so the level is not drawn or updated while its
				// children are removed.
				for (int i = base.mainMenu.levelChooser.playingLevel.scene.getChildCount() - 1; i >= 0; i--) {
					base.mainMenu.levelChooser.playingLevel.scene.getChildByIndex(i).dispose();
					base.mainMenu.levelChooser.playingLevel.scene.getChildByIndex(i).detachSelf();
				}
				// The HUD is cleared the same way, since it lives apart from the level scene.
				for (int i = base.mainMenu.levelChooser.playingLevel.dController.hud.getChildCount() - 1; i >= 0; i--) {
					base.mainMenu.levelChooser.playingLevel.dController.hud.getChildByIndex(i).dispose();
					base.mainMenu.levelChooser.playingLevel.dController.hud.getChildByIndex(i).detachSelf();
				}
			
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearChildScene();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearEntityModifiers();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearTouchAreas();
				base.mainMenu.levelChooser.playingLevel.dController.hud.clearUpdateHandlers();
				base.mainMenu.levelChooser.playingLevel.dController.hud.detachChildren();
				
				
				base.mainMenu.levelChooser.playingLevel.scene.clearChildScene();
				base.mainMenu.levelChooser.playingLevel.scene.clearEntityModifiers();
				
				base.mainMenu.levelChooser.playingLevel.scene.clearTouchAreas();//clears level
				base.mainMenu.levelChooser.playingLevel.scene.clearUpdateHandlers();
				// The new Level is built with the level number of the one it replaces.
				base.mainMenu.levelChooser.playingLevel=new Level(base, base.res, SceneManager.this, base.mainMenu.levelChooser.playingLevel.level);
				
				
			}
		});
	}

}
