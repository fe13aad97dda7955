/*
 * Seeds the high-score table with six entries through ZoneMain.addHighScore, opens the ranking
 * from the title wheel's front tile, and checks both the kept table and the drawn screenshot. The
 * table must hold the five best, sorted high to low, and the picture must show exactly five filled
 * rows.
 */
package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.ZoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: the ranking shows the high-score table, best first, five rows at most. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleRankTest {
	@Test
	public void showsTheBestFiveOfTheTable() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		phone.run("dialog positive");
		// as name entry puts them in
		String[] names = { "aaa", "bbb", "ccc", "ddd", "eee", "fff" };
		// Sorted, these give ccc 600, eee 500, fff 400, aaa 300, ddd 200; bbb's 100 is sixth, so
		// it must drop out.
		int[] scores = { 300, 100, 600, 200, 500, 400 };
		for (int i = 0; i < names.length; i++)
			ZoneMain.m_nZoneMain.addHighScore(names[i], scores[i]);
		for (String l : new String[] { "frames 30", "tap 240 400", "frames 30", "tap 240 420", "frames 30", "shot rank" })
			phone.run(l);
		assertEquals(15, GlobalClass.STATE[1]);
		assertEquals(5, ZoneMain.m_nZoneMain.m_HightScroeNum);
		assertArrayEquals(new String[] { "ccc", "eee", "fff", "aaa", "ddd" }, ZoneMain.m_strRankingName);
		assertArrayEquals(new int[] { 600, 500, 400, 300, 200 }, java.util.Arrays.copyOf(ZoneMain.m_nRankingValue, 5));
		// five rows drawn on the table, none below them
		byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/screens/rank.png"));
		Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
		// Background colour, sampled left of and below the table, used as the "nothing drawn"
		// reference.
		int ground = shot.getPixel(10, 600);
		// Each row band is 12 pixels tall at a 60-pixel pitch: row 0 spans y 278–289, row 5 spans
		// y 578–589. The scan stops at the first pixel in x 50–399 that differs from the
		// background.
		for (int row = 0; row < 6; row++) {
			int seen = ground;
			for (int x = 50; x < 400 && seen == ground; x++)
				for (int y = 278 + row * 60; y < 290 + row * 60 && seen == ground; y++)
					seen = shot.getPixel(x, y);
			// Rows 0–4 must hold drawn text; row 5 must stay background, since the table keeps at
			// most five entries.
			if (row < 5)
				assertNotEquals("row " + row, ground, seen);
			else
				assertEquals(ground, seen);
		}
	}
}
