// Stand-in for the engine's Box2D extension constants: 32 pixels to the metre.
package org.andengine.extension.physics.box2d.util.constants;

public class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
