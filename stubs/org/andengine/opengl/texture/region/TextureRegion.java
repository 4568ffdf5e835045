// Stand-in for the 2D engine's TextureRegion: a rectangle of a texture, draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion {
	private final ITexture mTexture;
	private float mTextureX, mTextureY;
	private final float mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
