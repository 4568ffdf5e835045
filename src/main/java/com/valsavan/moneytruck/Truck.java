/*
 * Builds one of five truck variants as linked sprites and Box2D bodies in an AndEngine physics
 * world, and can later break the wheels off. The constructor stores the scene, textures, world and
 * start position, then reads the variant from base.GetTruck() and runs at most one builder. Each
 * builder makes a chassis sprite backed by four dynamic bodies welded to chassisBody, plus two
 * circular wheel bodies hinged to chassisBody by revolute joints. Every body gets a
 * PhysicsConnector, so world steps move the sprites, and the sprites are attached to the scene
 * last. Explode relies on the Chassis sprite and the LWheel and RWheel joints that a builder
 * filled in.
 */
package com.valsavan.moneytruck;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;

/**
 * Owns the truck's sprites, bodies and wheel joints after construction; the public fields are how
 * other code reaches them.
 */
public class Truck {
	
	/**
	 * One sprite is drawn for the whole chassis; all four chassis bodies are created from its
	 * centre and each has a connector writing back to it.
	 */
	public Sprite Chassis;
	public Sprite WheelRight;
	public Sprite WheelLeft;
	/**
	 * Main chassis piece: the other three pieces are welded to it and both wheel hinges use it as
	 * bodyA, so wheel forces reach the truck through this body.
	 */
	public Body chassisBody;
	/**
	 * Extra chassis pieces, each built from its own outline; they start at the same origin as
	 * chassisBody and stay fixed to it by weld joints whose handles are not kept.
	 */
	public Body chassisBody2;
	public Body chassisBody3;
	public Body chassisBody4;
	public Body leftAnchorBody;
	public Body rightAnchorBody;
	/**
	 * Hinges between chassisBody and each wheel body; kept so Explode can destroy them and so
	 * their motors, created with zero torque and speed, can be changed later.
	 */
	public RevoluteJoint LWheel;
	public RevoluteJoint RWheel;
	
	/**
	 * Every body and joint is created in this world, and Explode destroys the wheel joints through
	 * it.
	 */
	private PhysicsWorld mPhysicsWorld;
	private Scene scene;
	/**
	 * Supplies the selected variant number and the vertex buffer object manager each sprite needs.
	 */
	private Main base;
	private Resources res;
	/**
	 * Starting y and x of the chassis sprite in pixels; the wheel sprites are placed by pixel
	 * offsets from that position.
	 */
	private int Height;
	private int truckX;
	
	/**
	 * The fields must be set before the dispatch below, because every builder reads them. Values 1
	 * to 5 pick one builder each; any other value builds nothing and leaves the public sprites,
	 * bodies and joints null.
	 */
	public Truck(Scene scene, Resources res, PhysicsWorld mPhysicsWorld, Main base, int Height, int truckX) {
		this.base = base;
		this.scene = scene;
		this.res = res;
		this.mPhysicsWorld = mPhysicsWorld;
		this.Height = Height;
		this.truckX = truckX;
		
		// Value 3 calls Create3, which uses the Chassis5 and Wheel5 textures, and value 5 calls
		// Create5, which uses Chassis3 and Wheel3; values 1, 2 and 4 use the textures with their
		// own number.
		int truck = base.GetTruck();
		
		if(truck == 1){
			Create1();
		} else if(truck == 2){
			Create2();
		} else if(truck == 3){
			Create3();
		} else if(truck == 4){
			Create4();
		} else if(truck == 5){
			Create5();
		}
	}

	/**
	 * Plays a one-shot explosion over the truck and frees both wheels by destroying their hinges.
	 * The chassis welds stay, and all bodies stay in the world, so the chassis and the two loose
	 * wheels keep moving on their own.
	 */
	public void Explode(){
		// The position is the chassis position plus half its width and height; for example a
		// chassis at (100, 300) that is 216 by 126 px gives (208, 363).
		AnimatedSprite explosion = new AnimatedSprite(Chassis.getX()+ Chassis.getWidth()/2, Chassis.getY()+ Chassis.getHeight()/2, res.explosion, base.getVertexBufferObjectManager());
		explosion.setScale(3);
		// Each frame shows for 100 ms and the animation runs once without looping; the scale of 3
		// only enlarges the drawn image.
		explosion.animate(100, false);
		scene.attachChild(explosion);
		// Afterwards LWheel and RWheel refer to destroyed joints, so this is meant to run once per
		// truck.
		mPhysicsWorld.destroyJoint(RWheel);
		mPhysicsWorld.destroyJoint(LWheel);
	}
	
	/**
	 * Builds variant 1 from Chassis1 and Wheel1. Order matters: the sprite must exist before its
	 * size gives the metre scale, the chassis bodies before the welds that read their centres, the
	 * wheel bodies before the hinges that name them, and scene attachment comes last.
	 */
	private void Create1(){
		Chassis = new Sprite(truckX, Height, res.Chassis1, base.getVertexBufferObjectManager());

		// createFixtureDef takes density, elasticity and friction, so the chassis pieces have
		// density 1 and no friction, while the wheels get friction 5 to grip what they roll on;
		// the restitution lines repeat the zero elasticity.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.restitution=0f;
		FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1f, 0f, 5f);
		wheelDef.restitution=0f;
		
