// Stand-in for the 2D engine's texture interface: plain replacement, draws nothing.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();
}
