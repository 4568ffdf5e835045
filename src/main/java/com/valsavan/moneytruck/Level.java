/*
 * Builds and runs one playable level. It loads the sky and eight ground textures from assets, then
 * assembles a scene with a fixed-step Box2D world, level geometry from an SVG asset, the truck,
 * the box stock, the finish, a controller HUD and hand-placed props for some level numbers. The
 * constructor must load resources before building the scene, because the scene reads the loaded
 * texture regions. Repeating 0.1 s timers then poll the physics state: they take health for
 * contacts and for a tipped chassis, count boxes still near the truck and count down the bonus,
 * ending the round through the controller. UnloadResources releases the textures and the SVG
 * elements.
 */
package com.valsavan.moneytruck;

import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.andengine.extension.svg.SVGDoc;
import org.andengine.extension.svg.SVGLoader;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.math.MathUtils;

public class Level {

	/**
	 * Level number; it selects every value read from LevelSettings, the asset folder
	 * gfx/level<level>/ and the per-level props in LoadScene.
	 */
	public int level;

	public Resources res;
	private Main base;

	private LevelSettings levelSettings;

	/**
	 * Ground textures and their regions, one per tile, eight in all; LoadResources fills them and
	 * UnloadResources releases them.
	 */
	Texture[] textureGround, textureFar;
	private TextureRegion[] Ground, BgFar;
	private TextureRegion BackgroundSky;
	/**
	 * bgSky backs BackgroundSky; LoadResources loads it and UnloadResources unloads it.
	 */
	Texture bgSky, bgSnow;

	public PhysicsWorld mPhysicsWorld;
	public Scene scene;

	/**
	 * computer is set by StartComputer or StartComputerNoBoxes, whichever ran last, and Stop
	 * unregisters that handler; generalComputer is set by GeneralComputer.
	 */
	public TimerHandler computer, generalComputer;

	public DigitalController dController;

	public Truck truck;

	/**
	 * Drops by one on every 0.1 s tick of either computer timer while positive, so from 1000 it
	 * reaches 0 after 100 s.
	 */
	public int bonus = 1000;
	/**
	 * Counts ticks in which no box was near the truck. It adds up across the round and is never
	 * reset, so 16 such ticks in total lose the level.
	 */
	private int boxesOffTimes = 0;

	/**
	 * Health counts down from 100. The health bar width is healthValue * 368 / 100 in integer
	 * math, so 100 fills 368 px and 85 gives 312.
	 */
	public int healthValue = 100;

	/**
	 * Holds what is loaded from the level SVG; loadSVG and UnloadResources clear it through
	 * removeDoc.
	 */
	private SVGDoc mSVGDoc;

	public Stocare stock;
	public Finish finish;

	public Sprite[] GroundSprites;

	public SceneManager sceneManager;

	public final boolean canfail = false;

	/**
	 * Stores the collaborators, then loads textures before building the scene, because LoadScene
	 * reads Ground and BackgroundSky; LoadScene passes the finished scene to sceneManager as its
	 * last step.
	 */
	public Level(Main base, Resources res, SceneManager sceneManager, int level) {

		this.base = base;
		this.res = res;
		this.sceneManager = sceneManager;
		this.level = level;

		levelSettings = new LevelSettings();

		LoadResources(level);
		LoadScene(level);

	}

