// Stand-in for the 2D engine's font manager: plain replacement, draws nothing.
package org.andengine.opengl.font;

public class FontManager {
}
