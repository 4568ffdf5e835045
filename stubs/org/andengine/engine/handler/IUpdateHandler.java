// Stand-in for the 2D engine's update handler interface: plain replacement, draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