	/**
	 * Health watchdog, started from LoadScene. Every 0.1 s, until the controller reports finished,
	 * it refreshes the damage checks. Once health is at or below zero it blows up the truck,
	 * reports a loss and unregisters itself.
	 */
	public void GeneralComputer() {

		generalComputer = new TimerHandler(0.1f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (!dController.finished) {

							// Reinstalls the contact listener on each tick; the damage itself is
							// applied in that listener's beginContact callback, not here.
							CheckHealth();
							UpsideDown();

							if (healthValue <= 0) {
								truck.Explode();

								dController.Lost();
								dController.finished = true;
								// Only this timer is removed here; the computer timer unregisters
								// itself when it next sees finished.
								StopGeneral();
							}
						}
					}
				});

		scene.registerUpdateHandler(this.generalComputer);

	}

	/**
	 * Round timer for levels with boxes; LoadScene does not start it. Every 0.1 s it counts the
	 * boxes near the truck, counts ticks with none, drains the bonus and sets acceleration. Once
	 * the round is finished it unregisters itself.
	 */
	public void StartComputer() {

		computer = new TimerHandler(0.1f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (!dController.finished) {

							int totalBoxes = 0;

							// A box counts when the chassis x, in meters, lies strictly between
							// box x - 1.5 and box x + 4. For example, with a box at 10 the truck
							// counts it from just above 8.5 to just below 14.
							for (int i = 0; i < stock.boxBodies.length; i++) {
								if (!(truck.chassisBody.getPosition().x >= stock.boxBodies[i]
										.getPosition().x + 4)
										&& !(truck.chassisBody.getPosition().x <= stock.boxBodies[i]
												.getPosition().x - 1.5))

									totalBoxes++;

							}

							if (totalBoxes == 0)
								++boxesOffTimes;

							// The test is strictly greater, so the sixteenth empty tick ends the
							// round as a loss.
							if (boxesOffTimes > 15) {
								dController.Lost();
								dController.finished = true;
								Stop();
							}

							if (bonus > 0) {
								--bonus;
								dController.ChangeBonus();
							}

							// Passes 1 to ChangeAcceleration while any box is near and 0
							// otherwise, then publishes the count as currentBoxes.
							if (totalBoxes > 0)
								dController.ChangeAcceleration(1);
							else
								dController.ChangeAcceleration(0);

							dController.currentBoxes = totalBoxes;
						}

						else
							Stop();
					}
				});

		scene.registerUpdateHandler(this.computer);

	}

	/**
	 * Round timer for levels without boxes. It drains the bonus and runs the same health and tilt
	 * checks as GeneralComputer, stopping itself on a loss or once finished. It shares the
	 * computer field with StartComputer.
	 */
	public void StartComputerNoBoxes() {

		computer = new TimerHandler(0.1f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (!dController.finished) {

							if (bonus > 0) {
								--bonus;
								dController.ChangeBonus();
							}

							CheckHealth();
							UpsideDown();

							if (healthValue <= 0) {
								truck.Explode();

								dController.Lost();
								dController.finished = true;
								Stop();
							}

						}

						else
							Stop();
					}
				});

		scene.registerUpdateHandler(computer);

	}

	/**
	 * Angle is the chassisBody4 rotation in radians. Beyond ±2.5 (about 143°), each call removes
	 * 15 health, so a truck left tipped over loses all 100 within seven calls.
	 */
	public void UpsideDown() {

		if (truck.chassisBody4.getAngle() < -2.5f
				|| truck.chassisBody4.getAngle() > 2.5f) {

			healthValue -= 15;
			dController.health
					.setWidth(healthValue * (368) / 100);
		}

	}

	/**
	 * Replaces the world's contact listener with one that charges damage on each new contact
	 * between a body tagged "Truck" and one tagged "stone" (2 health) or "Stock" (1 health). Every
	 * body's user data must be a String or null, because it is cast without a check; untagged
	 * bodies are ignored.
	 */
	public void CheckHealth() {

		mPhysicsWorld.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {

				String a = (String) contact.getFixtureA().getBody()
						.getUserData();
				String b = (String) contact.getFixtureB().getBody()
						.getUserData();

				if (a != null && b != null) {
					if (a.equals("Truck") && b.equals("stone")
							|| a.equals("stone") && b.equals("Truck")) {
						healthValue -= 2;
						dController.health
								.setWidth(healthValue * (368) / 100);
					}

					if (a.equals("Truck") && b.equals("Stock")
							|| a.equals("Stock") && b.equals("Truck")) {
						healthValue -= 1;
						dController.health
								.setWidth(healthValue * (368) / 100);
					}
				}
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
	}

	/**
	 * Removes whichever handler the computer field currently holds.
	 */
	private void Stop() {

		scene.unregisterUpdateHandler(computer);

	}

	private void StopGeneral() {

		scene.unregisterUpdateHandler(generalComputer);

	}

	/**
	 * Loads the sky image named by GetBackgroundSky and the ground tiles gfx/level<l>/a1.jpg to
	 * a8.jpg, each into its own texture and full-size region. An IOException logs its message and
	 * ends the method, so any textures not yet reached stay unset.
	 */
	private void LoadResources(final int l) {
		try {

			
				bgSky = new BitmapTexture(base.getTextureManager(),
						new IInputStreamOpener() {

							// Called by BitmapTexture to read the image. The path uses the level
							// field, which the constructor set to the same value as l.
							public InputStream open() throws IOException {
								return base.getAssets().open(
										"gfx/backgroundSky/backgroundSky"
												+ levelSettings
														.GetBackgroundSky(level)
												+ ".jpg");
							}
						});

				bgSky.load();

				BackgroundSky = TextureRegionFactory
						.extractFromTexture(bgSky);
			

			Ground = new TextureRegion[8];
			textureGround = new Texture[Ground.length];

			for (int i = 0; i < Ground.length; i++) {
				// Copy of the loop index that the anonymous opener can capture, since it may only
				// use final locals.
				final int j = i;

				textureGround[i] = new BitmapTexture(
						base.getTextureManager(),
						new IInputStreamOpener() {

							public InputStream open() throws IOException {
								return base.getAssets().open(
										"gfx/level" + Integer.toString(l)
												+ "/a" + Integer.toString(j + 1)
												+ ".jpg");
							}
						}, TextureOptions.BILINEAR);
				textureGround[i].load();

				Ground[i] = TextureRegionFactory
						.extractFromTexture(textureGround[i]);

			}

		} catch (IOException e) {
			Log.w("DEBUG", e.getMessage());
		}
	}

	/**
	 * Releases the eight ground textures and the sky texture, then clears the SVG document; every
	 * entry must have been filled by LoadResources.
	 */
	public void UnloadResources() {

		for (int i = 0; i < Ground.length; i++)
			textureGround[i].unload();

		bgSky.unload();

		removeDoc();

	}

	/**
	 * Builds the scene in dependency order: background and physics world, left wall and ground
	 * tiles, SVG geometry, truck, stock, finish, controller, per-level props, then camera, timers
	 * and the physics update. Finish takes the stock, and DigitalController takes truck, stock and
	 * finish, so they must be created in this order.
	 */
	private void LoadScene(int level) {

		scene = new Scene();
		// A plain background used only until the parallax background replaces it below.
		scene.setBackground(new Background(1, 0, 0));
		// Box2D world stepped at a fixed 50 steps per second; positive y gravity pulls toward
		// larger y, which is down on screen.
		mPhysicsWorld = new FixedStepPhysicsWorld(50, new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);

		mPhysicsWorld
				.setContinuousPhysics(false);

		// Shared by the static and dynamic props here: density 1, elasticity 0, friction 1.
		FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 1);
		FIXTURE_DEF.restitution = 0;

		int i = 0;

			AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
					0, 0, 0, 5);

			Sprite SkyBackground = new Sprite(0, 0, BackgroundSky, base
					.getVertexBufferObjectManager());

			// Scales the sky to the camera height and keeps its aspect ratio: a 1000x500 image
			// with a camera height of 400 becomes 800x400.
			SkyBackground.setSize(SkyBackground.getWidth()
					* Main.CAMERA_HEIGHT / SkyBackground.getHeight(),
					Main.CAMERA_HEIGHT);

			autoParallaxBackground
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f,
							SkyBackground));

			scene.setBackground(autoParallaxBackground);
		

		// One pixel wide static box at x 0, as tall as the ground height, standing as a wall at
		// the left edge of the level.
		Rectangle limitZero = new Rectangle(0, 0, 1,
				levelSettings.GetGroundHeight(level), 
				base.getVertexBufferObjectManager());

		Body limitZeroBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				limitZero, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				limitZero, limitZeroBody, true, true));

		GroundSprites = new Sprite[Ground.length];

		for (i = 0; i < Ground.length; i++) {
			// Tiles sit edge to edge from x 0, with tile i starting at i times its own width;
			// culling skips drawing tiles outside the camera.
			GroundSprites[i] = new Sprite(i * Ground[i].getWidth(), 0,
					Ground[i], base.getVertexBufferObjectManager());

			GroundSprites[i].setCullingEnabled(true);

			scene.attachChild(GroundSprites[i]);

		}

		// The SVG document receives the physics world and the texture manager. It must exist
		// before loadSVG, which clears it and then fills it.
		mSVGDoc = new SVGDoc(base, mPhysicsWorld, base.getEngine()
				.getTextureManager());

		loadSVG();

		scene.attachChild(mSVGDoc);

		// Truck start values: stepX defaults to 280, and stepY starts at the level's stock value
		// plus per-level extras. Truck then receives ground height - 150 - stepY, and stepX. For
		// example, level 14 with ground height 1000 and stock 200 gives stepY 350, so Truck gets
		// 500 and 280.
		int stepX = 280, stepY = levelSettings.GetStock(level);

		if (level == 0) {
			stepX = 10;
		}

		if (level == 5) {
			stepY += 100;
			stepX = 280;
		}

		if (level == 10)
			stepY += 100;

		if (level == 9) {
			stepX = 10;
		}

		if (level == 13)
			stepY += 100;

		if (level == 14) {
			stepY += 150;
		}

		if (level == 15)
			stepY += 100;

		if (level == 18) {

			stepX = 10;
			stepY += 100;
		}

		if (level == 19)
			stepX = 10;

		truck = new Truck(scene, res, mPhysicsWorld, base,
				levelSettings.GetGroundHeight(level) - 150 - stepY, stepX);

		// All four chassis bodies share the "Truck" tag, so the contact listener from CheckHealth
		// recognises a hit on any of them.
		truck.chassisBody.setUserData("Truck");
		truck.chassisBody2.setUserData("Truck");
		truck.chassisBody3.setUserData("Truck");
		truck.chassisBody4.setUserData("Truck");

		// The stock is built from the level's box count, box size, stock value, ground height and
		// stock ID, and it receives this level back.
		stock = new Stocare(scene, res, mPhysicsWorld,
				levelSettings.GetBoxes(level), this,
				levelSettings.GetBoxesSize(level), base,
				levelSettings.GetStock(level),
				levelSettings.GetGroundHeight(level),
				levelSettings.GetStockID(level));

		// The higher z-index draws the wheels above the chassis and both above children left at
		// lower z-index; sortChildren applies the order.
		truck.Chassis.setZIndex(100);
		truck.WheelLeft.setZIndex(101);
		truck.WheelRight.setZIndex(101);

		scene.sortChildren();

		finish = new Finish(scene, res, mPhysicsWorld, stock, this,
				base, levelSettings.GetFinishX(level),
				levelSettings.GetFinishY(level),
				levelSettings.GetGroundHeight(level),
				levelSettings.GetFinishID(level));

		// Its hud becomes the camera HUD further down.
		dController = new DigitalController(res, scene, truck, base,
				this, levelSettings.GetBoxes(level),
				levelSettings.GetBoxesToWin(level), stock, finish);

		// Level 2 props: a static stand, a dynamic iron piece on top of it tilted by -30 degrees,
		// and a six-piece chain.
		if (level == 2) {

			// Centred on x 915, with its bottom 296 px above the ground height.
			Sprite stand = new Sprite(915 - res.stand.getWidth() / 2,
					levelSettings.GetGroundHeight(level) - 296 - res.stand.getHeight(),
					res.stand, base.getVertexBufferObjectManager());

			scene.attachChild(stand);

			Body standBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stand,
					BodyType.StaticBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stand,
					standBody, true, true));

			Sprite iron = new Sprite(915 - res.iron.getWidth() / 2,
					levelSettings.GetGroundHeight(level) - 324 - res.iron.getHeight(), res.iron,
					base.getVertexBufferObjectManager());

			scene.attachChild(iron);

			final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();

			// Converts the sprite size to meters, so that the vertex fractions below, given around
			// the sprite centre in roughly the -0.5 to 0.5 range, scale to the body.
			final float widthScale = iron.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			final float heightScale = iron.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices = new ArrayList<Vector2>();

			mVertices.add(new Vector2(-0.36071f * widthScale, -0.45455f
					* heightScale));
			mVertices.add(new Vector2(0.36429f * widthScale, -0.45455f
					* heightScale));
			mVertices.add(new Vector2(0.47500f * widthScale, 0.40909f
					* heightScale));
			mVertices.add(new Vector2(-0.50357f * widthScale, 0.45455f
					* heightScale));

			// Ear clipping splits the four-point outline into triangles, which
			// createTrianglulatedBody turns into the body's fixtures.
			final List<Vector2> triangles = triangulationAlgorithm
					.computeTriangles(mVertices);

			Body ironBody = PhysicsFactory.createTrianglulatedBody(
					mPhysicsWorld, iron, triangles, BodyType.DynamicBody,
					FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(iron,
					ironBody, true, true));

			// The iron never sleeps, so it stays in the solver even when it is at rest.
			ironBody.setSleepingAllowed(false);

			// Rotates the body about its current position; the connector then turns the sprite to
			// match.
			ironBody.setTransform(ironBody.getPosition(),
					MathUtils.degToRad(-30));

			CreateChain(2301, levelSettings.GetGroundHeight(level) - 285, 6);
		}

		if (level == 0) {

			Sprite slab = new Sprite(3507, levelSettings.GetGroundHeight(level) - 578,
					res.slab, base.getVertexBufferObjectManager());

			// The body is built while the sprite is scaled to 90% height, so the physics box is
			// shorter than the picture. The scale is restored before attaching, so the sprite
			// still draws at full size.
			slab.setScale(1, 0.9f);

			Body slabBody = PhysicsFactory.createBoxBody(mPhysicsWorld, slab,
					BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(slab,
					slabBody, true, true));

			slab.setScale(1, 1);

			scene.attachChild(slab);

		}

		// Level 9: a loose dynamic iron stand.
		if (level == 9) {

			Sprite ironStand = new Sprite(2343,
					levelSettings.GetGroundHeight(level) - 519, res.ironStand,
					base.getVertexBufferObjectManager());

			Body ironBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStand, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStand, ironBody, true, true));

			scene.attachChild(ironStand);

		}

		// Level 12: a slab at x 2475, built with the same 90% height box as in level 0.
		if (level == 12) {

			Sprite slab = new Sprite(500 * 4 + 475,
					levelSettings.GetGroundHeight(level) - 510, res.slab,
					base.getVertexBufferObjectManager());

			slab.setScale(1, 0.9f);

			Body slabBody = PhysicsFactory.createBoxBody(mPhysicsWorld, slab,
					BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(slab,
					slabBody, true, true));

			slab.setScale(1, 1);

			scene.attachChild(slab);

		}

		// Level 13: two dynamic iron1 pieces 106 px apart at the same height.
		if (level == 13) {

			Sprite ironStand = new Sprite(680 + 580,
					levelSettings.GetGroundHeight(level) - 430, res.iron1,
					base.getVertexBufferObjectManager());

			Body ironBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStand, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStand, ironBody, true, true));

			scene.attachChild(ironStand);

			Sprite ironStand2 = new Sprite(680 + 686,
					levelSettings.GetGroundHeight(level) - 430, res.iron1,
					base.getVertexBufferObjectManager());

			Body ironBody2 = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStand2, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStand2, ironBody2, true, true));

			scene.attachChild(ironStand2);

		}

		if (level == 14) {

			Sprite slab = new Sprite(2650,
					levelSettings.GetGroundHeight(level) - 742, res.slab,
					base.getVertexBufferObjectManager());

			slab.setScale(1, 0.9f);

			Body slabBody = PhysicsFactory.createBoxBody(mPhysicsWorld, slab,
					BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(slab,
					slabBody, true, true));

			slab.setScale(1, 1);

			scene.attachChild(slab);

		}

		// Level 22: a big dynamic stand, two iron1 pieces, a fan spinning on a static pin and a
		// six-piece chain.
		if (level == 22) {

			Sprite ironStandBig = new Sprite(3238,
					levelSettings.GetGroundHeight(level) - 590, res.ironStand,
					base.getVertexBufferObjectManager());

			Body ironBigBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStandBig, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStandBig, ironBigBody, true, true));

			scene.attachChild(ironStandBig);

			Sprite ironStand = new Sprite(3365,
					levelSettings.GetGroundHeight(level) - 372, res.iron1,
					base.getVertexBufferObjectManager());

			Body ironBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStand, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStand, ironBody, true, true));

			scene.attachChild(ironStand);

			Sprite ironStand2 = new Sprite(3391,
					levelSettings.GetGroundHeight(level) - 372, res.iron1,
					base.getVertexBufferObjectManager());

			Body ironBody2 = PhysicsFactory.createBoxBody(mPhysicsWorld,
					ironStand2, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ironStand2, ironBody2, true, true));

			scene.attachChild(ironStand2);

			// A 5x5 static pin that holds the fan's revolute joint; it is also attached to the
			// scene.
			IAreaShape fancenter = new Rectangle(2820,
					levelSettings.GetGroundHeight(level) - 512, 5, 5,
					base.getVertexBufferObjectManager());

			Body fancenterBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
					fancenter, BodyType.StaticBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					fancenter, fancenterBody, true, true));

			scene.attachChild(fancenter);

			// Placed near the pin; the joint below ties its centre to the pin centre once the
			// world steps.
			Sprite fan = new Sprite(2800 - res.ironFan.getWidth() / 2,
					levelSettings.GetGroundHeight(level)
							- levelSettings.GetStock(level)
							- res.ironFan.getHeight() / 2 - 200, res.ironFan,
					base.getVertexBufferObjectManager());

			final float widthScale = fan.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			final float heightScale = fan.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			final List<Vector2> mVertices = new ArrayList<Vector2>();

			// A nine-point outline given in fractions of the sprite size around its centre, scaled
			// to meters as for the level 2 iron.
			mVertices.add(new Vector2(-0.5f * widthScale, -0.03333f
					* heightScale));
			mVertices.add(new Vector2(0.07586f * widthScale, -0.00741f
					* heightScale));
			mVertices.add(new Vector2(0.40000f * widthScale, -0.49630f
					* heightScale));
			mVertices.add(new Vector2(0.44828f * widthScale, -0.45926f
					* heightScale));
			mVertices.add(new Vector2(0.14138f * widthScale, 0.02593f
					* heightScale));
			mVertices.add(new Vector2(0.48966f * widthScale, 0.44444f
					* heightScale));
			mVertices.add(new Vector2(0.44138f * widthScale, 0.49630f
					* heightScale));
			mVertices.add(new Vector2(0.06207f * widthScale, 0.05926f
					* heightScale));
			mVertices.add(new Vector2(-0.49655f * widthScale, 0.03333f
					* heightScale));

			final ITriangulationAlgoritm triangulationAlgorithm = new EarClippingTriangulator();

			final List<Vector2> triangles = triangulationAlgorithm
					.computeTriangles(mVertices);

			Body fanBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld,
					fan, triangles, BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(fan,
					fanBody, true, true));

			scene.attachChild(fan);

			// Hinges the fan on the pin with no motor and no limit; with collideConnected false,
			// the fan does not collide with its own pin.
			RevoluteJointDef fanRev = new RevoluteJointDef();

			fanRev.collideConnected = false;
			fanRev.initialize(fancenterBody, fanBody,
					fancenterBody.getWorldCenter());

			// These anchors override the ones initialize computed from the pin's world centre,
			// tying the centres of the two bodies together.
			fanRev.localAnchorA.set(fancenterBody.getLocalCenter());
			fanRev.localAnchorB.set(fanBody.getLocalCenter());

			fanRev.enableMotor = false;
			fanRev.motorSpeed = 0.0f;
			fanRev.enableLimit = false;

			mPhysicsWorld.createJoint(fanRev);

			CreateChain(2303, levelSettings.GetGroundHeight(level) - 279, 6);
		}

		// Stops res.sBackgroundMenu before the level is shown.
		res.sBackgroundMenu.stop();

		scene.sortChildren();

		// The camera follows the chassis inside bounds from x 0 to eight widths of the first
		// ground tile, and from y -400 to the tile height; this assumes every tile shares that
		// width.
		base.camera.setHUD(dController.hud);
		base.camera.setChaseEntity(truck.Chassis);
		base.camera.setBounds(0, -400, GroundSprites[0].getWidth() * 8,
				GroundSprites[0].getHeight());

		// Re-centres the camera on the chassis centre on a 3 ms timer, in addition to the chase
		// entity.
		scene.registerUpdateHandler(new TimerHandler(0.003f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (truck != null)

							base.camera
									.setCenter(
											truck.Chassis.getX()
													+ truck.Chassis.getWidth()
													/ 2f,
											truck.Chassis.getY()
													+ truck.Chassis.getHeight()
													/ 2f);

					}
				}));

		// Starts the health watchdog; the round timers that count boxes and bonus are not started
		// here.
		GeneralComputer();

		// Registering the physics world as an update handler is what steps the simulation on each
		// scene update.
		scene.registerUpdateHandler(mPhysicsWorld);
		scene.setTag(5);
		// Hands the finished scene to the scene manager as the last step.
		sceneManager.SetScene(scene);

	}

	/**
	 * Builds a chain of length pieces: a static first piece, length - 2 dynamic links each jointed
	 * to the previous one, and a static last piece one rope height higher. A length below 2 still
	 * creates both static ends.
	 */
	private void CreateChain(float X, float Y, int length) {

		FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 1);
		FIXTURE_DEF.restitution = 0;

		Body BodyPiece;

		Sprite ropePiece = new Sprite(X + 0 * res.rope.getWidth(), Y,
				res.rope, base.getVertexBufferObjectManager());
		scene.attachChild(ropePiece);

		// The first piece is static and anchors the chain; firstBodyPiece then tracks the latest
		// link, so the next one can be joined to it.
		Body firstBodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld,
				ropePiece, BodyType.StaticBody, FIXTURE_DEF);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ropePiece,
				firstBodyPiece));

		for (int i = 0; i < length - 2; i++) {

			// Link i starts at X plus i rope widths plus 1 px.
			ropePiece = new Sprite(X + res.rope.getWidth() * i + 1, Y,
					res.rope, base.getVertexBufferObjectManager());
			scene.attachChild(ropePiece);

			BodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, ropePiece,
					BodyType.DynamicBody, FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ropePiece, BodyPiece));

			RevoluteJointDef chainLinkDef = new RevoluteJointDef();
			chainLinkDef.collideConnected = false;

			// initialize sets an anchor at the previous link's centre, but the next two lines
			// override it: the previous link's right edge, half a width right of its centre in
			// meters, is joined to this link's left edge.
			chainLinkDef.initialize(firstBodyPiece, BodyPiece,
					firstBodyPiece.getWorldCenter());

			chainLinkDef.localAnchorA.set(ropePiece.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
			chainLinkDef.localAnchorB.set(-(ropePiece.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);

			chainLinkDef.enableMotor = false;
			chainLinkDef.motorSpeed = 0.0f;
			chainLinkDef.enableLimit = false;
			chainLinkDef.lowerAngle = MathUtils.degToRad(45);
			chainLinkDef.upperAngle = MathUtils.degToRad(90);

			mPhysicsWorld.createJoint(chainLinkDef);

			// Advances, so the next link joins to this one.
			firstBodyPiece = BodyPiece;
		}

		// The last piece is static, placed at X + (length - 1) rope widths and one rope height
		// above Y. For length 6 that is X + 5 widths, after the first piece and four links.
		ropePiece = new Sprite(X + res.rope.getWidth() * (length - 1) + 0, Y
				- res.rope.getHeight(), res.rope,
				base.getVertexBufferObjectManager());
		scene.attachChild(ropePiece);

		BodyPiece = PhysicsFactory.createBoxBody(mPhysicsWorld, ropePiece,
				BodyType.StaticBody, FIXTURE_DEF);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ropePiece,
				BodyPiece));

		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;

		// Joins the last dynamic link to the end piece with the same edge-to-edge anchors; when
		// length is 2 or less, the first static piece is joined instead.
		chainLinkDef.initialize(firstBodyPiece, BodyPiece,
				firstBodyPiece.getWorldCenter());

		chainLinkDef.localAnchorA.set(ropePiece.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		chainLinkDef.localAnchorB.set(-(ropePiece.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);

		chainLinkDef.enableMotor = false;
		chainLinkDef.motorSpeed = 0.0f;
		chainLinkDef.enableLimit = false;
		chainLinkDef.lowerAngle = MathUtils.degToRad(45);
		chainLinkDef.upperAngle = MathUtils.degToRad(90);

		mPhysicsWorld.createJoint(chainLinkDef);
	}

	/**
	 * Clears the document, then fills it from gfx/level<level>/level<level>.svg; a load failure is
	 * swallowed and leaves the level without SVG content.
	 */
	private void loadSVG() {
		try {
			removeDoc();
			final SVGLoader svgLoader = new SVGLoader(mSVGDoc, base.getVertexBufferObjectManager());
			svgLoader.loadFromAsset("gfx/level" + Integer.toString(level)
					+ "/level" + Integer.toString(level) + ".svg");
		} catch (final SVGLoadException e) {
		}
	}

	/**
	 * Removes the loaded elements from the SVG document, both before a reload and on unload.
	 */
	private void removeDoc() {
		mSVGDoc.removeElements();
	}

}
