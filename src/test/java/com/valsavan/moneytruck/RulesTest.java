/*
 * Checks what Main keeps from one launch to the next: the steering mode from settings.dat, the
 * truck from shared preferences and the unlocked levels in Main.db. It also checks the level
 * chooser's tile layout on a 1280 by 800 display.
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.OutputStreamWriter;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class RulesTest extends Play {
	private void settingsFile(String text) throws Exception {
		// MODE_PRIVATE replaces any earlier file, so each call leaves only the given text.
		OutputStreamWriter out = new OutputStreamWriter(RuntimeEnvironment.getApplication().openFileOutput("settings.dat", Context.MODE_PRIVATE));
		out.write(text);
		out.close();
	}

	private Main launch() {
		return main = Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void steeringModeIsTheLastLineOfTheSettingsFileAndAStoredTruckIsKept() throws Exception {
		// The two lines differ, so the expected "0" shows that the last line is the one read.
		settingsFile("1\n0");
		launch();
		assertEquals("0", Main.sensorOn);
		settingsFile("0\n1");
		// Statics outlive each launch in the same process, so clearing this makes the 4 come from
		// the stored preference.
		Main.CurrentTruck = 0;
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.moneytruck", Context.MODE_PRIVATE).edit().putInt("com.example.moneytruck.truck", 4).commit();
		launch();
		assertEquals("1", Main.sensorOn);
		assertEquals(4, main.GetTruck());
		assertEquals(4, Main.CurrentTruck);
	}

	@Test
	public void aLaterLaunchKeepsUnlockedLevelsAndTheChooserCountsThem() {
		start();
		Main.db.updateLevel(5, "1");
		// A second start must not reset the level that was unlocked before it.
		start();
		assertEquals("1", Main.db.getLevel(5));
		assertEquals("0", Main.db.getLevel(2));
		tap(main.mainMenu.scene.getChildByIndex(1));
		// level 1 and level 5 count, so the first two tiles are playable
		assertEquals(2, main.mainMenu.levelChooser.GetUnlockedLevels());
		// 2 playable tiles at one sprite each, 22 locked levels at three sprites each (tile,
		// black, lock), and 1 and 4 further children: 73 in all.
		assertEquals(1 + 2 + 22 * 3 + 4, scene().getChildCount());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void a1280WideDisplayLaysTheLevelsOutIn150PixelCells() {
		start();
		assertEquals(1280, Main.CAMERA_WIDTH);
		assertEquals(800, Main.CAMERA_HEIGHT);
		tap(main.mainMenu.scene.getChildByIndex(1));
		Sprite first = (Sprite) scene().getChildByIndex(1);
		assertEquals(60, first.getX(), 0);
		assertEquals(75, first.getY(), 0);
		assertEquals(150, first.getWidth(), 0);
		assertEquals(150, first.getHeight(), 0);
		// level 2 (second column) is locked: tile, black and lock share its cell
		Sprite tile = (Sprite) scene().getChildByIndex(2), black = (Sprite) scene().getChildByIndex(3), lock = (Sprite) scene().getChildByIndex(4);
		// Cells are 150 wide from x 60, so the second column starts at 60 + 150 = 210.
		assertEquals(210, tile.getX(), 0);
		assertEquals(210, black.getX(), 0);
		assertEquals(150, black.getWidth(), 0);
		// The lock is centred in its cell: the cell's middle, 210 + 75, less half the lock's
		// width.
		assertEquals(210 + 75 - lock.getWidth() / 2, lock.getX(), 0.01);
		// level 9 opens the second row
		Sprite row2 = (Sprite) scene().getChildByIndex(2 + 7 * 3);
		assertEquals(60, row2.getX(), 0);
		assertEquals(225, row2.getY(), 0);
		tap(first);
		idle(1.5);
		// Tapping the first tile plays level 1, whose index is 0.
		assertEquals(0, main.mainMenu.levelChooser.playingLevel.level);
	}
}
