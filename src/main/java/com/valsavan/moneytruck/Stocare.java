/*
 * Builds the physics props for one level on AndEngine's Box2D extension: a pole, pipe or post
 * carrying cargo bodies, a trailer chained to the truck, or cargo dropped straight onto the truck.
 * The constructor stores the scene, world, resources and level, then runs one Create method chosen
 * by level id. Levels with a support register a TimerHandler ticking every 0.05 s that drives each
 * box off the pole, or waits for the truck before dropping cargo, and then calls Stop(false) so
 * the level continues with StartComputer. CollectMoney later lifts the cargo off the top and
 * Stop(true) sets moneyCollected.
 */
package com.valsavan.moneytruck;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class Stocare {
	
	/**
	 * Set only by Create3 and Create21. Its body is kept only as a local there; it is welded to
	 * the trailer chassis and carries the user data "stone".
	 */
	public Sprite stone;
	public Sprite trailerChassis;
	/**
	 * boxSprites and boxBodies are parallel arrays of length boxes: the sprite at index i is moved
	 * by the body at the same index through a PhysicsConnector. They stay null for the trailer
	 * levels and for Create16, and in Create5 they are filled only once the truck reaches the
	 * pipe. CollectMoney reads boxBodies[0], so at least one body must exist by then.
	 */
	public Sprite[] boxSprites;
	private Sprite stock;
	public Body[] boxBodies;
	/**
	 * Static body of the pole or house post, tagged with the user data "Stock". Create10 and
	 * Create20 hang their chains from it, while the sliding levels test box sprites against the
	 * stock sprite rather than against this body.
	 */
	public Body stockBody;
	/**
	 * Dynamic chassis of the trailer levels; the wheels, the welded load and the first chain piece
	 * are all jointed to it, so it is always created before any of them.
	 */
	public Body trailerChassisBody;
	public Body paletLeftBody;
	public Body paletRightBody;
	/**
	 * timer is reassigned by each Create method and by CollectMoney. Stop always unregisters
	 * the latest one.
	 */
	private TimerHandler timer;
	public TimerHandler boxestimer;
	/**
	 * Holds the joint returned by the most recent CreateChain call, the pin between the last chain
	 * piece and the hanging cargo. Destroying it lets that cargo fall; CreateChain2 and
	 * CreateChain3 never write it.
	 */
	public Joint chainLink2;
	/**
	 * moneyCollected becomes true only through Stop(true). noboxes is raised by the trailer
	 * levels, which build no cargo arrays. lost is read inside CollectMoney, where it holds back
	 * the upward push.
	 */
	public boolean moneyCollected = false, noboxes = false, lost = false;
	//Variables
	private Main base;
	private Scene scene;
	private Resources res;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * boxes sizes the cargo arrays and the flags array of each loading timer. GroundHeight is a
	 * pixel y from which the supports are stood up.
	 */
	public int boxes, GroundHeight;
	/**
	 * Height lifts the supports above GroundHeight, and the trailer levels use it directly as the
	 * trailer's y.
	 */
	private int Height, started;
	private float boxSize;
	private Level level;
	
	/**
	 * Stores shared state and builds the level layout for levelId. Ids outside 1 to 24 build
	 * nothing, leaving the stock, box and trailer fields null. boxes sets how many boxes are
	 * created, and loading levels require at least one. boxSize is applied to some box sprites only
	 * after their bodies exist, so it changes the drawing, not the collision size.
	 */
	public Stocare(Scene scene, Resources res, 
			PhysicsWorld mPhysicsWorld, int boxes, Level level, 
			float boxSize, Main base, int Height, int GroundHeight, int levelId) {
		this.base = base;
		this.scene = scene;
		this.res = res;
		this.mPhysicsWorld = mPhysicsWorld;
		this.boxes = boxes;
		this.level = level;
		this.boxSize = boxSize;
		this.Height = Height;
		started = 0;
		this.GroundHeight = GroundHeight;
		// Each id calls one Create method. Several reuse another level's layout: 14 and 22 run
		// Create7, 17 runs Create6, 19 runs Create5 and 24 runs Create8, so changing one of those
		// methods changes every level that calls it.
		if (levelId == 1)
			Create1();
		
		else if (levelId == 2)
			Create2();
		
		else if (levelId == 3)
			Create3();
		
		else if (levelId == 4)
			Create4();
		
		else if (levelId == 5)
			Create5();
		
		else if (levelId == 6)
			Create6();
		
		else if (levelId == 7)
			Create7();
		
		else if (levelId == 8)
			Create8();
		
		else if (levelId == 9)
			Create9();
		
		else if (levelId == 10)
			Create10();
		
		else if (levelId == 11)
			Create11();
		
		else if (levelId == 12)
			Create12();
		
		else if (levelId == 13)
			Create13();
		
		else if (levelId == 14)
			Create14();
		
		else if (levelId == 15)
			Create15();
		
		else if (levelId == 16)
			Create16();
		
		else if (levelId == 17)
			Create17();
		
		else if (levelId == 18)
			Create18();
		
		else if (levelId == 19)
			Create19();
		
		else if (levelId == 20)
			Create20();
		
		else if (levelId == 21)
			Create21();
		
		else if (levelId == 22)
			Create22();
		
		else if (levelId == 23)
			Create23();
		
		else if (levelId == 24)
			Create24();
	}
	
	private void Create1() {
		// PhysicsFactory.createFixtureDef takes density, elasticity and friction in that order.
		// The support gets density 1, elasticity 0.5 and friction 0.5, the cargo density 1,
		// elasticity 0 and friction 1; restitution is the elasticity field, so setting it to 0
		// leaves the support with no bounce either.
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		// The pole stands at x 0 with its bottom Height pixels above GroundHeight. Example:
		// GroundHeight 400, a pole region 150 px tall and Height 50 give y = 400 - 150 - 50 = 200,
		// so the pole spans y 200 to 350.
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			// Returning true reports every touch event on the pole as handled, whatever its
			// action.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		// The outline below is given in metres, so the sprite's scaled pixel size is divided by
		// the pixel-to-metre ratio. With a ratio of 32, for instance, a pole 320 px wide gives w =
		// 10 m and the first vertex x = 0.47292 × 10 ≈ 4.73 m.
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		// Each vertex is a fraction of w and h measured from the sprite centre, the body-local
		// frame, so values near ±0.5 lie on the sprite edges. With y growing downward, these four
		// points trace a thin strip from around mid-height on the left edge up to the top-right
		// corner.
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		// EarClippingTriangulator splits the polygon into triangles returned as a flat list, three
		// consecutive points per triangle, and createTrianglulatedBody builds a fixture from each.
		// The body is static, so the pole never moves.
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Boxes start at the pole's top-left corner and are spaced 60 px apart to the right:
			// with the pole at x 0, box 2 starts at x 120. Every box uses the same moneyBag
			// region.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY(), res.moneyBag, base.getVertexBufferObjectManager());
			boxSprites[i].setRotation(0.5f);
			// createBoxBody measures the sprite at its current scale, so scaling to 0.8 first
			// makes the collision box 80% of the texture size; the rescale after the body exists
			// leaves that box unchanged.
			boxSprites[i].setScale(0.8f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			boxSprites[i].setScale(boxSize);
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);
		
		// Fires every 0.05 s, about 20 times per second, and repeats until Stop unregisters it.
		// Each tick handles one box, so with 4 boxes a given box is pushed at most every 0.2 s
		// while the others keep whatever velocity they had.
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			// flags[k] turns 1 the first time box k is seen no longer overlapping the pole sprite
			// and never goes back to 0; i is the box handled on the next tick. Both live inside
			// the callback, so each Create call starts with fresh state.
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				// The overlap test uses the two sprites' rectangles, not a Box2D contact. A box
				// still over the pole is driven right at 3 m/s; once it has left the pole it is
				// stopped dead and marked done. When every flag is 1 the timer ends itself through
				// Stop(false), which hands over to level.StartComputer.
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock)) 
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					// The index skips a finished neighbour. Example with 4 boxes, flags [0,1,0,0]
					// and i = 0: flags[1] is 1, so i becomes 2. Only one neighbour is skipped, so
					// a finished box two places ahead can still be visited and tested again; its
					// flag stays 1 either way.
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		// The handler runs on the scene's update loop and is registered after every box body
		// exists, so the first tick already sees the whole array.
		scene.registerUpdateHandler(timer);
	}
	
	private void Create2() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Each box takes its own texture from res.stone[i], so that array needs at least boxes
			// entries. The sprite is not scaled, so the outline below is sized from the full
			// texture.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY(), res.stone[i], base.getVertexBufferObjectManager());
			float w2 = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float h2 = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices2 = new ArrayList<Vector2>();
			mVertices2.add(new Vector2(-0.42f * w2, -0.035f * h2));
			mVertices2.add(new Vector2(-0.235f * w2, -0.275f * h2));
			mVertices2.add(new Vector2(0.115f * w2, -0.405f * h2));
			mVertices2.add(new Vector2(0.395f * w2, -0.365f * h2));
			mVertices2.add(new Vector2(0.36f * w2, -0.025f * h2));
			mVertices2.add(new Vector2(0.14f * w2, 0.26f * h2));
			mVertices2.add(new Vector2(-0.11f * w2, 0.37f * h2));
			mVertices2.add(new Vector2(-0.34f * w2, 0.245f * h2));

			// The shared pole triangulator is reused for each box outline.
			final List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
			// Every stone gets the same eight-point outline scaled to its own texture, with the
			// cargo fixture of friction 1. No rescale follows, so drawn size and collision size
			// match.
			boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles2, BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);
		
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock)) {
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					}
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
		
	}

	/**
	 * Builds a loaded trailer instead of cargo: chassis, two wheels, a rock welded on top and a
	 * chain to the truck. noboxes is raised because boxSprites and boxBodies stay null here, and
	 * the level starts at once with StartComputerNoBoxes rather than through a timer.
	 */
	public void Create3() {
		noboxes = true;
		// The trailer sits at x 20 and uses Height as its y. It is attached to the scene only at
		// the end, after the stone and chain pieces, so with equal z-index it is drawn over them,
		// and the wheels over it.
		trailerChassis = new Sprite(20, Height, res.trailerChassis1, base.getVertexBufferObjectManager());

		// Chassis and rock use density 1 with no bounce and no friction; the wheels get friction
		// 5, far more than anything else here.
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef circleStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 5);
		circleStockFixtureDef.restitution = 0.0f;
		
		// Disabling sleep keeps Box2D stepping the trailer every frame even while it is at rest.
		trailerChassisBody = PhysicsFactory.createBoxBody(mPhysicsWorld, trailerChassis, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(trailerChassis, trailerChassisBody, true, true));
		trailerChassisBody.setSleepingAllowed(false);
		
		Sprite WheelLeft =
				new Sprite(trailerChassis.getX()+38, trailerChassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		
		// The circle body is sized from the scaled sprite, so scaling to 0.9 first and back to 1
		// afterwards gives a collision circle 10% smaller than the drawn wheel. Example: a 40 px
		// wheel texture gets a circle 36 px across.
		WheelLeft.setScale(0.9f);
		Body leftWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelLeft.setScale(1);
		leftWheelBody.setSleepingAllowed(false);	
		
		Sprite WheelRight = 
				new Sprite(trailerChassis.getX()+182, trailerChassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		
		WheelRight.setScale(0.9f);
		Body rightWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelRight.setScale(1);
		rightWheelBody.setSleepingAllowed(false);
				
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, leftWheelBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, rightWheelBody, true, true));
		
		leftWheelBody.setSleepingAllowed(false);
		rightWheelBody.setSleepingAllowed(false);
		
		// The motor is enabled with a maximum torque of 0, so it applies no torque and the wheel
		// turns freely on its pin.
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = trailerChassisBody;
		leftRevoluteJointDef.bodyB = leftWheelBody;
		// Anchors are set directly rather than through initialize: the left wheel's centre is
		// pinned 1.5 m left of and 1 m below the chassis centre, the right one 1.5 m to the right.
		// Where the sprite offsets of 38 and 182 px across and 104 px down do not match those
		// points, the joint pulls the wheels into place on the first steps.
		leftRevoluteJointDef.localAnchorA.set(-1.5f, 1);
		leftRevoluteJointDef.localAnchorB.set(0, 0);
		leftRevoluteJointDef.enableMotor = true; 
		leftRevoluteJointDef.maxMotorTorque = 0;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = trailerChassisBody;
		rightRevoluteJointDef.bodyB = rightWheelBody;
		rightRevoluteJointDef.localAnchorA.set(1.5f, 1); // TO THE RIGHT
		rightRevoluteJointDef.localAnchorB.set(0, 0);
		rightRevoluteJointDef.enableMotor = true; 
		rightRevoluteJointDef.maxMotorTorque = 0;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// The rock is centred on the trailer and rests on its top edge. Example: trailer at x 20
		// and 240 px wide, rock 100 px wide and 80 px tall, trailer y 300: x = 20 + 120 - 50 = 90
		// and y = 300 - 80 = 220.
		stone = new Sprite(trailerChassis.getX() + trailerChassis.getWidth()/2 - res.trailerStone.getWidth()/2, trailerChassis.getY() - res.trailerStone.getHeight(), res.trailerStone, base.getVertexBufferObjectManager());
		scene.attachChild(stone);

		ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		float w = stone.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stone.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		final List<Vector2> mVertices = new ArrayList<Vector2>();
		
		mVertices.add(new Vector2(-0.50000f * w, 0.08654f * h));
		mVertices.add(new Vector2(-0.32857f * w, -0.28846f * h));	
		mVertices.add(new Vector2(-0.01429f * w, -0.50000f * h));
		mVertices.add(new Vector2(0.28571f * w, -0.30769f * h));
		mVertices.add(new Vector2(0.47857f * w, 0.05769f * h));
		mVertices.add(new Vector2(0.33571f * w, 0.46154f * h));
		mVertices.add(new Vector2(0.00000f * w, 0.48558f * h));
		mVertices.add(new Vector2(-0.30000f * w, 0.46635f * h));
									
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);

		// The rock's outline is an eight-point polygon in the same centred, fractional form as the
		// pole's, and it uses the frictionless chassis fixture.
		Body stoneBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, stone, triangles, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stoneBody.setSleepingAllowed(false);
		stoneBody.setUserData("stone");
		
		// initialize anchors the weld at the rock's world centre and records the current relative
		// angle, so the rock stays where it was placed and moves as one piece with the chassis.
		final WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.initialize(trailerChassisBody, stoneBody, stoneBody.getWorldCenter());
		mPhysicsWorld.createJoint(weldJointDef);
		// The chain starts 167 px right of and 25 px below the trailer's top-left corner and ends
		// on the truck chassis body; length 5 gives a first piece, three middle pieces and a last
		// piece. CreateChain2 keeps no joint handle, so this hitch is never released.
		CreateChain2(167f + trailerChassis.getX(), 25f + trailerChassis.getY(), 5, trailerChassisBody, level.truck.chassisBody, level.truck.Chassis.getX(), level.truck.Chassis.getY());
		
		scene.attachChild(trailerChassis);
		scene.attachChild(WheelLeft);
		scene.attachChild(WheelRight);
		
		// No loading timer is used here, so timer stays unset until CollectMoney assigns one.
		level.StartComputerNoBoxes();
		
	}
	
	/**
	 * Builds a chain of length pieces: a first piece, length - 2 middle pieces and a last piece.
	 * Example: length 5 gives 1 + 3 + 1 boxes. length below 2 still creates the first and last
	 * pieces. The first piece is pinned to body1 at local point (1, 0.5), and the last piece is
	 * pinned to body2 at (0, -0.5). The end joint on body2 is kept in chainLink2 so the load can
	 * be released later.
	 */
	private void CreateChain(float X, float Y, int length, Body body1, Body body2, float X2, float Y2) {
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		objectFixtureDef.restitution = 0.0f;
		
		Sprite firstRopePiece = new Sprite(X, Y, res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(firstRopePiece);
		Body firstBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, firstRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(firstRopePiece, firstBodyPiece));
		
			RevoluteJointDef chainLinkDef3 = new RevoluteJointDef();
			chainLinkDef3.collideConnected = false;
			// initialize fills the bodies, world anchor and reference angle, and the lines after
			// it overwrite both local anchors, so only the bodies and the reference angle from
			// initialize stay in effect. The pinned point on the piece is its left end, half a
			// link width left of its centre.
			chainLinkDef3.initialize(body1, firstBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef3.localAnchorA.set(1, 0.5f);
			chainLinkDef3.localAnchorB.set(-(firstRopePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef3.enableMotor = false;
			chainLinkDef3.motorSpeed = 0;
			chainLinkDef3.enableLimit = false;
			chainLinkDef3.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef3.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef3);

		// Middle pieces start 1 px right of X and step one link width each: with a 20 px link,
		// piece i starts at X + 1 + 20·i, so piece 0 starts at X + 1 and piece 2 at X + 41. Length
		// 5 runs this loop three times; length 2 or less skips it.
		for(int i = 0; i < length - 2; i++) {
			Sprite ropePiece = new Sprite(res.chain.getWidth()*i + X + 1, Y, res.chain, base.getVertexBufferObjectManager());
			scene.attachChild(ropePiece);
			Body bodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, ropePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ropePiece, bodyPiece));
			
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			// Each joint pins the right end of the previous piece to the left end of the new one,
			// both half a link width from their centres; as above, the anchors set after
			// initialize replace the ones it computed.
			chainLinkDef.initialize(firstBodyPiece, bodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(ropePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(ropePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
			// Moving firstBodyPiece forward makes the next piece, and then the last one, hang off
			// the piece just made.
			firstBodyPiece = bodyPiece;
		}
		
		// The last piece is placed from X2/Y2, the position of the body it hangs on, not from the
		// end of the row. It sits one link height above that point and length - 1 link widths to
		// its right. The joints then pull the pieces together on the first steps.
		Sprite lastRopePiece = new Sprite(res.chain.getWidth()*(length - 1) + X2, Y2 - res.chain.getHeight(), res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(lastRopePiece);
		Body lastBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, lastRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(lastRopePiece, lastBodyPiece));
		
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			// Joins the last piece to the newest piece in the same right-end to left-end way; when
			// the middle loop did not run, that is still the first piece.
			chainLinkDef.initialize(firstBodyPiece, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(lastRopePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(lastRopePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
						
			RevoluteJointDef chainLinkDef2 = new RevoluteJointDef();
			chainLinkDef2.collideConnected = false;
			// The last piece's right end is pinned to body2 at local (0, -0.5), half a metre above
			// its centre on screen since y grows downward. The returned Joint is the one Create10
			// and Create20 destroy to drop the cargo.
			chainLinkDef2.initialize(body2, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef2.localAnchorA.set(0, -0.5f);
			chainLinkDef2.localAnchorB.set(lastRopePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef2.enableMotor = false;
			chainLinkDef2.motorSpeed = 0;
			chainLinkDef2.enableLimit = false;
			chainLinkDef2.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef2.upperAngle = MathUtils.degToRad(45f);
			chainLink2 = mPhysicsWorld.createJoint(chainLinkDef2);			

	}
	
	/**
	 * Same construction as CreateChain with different end anchors: the first piece is pinned 2.4 m
	 * right of body1's centre and the last piece to body2 at (-2.5, 0.5). The end joint is not
	 * stored, so nothing in this class releases this chain.
	 */
	private void CreateChain2(float X, float Y, int length, Body body1, Body body2, float X2, float Y2) {

		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		objectFixtureDef.restitution = 0.0f;
		
		Sprite firstRopePiece = new Sprite(X, Y, res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(firstRopePiece);
		Body firstBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, firstRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(firstRopePiece, firstBodyPiece));
		
			RevoluteJointDef chainLinkDef3 = new RevoluteJointDef();
			chainLinkDef3.collideConnected = false;
			chainLinkDef3.initialize(body1, firstBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef3.localAnchorA.set(2.4f, 0);
			chainLinkDef3.localAnchorB.set(-(firstRopePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef3.enableMotor = false;
			chainLinkDef3.motorSpeed = 0;
			chainLinkDef3.enableLimit = false;
			chainLinkDef3.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef3.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef3);

		for(int i = 0; i < length - 2; i++) {
			Sprite ropePiece = new Sprite(res.chain.getWidth()*i + X + 1, Y, res.chain, base.getVertexBufferObjectManager());
			scene.attachChild(ropePiece);
			Body bodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, ropePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ropePiece, bodyPiece));
			
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			chainLinkDef.initialize(firstBodyPiece, bodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(ropePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(ropePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
			firstBodyPiece = bodyPiece;
		}
		
		Sprite lastRopePiece = new Sprite(res.chain.getWidth()*(length - 1) + X2, Y2 - res.chain.getHeight(), res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(lastRopePiece);
		Body lastBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, lastRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(lastRopePiece, lastBodyPiece));
		
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			chainLinkDef.initialize(firstBodyPiece, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(lastRopePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(lastRopePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
						
			RevoluteJointDef chainLinkDef2 = new RevoluteJointDef();
			chainLinkDef2.collideConnected = false;
			chainLinkDef2.initialize(body2, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef2.localAnchorA.set(-2.5f, 0.5f);
			chainLinkDef2.localAnchorB.set(lastRopePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef2.enableMotor = false;
			chainLinkDef2.motorSpeed = 0;
			chainLinkDef2.enableLimit = false;
			chainLinkDef2.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef2.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef2);			

	}

	/**
	 * Identical to CreateChain2 except that the first piece hangs from body1 at (2.4, 2.0), two
	 * metres lower on body1 than in CreateChain2.
	 */
	private void CreateChain3(float X, float Y, int length, Body body1, Body body2, float X2, float Y2) {
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		objectFixtureDef.restitution = 0.0f;

		Sprite firstRopePiece = new Sprite(X, Y, res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(firstRopePiece);
		Body firstBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, firstRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(firstRopePiece, firstBodyPiece));
		
			RevoluteJointDef chainLinkDef3 = new RevoluteJointDef();
			chainLinkDef3.collideConnected = false;
			chainLinkDef3.initialize(body1, firstBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef3.localAnchorA.set(2.4f, 2.0f);
			chainLinkDef3.localAnchorB.set(-(firstRopePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef3.enableMotor = false;
			chainLinkDef3.motorSpeed = 0;
			chainLinkDef3.enableLimit = false;
			chainLinkDef3.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef3.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef3);

		for(int i = 0; i < length - 2; i++) {
			Sprite ropePiece = new Sprite(res.chain.getWidth()*i + X + 1, Y, res.chain, base.getVertexBufferObjectManager());
			scene.attachChild(ropePiece);
			Body bodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, ropePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ropePiece, bodyPiece));
			
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			chainLinkDef.initialize(firstBodyPiece, bodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(ropePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(ropePiece.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
			firstBodyPiece = bodyPiece;
		}
		
		Sprite lastRopePiece = new Sprite(res.chain.getWidth()*(length - 1) + X2, Y2 - res.chain.getHeight(), res.chain, base.getVertexBufferObjectManager());
		scene.attachChild(lastRopePiece);
		Body lastBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, lastRopePiece, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(lastRopePiece, lastBodyPiece));
		
			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;
			chainLinkDef.initialize(firstBodyPiece, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef.localAnchorA.set(lastRopePiece.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.localAnchorB.set(-(lastRopePiece.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef);
						
			RevoluteJointDef chainLinkDef2 = new RevoluteJointDef();
			chainLinkDef2.collideConnected = false;
			chainLinkDef2.initialize(body2, lastBodyPiece, firstBodyPiece.getWorldCenter());
			chainLinkDef2.localAnchorA.set(-2.5f, 0.5f);
			chainLinkDef2.localAnchorB.set(lastRopePiece.getWidth()/2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0); // meio do chain.
			chainLinkDef2.enableMotor = false;
			chainLinkDef2.motorSpeed = 0;
			chainLinkDef2.enableLimit = false;
			chainLinkDef2.lowerAngle = MathUtils.degToRad(45f);
			chainLinkDef2.upperAngle = MathUtils.degToRad(45f);
			mPhysicsWorld.createJoint(chainLinkDef2);			
	}
	
	private void Create4() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		for (int i = 0; i < boxes; i++) {
			// Boxes are spaced 70 px apart here, and each uses an eleven-point outline sized from
			// the unscaled res.object texture.
			boxSprites[i] = new Sprite(stock.getX() + i * 70, stock.getY(), res.object, base.getVertexBufferObjectManager());
			float w2 = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float h2 = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices2 = new ArrayList<Vector2>();
			mVertices2.add(new Vector2(-0.52083f * w2, 0.12667f * h2));
			mVertices2.add(new Vector2(-0.34167f * w2, 0.11333f * h2));
			mVertices2.add(new Vector2(-0.25000f * w2, -0.10000f * h2));
			mVertices2.add(new Vector2(0.00417f * w2, -0.12667f * h2));
			mVertices2.add(new Vector2(0.09583f * w2, -0.48667f * h2));
			mVertices2.add(new Vector2(0.47083f * w2, -0.26000f * h2));
			mVertices2.add(new Vector2(0.39167f * w2, 0.23333f * h2));
			mVertices2.add(new Vector2(0.06667f * w2, 0.21333f * h2));
			mVertices2.add(new Vector2(-0.12917f * w2, 0.39333f * h2));
			mVertices2.add(new Vector2(-0.25833f * w2, 0.38667f * h2));
			mVertices2.add(new Vector2(-0.37917f * w2, 0.50000f * h2));

			final List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
			// These boxes use the support fixture, friction 0.5 with no bounce, rather than the
			// friction-1 cargo fixture.
			boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles2, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			boxSprites[i].setScale(boxSize);
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);

		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock)) 
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if(flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}
	
	private void Create5() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		// The support here is a drop pipe at x 228 with no body, so it takes no part in
		// collisions, and no cargo exists yet when the method returns.
		stock = new Sprite(228, GroundHeight - res.dropPipe.getHeight() - Height, res.dropPipe, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  // Polls 20 times per second and does nothing until the truck chassis sprite's x
		    	  // exceeds the pipe's x minus 75: with the pipe at 228, the first tick with
		    	  // chassis x above 153 creates all the gems at once.
		    	  if (level.truck.Chassis.getX() > stock.getX() - 75) {
						boxBodies = new Body[boxes];
						boxSprites = new Sprite[boxes];
						
						for (int i= 0; i < boxes; i++) {
							// Every gem starts at the same point, 20 px inside the pipe with its
							// bottom on the pipe's bottom edge, so the bodies overlap and Box2D
							// pushes them apart. Example: pipe y 100 and 200 px tall, gem 40 px
							// tall: y = 100 + 200 - 40 = 260.
							boxSprites[i] = new Sprite(stock.getX() + 20, stock.getY() + res.dropPipe.getHeight() - res.gem1.getHeight(), res.gem1, base.getVertexBufferObjectManager());
							float w = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
							float h = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				
							final List<Vector2> mVertices = new ArrayList<Vector2>();
							mVertices.add(new Vector2(-0.45098f * w, 0.07377f * h));
							mVertices.add(new Vector2(-0.29412f * w, -0.21311f * h));
							mVertices.add(new Vector2(-0.01961f * w, -0.48361f * h));
							mVertices.add(new Vector2(0.27451f * w, -0.18852f * h));
							mVertices.add(new Vector2(0.43137f * w, 0.11475f * h));
							mVertices.add(new Vector2(0.41176f * w, 0.38525f * h));
							mVertices.add(new Vector2(-0.01961f * w, 0.49180f * h));
							mVertices.add(new Vector2(-0.49020f * w, 0.36885f * h));
		
							final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
							final List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);
				
							boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
							mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
							
							scene.attachChild(boxSprites[i]);	
							// Raising the pipe to z-index 10 and re-sorting draws it over the
							// gems, which keep the default z-index; the sort repeats on each pass
							// of the loop with the same result.
							stock.setZIndex(10);
							scene.sortChildren();
						}
						// Stop(false) unregisters this handler, since timer still refers to it, so
						// the gems are created only once; then the level moves on to
						// StartComputer.
						Stop(false);
		    	  }
		      }
		});
		
		scene.registerUpdateHandler(timer);
		scene.registerTouchArea(stock);
	}
	
	private void Create6() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		for (int i = 0; i < boxes; i++) {
			// Boxes start 60 px above the pole's top and 60 px apart. Scaling to 0.8 before
			// createBoxBody gives a collision box 80% of the texture, and setScale(1.0) afterwards
			// restores the drawn size only.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY() - 60, res.box, base.getVertexBufferObjectManager());
			boxSprites[i].setScale(0.8f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			// scaleFactor is (m / 2) / m = 0.5 for any nonzero mass, so mass and rotational
			// inertia are both halved while the centre of mass stays put. Example: a body of 2 kg
			// with inertia 0.4 ends at 1 kg and 0.2.
			MassData ms = boxBodies[i].getMassData();
			float scaleFactor = (boxBodies[i].getMass()/2) / boxBodies[i].getMass();
			ms.mass *= scaleFactor;
			ms.I *= scaleFactor;
			boxBodies[i].setMassData(ms);
			
			boxSprites[i].setScale(1.0f);
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);
		
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					// A negative y velocity points up on screen, so these boxes are driven right
					// at 3 m/s and slightly upward at 0.7 m/s while they overlap the pole.
					if (boxSprites[i].collidesWith(stock))
				    	boxBodies[i].setLinearVelocity(3.0f, -0.7f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}
	
	private void Create7() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp())
				{
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		for (int i = 0; i < boxes; i++) {
			// Golden balls start 50 px above the pole, 60 px apart, and use a six-point outline
			// with the support fixture of friction 0.5.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY() - 50, res.goldenBall, base.getVertexBufferObjectManager());
			
			float w2 = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float h2 = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			final List<Vector2> mVertices2 = new ArrayList<Vector2>();
					
			mVertices2.add(new Vector2(-0.51724f * w2, 0.17241f * h2));
			mVertices2.add(new Vector2(-0.37931f * w2, -0.18966f * h2));
			mVertices2.add(new Vector2(-0.05172f * w2, -0.50000f * h2));
			mVertices2.add(new Vector2(0.41379f * w2, -0.15517f * h2));
			mVertices2.add(new Vector2(0.32759f * w2, 0.29310f * h2));
			mVertices2.add(new Vector2(-0.06897f * w2, 0.50000f * h2));
			
			final List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
			boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles2, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);

		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock))
				    	boxBodies[i].setLinearVelocity(3.0f, -0.7f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}

	private void Create8() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
				
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp())
				{
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Bars are scaled to 0.75 and never scaled back, so drawn size and collision box both
			// come from that scale.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY() - 50, res.goldenBar, base.getVertexBufferObjectManager()); 
			boxSprites[i].setScale(0.75f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);
		
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock))
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}
	
	/**
	 * Same trailer build as Create3 with the trailerChassis2 texture and trailer wheels, but with
	 * no load on top and a chassis of half its mass.
	 */
	public void Create9() {
		noboxes = true;
		trailerChassis = new Sprite(20, Height, res.trailerChassis2, base.getVertexBufferObjectManager());

		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef circleStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 5);
		circleStockFixtureDef.restitution = 0.0f;
		
		trailerChassisBody = PhysicsFactory.createBoxBody(mPhysicsWorld, trailerChassis, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(trailerChassis, trailerChassisBody, true, true));
		trailerChassisBody.setSleepingAllowed(false);
		
		// Halves mass and inertia with a factor of 0.5, as in Create6; the wheels keep their full
		// mass.
		MassData ms = trailerChassisBody.getMassData();
		float scaleFactor = (trailerChassisBody.getMass()/2) / trailerChassisBody.getMass();
		ms.mass *= scaleFactor;
		ms.I *= scaleFactor;
		trailerChassisBody.setMassData(ms);
		
		Sprite WheelLeft =
				new Sprite(trailerChassis.getX()+38, trailerChassis.getY()+104, res.trailerWheel1, base.getVertexBufferObjectManager());
		
		WheelLeft.setScale(0.9f);
		Body leftWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelLeft.setScale(1);
		leftWheelBody.setSleepingAllowed(false);	
		
		Sprite WheelRight = 
				new Sprite(trailerChassis.getX()+182, trailerChassis.getY()+104, res.trailerWheel1, base.getVertexBufferObjectManager());
		
		WheelRight.setScale(0.9f);
		Body rightWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelRight.setScale(1);
		rightWheelBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, leftWheelBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, rightWheelBody, true, true));
		
		leftWheelBody.setSleepingAllowed(false);
		rightWheelBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = trailerChassisBody;
		leftRevoluteJointDef.bodyB = leftWheelBody;
		leftRevoluteJointDef.localAnchorA.set(-1.5f, 1);
		leftRevoluteJointDef.localAnchorB.set(0, 0);
		leftRevoluteJointDef.enableMotor = true; 
		leftRevoluteJointDef.maxMotorTorque = 0;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = trailerChassisBody;
		rightRevoluteJointDef.bodyB = rightWheelBody;
		rightRevoluteJointDef.localAnchorA.set(1.5f, 1); // TO THE RIGHT
		rightRevoluteJointDef.localAnchorB.set(0, 0);
		rightRevoluteJointDef.enableMotor = true; 
		rightRevoluteJointDef.maxMotorTorque = 0;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(rightRevoluteJointDef);
		
		// Length 6 gives a first piece, four middle pieces and a last piece.
		CreateChain2(167f + trailerChassis.getX(), 25f + trailerChassis.getY(), 6, trailerChassisBody, level.truck.chassisBody, level.truck.Chassis.getX(), level.truck.Chassis.getY());
		scene.attachChild(trailerChassis);
		scene.attachChild(WheelLeft);
		scene.attachChild(WheelRight);
		
		level.StartComputerNoBoxes();
	}
	
	/**
	 * Hangs each cargo from a house post by a chain and releases it once the truck comes near.
	 */
	private void Create10() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		// The post stands at x 312 and 270 px higher than the poles: with GroundHeight 400, a post
		// 100 px tall and Height 50, y = 400 - 100 - 50 - 270 = -20.
		stock = new Sprite(312, GroundHeight - res.housePole.getHeight() - Height - 270, res.housePole, base.getVertexBufferObjectManager());
		scene.attachChild(stock);
		
		// A plain box body covers the whole post sprite, unlike the slanted outline of the poles.
		// The post is a plain Sprite, so registering it as a touch area below adds no touch
		// handling of its own.
		stockBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stock, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Each case starts just below the post, with x = post x + 110 - half the case width;
			// every case in the loop starts at the same point.
			boxSprites[i] = new Sprite(stock.getX() + 110 - res.caseBox.getWidth()/2, stock.getY() + stock.getHeight(), res.caseBox, base.getVertexBufferObjectManager());
			boxSprites[i].setScale(0.9f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);

			// The chain starts at the case's own top-left corner, and CreateChain places the last
			// piece from the case position as well; five pieces link the post body to the case
			// body, and chainLink2 is overwritten on every pass.
			CreateChain(stock.getX() + 110 - res.caseBox.getWidth()/2, stock.getY() + stock.getHeight(), 5, stockBody, boxBodies[i], boxSprites[i].getX(), boxSprites[i].getY());
			// A push of 1 m/s to the right sets each case swinging on its chain.
			boxBodies[i].setLinearVelocity(1.0f, 0);
		}
		
		scene.registerTouchArea(stock);
	
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  // Once the truck chassis x exceeds the post x minus 75, 237 with the post at
		    	  // 312, the joint in chainLink2, the one from the last CreateChain call, is
		    	  // destroyed so that cargo falls, and Stop(false) ends this handler and calls
		    	  // StartComputer.
		    	  if (level.truck.Chassis.getX() > stock.getX() - 75) {
						mPhysicsWorld.destroyJoint(chainLink2);
		    	  	Stop(false);
		      }
	      }
	 });
		
		scene.registerUpdateHandler(timer);
	}
	
	public void Create11() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Same as Create8 with the goldenStone texture: boxes at 0.75 scale, 60 px apart, 50
			// px above the pole.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY() - 50, res.goldenStone, base.getVertexBufferObjectManager());
			boxSprites[i].setScale(0.75f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);
		
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock))
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}
	
	/**
	 * A bare tray pulled by the truck: no wheels and no load, hitched with CreateChain3, whose
	 * first anchor sits two metres lower on the tray than CreateChain2's.
	 */
	public void Create12() {
		noboxes = true;
		trailerChassis = new Sprite(20, Height, res.tray, base.getVertexBufferObjectManager());

		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef circleStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 5);
		circleStockFixtureDef.restitution = 0.0f;
		
		trailerChassisBody = PhysicsFactory.createBoxBody(mPhysicsWorld, trailerChassis, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(trailerChassis, trailerChassisBody, true, true));
		trailerChassisBody.setSleepingAllowed(false);
		
		MassData ms = trailerChassisBody.getMassData();
		// (m / 4) / m = 0.25: a 4 kg tray ends at 1 kg, with its inertia scaled by the same
		// factor.
		float scaleFactor = (trailerChassisBody.getMass()/4) / trailerChassisBody.getMass();
		ms.mass *= scaleFactor;
		ms.I *= scaleFactor;
		trailerChassisBody.setMassData(ms);
		
		CreateChain3(167f + trailerChassis.getX(), 25f + trailerChassis.getY(), 6, trailerChassisBody, level.truck.chassisBody, level.truck.Chassis.getX(), level.truck.Chassis.getY());
		scene.attachChild(trailerChassis);
		
		level.StartComputerNoBoxes();
	}

	public void Create13() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		for (int i = 0; i < boxes; i++) {
			// Textures come from res.gems[i], so that array needs at least boxes entries; the
			// outline is the same eight-point one as in Create2.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY(), res.gems[i], base.getVertexBufferObjectManager());
			float w2 = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float h2 = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices2 = new ArrayList<Vector2>();
			mVertices2.add(new Vector2(-0.42f * w2, -0.035f * h2));
			mVertices2.add(new Vector2(-0.235f * w2, -0.275f * h2));
			mVertices2.add(new Vector2(0.115f * w2, -0.405f * h2));
			mVertices2.add(new Vector2(0.395f * w2, -0.365f * h2));
			mVertices2.add(new Vector2(0.36f * w2, -0.025f * h2));
			mVertices2.add(new Vector2(0.14f * w2, 0.26f * h2));
			mVertices2.add(new Vector2(-0.11f * w2, 0.37f * h2));
			mVertices2.add(new Vector2(-0.34f * w2, 0.245f * h2));

			final List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
			boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles2, BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);

		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock)) {
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					}
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}

	public void Create14() {
		Create7();
	}

	public void Create15() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// With no support, every box spawns at one point 50 px right of and 100 px above the
			// truck chassis sprite's corner, and Box2D pushes the overlapping bodies apart.
			boxSprites[i] = new Sprite(level.truck.Chassis.getX() + 50, level.truck.Chassis.getY() - 100, res.yellow, base.getVertexBufferObjectManager()); 
			boxSprites[i].setScale(0.6f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		// No loading timer is created, so StartComputer is called at once and timer stays unset
		// until CollectMoney assigns one.
		level.StartComputer();
	}

	/**
	 * Builds nothing and calls neither StartComputer nor StartComputerNoBoxes, so id 16 gets no
	 * cargo and no hand-over from this class.
	 */
	public void Create16() {
	}
	
	public void Create17() {
		Create6();
	}

	public void Create18() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		stock = new Sprite(0, GroundHeight - res.PoleRegion.getHeight() - Height, res.PoleRegion, base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;
			}
		};
			
		scene.attachChild(stock);
		
		float w = stock.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = stock.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		final List<Vector2> mVertices = new ArrayList<Vector2>();
		mVertices.add(new Vector2(0.47292f * w, -0.50802f * h));
		mVertices.add(new Vector2(0.49097f * w, -0.42781f * h));
		mVertices.add(new Vector2(-0.50903f * w, 0.05882f * h));
		mVertices.add(new Vector2(-0.50181f * w, -0.10160f * h));
								
		final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
		final List<Vector2> triangles = triangulationAlgorithm.computeTriangles( mVertices );
		
		stockBody = PhysicsFactory.createTrianglulatedBody (mPhysicsWorld, stock, triangles, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		for (int i = 0; i < boxes; i++) {
			// Textures come from res.gems2[i], so that array needs at least boxes entries;
			// otherwise this matches Create13.
			boxSprites[i] = new Sprite(stock.getX() + i * 60, stock.getY(), res.gems2[i], base.getVertexBufferObjectManager());
			float w2 = boxSprites[i].getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float h2 = boxSprites[i].getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices2 = new ArrayList<Vector2>();
			mVertices2.add(new Vector2(-0.42f * w2, -0.035f * h2));
			mVertices2.add(new Vector2(-0.235f * w2, -0.275f * h2));
			mVertices2.add(new Vector2(0.115f * w2, -0.405f * h2));
			mVertices2.add(new Vector2(0.395f * w2, -0.365f * h2));
			mVertices2.add(new Vector2(0.36f * w2, -0.025f * h2));
			mVertices2.add(new Vector2(0.14f * w2, 0.26f * h2));
			mVertices2.add(new Vector2(-0.11f * w2, 0.37f * h2));
			mVertices2.add(new Vector2(-0.34f * w2, 0.245f * h2));

			final List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
			boxBodies[i] = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, boxSprites[i], triangles2, BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		
		scene.registerTouchArea(stock);

		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
			int[] flags = new int[boxes];
			int i = 0;
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
				if (! AllDone(flags)) {
					if (boxSprites[i].collidesWith(stock)) {
				    	boxBodies[i].setLinearVelocity(3.0f, 0.0f);
					}
					else {
						boxBodies[i].setLinearVelocity(0.0f, 0.0f);
						flags[i] = 1;
					}	
						
					if (flags[(i + 1) % boxes] == 1)
						i = (i + 2) % boxes;
					else
						i = (i+1) % boxes;
				}
				else
					Stop(false);
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}

	public void Create19() {
		Create5();
	}

	public void Create20() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		// Same layout as Create10 with the post at x 319 and gempending cargo on a three-piece
		// chain.
		stock = new Sprite(319, GroundHeight - res.housePole.getHeight() - Height - 270, res.housePole, base.getVertexBufferObjectManager());
		scene.attachChild(stock);
		
		stockBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stock, BodyDef.BodyType.StaticBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stock, stockBody, true, true));
		stockBody.setUserData("Stock");
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// x is offset by half of caseBox's width, not gempending's: with caseBox 60 px wide, x
			// = 319 + 110 - 30 = 399.
			boxSprites[i] = new Sprite(stock.getX() + 110 - res.caseBox.getWidth()/2, stock.getY() + stock.getHeight(), res.gempending, base.getVertexBufferObjectManager());
			boxSprites[i].setScale(0.9f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);

			// Length 3 gives one piece of each kind: first, one middle and last.
			CreateChain(stock.getX() + 110 - res.caseBox.getWidth()/2, stock.getY() + stock.getHeight(), 3, stockBody, boxBodies[i], boxSprites[i].getX(), boxSprites[i].getY());
			boxBodies[i].setLinearVelocity(1.0f, 0);
		}
		
		scene.registerTouchArea(stock);
	
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  // The release fires once the truck chassis x exceeds 244, the post x of 319
		    	  // minus 75.
		    	  if (level.truck.Chassis.getX() > stock.getX() - 75) {
							mPhysicsWorld.destroyJoint(chainLink2);
							Stop(false);
					}
		      }
		 });
		
		scene.registerUpdateHandler(timer);
	}

	public void Create21() {
		noboxes = true;
		trailerChassis = new Sprite(20, Height, res.trailerChassis1, base.getVertexBufferObjectManager());

		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef circleStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 5);
		circleStockFixtureDef.restitution = 0.0f;
		
		trailerChassisBody = PhysicsFactory.createBoxBody(mPhysicsWorld, trailerChassis, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(trailerChassis, trailerChassisBody, true, true));
		trailerChassisBody.setSleepingAllowed(false);
		
		Sprite WheelLeft =
				new Sprite(trailerChassis.getX()+38, trailerChassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		
		WheelLeft.setScale(0.9f);
		Body leftWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelLeft.setScale(1);
		leftWheelBody.setSleepingAllowed(false);	
		
		Sprite WheelRight = 
				new Sprite(trailerChassis.getX()+182, trailerChassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		
		WheelRight.setScale(0.9f);
		Body rightWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyDef.BodyType.DynamicBody, circleStockFixtureDef);
		WheelRight.setScale(1);
		rightWheelBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, leftWheelBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, rightWheelBody, true, true));
		
		leftWheelBody.setSleepingAllowed(false);
		rightWheelBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = trailerChassisBody;
		leftRevoluteJointDef.bodyB = leftWheelBody;
		leftRevoluteJointDef.localAnchorA.set(-1.5f, 1);
		leftRevoluteJointDef.localAnchorB.set(0, 0);
		leftRevoluteJointDef.enableMotor = true; 
		leftRevoluteJointDef.maxMotorTorque = 0;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = trailerChassisBody;
		rightRevoluteJointDef.bodyB = rightWheelBody;
		rightRevoluteJointDef.localAnchorA.set(1.5f, 1); // TO THE RIGHT
		rightRevoluteJointDef.localAnchorB.set(0, 0);
		rightRevoluteJointDef.enableMotor = true; 
		rightRevoluteJointDef.maxMotorTorque = 0;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// The load uses the extraTruck2 texture, centred on the trailer and resting on its top
		// edge as in Create3, but with a plain box body instead of a traced outline.
		stone = new Sprite(trailerChassis.getX() + trailerChassis.getWidth()/2 - res.extraTruck2.getWidth()/2, trailerChassis.getY() - res.extraTruck2.getHeight(), res.extraTruck2, base.getVertexBufferObjectManager());
		scene.attachChild(stone);
		
		Body stoneBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stone, BodyDef.BodyType.DynamicBody, staticStockFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stoneBody.setSleepingAllowed(false);
		stoneBody.setUserData("stone");
		
		// A factor of 0.2: a 10 kg load ends at 2 kg, with inertia cut by the same factor, before
		// it is welded to the chassis.
		MassData ms = stoneBody.getMassData();
		float scaleFactor = (stoneBody.getMass()/5) / stoneBody.getMass();
		ms.mass *= scaleFactor;
		ms.I *= scaleFactor;
		stoneBody.setMassData(ms);
		
		final WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.initialize(trailerChassisBody, stoneBody, stoneBody.getWorldCenter());
		mPhysicsWorld.createJoint(weldJointDef);
		
		CreateChain2(167f + trailerChassis.getX(), 25f + trailerChassis.getY(), 5, trailerChassisBody, level.truck.chassisBody, level.truck.Chassis.getX(), level.truck.Chassis.getY());
		scene.attachChild(trailerChassis);
		scene.attachChild(WheelLeft);
		scene.attachChild(WheelRight);
		
		level.StartComputerNoBoxes();
	}

	public void Create22() {
		Create7();
	}

	public void Create23() {
		final FixtureDef staticStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		staticStockFixtureDef.restitution = 0.0f;
		final FixtureDef dynamicStockFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		dynamicStockFixtureDef.restitution = 0.0f;
		
		boxBodies = new Body[boxes];
		boxSprites = new Sprite[boxes];
		
		for (int i = 0; i < boxes; i++) {
			// Like Create15 with gempending at 0.8 scale; again every box spawns at one point
			// above the truck and no timer is made.
			boxSprites[i] = new Sprite(level.truck.Chassis.getX() + 50, level.truck.Chassis.getY() - 100, res.gempending, base.getVertexBufferObjectManager()); 
			boxSprites[i].setScale(0.8f);
			boxBodies[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, boxSprites[i], BodyDef.BodyType.DynamicBody, dynamicStockFixtureDef);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprites[i], boxBodies[i], true, true));
			scene.attachChild(boxSprites[i]);
		}
		level.StartComputer();
	}
	
	public void Create24() {
		Create8();
	}

	
	/**
	 * Returns true only when no entry is 0. Example: [1,0,1] gives false and [1,1,1] true; an
	 * empty array gives true.
	 */
	private boolean AllDone(int[] flags) {
		boolean done = true;
		
		for (int i = 0; i < flags.length; i++)
			if (flags[i] == 0)
				done = false;
		
		return done;
	}

	/**
	 * Freezes the truck, raises every cargo body until the first one reaches the top, then flings
	 * them all away and calls Stop(true). The new handler replaces whatever timer held, so the
	 * next Stop removes this one.
	 */
	public void CollectMoney() {
		// setTransform keeps the position but sets the angle to 0, levelling the truck, and
		// switching it to static stops all its motion while the cargo moves.
		level.truck.chassisBody.setTransform(level.truck.chassisBody.getPosition(), 0);
		level.truck.chassisBody.setType(BodyDef.BodyType.StaticBody);
		timer = new TimerHandler(0.05f, true, new ITimerCallback() {
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  // Body y is 0 at the top edge and grows downward, so y > 0 means the first box's
		    	  // centre is still below the top; only that box is tested, so the others may be
		    	  // higher or lower when the loop ends. While lost is true the boxes are not
		    	  // driven up and the handler keeps polling.
		    	  if (boxBodies[0].getPosition().y > 0) {
		    		for (int i = 0; i < boxBodies.length; i++)
		    			if (! lost)
		    				boxBodies[i].setLinearVelocity(0f, -2f);
		    	  }
		    	  else {
		    		  // Once box 0 is at or above the top, every box gets a velocity of (-100,
		    		  // -100) m/s, up and to the left, and Stop(true) unregisters this handler and
		    		  // sets moneyCollected without calling StartComputer.
		    		  for (int i = 0; i < boxBodies.length; i++) 
		    			  boxBodies[i].setLinearVelocity(-100f, -100f);
		    		  Stop(true);
		    	  }
		      }
		});
		
		scene.registerUpdateHandler(timer);
	}
	
	/**
	 * This always unregisters whatever handler timer holds at the time of the call, so only the
	 * most recently created timer is stopped. With false, the level goes on to StartComputer. With
	 * true, only moneyCollected is set.
	 */
	public void Stop(boolean finish) {
		scene.unregisterUpdateHandler(timer);
		
		if (! finish) {
			level.StartComputer();
		} else
			this.moneyCollected = true;
	}

}
