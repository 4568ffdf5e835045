/*
 * Builds a level's static finish structure at horizontal position X, both in the AndEngine scene
 * and in the Box2D physics world. The constructor saves its arguments and then builds according to
 * Type. Type 1 attaches a base sprite and a raised engine sprite whose collision shape is two thin
 * slanted triangulated strips. Type 2 adds only an undrawn 1000 by 200 static box body, and any
 * other Type builds nothing.
 */
package com.valsavan.moneytruck;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;

public class Finish {
	public int X; 
	private Main base;
	private Scene scene; 
	private Resources res;
	private PhysicsWorld mPhysicsWorld;
	private Level level;
	private int Height;
	private int GroundHeight;
	private Stocare stock; 

	public Finish(Scene scene, Resources res, PhysicsWorld mPhysicsWorld, Stocare stock, Level level,  
			Main base , int X , int Height,int GroundHeight, int Type) 
	{
		this.base       = base;
		this.scene      = scene;
		this.res        = res;
		this.mPhysicsWorld = mPhysicsWorld;
		this.stock = stock;
		this.level = level;
		this.X = X;
		this.Height      = Height;
		this.GroundHeight = GroundHeight;
		if(Type == 1) Create1();	
		if(Type == 2) Create2();
	}
	private void Create1() 
	{
		// Density 1, elasticity 0.5 and friction 0.5; the next line then sets restitution to 0, so
		// contacts with these bodies do not bounce.
		FixtureDef BoxFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		BoxFixtureDef.restitution = 0;

		//FRONT END
		final Sprite baseFinish = new Sprite( X , GroundHeight - res.baseFinish.getHeight() - Height  , res.baseFinish , base.getVertexBufferObjectManager() );
		scene.attachChild(baseFinish); 

		// Shifted 21 pixels left of the base, with the engine's bottom edge 190 pixels above the
		// base's top.
		final Sprite engineFinish = new Sprite( X - 21 , baseFinish.getY() - 190 - res.engineFinish.getHeight() , res.engineFinish , base.getVertexBufferObjectManager() );
		engineFinish.setZIndex(10);

		// Box2D works in meters at 32 pixels each, so vertex scales are the sprite size divided by
		// PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT; a 286 pixel wide sprite gives a width of about 8.94.
		final float width = engineFinish.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float height = engineFinish.getHeightScaled()/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		// Each vertex is a fraction of the sprite's size measured from its centre, the body's
		// origin. At a height of 100 px, or 3.125 m, the y fraction .276 gives about 0.86 m. The
		// left strip spans roughly -0.50 to -0.33 of the width, and the right strip mirrors it
		// from 0.30 to 0.50.
		List<Vector2> mVertices;
		mVertices = new ArrayList();
		mVertices.add(new Vector2(-.34965f*width, .276f*height));
		mVertices.add(new Vector2(-.32867f*width, .284f*height));
		mVertices.add(new Vector2(-.47552f*width, .380f*height));
		mVertices.add(new Vector2(-.4965f*width, .368f*height));

		// Ear clipping splits each four-point outline into two triangles, and
		// createTrianglulatedBody turns those triangles into the body's fixtures.
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);
		final Body engineBody1 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, engineFinish, triangles, BodyDef.BodyType.StaticBody, BoxFixtureDef); 
		// Both strip bodies are connected to the same sprite, with position and rotation updates
		// enabled.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(engineFinish, engineBody1, true, true)); 

		mVertices = new ArrayList();
		mVertices.add(new Vector2(.3007f*width, .284f*height));
		mVertices.add(new Vector2(.32867f*width, .276f*height));
		mVertices.add(new Vector2(.5035f*width, .360f*height));
		mVertices.add(new Vector2(.5035f*width, .372f*height));
		triangles = triangulationAlgorithm.computeTriangles(mVertices);
		final Body engineBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, engineFinish, triangles, BodyDef.BodyType.StaticBody, BoxFixtureDef);  
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(engineFinish, engineBody2, true, true)); 

		scene.attachChild(engineFinish);
		
	}
	private void Create2()
	{
		FixtureDef BoxFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		BoxFixtureDef.restitution = 0;
		// Its top-left corner is at X, GroundHeight - Height; the rectangle is never attached to
		// the scene, so this type collides but draws nothing.
		IAreaShape Rect = new Rectangle( X , GroundHeight - Height ,1000 , 200  , base.getVertexBufferObjectManager() );
		final Body RectBody = PhysicsFactory.createBoxBody(mPhysicsWorld, Rect, BodyDef.BodyType.StaticBody, BoxFixtureDef); 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Rect, RectBody));
	}
}
