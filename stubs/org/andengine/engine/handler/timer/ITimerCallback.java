// Stand-in for the 2D engine's timer callback: plain replacement, draws nothing.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
