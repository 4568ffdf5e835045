// Stand-in for the 2D engine's accelerometer reading: plain replacement, draws nothing.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float mX, mY, mZ;

	public AccelerationData(final float[] pValues) {
		mX = pValues[0];
		mY = pValues[1];
		mZ = pValues[2];
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
