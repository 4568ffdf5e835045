// Stand-in for the 2D engine's FontFactory: opens the font asset, draws nothing.
package org.andengine.opengl.font;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) throws IOException {
		// Only checks that the asset opens; the font gets Typeface.DEFAULT, while AndEngine's
		// factory loads the typeface from the asset itself.
		pAssetManager.open(pAssetPath).close();
		return new Font(pFontManager, pTexture, Typeface.DEFAULT, pSize, pAntiAlias, pColor);
	}
}
