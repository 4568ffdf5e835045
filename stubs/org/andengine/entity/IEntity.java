// Stand-in for the 2D engine's entity interface: plain replacement, draws nothing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Declares only part of the engine's IEntity; for example there is no registerEntityModifier or
 * getScaleX here.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getRotation();

	public void setRotation(final float pRotation);

	public void setAlpha(final float pAlpha);

	public void setColor(final float pRed, final float pGreen, final float pBlue);

	public void setVisible(final boolean pVisible);

	public void attachChild(final IEntity pEntity);

	public boolean detachSelf();

	public void dispose();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] getSceneCenterCoordinates();
}
