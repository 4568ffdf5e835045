// Stand-in for the engine's Box2D extension world: a gdx-box2d World plus the shapes that follow its bodies.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;

public abstract class PhysicsWorld implements IUpdateHandler {
	static {
		// gdx's own natives must be in before the first World, or bodies fail to build.
		GdxNativesLoader.load();
	}

	protected final World mWorld;
	protected final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public Body createBody(final BodyDef pDef) {
		return mWorld.createBody(pDef);
	}

	public Joint createJoint(final JointDef pDef) {
		return mWorld.createJoint(pDef);
	}

	/** A body no longer in the world is left alone; the shapes that followed it stop following. */
	public void destroyBody(final Body pBody) {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		// AndEngine's PhysicsWorld hands the body straight to Box2D; this stub skips a body
		// already gone and also drops its connectors.
		if (!bodies.contains(pBody, true)) {
			return;
		}
		for (int i = mPhysicsConnectors.size() - 1; i >= 0; i--) {
			if (mPhysicsConnectors.get(i).getBody() == pBody) {
				mPhysicsConnectors.remove(i);
			}
		}
		mWorld.destroyBody(pBody);
	}

	/** A joint already gone (with one of its bodies) is left alone. */
	public void destroyJoint(final Joint pJoint) {
		final Array<Joint> joints = new Array<Joint>();
		mWorld.getJoints(joints);
		if (joints.contains(pJoint, true)) {
			mWorld.destroyJoint(pJoint);
		}
	}

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		final List<Body> list = new ArrayList<Body>(bodies.size);
		for (int i = 0; i < bodies.size; i++) {
			list.add(bodies.get(i));
		}
		return list.iterator();
	}

	public void setContactListener(final ContactListener pListener) {
		mWorld.setContactListener(pListener);
	}

	public void setContinuousPhysics(final boolean pEnabled) {
		mWorld.setContinuousPhysics(pEnabled);
	}

	protected void updatePhysicsConnectors() {
		for (int i = 0; i < mPhysicsConnectors.size(); i++) {
			mPhysicsConnectors.get(i).update();
		}
	}
}
