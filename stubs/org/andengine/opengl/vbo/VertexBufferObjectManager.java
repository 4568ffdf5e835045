// Stand-in for the 2D engine's vertex buffer manager: plain replacement, draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
