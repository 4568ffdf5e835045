// Stand-in for the 2D engine's Font: keeps its typeface, size and colour, no GL; draws nothing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

import android.graphics.Typeface;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	/**
	 * Gives the size as line height; AndEngine measures it from the typeface.
	 */
	public float getLineHeight() {
		return mSize;
	}

	public void load() {
		mTexture.load();
	}
}
