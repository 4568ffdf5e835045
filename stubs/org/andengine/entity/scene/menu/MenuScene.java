// Stand-in for the 2D engine's MenuScene: a scene shown as a child scene; back() takes it off its parent. Draws nothing.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public class MenuScene extends Scene {
	private final Camera mCamera;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void back() {
		if (getParentScene() != null) {
			getParentScene().clearChildScene();
		}
	}
}
