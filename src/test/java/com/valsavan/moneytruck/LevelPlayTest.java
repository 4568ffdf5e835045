/*
 * Drives real levels through the Play base class: each test calls start(), opens a level, presses
 * HUD buttons and lets time pass with idle while reading physics bodies, HUD fields and the
 * database. The private helpers reach states that would be slow to reach by driving: a loaded
 * truck, a truck placed at the finish or flipped, and levels unlocked in the database. Level
 * indices start at 0 while database levels start at 1, so play(2) needs unlock(3).
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Jobs 9 to 13 (play, drive, win, lose, pause) and the level rules they rest on.
 */
public class LevelPlayTest extends Play {

	/**
	 * Looks up the controller's field of that name through field, giving the HUD entity tests
	 * press and check.
	 */
	private Entity hud(Level level, String name) {
		return field(level.dController, name);
	}

	/** Level 1: creeps up to the drop pipe until the loading ends, stops and lets the gem settle on the truck. */
	private Level loaded(Level level) {
		press(hud(level, "btnAccelerate"));
		idle(0.5);
		release(hud(level, "btnAccelerate"));
		// Waits at most 40 × 0.1 s = 4 s; if computer is still null, the box count check below
		// fails rather than hanging.
		for (int i = 0; i < 40 && level.computer == null; i++)
			idle(0.1);
		press(hud(level, "btnBrake"));
		idle(0.3);
		release(hud(level, "btnBrake"));
		// One second lets the load settle before its count on the truck is checked.
		idle(1);
		assertEquals(1, level.dController.currentBoxes);
		return level;
	}

	/** Drives on as a player: holds the accelerator below 2 m/s and lets go above 3.5, until finished or the time is up. */
	private void drive(Level level, double seconds) {
		boolean held = false;
		// One step per 0.1 s, so 120 seconds allows 1200 steps; it stops early once finished.
		for (int i = 0; i < seconds * 10 && !level.dController.finished; i++) {
			float v = level.truck.chassisBody.getLinearVelocity().x;
			// Hysteresis: not held, it presses below 2 m/s; held, it lets go above 3.5 m/s; in
			// between the state stays. At 1 m/s it presses, at 3 m/s it keeps holding, at 4 m/s it
			// lets go.
			if (held ? v > 3.5 : v < 2) {
				held = !held;
				if (held)
					press(hud(level, "btnAccelerate"));
				else
					release(hud(level, "btnAccelerate"));
			}
			idle(0.1);
		}
		// Never leaves the accelerator held for the rest of the test.
		if (held)
			release(hud(level, "btnAccelerate"));
	}

	/** Set-up only: moves the truck (and its load, unless truckOnly) at rest by dx, dy metres. */
	private void shift(Level level, float dx, float dy, boolean truckOnly) {
		// Copied so the centre stays fixed while the loop moves the chassis itself.
		Vector2 c = level.truck.chassisBody.getPosition().cpy();
		for (Iterator<Body> it = level.mPhysicsWorld.getBodies(); it.hasNext();) {
			Body b = it.next();
			boolean box = level.stock.boxBodies != null && Arrays.asList(level.stock.boxBodies).contains(b);
			// Only dynamic bodies within 12 m of the chassis move, so static ground stays put;
			// with truckOnly the load's boxes stay behind.
			if (b.getType() == BodyType.DynamicBody && b.getPosition().dst(c) < 12 && !(truckOnly && box)) {
				b.setTransform(b.getPosition().x + dx, b.getPosition().y + dy, b.getAngle());
				// Zeroed so every moved body starts at rest.
				b.setLinearVelocity(0, 0);
				b.setAngularVelocity(0);
			}
		}
	}

