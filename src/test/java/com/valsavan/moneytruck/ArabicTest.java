/*
 * Checks, under the Arabic resource qualifier and default locale, that the level chooser shows the
 * score image and places the money text 20 px to its right. The default locale is captured when
 * the test object is made and restored after each test.
 */
package com.valsavan.moneytruck;

import static org.junit.Assert.*;

import java.util.Locale;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class ArabicTest extends Play {
	private final Locale before = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(before);
	}

	@Test
	@Config(qualifiers = "ar")
	public void arabicChooserShowsTheScoreImageBesideTheNumber() throws Exception {
		Locale.setDefault(new Locale("ar"));
		start();
		assertTrue(main.res.arabic);
		assertAllLoaded(main.res);
		main.SetMoney(40);
		tap(main.mainMenu.scene.getChildByIndex(1));
		int n = scene().getChildCount();
		// Image and text sit fifth and fourth from the end, ahead of the chooser's last children.
		Sprite image = (Sprite) scene().getChildByIndex(n - 5);
		Text score = (Text) scene().getChildByIndex(n - 4);
		assertSame(main.res.scoreArabic, image.getTextureRegion());
		assertEquals("40", score.getText().toString());
		assertEquals(image.getX() + image.getWidth() + 20, score.getX(), 0.01);
	}
}
