// Stand-in for the 2D engine's texture manager: plain replacement, draws nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
