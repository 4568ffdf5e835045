// Stand-in for the 2D engine's AutoParallaxBackground: keeps its speed and layers, draws nothing.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		// Never applied: this stub leaves the parallax still, while AndEngine's moves it by this
		// much per second of game time.
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
