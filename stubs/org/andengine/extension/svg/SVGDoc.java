// Stand-in for the SVG level loader's document: an entity holding the level's physics world and the bodies read into it.
package org.andengine.extension.svg;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.TextureManager;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

public class SVGDoc extends Entity {
	final Context mContext;
	final PhysicsWorld mPhysicsWorld;
	final List<Body> mBodies = new ArrayList<Body>();

	public SVGDoc(final Context pContext, final PhysicsWorld pPhysicsWorld, final TextureManager pTextureManager) {
		mContext = pContext;
		mPhysicsWorld = pPhysicsWorld;
	}

	public void removeElements() {
		for (int i = 0; i < mBodies.size(); i++) {
			mPhysicsWorld.destroyBody(mBodies.get(i));
		}
		mBodies.clear();
	}
}
