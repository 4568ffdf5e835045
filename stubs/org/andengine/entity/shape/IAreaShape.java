// Stand-in for the 2D engine's area shape interface: plain replacement, draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IAreaShape extends IEntity {
	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getHeightScaled();

	public void setWidth(final float pWidth);

	public void setSize(final float pWidth, final float pHeight);
}
