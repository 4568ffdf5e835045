/*
 * Walks the menus by tapping scene children by index. In the main menu, children 1 to 5 are the
 * level chooser, options, instructions, quit and more games. Options, instructions and more games
 * go back through child 1, the chooser through its third-from-last child. Also checks the
 * chooser's tile layout and locking, the truck chooser's limits and stored choice, and that
 * options persist in settings.dat across restarts.
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends Play {
	private Entity child(int index) {
		Scene scene = scene();
		// Negative indices count from the end: −1 is the last child, −3 the third from last.
		return (Entity) scene.getChildByIndex(index < 0 ? scene.getChildCount() + index : index);
	}

	private Object region(IEntity sprite) {
		return ((Sprite) sprite).getTextureRegion();
	}

	private String settingsFile() throws Exception {
		// Only the first line is read; it holds the steering choice, "1" for tilt.
		return new java.io.BufferedReader(new java.io.InputStreamReader(main.openFileInput("settings.dat"))).readLine();
	}

	@Test
	public void menuButtonsOpenTheirScreensAndEachBackReturnsToTheMenu() throws Exception {
		start();
		assertTrue(main.res.sBackgroundMenu.isPlaying());
		IEntity[] menu = children(scene());
		tap(child(1));
		assertSame(main.mainMenu.levelChooser.scene, scene());
		// Leaving the main menu disposes its children.
		assertDisposed(menu);
		// Third from last in the chooser is the back button, before truck and loading.
		tap(child(-3));
		assertSame(main.mainMenu.scene, scene());
		tap(child(2));
		assertSame(main.mainMenu.optionsMenu.scene, scene());
		tap(child(1));
		assertSame(main.mainMenu.scene, scene());
		tap(child(3));
		assertSame(main.mainMenu.howMenu.scene, scene());
		assertSame(main.res.instructions, region(child(2)));
		tap(child(1));
		assertSame(main.mainMenu.scene, scene());
		tap(child(5));
		assertSame(main.mainMenu.moreMenu.scene, scene());
		assertSame(main.res.moregames, region(child(2)));
		tap(child(1));
		assertSame(main.mainMenu.scene, scene());
		assertTrue(main.res.sBackgroundMenu.isPlaying());
	}

	@Test
	public void quitFinishesOnceTheExitAdFails() {
		start();
		tap(child(4));
		assertTrue(main.isFinishing());
	}

	@Test
	public void chooserStartsUnlockedLevelsOnlyAndShowsTheScore() {
		start();
		Main.db.updateLevel(2, "1");
		main.SetMoney(2500);
		tap(child(1));
		LevelChooser chooser = main.mainMenu.levelChooser;
		// background, 2 unlocked tiles, 22 locked cells of three, score, back, truck, loading
		assertEquals(1 + 2 + 22 * 3 + 4, scene().getChildCount());
		// A locked cell is the level's image under a black layer and a lock, so child 3 is level
		// 3's image and children 4 and 5 cover it; tapping it starts nothing.
		assertSame(main.res.levelsImage[1], region(child(2)));
		assertSame(main.res.levelsImage[2], region(child(3)));
		assertSame(main.res.levelBlack, region(child(4)));
		assertSame(main.res.locker, region(child(5)));
		assertEquals("score: 2500", chooser.totalScore.getText().toString());
		tap(child(3));
		idle(1.5);
		assertNull(chooser.playingLevel);
		assertSame(chooser.scene, scene());
		// Child 2, the level 2 tile, builds Level index 1 within 1.1 s.
		tap(child(2));
		idle(1.1);
		assertEquals(1, chooser.playingLevel.level); // level 2
		assertSame(chooser.playingLevel.scene, scene());
	}

	@Test
	public void chosenTruckIsTheOneLevelsBuildAndSurvivesARestart() {
		start();
		tap(child(1));
		// Second from last is the truck button.
		tap(child(-2));
		TruckChooser chooser = main.mainMenu.levelChooser.truckChooser;
		assertSame(chooser.scene, scene());
		// children: background, back, cards 1-5, left, right
		tap(child(7));
		// Left at truck 1 stays at 1; two right taps reach 3, whose card is child 2 + 3 − 1 = 4.
		assertEquals(1, main.GetTruck());
		assertTrue(child(2).isVisible());
		tap(child(8));
		tap(child(8));
		assertEquals(3, main.GetTruck());
		assertFalse(child(2).isVisible());
		assertTrue(child(4).isVisible());
		tap(child(1));
		assertSame(main.mainMenu.levelChooser.scene, scene());
		tap(child(1));
		idle(1.5);
		// Truck 3 builds the level with Chassis5.
		assertSame(main.res.Chassis5, main.mainMenu.levelChooser.playingLevel.truck.Chassis.getTextureRegion());
		// A Main built from scratch reads the stored truck, so the choice outlives the activity.
		assertEquals(3, Robolectric.buildActivity(Main.class).setup().get().GetTruck());
	}

	@Test
	public void optionsChangeSoundMusicAndSteeringAndKeepThemAfterARestart() throws Exception {
		start();
		tap(child(2));
		Options options = main.mainMenu.optionsMenu;
		assertTrue(options.fxOn.isVisible() && options.musicOn.isVisible() && options.ButtonButtOn.isVisible());
		tap(options.fxOn);
		tap(options.musicOn);
		// Tapping the tilt Off toggle turns tilt on, setting sensorOn and settings.dat to "1".
		tap(options.ButtonAccOff);
		assertTrue(options.fxOff.isVisible() && !options.fxOn.isVisible());
		assertTrue(options.musicOff.isVisible() && !options.musicOn.isVisible());
		assertTrue(options.ButtonAccOn.isVisible() && !options.ButtonButtOn.isVisible());
		assertFalse(main.res.sBackgroundMenu.isPlaying());
		assertEquals("1", Main.sensorOn);
		assertEquals("1", settingsFile());
		tap(child(1));
		assertFalse("menu stays silent", main.res.sBackgroundMenu.isPlaying());

		// The restart reads every saved option back.
		start();
		assertFalse(main.res.sBackgroundMenu.isPlaying());
		assertEquals("1", Main.sensorOn);
		tap(child(2));
		options = main.mainMenu.optionsMenu;
		assertTrue(options.fxOff.isVisible() && !options.fxOn.isVisible());
		assertTrue(options.musicOff.isVisible() && !options.musicOn.isVisible());
		assertTrue(options.ButtonAccOn.isVisible() && options.ButtonButtOff.isVisible());
		tap(options.fxOff);
		tap(options.musicOff);
		tap(options.ButtonButtOff);
		assertTrue(main.res.sBackgroundMenu.isPlaying());
		assertEquals("0", Main.sensorOn);
		assertEquals("0", settingsFile());
		// Tilt on and then buttons again, so the third start finds "0".
		tap(options.ButtonAccOn);
		assertEquals("tilt can be chosen again where its toggle shows", "1", Main.sensorOn);
		tap(options.ButtonButtOff);

		start();
		assertTrue(main.res.sBackgroundMenu.isPlaying());
		assertEquals("0", Main.sensorOn);
		tap(child(2));
		options = main.mainMenu.optionsMenu;
		// Every option is back on after the third start.
		assertTrue(options.fxOn.isVisible() && options.musicOn.isVisible() && options.ButtonButtOn.isVisible());
	}
}
