// Stand-in for the engine's Box2D extension body factory: bodies from a shape's centre, rotation and scaled size.
package org.andengine.extension.physics.box2d;

import java.util.List;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PhysicsFactory {
	/**
	 * Fixed to the default ratio; the engine's factory methods also have overloads taking a ratio.
	 */
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = pPhysicsWorld.createBody(createBodyDef(pShape, pBodyType));
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / RATIO, pShape.getHeightScaled() / 2 / RATIO);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		pFixtureDef.shape = null;
		return body;
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = pPhysicsWorld.createBody(createBodyDef(pShape, pBodyType));
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidthScaled() / 2 / RATIO);
		pFixtureDef.shape = circle;
		body.createFixture(pFixtureDef);
		circle.dispose();
		pFixtureDef.shape = null;
		return body;
	}

	/** pTriangles are in metres about the shape's centre, three corners per triangle. */
	public static Body createTrianglulatedBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pShape, final List<Vector2> pTriangles, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = pPhysicsWorld.createBody(createBodyDef(pShape, pBodyType));
		final Vector2[] corners = new Vector2[3];
		for (int i = 0; i + 2 < pTriangles.size(); i += 3) {
			corners[0] = pTriangles.get(i);
			corners[1] = pTriangles.get(i + 1);
			corners[2] = pTriangles.get(i + 2);
			final PolygonShape triangle = new PolygonShape();
			triangle.set(corners);
			pFixtureDef.shape = triangle;
			body.createFixture(pFixtureDef);
			triangle.dispose();
		}
		pFixtureDef.shape = null;
		return body;
	}

	private static BodyDef createBodyDef(final IAreaShape pShape, final BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// Centre from getX/getY plus half the unscaled size, in parent coordinates, whereas the
		// engine uses the shape's scene centre coordinates.
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / RATIO, (pShape.getY() + pShape.getHeight() / 2) / RATIO);
		bodyDef.angle = pShape.getRotation() * MathUtils.degreesToRadians;
		return bodyDef;
	}
}
