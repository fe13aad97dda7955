package com.lanbevio.OutZoneBlue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The track op codes that ZonePlay.moveMon reads and the tables of FinalMember rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackTest {
	static TEnemy enemy(int spec) {
		TEnemy e = new TEnemy();
		e.m_nSpec = (short) spec;
		e.m_bLive = true;
		return e;
	}

	@Test
	public void opCodes() throws Exception {
		Launch phone = new Launch();
		phone.boot();
		phone.run("frames 110");
		ZonePlay p = ZoneMain.m_pPlay;
		int down = p.mon1_move[8 * 2 + 1] / 3, right = p.mon1_move[4 * 2] / 3;

		// op 0: direction 8 for 2 frames at mon1_move * 1 / 3, then the next triple; op 1:
		// direction 4 for 1 frame, then back one triple; past the last triple the enemy is gone
		byte[][] track = { { 2, 8, 0, 1, 4, 1 }, { 0, 8, 10 }, { 2, 12, 10, 2, 0, 13 } };
		TEnemy e = enemy(100);	// spec % 100 picks row 0
		p.moveMon(e, track, 1, 3);
		p.moveMon(e, track, 1, 3);
		assertEquals(2 * down, e.m_nScrY);
		assertEquals(1, e.m_byMoveStep);
		assertEquals(1, p.moveMon(e, track, 1, 3));
		assertEquals(right, e.m_nScrX);
		assertEquals(4, e.m_byDir);
		assertEquals(0, e.m_byMoveStep);
		e.m_byMoveStep = 2;
		assertEquals(-100, p.moveMon(e, track, 1, 3));
		assertFalse(e.m_bLive);

		// op 10 with count 0 stands for ever
		e = enemy(1);
		for (int i = 0; i < 50; i++)
			p.moveMon(e, track, 1, 3);
		assertEquals(0, e.m_byMoveStep);
		assertEquals(0, e.m_nScrY);
		// op 10 waits its count facing b, then op 13 jumps (2, 0) tiles
		e = enemy(2);
		p.moveMon(e, track, 1, 3);
		assertEquals(0, e.m_byMoveStep);
		p.moveMon(e, track, 1, 3);
		assertEquals(1, e.m_byMoveStep);
		assertEquals(12, e.m_byDir);
		p.moveMon(e, track, 1, 3);
		assertEquals(16, e.m_nScrX);
		assertEquals(0, e.m_nScrY);
	}

	@Test
	public void everyStageSpecHasItsRow() throws Exception {
		// the rows that the stage scripts create enemies on, then every record of dat/mon*.dat
		assertTrue(FinalMember.mon1_tk.length > 4 && FinalMember.mon2_tk.length > 17
				&& FinalMember.mon3_tk.length > 3 && FinalMember.mon5_tk.length > 12 && FinalMember.mon7_tk.length > 1);
		byte[][][] track1 = { FinalMember.mon1_tk, FinalMember.mon2_tk, FinalMember.mon3_tk, FinalMember.mon4_tk,
				FinalMember.mon5_tk, null, FinalMember.mon7_tk };
		byte[][][] track20 = { null, null, FinalMember.mon20_tk3, FinalMember.mon20_tk4, null,
				FinalMember.mon20_tk6, FinalMember.mon20_tk7 };
		for (int n = 0; n < 7; n++) {
			DataInputStream in = new DataInputStream(new FileInputStream("assets/res/dat/mon" + n + ".dat"));
			short[] rec = new short[in.readShort()];
			for (int i = 0; i < rec.length; i++)
				rec[i] = in.readShort();
			in.close();
			for (int i = 0; i + 4 < rec.length; i += 5) {
				byte[][] track = rec[i] == 20 && track20[n] != null ? track20[n] : track1[n];
				if (track != null)
					assertTrue("stage " + (n + 1) + " spec " + rec[i + 4], rec[i + 4] % 100 < track.length);
			}
		}
	}
}
