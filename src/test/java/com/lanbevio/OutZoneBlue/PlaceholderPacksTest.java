/*
 * Boots the game past its splash, then reads the two hero packs, the sprite pack and two numbered
 * resource ranges through the game's own readers, asserting that the highest index each must
 * supply holds an image. One ImgPkg is reused, so each hero pack is released before the next
 * loads.
 */
package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The packs of tools/make_ui_assets.py hold, through the game's own readers, every image the play code indexes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceholderPacksTest {
	@Test
	public void packsHoldTheIndexedImages() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		// These frames carry the splash through to the game screen, whose ZoneMain serves the
		// resource loads below.
		phone.run("frames 110");
		ImgPkg pkg = new ImgPkg();
		for (String hero : new String[] { "Img/hero/hero.epg", "Img/hero/hero2P.epg" }) {
			pkg.EpgFileLoad(hero);
			Image[] img = pkg.GetGrpPltArray();
			// 0..96 are drawn, 97..103 are cleared after loading
			assertTrue(hero, img.length >= 104);
			assertNotNull(hero, img[96].m_img);
			pkg.Release();
		}
		pkg.EpgFileLoad("Img/sp.epg");
		assertNotNull(pkg.GetPltGrpArray()[9].m_img);
		ZoneMain main = ZoneMain.m_Graphics.m_pZoneMain;
		Image[] state = new Image[33];
		main.loadResImages(state, 0, "state", 0, 33, "Img/state/");
		assertNotNull(state[32].m_img);
		Image[] drop = new Image[2];
		// The range 6 to 8 fills a two-slot array, so drop[1] is its last image.
		main.loadResImages(drop, 0, "dropItem", 6, 8, "Img/");
		assertNotNull(drop[1].m_img);
	}
}
