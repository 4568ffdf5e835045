// Stand-in for the 2D engine's MenuScene: a scene shown as a child scene, touched in its camera's coordinates;
// back() takes it off its parent. Draws nothing.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	/** pSceneTouchEvent in its parent's scene coordinates: the items are laid out on the screen. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getX() - mCamera.getXMin(), pSceneTouchEvent.getY() - mCamera.getYMin(), pSceneTouchEvent.getAction(), pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent()));
	}

	public void back() {
		if (getParentScene() != null) {
			getParentScene().clearChildScene();
		}
	}
}
