// Stand-in for the 2D engine's Color: plain replacement, draws nothing.
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);

	/**
	 * No alpha here, unlike AndEngine's Color.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public Color(final Color pColor) {
		this(pColor.mRed, pColor.mGreen, pColor.mBlue);
	}
}
