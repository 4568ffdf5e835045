package com.valsavan.moneytruck;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Play {
	@Test
	public void splashGivesWayToTheMenuAndTheFirstRunIsStored() {
		main = org.robolectric.Robolectric.buildActivity(Main.class).setup().get();
		idle(9);
		assertNull(main.mainMenu);
		idle(1);
		assertSame(main.mainMenu.scene, scene());
		assertEquals("1", Main.db.getLevel(1));
		assertEquals("0", Main.db.getLevel(24));
		assertEquals(1, main.GetTruck());
		assertEquals("0", Main.sensorOn);
	}

	@Test
	public void levelDrives() {
		start();
		Level level = play(0);
		assertSame(level.scene, scene());
		idle(3);
		float x = level.truck.chassisBody.getPosition().x;
		press((org.andengine.entity.IEntity) field(level.dController, "btnAccelerate"));
		idle(2);
		assertTrue(level.truck.chassisBody.getPosition().x > x + 1);
	}
}
