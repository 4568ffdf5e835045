/*
 * Checks first launch: the menu replaces the splash between nine and ten seconds, all resources
 * load, and the stored defaults are level 1 open, level 24 locked, truck 1 and steering "0".
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Play {
	@Test
	public void splashGivesWayToTheMenuAndTheFirstRunIsStored() throws Exception {
		main = org.robolectric.Robolectric.buildActivity(Main.class).setup().get();
		idle(9);
		assertNull(main.mainMenu);
		idle(1);
		assertSame(main.mainMenu.scene, scene());
		assertAllLoaded(main.res);
		assertEquals("1", Main.db.getLevel(1));
		assertEquals("0", Main.db.getLevel(24));
		assertEquals(1, main.GetTruck());
		assertEquals("0", Main.sensorOn);
	}
}
