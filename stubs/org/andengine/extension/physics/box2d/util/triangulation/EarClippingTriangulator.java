// Stand-in for the engine's Box2D extension ear-clipping triangulator: hands the work to gdx's own.
package org.andengine.extension.physics.box2d.util.triangulation;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator implements ITriangulationAlgoritm {
	private final com.badlogic.gdx.math.EarClippingTriangulator mTriangulator = new com.badlogic.gdx.math.EarClippingTriangulator();

	@Override
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final float[] xy = new float[pVertices.size() * 2];
		for (int i = 0; i < pVertices.size(); i++) {
			xy[i * 2] = pVertices.get(i).x;
			xy[i * 2 + 1] = pVertices.get(i).y;
		}
		final ShortArray indices = mTriangulator.computeTriangles(xy);
		final List<Vector2> triangles = new ArrayList<Vector2>(indices.size);
		for (int i = 0; i < indices.size; i++) {
			triangles.add(new Vector2(pVertices.get(indices.get(i))));
		}
		return triangles;
	}
}
