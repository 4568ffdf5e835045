package com.valsavan.moneytruck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the game as a player does: starts Main, lets game time pass and taps what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Play {
	protected Main main;

	@Before
	public void defaults() {
		// Static fields outlive a test, so each test resets them.
		Main.CAMERA_WIDTH = 800;
		Main.CAMERA_HEIGHT = 480;
		DigitalController.failedTimes = 0;
	}

	/** Starts the game and waits out the splash. */
	protected Main start() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		// StartTest shows the menu still absent after 9 s of idling and present after 10.
		idle(10);
		return main;
	}

	protected void idle(double seconds) {
		// Runs what falls due on the main looper, so a started engine ticks about fifty times per
		// idled second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return main.getEngine().getScene();
	}

	/** A touch at camera coordinates, given to the content view as the device would. */
	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// Engine.onTouch undoes this scaling: x 400 on an 800-wide camera over a 1600-pixel view
		// is sent as 800.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / Main.CAMERA_WIDTH, y * view.getHeight() / Main.CAMERA_HEIGHT, 0));
	}

	/** The screen point at an entity's centre: HUD and menu scene entities are on screen, others move with the camera. */
	private float[] on(IEntity entity) {
		float[] p = entity.getSceneCenterCoordinates();
		IEntity root = entity;
		while (((org.andengine.entity.Entity) root).getParent() != null)
			root = ((org.andengine.entity.Entity) root).getParent();
		// The engine adds the camera's minimum back for scene touches: a centre at x 500 with XMin
		// 300 is touched at 200.
		if (root != main.camera.getHUD() && !(root instanceof org.andengine.entity.scene.menu.MenuScene)) {
			p[0] -= main.camera.getXMin();
			p[1] -= main.camera.getYMin();
		}
		return p;
	}

	protected void press(IEntity entity) {
		float[] p = on(entity);
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
	}

	protected void release(IEntity entity) {
		float[] p = on(entity);
		touch(MotionEvent.ACTION_UP, p[0], p[1]);
	}

	protected void tap(IEntity entity) {
		press(entity);
		release(entity);
		idle(0.1);
	}

	/** A field of the game's own objects, private ones included. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// Only the object's own class is searched; a field declared in a superclass ends in
			// AssertionError.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Every texture region, font and music of Resources is loaded: a missing asset leaves its group null.
	 * AboutScreen, btnTutorial and btnAbout are declared but nothing loads or reads them.
	 */
	protected static void assertAllLoaded(Resources res) throws IllegalAccessException {
		for (Field f : Resources.class.getFields()) {
			if (f.getName().matches("AboutScreen|btnTutorial|btnAbout"))
				continue;
			Object value = f.get(res);
			org.junit.Assert.assertNotNull(f.getName(), value);
			if (value instanceof Object[])
				for (Object item : (Object[]) value)
					org.junit.Assert.assertNotNull(f.getName(), item);
		}
	}

	/** The entity's children now, to check once its screen has gone that each was disposed and detached. */
	protected static IEntity[] children(Entity parent) {
		IEntity[] children = new IEntity[parent.getChildCount()];
		for (int i = 0; i < children.length; i++)
			children[i] = parent.getChildByIndex(i);
		return children;
	}

	protected static void assertDisposed(IEntity... entities) throws ReflectiveOperationException {
		// mDisposed is declared on Entity, so subclasses need Entity.class here.
		Field disposed = Entity.class.getDeclaredField("mDisposed");
		disposed.setAccessible(true);
		for (IEntity entity : entities)
			org.junit.Assert.assertTrue(entity + " disposed", disposed.getBoolean(entity) && ((Entity) entity).getParent() == null);
	}

	/** Opens a level from the chooser: index is the level's number less one. */
	protected Level play(int index) {
		// Child 1 + index is the level's tile only while all earlier levels are unlocked; each
		// locked level adds three children.
		tap(main.mainMenu.scene.getChildByIndex(1));
		tap(scene().getChildByIndex(1 + index));
		idle(1.5);
		return main.mainMenu.levelChooser.playingLevel;
	}
}
