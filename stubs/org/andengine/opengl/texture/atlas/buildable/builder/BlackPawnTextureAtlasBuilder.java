// Stand-in for the 2D engine's atlas builder: places the regions in rows, fails when one does not fit; draws nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<T extends ITexture, S extends TextureRegion> implements ITextureAtlasBuilder<T, S> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSourceSpacing = pTextureAtlasSourceSpacing;
		mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final int right = pTextureAtlas.getWidth() - mBorderSpacing;
		final int bottom = pTextureAtlas.getHeight() - mBorderSpacing;
		float x = mBorderSpacing, y = mBorderSpacing, rowHeight = 0;
		// Places sources in rows, in list order. AndEngine's builder sorts them by size and packs
		// them into a split-node tree, so a set that fits there may fail here.
		for (final S source : pSources) {
			final float width = source.getWidth() + 2 * mSourcePadding;
			final float height = source.getHeight() + 2 * mSourcePadding;
			if (x + width > right) {
				x = mBorderSpacing;
				y += rowHeight + mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > bottom) {
				throw new TextureAtlasBuilderException("Could not place a " + source.getWidth() + "x" + source.getHeight() + " source on the atlas.");
			}
			source.setTexturePosition(x + mSourcePadding, y + mSourcePadding);
			x += width + mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
