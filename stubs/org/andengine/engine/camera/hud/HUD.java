// Stand-in for the 2D engine's HUD: a scene fixed to the camera, in screen coordinates, draws nothing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
