// Stand-in for the 2D engine's atlas region factory: regions sized from their image asset, draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) throws IOException {
		final BitmapTexture image = new BitmapTexture(null, new IInputStreamOpener() {
			@Override
			public InputStream open() throws IOException {
				// Opens the path as given, while AndEngine's factory puts the base path set with
				// setAssetBasePath in front of it.
				return pContext.getAssets().open(pAssetPath);
			}
		});
		final TiledTextureRegion region = new TiledTextureRegion(pBuildableBitmapTextureAtlas, 0, 0, image.getWidth(), image.getHeight(), pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addSource(region);
		return region;
	}
}
