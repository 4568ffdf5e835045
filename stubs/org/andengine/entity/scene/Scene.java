// Stand-in for the 2D engine's Scene: root entity with touch areas, a child scene and a background; draws nothing.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private boolean mBindingOnActionDown, mBindingOnActionMove;
	private Scene mParentScene, mChildScene;
	/**
	 * The modal-draw flag is only stored and no member here reads it, whereas in the engine it
	 * stops this scene drawing beneath the child.
	 */
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	/**
	 * Starts null, while the engine's Scene starts with a black background.
	 */
	private Background mBackground;
	/**
	 * Only stored; no member here reads it.
	 */
	private boolean mBackgroundEnabled = true;

	public Background getBackground() {
		return mBackground;
	}

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public Scene getParentScene() {
		return mParentScene;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		mBoundTouchAreas.values().remove(pTouchArea);
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mBindingOnActionMove = pEnabled;
	}

	/** A modal-update child scene freezes this one; the child is updated after. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Unlike the engine's Scene, runs no posted runnables and does not update the background
		// before the children.
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** pSceneTouchEvent in this scene's coordinates; returns whether an area took it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final ITouchArea bound = mBoundTouchAreas.get(pointerID);
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchAreas.remove(pointerID);
			}
			return onAreaTouched(bound, pSceneTouchEvent);
		}
		// Tried in the order they were registered; the first area that takes the touch keeps it.
		for (final ITouchArea area : mTouchAreas.toArray(new ITouchArea[mTouchAreas.size()])) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouched(area, pSceneTouchEvent)) {
				if ((mBindingOnActionDown && pSceneTouchEvent.isActionDown()) || (mBindingOnActionMove && pSceneTouchEvent.isActionMove())) {
					mBoundTouchAreas.put(pointerID, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
