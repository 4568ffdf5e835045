// Stand-in for the engine's Box2D extension triangulation interface.
package org.andengine.extension.physics.box2d.util.triangulation;

import java.util.List;

import com.badlogic.gdx.math.Vector2;

public interface ITriangulationAlgoritm {
	/** Returns the triangles' corners, three per triangle. */
	public List<Vector2> computeTriangles(List<Vector2> pVertices);
}
