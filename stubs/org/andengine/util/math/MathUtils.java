// Stand-in for the 2D engine's MathUtils: plain replacement, draws nothing.
package org.andengine.util.math;

public class MathUtils {
	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
