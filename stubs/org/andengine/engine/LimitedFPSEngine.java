// Stand-in for the 2D engine's frame-capped Engine: ticks like Engine (every 20 ms), draws nothing.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	/**
	 * pFramesPerSecond is ignored; AndEngine caps updates at that rate.
	 */
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
	}
}
