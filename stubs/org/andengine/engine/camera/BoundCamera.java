// Stand-in for the 2D engine's BoundCamera: a camera whose centre stays inside its bounds, draws nothing.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMinY, final float pBoundMaxX, final float pBoundMaxY) {
		mBoundsXMin = pBoundMinX;
		mBoundsYMin = pBoundMinY;
		mBoundsXMax = pBoundMaxX;
		mBoundsYMax = pBoundMaxY;
		setCenter(getCenterX(), getCenterY());
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(clamp(pCenterX, mBoundsXMin, mBoundsXMax, getWidth() / 2), clamp(pCenterY, mBoundsYMin, mBoundsYMax, getHeight() / 2));
	}

	private static float clamp(final float pCenter, final float pMin, final float pMax, final float pHalf) {
		if (pMax - pMin < 2 * pHalf) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pHalf, Math.min(pMax - pHalf, pCenter));
	}
}
