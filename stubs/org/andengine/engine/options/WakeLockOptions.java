// Stand-in for the 2D engine's wake-lock option: plain replacement, draws nothing.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
