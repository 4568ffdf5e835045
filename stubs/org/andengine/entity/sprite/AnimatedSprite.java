// Stand-in for the 2D engine's AnimatedSprite: a tile-sized sprite whose frame steps over game time, draws nothing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	/**
	 * Stepped on each update but never read or exposed, whereas the engine's sprite shows this
	 * tile.
	 */
	private int mCurrentTileIndex;
	private float mFrameSeconds, mFrameElapsed;
	private boolean mLoop, mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameSeconds = pFrameDurationEach / 1000f;
		mLoop = pLoop;
		mCurrentTileIndex = 0;
		mFrameElapsed = 0;
		mAnimationRunning = mFrameSeconds > 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameElapsed += pSecondsElapsed;
			while (mAnimationRunning && mFrameElapsed >= mFrameSeconds) {
				mFrameElapsed -= mFrameSeconds;
				if (mCurrentTileIndex + 1 < mTileCount) {
					mCurrentTileIndex++;
				} else if (mLoop) {
					mCurrentTileIndex = 0;
				} else {
					mAnimationRunning = false;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
