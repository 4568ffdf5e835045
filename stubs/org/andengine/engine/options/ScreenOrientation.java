// Stand-in for the 2D engine's screen orientation option: plain replacement, draws nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
