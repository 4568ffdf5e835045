// Stand-in for the 2D engine's ease function interface: plain replacement, draws nothing.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
