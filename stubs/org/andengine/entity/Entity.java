// Stand-in for the 2D engine's Entity: position, scale and rotation about the centre, children, handlers and modifiers; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private static final Comparator<Entity> Z_INDEX = new Comparator<Entity>() {
		@Override
		public int compare(final Entity pA, final Entity pB) {
			return pA.mZIndex - pB.mZIndex;
		}
	};

	protected float mX, mY, mWidth, mHeight;
	private float mRotation, mScaleX = 1, mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mDisposed;
	private int mZIndex, mTag;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	@Override
	public void dispose() {
		// In this stub dispose only raises the flag, whereas AndEngine's dispose also frees
		// resources such as a shape's vertex buffer.
		mDisposed = true;
	}

	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		// In this stub an entity that already has a parent is moved, whereas AndEngine throws
		// IllegalStateException when attaching an entity that has a parent.
		child.detachSelf();
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX);
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Update handlers, then entity modifiers, then children; lists may change while they run. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[mUpdateHandlers.size()])) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[mEntityModifiers.size()])) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : mChildren.toArray(new Entity[mChildren.size()])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Local point to parent coordinates: scale, then rotation (degrees), both about the centre. */
	private void toParent(final float[] pPoint) {
		final float cx = mWidth / 2, cy = mHeight / 2;
		final double r = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		final float dx = (pPoint[0] - cx) * mScaleX, dy = (pPoint[1] - cy) * mScaleY;
		pPoint[0] = mX + cx + dx * cos - dy * sin;
		pPoint[1] = mY + cy + dx * sin + dy * cos;
	}

	private void fromParent(final float[] pPoint) {
		final float cx = mWidth / 2, cy = mHeight / 2;
		final double r = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		final float qx = pPoint[0] - mX - cx, qy = pPoint[1] - mY - cy;
		pPoint[0] = cx + (qx * cos + qy * sin) / mScaleX;
		pPoint[1] = cy + (qy * cos - qx * sin) / mScaleY;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// This stub returns a new array on each call, so callers may keep or change it, as Play.on
		// does. AndEngine returns one shared temporary array that the next conversion overwrites.
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.toParent(point);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		fromParent(point);
		return point;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}
}