		// Converts the sprite's scaled size from pixels to metres with the default ratio of 32 px
		// per metre, so a 216 px wide chassis gives tLength 6.75. Every vertex below is a fraction
		// of these sizes measured from the sprite centre, so the outline follows the sprite's
		// size.
		float tLength = Chassis.getWidthScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float tHeight = Chassis.getHeightScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
        // First outline: a strip spanning about -0.41 to 0.42 of the width and -0.04 to 0.12 of
        // the height; AndEngine's y axis points down, so it sits on and just below the centre
        // line. With tLength 6.75 the first vertex is at x = -0.40509 × 6.75 ≈ -2.73 m.
        List<Vector2> mVertices = new ArrayList<Vector2>();
        mVertices.add(new Vector2((float)-0.40509  *tLength, (float)-0.04365 *tHeight));
        mVertices.add(new Vector2((float)0.40278   *tLength, (float)-0.03968 *tHeight));    
        mVertices.add(new Vector2((float)0.41898   *tLength, (float)0.11905  *tHeight));    
        mVertices.add(new Vector2((float)-0.43287  *tLength, (float)0.11111  *tHeight));    
    
        // Ear clipping splits a simple, non-crossing outline into triangles returned as a flat
        // vertex list, three entries per triangle; an n-vertex outline gives n − 2 triangles, so
        // each 4-vertex outline here yields 2 triangles, 6 entries. The same triangulator is
        // reused for all four outlines.
        ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
        List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);
        
        // Second outline: a narrow piece at the far left edge, about -0.51 to -0.42 of the width,
        // above the first strip.
        List<Vector2> mVertices2 = new ArrayList<Vector2>();
        mVertices2.add(new Vector2((float)-0.48611  *tLength, (float)-0.30159 *tHeight));
        mVertices2.add(new Vector2((float)-0.46759  *tLength, (float)-0.21825 *tHeight));    
        mVertices2.add(new Vector2((float)-0.42361  *tLength, (float)-0.05952 *tHeight));    
        mVertices2.add(new Vector2((float)-0.50926  *tLength, (float)-0.09127 *tHeight));   
        List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
        
        // Third outline: a larger piece over the right half, about 0.07 to 0.40 of the width,
        // rising from the centre line to -0.44 of the height.
        List<Vector2> mVertices3 = new ArrayList<Vector2>();
        mVertices3.add(new Vector2((float)0.17130     *tLength, (float)-0.44444 *tHeight));
        mVertices3.add(new Vector2((float)0.33565     *tLength, (float)-0.42063 *tHeight));    
        mVertices3.add(new Vector2((float)0.40046     *tLength, (float)-0.02381 *tHeight));    
        mVertices3.add(new Vector2((float)0.07407     *tLength, (float)-0.00397 *tHeight));    
        List<Vector2> triangles3 = triangulationAlgorithm.computeTriangles(mVertices3);
        
        // Fourth outline: a small piece at the top-left corner, stacked on the second one; both
        // use y = -0.30159 × tHeight near x = -0.48.
        List<Vector2> mVertices4 = new ArrayList<Vector2>();
        mVertices4.add(new Vector2((float)-0.47685  *tLength, (float)-0.41667 *tHeight));
        mVertices4.add(new Vector2((float)-0.44676  *tLength, (float)-0.41667 *tHeight));    
        mVertices4.add(new Vector2((float)-0.44444  *tLength, (float)-0.29762 *tHeight));    
        mVertices4.add(new Vector2((float)-0.48380  *tLength, (float)-0.30159 *tHeight));   
        List<Vector2> triangles4 = triangulationAlgorithm.computeTriangles(mVertices4); 
		
		// Each call creates a dynamic body at the sprite's centre and adds one fixture per
		// triangle, so the four bodies share an origin and differ only in shape; all use the
		// frictionless chassis fixture definition.
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles, BodyType.DynamicBody, objectFixtureDef);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles2, BodyType.DynamicBody, objectFixtureDef);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles3, BodyType.DynamicBody, objectFixtureDef);
		chassisBody4 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles4, BodyType.DynamicBody, objectFixtureDef);
		// All four connectors update the same sprite position and rotation each step; the welds
		// hold the bodies at their shared starting origin and angle, so they write nearly the same
		// values.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody3, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody4, true, true));
	
		// Disabling sleep keeps these bodies simulated even when they come to rest, so Box2D never
		// pauses them.
		chassisBody.setSleepingAllowed(false);
		chassisBody2.setSleepingAllowed(false);
		chassisBody3.setSleepingAllowed(false);
		chassisBody4.setSleepingAllowed(false);
		//create a joint definition
		WeldJointDef weldJointDef = new WeldJointDef();
		//initialize the daughterbodyB to connect to the parentBodyA at its center
		//and join them using the created definition
		weldJointDef.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		// initialize computes the weld's local anchors and reference angle from the bodies'
		// current poses, so it must run after both bodies exist and before the world moves them;
		// the joint is not stored, so it stays until one of its bodies is destroyed.
		mPhysicsWorld.createJoint(weldJointDef);
		
		//create a joint definition
				WeldJointDef weldJointDef2 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
				// All three welds attach to chassisBody directly rather than in a chain, so each
				// extra piece depends only on the main body.
				mPhysicsWorld.createJoint(weldJointDef2);
				
				//create a joint definition
				WeldJointDef weldJointDef3 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef3.initialize(chassisBody, chassisBody4, chassisBody4.getWorldCenter());
				// After this weld the four chassis bodies move as one rigid unit, and Explode
				// leaves these welds in place.
				mPhysicsWorld.createJoint(weldJointDef3);
		
		
		// Wheel sprites are placed by pixel offsets from the chassis sprite's position, +38 and
		// +182 across and +104 down, so the wheel images start 144 px, or 4.5 m, apart.
		this.WheelLeft = new Sprite(this.Chassis.getX()+ 38, this.Chassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		// the body is created from the shrunk sprite, so the collision circle is a bit smaller than the image
		this.WheelLeft.setScale(0.9f);
		// createCircleBody takes the radius from half the sprite's scaled width and places the
		// body at the sprite's centre, so the temporary scale only matters during this call.
		Body WheelLeftBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
		// Restoring the scale changes only the drawing; the fixture keeps the smaller radius, e.g.
		// a 64 px image gives a 28.8 px (0.9 m) radius instead of 32 px.
		this.WheelLeft.setScale(1);
		WheelLeftBody.setSleepingAllowed(false);
		
		// The right wheel repeats the left wheel's steps at the 182 px offset; both use wheelDef,
		// so they share density 1 and friction 5.
		this.WheelRight = new Sprite(this.Chassis.getX()+182, this.Chassis.getY()+104, res.Wheel1, base.getVertexBufferObjectManager());
		this.WheelRight.setScale(0.9f);
		Body WheelRightBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
		this.WheelRight.setScale(1);
		WheelRightBody.setSleepingAllowed(false);
		
		// These connectors copy each wheel body's position and rotation to its sprite, so the
		// images turn as the bodies spin.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, WheelLeftBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, WheelRightBody, true, true));
		
		WheelRightBody.setSleepingAllowed(false);
		WheelLeftBody.setSleepingAllowed(false);
		
		// The hinge is set through local anchors rather than initialize: (-1.5, 1.2) m in
		// chassisBody's frame is 48 px left of and 38.4 px below its origin, and (0, 0) on the
		// wheel is its centre, so the solver holds the wheel centre on that point.
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = chassisBody;
		leftRevoluteJointDef.bodyB = WheelLeftBody;
		leftRevoluteJointDef.localAnchorA.set(-1.5f,1.2f);
		leftRevoluteJointDef.localAnchorB.set(0,0);
		// With the motor on but maxMotorTorque 0 the motor applies no torque, so the wheel turns
		// freely until the torque and speed are raised on LWheel. collideConnected false stops the
		// wheel colliding with chassisBody only; the other three chassis pieces can still touch
		// it.
		leftRevoluteJointDef.enableMotor = true;
		leftRevoluteJointDef.maxMotorTorque = 0f;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		// createJoint returns the general Joint type, so the cast is needed to keep the revolute
		// handle that Explode later destroys.
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = chassisBody;
		rightRevoluteJointDef.bodyB = WheelRightBody;
		// Right hinge 1.6 m (51.2 px) right of chassisBody's origin at the same 1.2 m depth, so
		// the two hinge points are 3.1 m apart.
		rightRevoluteJointDef.localAnchorA.set(1.6f,1.2f);
		rightRevoluteJointDef.localAnchorB.set(0,0);
		rightRevoluteJointDef.enableMotor = true;
		rightRevoluteJointDef.maxMotorTorque = 0f;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// The chassis is attached before the wheels, so by default the wheels are drawn over it.
		scene.attachChild(this.Chassis);
		scene.attachChild(this.WheelLeft);
		scene.attachChild(this.WheelRight);
	}
	
	/**
	 * Builds variant 2 with the same outlines, fixtures and wheel offsets as variant 1, but with
	 * the Chassis2 and Wheel2 textures and both hinges 1 m below chassisBody's origin instead of
	 * 1.2 m.
	 */
	private void Create2(){
		Chassis = new Sprite(truckX, Height, res.Chassis2, base.getVertexBufferObjectManager());

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.restitution=0f;
		FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1f, 0f, 5f);
		wheelDef.restitution=0f;
		
		// The vertex fractions below match variant 1's, so a different Chassis2 texture size
		// changes the metre sizes but not the proportions of the outlines.
		float tLength = Chassis.getWidthScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float tHeight = Chassis.getHeightScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
        List<Vector2> mVertices = new ArrayList<Vector2>();
        mVertices.add(new Vector2((float)-0.40509  *tLength, (float)-0.04365 *tHeight));
        mVertices.add(new Vector2((float)0.40278   *tLength, (float)-0.03968 *tHeight));    
        mVertices.add(new Vector2((float)0.41898   *tLength, (float)0.11905  *tHeight));    
        mVertices.add(new Vector2((float)-0.43287  *tLength, (float)0.11111  *tHeight));    
    
        ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
        // Each 4-vertex outline again gives 2 triangles; the triangle lists, not the outline
        // lists, are what the bodies use.
        List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);
        
        List<Vector2> mVertices2 = new ArrayList<Vector2>();
        mVertices2.add(new Vector2((float)-0.48611  *tLength, (float)-0.30159 *tHeight));
        mVertices2.add(new Vector2((float)-0.46759  *tLength, (float)-0.21825 *tHeight));    
        mVertices2.add(new Vector2((float)-0.42361  *tLength, (float)-0.05952 *tHeight));    
        mVertices2.add(new Vector2((float)-0.50926  *tLength, (float)-0.09127 *tHeight));   
        List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
        
        List<Vector2> mVertices3 = new ArrayList<Vector2>();
        mVertices3.add(new Vector2((float)0.17130     *tLength, (float)-0.44444 *tHeight));
        mVertices3.add(new Vector2((float)0.33565     *tLength, (float)-0.42063 *tHeight));    
        mVertices3.add(new Vector2((float)0.40046     *tLength, (float)-0.02381 *tHeight));    
        mVertices3.add(new Vector2((float)0.07407     *tLength, (float)-0.00397 *tHeight));    
        List<Vector2> triangles3 = triangulationAlgorithm.computeTriangles(mVertices3);
        
        List<Vector2> mVertices4 = new ArrayList<Vector2>();
        mVertices4.add(new Vector2((float)-0.47685  *tLength, (float)-0.41667 *tHeight));
        mVertices4.add(new Vector2((float)-0.44676  *tLength, (float)-0.41667 *tHeight));    
        mVertices4.add(new Vector2((float)-0.44444  *tLength, (float)-0.29762 *tHeight));    
        mVertices4.add(new Vector2((float)-0.48380  *tLength, (float)-0.30159 *tHeight));   
        List<Vector2> triangles4 = triangulationAlgorithm.computeTriangles(mVertices4); 
		
		// As in every builder, the four bodies start at the sprite's centre and differ only in
		// their triangles.
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles, BodyType.DynamicBody, objectFixtureDef);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles2, BodyType.DynamicBody, objectFixtureDef);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles3, BodyType.DynamicBody, objectFixtureDef);
		chassisBody4 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles4, BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody3, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody4, true, true));
	
		chassisBody.setSleepingAllowed(false);
		chassisBody2.setSleepingAllowed(false);
		chassisBody3.setSleepingAllowed(false);
		chassisBody4.setSleepingAllowed(false);
		//create a joint definition
		WeldJointDef weldJointDef = new WeldJointDef();
		//initialize the daughterbodyB to connect to the parentBodyA at its center
		//and join them using the created definition
		weldJointDef.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		// The welds are built exactly as in variant 1, each from chassisBody to one extra piece at
		// that piece's centre.
		mPhysicsWorld.createJoint(weldJointDef);
		
		//create a joint definition
				WeldJointDef weldJointDef2 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef2);
				
				//create a joint definition
				WeldJointDef weldJointDef3 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef3.initialize(chassisBody, chassisBody4, chassisBody4.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef3);
		
		
		// The wheel offsets are fixed pixel values, so the wheels start at the same place relative
		// to the chassis corner whatever size Chassis2 has.
		this.WheelLeft = new Sprite(this.Chassis.getX()+ 38, this.Chassis.getY()+104, res.Wheel2, base.getVertexBufferObjectManager());
		// the body is created from the shrunk sprite, so the collision circle is a bit smaller than the image
		this.WheelLeft.setScale(0.9f);
		// The body radius comes from the 0.9-scaled sprite, as for variant 1's wheels.
		Body WheelLeftBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
		this.WheelLeft.setScale(1);
		WheelLeftBody.setSleepingAllowed(false);
		
		this.WheelRight = new Sprite(this.Chassis.getX()+182, this.Chassis.getY()+104, res.Wheel2, base.getVertexBufferObjectManager());
		this.WheelRight.setScale(0.9f);
		Body WheelRightBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
		this.WheelRight.setScale(1);
		WheelRightBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, WheelLeftBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, WheelRightBody, true, true));
		
		WheelRightBody.setSleepingAllowed(false);
		WheelLeftBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = chassisBody;
		leftRevoluteJointDef.bodyB = WheelLeftBody;
		// Left hinge 1.5 m (48 px) left of and 1 m (32 px) below chassisBody's origin, 6.4 px
		// higher than in variant 1.
		leftRevoluteJointDef.localAnchorA.set(-1.5f,1f);
		leftRevoluteJointDef.localAnchorB.set(0,0);
		leftRevoluteJointDef.enableMotor = true;
		leftRevoluteJointDef.maxMotorTorque = 0f;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = chassisBody;
		rightRevoluteJointDef.bodyB = WheelRightBody;
		// Right hinge at 1.7 m (54.4 px), so the hinges are 3.2 m apart here.
		rightRevoluteJointDef.localAnchorA.set(1.7f,1f);
		rightRevoluteJointDef.localAnchorB.set(0,0);
		rightRevoluteJointDef.enableMotor = true;
		rightRevoluteJointDef.maxMotorTorque = 0f;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// Same attach order as the other builders, so the wheels are drawn over the chassis.
		scene.attachChild(this.Chassis);
		scene.attachChild(this.WheelLeft);
		scene.attachChild(this.WheelRight);
	}
	
	/**
	 * Builds the variant picked by value 5, using the Chassis3 and Wheel3 textures, its own four
	 * outlines and hinges at -1.7 and 1.8 m.
	 */
	private void Create5(){
		Chassis = new Sprite(truckX, Height, res.Chassis3, base.getVertexBufferObjectManager());

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.restitution=0f;
		FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1f, 0f, 5f);
		wheelDef.restitution=0f;
		
		float tLength = Chassis.getWidthScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float tHeight = Chassis.getHeightScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
        List<Vector2> mVertices = new ArrayList<Vector2>();
        // The main strip here sits lower than variant 1's, from about 0.00 to 0.17 of the height,
        // and spans about -0.39 to 0.45 of the width.
        mVertices.add(new Vector2((float)-0.37963  *tLength, (float)0.03175 *tHeight));
        mVertices.add(new Vector2((float)0.44676   *tLength, (float)-0.00397 *tHeight));    
        mVertices.add(new Vector2((float)0.44907   *tLength, (float)0.16667   *tHeight));    
        mVertices.add(new Vector2((float)-0.39352  *tLength, (float)0.16667  *tHeight));
    
        ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
        List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices);

        // This outline has five vertices, so ear clipping gives three triangles, nine list
        // entries.
        List<Vector2> mVertices2 = new ArrayList<Vector2>();
        mVertices2.add(new Vector2((float)-0.48148  *tLength, (float)-0.12698 *tHeight));
        mVertices2.add(new Vector2((float)-0.46759  *tLength, (float)-0.28571 *tHeight));    
        mVertices2.add(new Vector2((float)-0.41435  *tLength, (float)-0.28175 *tHeight));    
        mVertices2.add(new Vector2((float)-0.39815  *tLength, (float)-0.09127 *tHeight)); 
        mVertices2.add(new Vector2((float)-0.39583  *tLength, (float)0.00794 *tHeight));
        List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2); 
        
        List<Vector2> mVertices3 = new ArrayList<Vector2>();
        // Third outline: a piece over the right side, about 0.18 to 0.46 of the width, reaching up
        // to -0.37 of the height.
        mVertices3.add(new Vector2((float)0.27315 *tLength, (float)-0.37302   *tHeight));
        mVertices3.add(new Vector2((float)0.45833 *tLength, (float)-0.37302   *tHeight));    
        mVertices3.add(new Vector2((float)0.45370 *tLength, (float)0.05159 *tHeight));    
        mVertices3.add(new Vector2((float)0.17593 *tLength, (float)-0.02381   *tHeight));    
        List<Vector2> triangles3 = triangulationAlgorithm.computeTriangles(mVertices3);
        
        List<Vector2> mVertices4 = new ArrayList<Vector2>();
        // The first two vertices share x -0.45602 and the second and third share y -0.40079,
        // giving a near-rectangle at the top left.
        mVertices4.add(new Vector2((float)-0.45602  *tLength, (float)-0.32143 *tHeight));
        mVertices4.add(new Vector2((float)-0.45602  *tLength, (float)-0.40079   *tHeight));    
        mVertices4.add(new Vector2((float)-0.40972  *tLength, (float)-0.40079 *tHeight));    
        mVertices4.add(new Vector2((float)-0.40741  *tLength, (float)-0.30556   *tHeight));   
        List<Vector2> triangles4 = triangulationAlgorithm.computeTriangles(mVertices4); 
		
		// The body shapes come only from these triangle lists, so changing a vertex above changes
		// collisions but not the drawn texture.
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles, BodyType.DynamicBody, objectFixtureDef);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles2, BodyType.DynamicBody, objectFixtureDef);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles3, BodyType.DynamicBody, objectFixtureDef);
		chassisBody4 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles4, BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody3, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody4, true, true));
	
		chassisBody.setSleepingAllowed(false);
		chassisBody2.setSleepingAllowed(false);
		chassisBody3.setSleepingAllowed(false);
		chassisBody4.setSleepingAllowed(false);
		//create a joint definition
		WeldJointDef weldJointDef = new WeldJointDef();
		//initialize the daughterbodyB to connect to the parentBodyA at its center
		//and join them using the created definition
		weldJointDef.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		// Welds are set up the same way as in the other builders, anchored at each extra piece's
		// centre.
		mPhysicsWorld.createJoint(weldJointDef);
		
		//create a joint definition
				WeldJointDef weldJointDef2 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef2);
				
				//create a joint definition
				WeldJointDef weldJointDef3 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef3.initialize(chassisBody, chassisBody4, chassisBody4.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef3);
		
		
		// Wheel sprite offsets stay at 38, 182 and 104 px, as in every builder.
		this.WheelLeft = new Sprite(this.Chassis.getX()+ 38, this.Chassis.getY()+104, res.Wheel3, base.getVertexBufferObjectManager());
		// the body is created from the shrunk sprite, so the collision circle is a bit smaller than the image
		this.WheelLeft.setScale(0.9f);
		Body WheelLeftBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
		this.WheelLeft.setScale(1);
		WheelLeftBody.setSleepingAllowed(false);
		
		this.WheelRight = new Sprite(this.Chassis.getX()+182, this.Chassis.getY()+104, res.Wheel3, base.getVertexBufferObjectManager());
		this.WheelRight.setScale(0.9f);
		Body WheelRightBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
		this.WheelRight.setScale(1);
		WheelRightBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, WheelLeftBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, WheelRightBody, true, true));
		
		WheelRightBody.setSleepingAllowed(false);
		WheelLeftBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = chassisBody;
		leftRevoluteJointDef.bodyB = WheelLeftBody;
		// Left hinge 1.7 m (54.4 px) left and 1 m below chassisBody's origin.
		leftRevoluteJointDef.localAnchorA.set(-1.7f,1f);
		leftRevoluteJointDef.localAnchorB.set(0,0);
		leftRevoluteJointDef.enableMotor = true;
		leftRevoluteJointDef.maxMotorTorque = 0f;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = chassisBody;
		rightRevoluteJointDef.bodyB = WheelRightBody;
		// Right hinge at 1.8 m (57.6 px), so the hinges are 3.5 m apart.
		rightRevoluteJointDef.localAnchorA.set(1.8f,1f);
		rightRevoluteJointDef.localAnchorB.set(0,0);
		rightRevoluteJointDef.enableMotor = true;
		rightRevoluteJointDef.maxMotorTorque = 0f;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// Sprites go into the scene only after all bodies and joints exist, as in the other
		// builders.
		scene.attachChild(this.Chassis);
		scene.attachChild(this.WheelLeft);
		scene.attachChild(this.WheelRight);
	}
	
	/**
	 * Builds variant 4 from Chassis4 and Wheel4. Unlike the first two builders and Create5, only
	 * the right wheel is shrunk before its body is made.
	 */
	private void Create4(){
		Chassis = new Sprite(truckX, Height, res.Chassis4, base.getVertexBufferObjectManager());

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.restitution=0f;
		FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1f, 0f, 5f);
		wheelDef.restitution=0f;
		
		float tLength = Chassis.getWidthScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float tHeight = Chassis.getHeightScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
        List<Vector2> mVertices = new ArrayList<Vector2>();
        // The main strip sits further down, about 0.08 to 0.22 of the height, and starts at -0.34
        // of the width.
        mVertices.add(new Vector2((float)-0.34491   *tLength, (float)0.07937   *tHeight));
        mVertices.add(new Vector2((float)0.45139    *tLength, (float)0.08333   *tHeight));    
        mVertices.add(new Vector2((float)0.45833    *tLength, (float)0.21032   *tHeight));    
        mVertices.add(new Vector2((float)-0.34028   *tLength, (float)0.21825   *tHeight)); 
    
        ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
        List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices); 
        
        List<Vector2> mVertices2 = new ArrayList<Vector2>();
        // Second outline: a tall narrow piece near the left edge, from about -0.27 to 0.06 of the
        // height.
        mVertices2.add(new Vector2((float)-0.44213    *tLength, (float)-0.26587   *tHeight));
        mVertices2.add(new Vector2((float)-0.40278    *tLength, (float)-0.26984   *tHeight));    
        mVertices2.add(new Vector2((float)-0.36574    *tLength, (float)0.05159   *tHeight));    
        mVertices2.add(new Vector2((float)-0.42130    *tLength, (float)0.05952   *tHeight));
        List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2);
        
        List<Vector2> mVertices3 = new ArrayList<Vector2>();
        mVertices3.add(new Vector2((float)0.22222   *tLength, (float)-0.36905   *tHeight));
        mVertices3.add(new Vector2((float)0.43056   *tLength, (float)-0.33730   *tHeight));    
        mVertices3.add(new Vector2((float)0.46296   *tLength, (float)0.11905   *tHeight));    
        mVertices3.add(new Vector2((float)0.20833   *tLength, (float)0.07540   *tHeight));   
        List<Vector2> triangles3 = triangulationAlgorithm.computeTriangles(mVertices3); 
        
        List<Vector2> mVertices4 = new ArrayList<Vector2>();
        // Fourth outline: a small piece at the top left; its last vertex (-0.44213, -0.26190)
        // nearly meets the second outline's first vertex (-0.44213, -0.26587).
        mVertices4.add(new Vector2((float)-0.46065    *tLength, (float)-0.36905    *tHeight));
        mVertices4.add(new Vector2((float)-0.41435    *tLength, (float)-0.37698    *tHeight));    
        mVertices4.add(new Vector2((float)-0.40278    *tLength, (float)-0.28175    *tHeight));    
        mVertices4.add(new Vector2((float)-0.44213    *tLength, (float)-0.26190    *tHeight));
        List<Vector2> triangles4 = triangulationAlgorithm.computeTriangles(mVertices4); 
		
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles, BodyType.DynamicBody, objectFixtureDef);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles2, BodyType.DynamicBody, objectFixtureDef);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles3, BodyType.DynamicBody, objectFixtureDef);
		chassisBody4 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles4, BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody3, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody4, true, true));
	
		chassisBody.setSleepingAllowed(false);
		chassisBody2.setSleepingAllowed(false);
		chassisBody3.setSleepingAllowed(false);
		chassisBody4.setSleepingAllowed(false);
		//create a joint definition
		WeldJointDef weldJointDef = new WeldJointDef();
		//initialize the daughterbodyB to connect to the parentBodyA at its center
		//and join them using the created definition
		weldJointDef.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		mPhysicsWorld.createJoint(weldJointDef);
		
		//create a joint definition
				WeldJointDef weldJointDef2 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef2);
				
				//create a joint definition
				WeldJointDef weldJointDef3 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef3.initialize(chassisBody, chassisBody4, chassisBody4.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef3);
		
		
		this.WheelLeft = new Sprite(this.Chassis.getX()+ 38, this.Chassis.getY()+104, res.Wheel4, base.getVertexBufferObjectManager());
		// The left wheel body is made at full scale, so its radius is half the full image width,
		// while the right wheel below gets 90% of that; with the same texture, the two wheels
		// differ in size in the physics world.
		Body WheelLeftBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
		WheelLeftBody.setSleepingAllowed(false);
		
		this.WheelRight = new Sprite(this.Chassis.getX()+182, this.Chassis.getY()+104, res.Wheel4, base.getVertexBufferObjectManager());
		// the body is created from the shrunk sprite, so the collision circle is a bit smaller than the image
		this.WheelRight.setScale(0.9f);
		Body WheelRightBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
		this.WheelRight.setScale(1);
		WheelRightBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, WheelLeftBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, WheelRightBody, true, true));
		
		WheelRightBody.setSleepingAllowed(false);
		WheelLeftBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = chassisBody;
		leftRevoluteJointDef.bodyB = WheelLeftBody;
		// Left hinge at (-1.5, 1.2) m, as in variant 1.
		leftRevoluteJointDef.localAnchorA.set(-1.5f,1.2f);
		leftRevoluteJointDef.localAnchorB.set(0,0);
		leftRevoluteJointDef.enableMotor = true;
		leftRevoluteJointDef.maxMotorTorque = 0f;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = chassisBody;
		rightRevoluteJointDef.bodyB = WheelRightBody;
		// Right hinge at 1.9 m (60.8 px), so the hinges are 3.4 m apart.
		rightRevoluteJointDef.localAnchorA.set(1.9f,1.2f);
		rightRevoluteJointDef.localAnchorB.set(0,0);
		rightRevoluteJointDef.enableMotor = true;
		rightRevoluteJointDef.maxMotorTorque = 0f;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// The wheels are attached after the chassis, so by default they draw over it.
		scene.attachChild(this.Chassis);
		scene.attachChild(this.WheelLeft);
		scene.attachChild(this.WheelRight);
	}
	
	/**
	 * Builds the variant picked by value 3, using the Chassis5 and Wheel5 textures, its own
	 * outlines and the widest hinge spacing of the five.
	 */
	private void Create3(){
		Chassis = new Sprite(truckX, Height, res.Chassis5, base.getVertexBufferObjectManager());

		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.restitution=0f;
		FixtureDef wheelDef = PhysicsFactory.createFixtureDef(1f, 0f, 5f);
		wheelDef.restitution=0f;
		
		float tLength = Chassis.getWidthScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float tHeight = Chassis.getHeightScaled()/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
        List<Vector2> mVertices = new ArrayList<Vector2>();
        // The main strip spans about -0.43 to 0.45 of the width and 0.01 to 0.16 of the height.
        mVertices.add(new Vector2((float)-0.42361   *tLength, (float)0.01190   *tHeight));
        mVertices.add(new Vector2((float)0.45370    *tLength, (float)0.01984   *tHeight));    
        mVertices.add(new Vector2((float)0.44907    *tLength, (float)0.15476   *tHeight));    
        mVertices.add(new Vector2((float)-0.42824   *tLength, (float)0.15873   *tHeight));      
    
        ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();
        List<Vector2> triangles = triangulationAlgorithm.computeTriangles(mVertices); 
        
        List<Vector2> mVertices2 = new ArrayList<Vector2>();
        // Second outline: a piece at the left edge, about -0.50 to -0.43 of the width, from -0.28
        // of the height down to just below the centre.
        mVertices2.add(new Vector2((float)-0.49306   *tLength, (float)-0.27778   *tHeight));
        mVertices2.add(new Vector2((float)-0.45139    *tLength, (float)-0.27778   *tHeight));    
        mVertices2.add(new Vector2((float)-0.43287    *tLength, (float)0.03968   *tHeight));    
        mVertices2.add(new Vector2((float)-0.49769    *tLength, (float)-0.00397   *tHeight));      
        List<Vector2> triangles2 = triangulationAlgorithm.computeTriangles(mVertices2); 
        
        List<Vector2> mVertices3 = new ArrayList<Vector2>();
        // Six-vertex outline, so ear clipping returns four triangles, twelve entries; it runs
        // along the top of the right half, steps down to the right edge, then returns along the
        // bottom.
        mVertices3.add(new Vector2((float)0.09259   *tLength, (float)-0.39286   *tHeight));
        mVertices3.add(new Vector2((float)0.30556    *tLength, (float)-0.37302   *tHeight));    
        mVertices3.add(new Vector2((float)0.31250    *tLength, (float)-0.14683   *tHeight));    
        mVertices3.add(new Vector2((float)0.42593    *tLength, (float)-0.07143   *tHeight)); 
        mVertices3.add(new Vector2((float)0.45833    *tLength, (float)0.04365   *tHeight));
        mVertices3.add(new Vector2((float)0.08333    *tLength, (float)-0.00794   *tHeight));         
        List<Vector2> triangles3 = triangulationAlgorithm.computeTriangles(mVertices3); 
        
        List<Vector2> mVertices4 = new ArrayList<Vector2>();
        // Fourth outline: a small piece at the top left, above the second one.
        mVertices4.add(new Vector2((float)-0.47917   *tLength, (float)-0.40079   *tHeight));
        mVertices4.add(new Vector2((float)-0.44444    *tLength, (float)-0.40079   *tHeight));    
        mVertices4.add(new Vector2((float)-0.44213    *tLength, (float)-0.27778   *tHeight));    
        mVertices4.add(new Vector2((float)-0.48380    *tLength, (float)-0.30159   *tHeight));      
        List<Vector2> triangles4 = triangulationAlgorithm.computeTriangles(mVertices4); 
		
		// Each body starts at the sprite's centre; the extra triangle in the third piece only adds
		// fixtures to chassisBody3.
		chassisBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles, BodyType.DynamicBody, objectFixtureDef);
		chassisBody2 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles2, BodyType.DynamicBody, objectFixtureDef);
		chassisBody3 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles3, BodyType.DynamicBody, objectFixtureDef);
		chassisBody4 = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, Chassis, triangles4, BodyType.DynamicBody, objectFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody2, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody3, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Chassis, chassisBody4, true, true));
	
		chassisBody.setSleepingAllowed(false);
		chassisBody2.setSleepingAllowed(false);
		chassisBody3.setSleepingAllowed(false);
		chassisBody4.setSleepingAllowed(false);
		//create a joint definition
		WeldJointDef weldJointDef = new WeldJointDef();
		//initialize the daughterbodyB to connect to the parentBodyA at its center
		//and join them using the created definition
		weldJointDef.initialize(chassisBody, chassisBody2, chassisBody2.getWorldCenter());
		mPhysicsWorld.createJoint(weldJointDef);
		
		//create a joint definition
				WeldJointDef weldJointDef2 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef2.initialize(chassisBody, chassisBody3, chassisBody3.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef2);
				
				//create a joint definition
				WeldJointDef weldJointDef3 = new WeldJointDef();
				//initialize the daughterbodyB to connect to the parentBodyA at its center
				//and join them using the created definition
				weldJointDef3.initialize(chassisBody, chassisBody4, chassisBody4.getWorldCenter());
				mPhysicsWorld.createJoint(weldJointDef3);
		
		
		this.WheelLeft = new Sprite(this.Chassis.getX()+ 38, this.Chassis.getY()+104, res.Wheel5, base.getVertexBufferObjectManager());
		// As in variant 4, the left wheel is not shrunk, so its circle uses the full image width
		// while the right wheel's uses 90%.
		Body WheelLeftBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelLeft, BodyType.DynamicBody, wheelDef);
		WheelLeftBody.setSleepingAllowed(false);
		
		this.WheelRight = new Sprite(this.Chassis.getX()+182, this.Chassis.getY()+104, res.Wheel5, base.getVertexBufferObjectManager());
		// the body is created from the shrunk sprite, so the collision circle is a bit smaller than the image
		this.WheelRight.setScale(0.9f);
		Body WheelRightBody = PhysicsFactory.createCircleBody(mPhysicsWorld, WheelRight, BodyType.DynamicBody, wheelDef);
		this.WheelRight.setScale(1);
		WheelRightBody.setSleepingAllowed(false);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelLeft, WheelLeftBody, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(WheelRight, WheelRightBody, true, true));
		
		WheelRightBody.setSleepingAllowed(false);
		WheelLeftBody.setSleepingAllowed(false);
		
		RevoluteJointDef leftRevoluteJointDef = new RevoluteJointDef();
		leftRevoluteJointDef.bodyA = chassisBody;
		leftRevoluteJointDef.bodyB = WheelLeftBody;
		// Left hinge 1.69 m (54.08 px) left and 1 m below chassisBody's origin.
		leftRevoluteJointDef.localAnchorA.set(-1.69f,1f);
		leftRevoluteJointDef.localAnchorB.set(0,0);
		leftRevoluteJointDef.enableMotor = true;
		leftRevoluteJointDef.maxMotorTorque = 0f;
		leftRevoluteJointDef.motorSpeed = 0;
		leftRevoluteJointDef.collideConnected = false;
		LWheel = (RevoluteJoint) mPhysicsWorld.createJoint(leftRevoluteJointDef);
		
		RevoluteJointDef rightRevoluteJointDef = new RevoluteJointDef();
		rightRevoluteJointDef.bodyA = chassisBody;
		rightRevoluteJointDef.bodyB = WheelRightBody;
		// Right hinge at 2.4 m (76.8 px), so the hinges are 4.09 m apart, against 3.1 to 3.5 m in
		// the other variants.
		rightRevoluteJointDef.localAnchorA.set(2.4f,1f);
		rightRevoluteJointDef.localAnchorB.set(0,0);
		rightRevoluteJointDef.enableMotor = true;
		rightRevoluteJointDef.maxMotorTorque = 0f;
		rightRevoluteJointDef.motorSpeed = 0;
		rightRevoluteJointDef.collideConnected = false;
		RWheel = (RevoluteJoint) mPhysicsWorld.createJoint(rightRevoluteJointDef);

		// Attached last, as in every builder, so the sprites appear only once their bodies and
		// joints exist.
		scene.attachChild(this.Chassis);
		scene.attachChild(this.WheelLeft);
		scene.attachChild(this.WheelRight);
	}
}
