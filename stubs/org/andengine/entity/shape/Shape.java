// Stand-in for the 2D engine's rectangular shape: size, blend function, touch area and collision box; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IAreaShape, ITouchArea {
	/**
	 * Blend factors and the culling flag are only stored; no member here reads them.
	 */
	private int mBlendFunctionSource, mBlendFunctionDestination;
	private boolean mCullingEnabled;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getWidthScaled() {
		return mWidth * getScaleX();
	}

	@Override
	public float getHeightScaled() {
		return mHeight * getScaleY();
	}

	@Override
	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	/** pX, pY in scene coordinates. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Overlap of the two scaled, rotated boxes in scene coordinates. */
	public boolean collidesWith(final Shape pOther) {
		final float[] a = getSceneCorners();
		final float[] b = pOther.getSceneCorners();
		return !separated(a, b) && !separated(b, a);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		for (int i = 0; i < 4; i++) {
			final float[] p = convertLocalToSceneCoordinates(i == 1 || i == 2 ? mWidth : 0, i >= 2 ? mHeight : 0);
			corners[2 * i] = p[0];
			corners[2 * i + 1] = p[1];
		}
		return corners;
	}

	/** Whether an edge normal of box pA separates the two boxes. */
	private static boolean separated(final float[] pA, final float[] pB) {
		for (int i = 0; i < 2; i++) {
			final float nx = pA[2 * i + 3] - pA[2 * i + 1];
			final float ny = pA[2 * i] - pA[2 * i + 2];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 4; j++) {
				final float projA = pA[2 * j] * nx + pA[2 * j + 1] * ny;
				final float projB = pB[2 * j] * nx + pB[2 * j + 1] * ny;
				minA = Math.min(minA, projA);
				maxA = Math.max(maxA, projA);
				minB = Math.min(minB, projB);
				maxB = Math.max(maxB, projB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
