package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.OutZoneBlue.Launch;
import com.lanbevio.OutZoneBlue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 2: the title opens the menu; the wheel turns by a drag and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleMenuTest {
	Launch phone = new Launch();

	void run(String... lines) throws Exception {
		for (String l : lines)
			phone.run(l);
	}

	void assertScreen(int top, int screen) {
		assertArrayEquals(new int[] { top, screen }, new int[] { GlobalClass.STATE[0], GlobalClass.STATE[1] });
	}

	@Test
	public void wheelTurnsAndEachEntryOpensItsScreen() throws Exception {
		phone.boot();
		run("frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30");
		assertScreen(3, 11);
		// the front tile is ranking; a release on it opens it, Back comes back
		run("tap 240 420", "frames 30");
		assertScreen(3, 15);
		run("key back", "frames 30");
		// a drag between the tiles turns the wheel by one: options
		run("drag 240 330 240 240", "frames 30", "tap 240 420", "frames 30");
		assertScreen(3, 12);
		// two more, past start (GameMenuTest starts a game there): bluetooth
		run("key back", "frames 30", "drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30",
				"tap 240 420", "frames 30");
		assertScreen(3, 17);
		// on past exit to more games, then back to exit
		run("key back", "frames 30", "drag 240 330 240 240", "frames 30", "drag 240 330 240 240", "frames 30",
				"tap 240 420", "frames 5");
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(phone.current().getString(R.string.str_moregame), String.valueOf(org.robolectric.Shadows.shadowOf(more).getTitle()));
		run("dialog negative", "drag 240 240 240 330", "frames 30", "tap 240 420", "frames 30");
		assertEquals(2, GlobalClass.STATE[0]);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	String latestDialogTitle() {
		return String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void tapWhileTheWheelTurnsBackKeepsItsWay() throws Exception {
		phone.boot();
		run("frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30");
		// a drag down turns back from ranking to more games; a tap beside the wheel as it turns
		run("drag 240 330 240 420", "tap 450 420", "frames 30", "tap 240 420", "frames 5");
		assertScreen(3, 11);
		assertEquals(phone.current().getString(R.string.str_moregame), latestDialogTitle());
	}

	@Test
	public void trackballPressOnMoreGamesAsksAsATapDoes() throws Exception {
		phone.boot();
		run("frames 110", "dialog positive", "frames 30", "tap 240 400", "frames 30", "drag 240 330 240 420",
				"frames 30");
		// the trackball presses on the game's view
		View game = ((ViewGroup) phone.current().findViewById(android.R.id.content)).getChildAt(0);
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			game.dispatchTrackballEvent(MotionEvent.obtain(0, 0, a, 0, 0, 0));
		run("frames 30");
		assertArrayEquals(new int[] { 3, 11, 3 }, java.util.Arrays.copyOf(GlobalClass.STATE, 3));
		assertEquals(phone.current().getString(R.string.str_moregame), latestDialogTitle());
	}
}
