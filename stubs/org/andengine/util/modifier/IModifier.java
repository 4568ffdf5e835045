// Stand-in for the 2D engine's modifier interface: plain replacement, draws nothing.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used of pSecondsElapsed. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();
}
