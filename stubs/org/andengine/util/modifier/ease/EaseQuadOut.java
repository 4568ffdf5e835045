// Stand-in for the 2D engine's quadratic ease-out: plain replacement, draws nothing.
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = 1 - pSecondsElapsed / pDuration;
		return 1 - p * p;
	}
}