	/** Set-up only: puts the truck, at rest, on the finish's ground with its left edge at finish X + x. */
	private void toFinish(Level level, float x) {
		LevelSettings settings = new LevelSettings();
		// Target height in pixels; both moves below divide by 32 to get metres. For a finish X of
		// 3200 px, the chassis at 200 px and x of 20, the sideways shift is (3200 + 20 − 200) / 32
		// = 94.375 m.
		float y = settings.GetGroundHeight(level.level) - settings.GetFinishY(level.level) - 70;
		shift(level, (level.finish.X + x - level.truck.Chassis.getX()) / 32, y / 32 - level.truck.chassisBody.getPosition().y, false);
	}

	private Entity hudSprite(Level level, String region) {
		TextureRegion r = field(level.dController, region);
		for (int i = 0; i < level.dController.hud.getChildCount(); i++) {
			IEntity e = level.dController.hud.getChildByIndex(i);
			// Only a visible sprite with the controller's region counts, so a hidden button reads
			// as null, which tests use to show it is not offered.
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == r && ((Sprite) e).isVisible())
				return (Sprite) e;
		}
		return null;
	}

	private int alarms() {
		// Counts the alarms the shadow AlarmManager holds, meaning those scheduled so far.
		return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	private void unlock(int upTo) {
		// Database level 1 needs no unlock; writing "1" for levels 2 to upTo opens them.
		for (int i = 2; i <= upTo; i++)
			Main.db.updateLevel(i, "1");
	}

	@Test
	public void tappingALevelShowsLoadingThenBuildsTheLevelAndTheLoadGetsOn() {
		start();
		tap(main.mainMenu.scene.getChildByIndex(1));
		Scene chooser = scene();
		tap(chooser.getChildByIndex(1));
		// The loading screen, last child of the chooser, is at x 0 at once; the level replaces the
		// chooser between 0.8 s and 1 s later.
		assertEquals(0, chooser.getChildByIndex(chooser.getChildCount() - 1).getX(), 0);
		idle(0.8);
		assertSame(chooser, scene());
		idle(0.2);
		Level level = main.mainMenu.levelChooser.playingLevel;
		assertSame(level.scene, scene());
		assertEquals(0, level.level);
		assertTrue(level.scene.getBackground() instanceof AutoParallaxBackground);
		assertEquals(8, level.GroundSprites.length);
		for (Sprite ground : level.GroundSprites)
			assertSame(level.scene, ground.getParent());
		assertSame(main.res.Chassis1, level.truck.Chassis.getTextureRegion());
		assertSame(level.scene, level.truck.Chassis.getParent());
		assertSame(level.scene, ((Entity) field(level.stock, "stock")).getParent());
		boolean finish = false;
		for (int i = 0; i < level.scene.getChildCount(); i++)
			finish |= level.scene.getChildByIndex(i) instanceof Sprite && ((Sprite) level.scene.getChildByIndex(i)).getTextureRegion() == main.res.baseFinish;
		assertTrue(finish);
		assertSame(level.dController.hud, main.camera.getHUD());
		for (String name : new String[] { "pauseBtn", "btnAccelerate", "btnBrake", "btnLeft", "btnRight", "BonusText", "health", "healthBg" })
			assertTrue(name, hud(level, name).isVisible() && hud(level, name).getParent() == level.dController.hud);
		// The bonus starts at 1000 and is already below it once the load is on.
		assertEquals("bonus 1000", ((Text) hud(level, "BonusText")).getText().toString());
		assertNull(level.computer);
		loaded(level);
		assertNotNull(level.stock.boxBodies);
		assertTrue(level.bonus < 1000);
	}

	@Test
	public void acceleratorAndBrakeDriveTheWheelsWhileHeldAndTheCameraFollows() {
		start();
		Level level = play(0);
		assertTrue(main.res.sIdle.isPlaying());
		float[] turn = new float[2];
		// Each turn follows 2 s of settling; 0.2 s of left must rotate the chassis by more than
		// 0.002 rad one way, right the other way.
		for (int t = 0; t < 2; t++) {
			Entity button = hud(level, t == 0 ? "btnLeft" : "btnRight");
			idle(2);
			float a = level.truck.chassisBody.getAngle();
			press(button);
			idle(0.2);
			release(button);
			turn[t] = level.truck.chassisBody.getAngle() - a;
		}
		assertTrue(turn[0] < -0.002 && turn[1] > 0.002);
		idle(2);
		float x = level.truck.chassisBody.getPosition().x;
		press(hud(level, "btnAccelerate"));
		// After 2 s held: motor speed 20, torque 40, sHi playing instead of sIdle; releasing sets
		// both to 0 and switches the sounds back.
		idle(2);
		assertEquals(20, level.truck.LWheel.getMotorSpeed(), 0);
		assertEquals(40, level.truck.RWheel.getMaxMotorTorque(), 0);
		assertTrue(main.res.sHi.isPlaying() && !main.res.sIdle.isPlaying());
		assertTrue(level.truck.chassisBody.getPosition().x > x + 3);
		// The camera centre follows the chassis centre to within 1 px.
		assertEquals(level.truck.Chassis.getX() + level.truck.Chassis.getWidth() / 2, main.camera.getCenterX(), 1);
		release(hud(level, "btnAccelerate"));
		idle(0.1);
		assertEquals(0, level.truck.LWheel.getMaxMotorTorque(), 0);
		assertEquals(0, level.truck.RWheel.getMotorSpeed(), 0);
		assertTrue(!main.res.sHi.isPlaying() && main.res.sIdle.isPlaying());
		float v = level.truck.chassisBody.getLinearVelocity().x;
		press(hud(level, "btnBrake"));
		idle(1);
		assertTrue(level.truck.LWheel.getMotorSpeed() < 0);
		// One second of braking reverses the motor and takes more than 2 m/s off the speed.
		assertTrue(level.truck.chassisBody.getLinearVelocity().x < v - 2);
		release(hud(level, "btnBrake"));
	}

	@Test
	public void engineSoundsStaySilentWithEffectsOff() {
		start();
		// Effects are switched off before the level is built.
		main.SetFx(false);
		Level level = play(0);
		press(hud(level, "btnAccelerate"));
		idle(0.2);
		assertFalse(main.res.sIdle.isPlaying() || main.res.sHi.isPlaying());
	}

	@Test
	public void tiltModeTurnsBeyondTheDeadZoneAndHidesTheTurnButtons() throws Exception {
		// "1" in settings.dat is the value Options writes for tilt steering, so the level starts
		// in tilt mode.
		OutputStreamWriter out = new OutputStreamWriter(RuntimeEnvironment.getApplication().openFileOutput("settings.dat", Context.MODE_PRIVATE));
		out.write("1");
		out.close();
		start();
		ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before the level is built.
		sensors.addSensor(accelerometer);
		Level level = play(0);
		assertFalse(hud(level, "btnLeft").isVisible() || hud(level, "btnRight").isVisible());
		float[] turn = new float[3];
		// Sideways readings: 0.9 lies in the dead zone and must not turn the truck, 5 turns it one
		// way and −5 the other. Each is sent 15 times over 0.3 s.
		float[] tilts = { 0.9f, 5, -5 };
		idle(2);
		for (int t = 0; t < 3; t++) {
			idle(1);
			float a = level.truck.chassisBody.getAngle();
			for (int i = 0; i < 15; i++) {
				sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { tilts[t], 0, 9.8f }).build());
				idle(0.02);
			}
			turn[t] = level.truck.chassisBody.getAngle() - a;
		}
		assertEquals(0, turn[0], 0.001);
		assertTrue(turn[1] > 0.01 && turn[2] < -0.01);
		press(hud(level, "btnAccelerate"));
		idle(0.1);
		assertEquals(40, level.truck.LWheel.getMaxMotorTorque(), 0);
		release(hud(level, "btnAccelerate"));
		press(hud(level, "btnBrake"));
		// Brake torque 50 applies at once, with no idle after the press.
		assertEquals(50, level.truck.LWheel.getMaxMotorTorque(), 0);
	}

	@Test
	public void rightRaisesDrivePowerWhileHeldAndBrakingAboveSpeed7IsStronger() {
		start();
		Level level = play(0);
		press(hud(level, "btnBrake"));
		// Braking at rest gives torque 30, against 50 above speed 7 below.
		assertEquals(30, level.truck.LWheel.getMaxMotorTorque(), 0);
		release(hud(level, "btnBrake"));
		press(hud(level, "btnAccelerate"));
		idle(0.1);
		assertEquals(20, level.truck.LWheel.getMaxMotorTorque(), 0);
		// Holding right while accelerating raises torque from 20 to 40; letting go restores 20.
		press(hud(level, "btnRight"));
		idle(0.1);
		assertEquals(40, level.truck.LWheel.getMaxMotorTorque(), 0);
		release(hud(level, "btnRight"));
		idle(0.1);
		assertEquals(20, level.truck.LWheel.getMaxMotorTorque(), 0);
		idle(2);
		release(hud(level, "btnAccelerate"));
		// Two more seconds of accelerating must pass 7 m/s before braking is checked.
		assertTrue(level.truck.chassisBody.getLinearVelocity().x > 7);
		press(hud(level, "btnBrake"));
		assertEquals(50, level.truck.LWheel.getMaxMotorTorque(), 0);
		assertEquals(-50, level.truck.RWheel.getMotorSpeed(), 0);
	}

	@Test
	public void liftingTheLoadAtTheFinishWinsUnlocksTheNextLevelAndBanksTheBonus() {
		start();
		main.SetMoney(500);
		Level level = loaded(play(0));
		// No alarm yet; winning schedules one.
		assertEquals(0, alarms());
		drive(level, 120);
		assertTrue(level.dController.finished);
		// Up to 30 × 0.5 s = 15 s for the money to be collected, then 0.6 s for the complete panel
		// to reach x 0.
		for (int i = 0; i < 30 && !level.stock.moneyCollected; i++)
			idle(0.5);
		idle(0.6);
		assertEquals(0, hud(level, "LevelComplete").getX(), 0);
		assertEquals("1", Main.db.getLevel(2));
		assertEquals("0", Main.db.getLevel(3));
		// Winning level 1 opens database level 2 only and adds the remaining bonus to the 500
		// already held.
		assertEquals(500 + level.bonus, main.GetMoney());
		assertEquals(1, alarms());
		assertNotNull(hudSprite(level, "btnResetRegion"));
		assertNotNull(hudSprite(level, "btnMainMenu"));
		tap(hudSprite(level, "btnNextLevelRegion"));
		Level next = main.mainMenu.levelChooser.playingLevel;
		assertEquals(1, next.level);
		assertSame(next.scene, scene());
	}

	@Test
	public void losingTheLoadFailsTheLevelAndEveryFourthFailureAsksForAnAd() {
		start();
		for (int failure = 1; failure <= 4; failure++) {
			// The first round opens level 1; each later round uses the level built by the reset
			// tap below.
			Level level = main.mainMenu.levelChooser == null ? play(0) : main.mainMenu.levelChooser.playingLevel;
			press(hud(level, "btnAccelerate"));
			for (int i = 0; i < 80 && !level.stock.lost; i++)
				idle(0.1);
			release(hud(level, "btnAccelerate"));
			assertEquals(0, hud(level, "LevelFailed").getX(), 0);
			// failedTimes runs 1, 2, 3, 0 and an alarm appears only at the fourth failure: 4 % 4 =
			// 0 and 4 / 4 = 1.
			assertEquals(failure % 4, DigitalController.failedTimes);
			assertEquals(failure / 4, alarms());
			assertNotNull(hudSprite(level, "btnMainMenu"));
			assertNull(hudSprite(level, "btnNextLevelRegion"));
			tap(hudSprite(level, "btnResetRegion"));
			assertNotSame(level, main.mainMenu.levelChooser.playingLevel);
		}
	}

	@Test
	public void pauseFreezesTheLevelUntilResumedAndResetOrMainMenuLeaveIt() throws Exception {
		start();
		Level level = loaded(play(0));
		drive(level, 10);
		// After 10 s of driving, the camera has scrolled past x 500.
		assertTrue(main.camera.getXMin() > 500);
		tap(hud(level, "pauseBtn"));
		assertSame(level.dController.mMenuScene, level.scene.getChildScene());
		int bonus = level.bonus;
		Vector2 at = level.truck.chassisBody.getPosition().cpy();
		idle(1);
		// One second paused changes neither the bonus nor the truck's position.
		assertEquals(bonus, level.bonus);
		assertEquals(at, level.truck.chassisBody.getPosition());
		// In the pause menu, child 2 resumes, child 3 rebuilds the level and disposes the old
		// scene's and HUD's children, and child 4 returns to the level chooser.
		press(level.dController.mMenuScene.getChildByIndex(2));
		assertNull(level.scene.getChildScene());
		idle(0.5);
		assertTrue(level.bonus < bonus);
		tap(hud(level, "pauseBtn"));
		IEntity[] old = children(level.scene), oldHud = children(level.dController.hud);
		tap(level.dController.mMenuScene.getChildByIndex(3));
		assertDisposed(old);
		assertDisposed(oldHud);
		Level reset = main.mainMenu.levelChooser.playingLevel;
		assertNotSame(level, reset);
		assertEquals(0, reset.level);
		assertSame(reset.scene, scene());
		tap(hud(reset, "pauseBtn"));
		tap(reset.dController.mMenuScene.getChildByIndex(4));
		assertSame(main.mainMenu.levelChooser.scene, scene());
	}

	@Test
	public void moreThan15TicksWithoutABoxOnTheTruckLoseTheLevel() {
		start();
		Level level = loaded(play(0));
		// Moves only the truck 10 m ahead, leaving the load behind.
		shift(level, 10, 0, true);
		// The bonus falls about 10 a second at one a tick, so a tick is 0.1 s and 15 ticks are 1.5
		// s: still on at 1.45 s, lost by 1.7 s.
		idle(1.45);
		assertFalse(level.dController.finished);
		idle(0.25);
		assertTrue(level.stock.lost);
		assertEquals(0, hud(level, "LevelFailed").getX(), 0);
	}

	@Test
	public void theBonusDropsOneATickAndStopsAtZero() {
		start();
		// Database level 3 is Level index 2.
		unlock(3);
		Level level = play(2);
		int bonus = level.bonus;
		idle(1);
		assertEquals(bonus - 10, level.bonus, 1);
		// A bonus of 3 falls to 0 and stops there.
		level.bonus = 3;
		idle(1);
		assertEquals(0, level.bonus);
		assertEquals("bonus 0", ((Text) hud(level, "BonusText")).getText().toString());
	}

	@Test
	public void upsideDownCosts15ATickAndHealthAtZeroExplodesTheTruckAndLoses() {
		start();
		Level level = play(0);
		Vector2 c = level.truck.chassisBody.getPosition().cpy();
		// Lifts the truck 3 m, then mirrors each nearby body through that raised centre and turns
		// it by π, so the truck lies upside down in place.
		shift(level, 0, -3, false);
		for (Iterator<Body> it = level.mPhysicsWorld.getBodies(); it.hasNext();) {
			Body b = it.next();
			if (b.getType() == BodyType.DynamicBody && b.getPosition().dst(c) < 12)
				b.setTransform(2 * c.x - b.getPosition().x, 2 * (c.y - 3) - b.getPosition().y, b.getAngle() + (float) Math.PI);
		}
		for (int t = 0; t < 2; t++) {
			int health = level.healthValue;
			// Waits up to 0.2 s for the next drop, which must be exactly 15.
			for (int i = 0; i < 10 && level.healthValue == health; i++)
				idle(0.02);
			assertEquals(health - 15, level.healthValue);
		}
		// The bar is 368 px at full health and scales with it: health 70 gives 70 × 368 / 100 =
		// 257 in integer maths.
		assertEquals(level.healthValue * 368 / 100, level.dController.health.getWidth(), 0);
		idle(1);
		assertTrue(level.healthValue <= 0);
		assertTrue(level.stock.lost);
		boolean explosion = false;
		for (int i = 0; i < level.scene.getChildCount(); i++)
			explosion |= level.scene.getChildByIndex(i) instanceof AnimatedSprite;
		assertTrue(explosion);
	}

	@Test
	public void aStoneHittingTheTruckCosts2AndTheStockCosts1() {
		start();
		Level level = play(0);
		idle(0.5);
		Vector2 c = level.truck.chassisBody.getPosition();
		int[] cost = new int[2];
		String[] tags = { "stone", "Stock" };
		for (int t = 0; t < 2; t++) {
			BodyDef def = new BodyDef();
			def.type = BodyType.DynamicBody;
			// A 0.6 m square body dropped 3 m above the chassis; only its user data tag differs
			// between the two rounds.
			def.position.set(c.x, c.y - 3);
			Body body = level.mPhysicsWorld.createBody(def);
			PolygonShape box = new PolygonShape();
			box.setAsBox(0.3f, 0.3f);
			body.createFixture(box, 1);
			box.dispose();
			body.setUserData(tags[t]);
			int health = level.healthValue;
			idle(1);
			cost[t] = health - level.healthValue;
			// Removed so the first body cannot hit the truck again in the second round.
			level.mPhysicsWorld.destroyBody(body);
		}
		assertArrayEquals(new int[] { 2, 1 }, cost);
	}

	@Test
	public void theFinishZoneRunsFromFinishXPlus10To275() {
		start();
		Level level = loaded(play(0));
		// 5 is short of the zone and 282 past it; 268, inside, comes last so a finish cannot carry
		// over into the out-of-zone checks.
		float[] xs = { 5, 282, 268 };
		for (float x : xs) {
			toFinish(level, x);
			idle(0.6);
			assertEquals(x == 268, level.dController.finished);
		}
	}

	@Test
	public void aTrailerLevelWinsAtTheFinishWithoutCollecting() {
		start();
		unlock(3);
		Level level = play(2);
		// Places the truck 40 px past the finish and 0.2 m up.
		shift(level, (level.finish.X + 40 - level.truck.Chassis.getX()) / 32, -0.2f, false);
		idle(2);
		assertEquals(0, hud(level, "LevelComplete").getX(), 0);
		assertFalse(level.stock.moneyCollected);
		// Winning Level index 2 opens database level 4.
		assertEquals("1", Main.db.getLevel(4));
	}

	@Test
	public void winningLevel24UnlocksNothingAndOffersNoNextLevel() {
		start();
		unlock(24);
		Level level = play(23);
		// Waits for the loading to end, as loaded does, before moving to the finish.
		for (int i = 0; i < 40 && level.computer == null; i++)
			idle(0.1);
		idle(1);
		int money = main.GetMoney();
		toFinish(level, 20);
		for (int i = 0; i < 30 && !level.stock.moneyCollected; i++)
			idle(0.5);
		idle(0.6);
		assertEquals(0, hud(level, "LevelComplete").getX(), 0);
		assertEquals(money + level.bonus, main.GetMoney());
		assertNotNull(hudSprite(level, "btnResetRegion"));
		// There is no level after 24, so no next button is shown.
		assertNull(hudSprite(level, "btnNextLevelRegion"));
	}
}
