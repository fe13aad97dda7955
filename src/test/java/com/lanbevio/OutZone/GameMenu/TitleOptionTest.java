package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Job 3: the options change volume, speed, vibration and language; the settings come back on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleOptionTest {
	static void run(Launch phone, String... lines) throws Exception {
		for (String l : lines)
			phone.run(l);
	}

	@Test
	public void changesAreSavedAndComeBackOnTheNextStart() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		run(phone, "frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30",
				"drag 240 330 240 240", "frames 30", "tap 240 420", "frames 30");
		assertEquals(12, GlobalClass.STATE[1]);
		// sound 4 -> 0, speed 2 -> 0, vibration on -> off, then the language dialog: Japanese
		run(phone, "tap 200 220", "tap 200 360", "tap 200 500", "tap 200 650", "dialog 1", "frames 2");
		assertEquals("optionj", TitleOption.path);
		assertEquals(Locale.JAPANESE, phone.current().getResources().getConfiguration().locale);
		run(phone, "key back", "frames 30");
		assertEquals(11, GlobalClass.STATE[1]);

		// a new process starts with the defaults, then the game loads what was saved
		GlobalClass.soundVol = 4;
		GlobalClass.m_bySpeed = 2;
		GlobalClass.m_byVib = 1;
		Launch again = new Launch();
		again.boot();
		run(again, "frames 110", "dialog positive", "frames 2");
		assertEquals(MainActivity.class, again.current().getClass());
		assertArrayEquals(new int[] { 0, 0, 0 },
				new int[] { GlobalClass.soundVol, GlobalClass.m_bySpeed, GlobalClass.m_byVib });
	}
}
