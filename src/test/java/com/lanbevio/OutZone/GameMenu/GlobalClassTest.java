package com.lanbevio.OutZone.GameMenu;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** SET_STATE: -1 keeps a slot; every slot it writes marks that slot's first frame. */
public class GlobalClassTest {
	@Test
	public void minusOneKeepsASlotAndEveryWrittenSlotBegins() {
		GlobalClass.SET_STATE(3, 11, 3, 0, 0);
		GlobalClass.BeginState = new boolean[5];
		GlobalClass.SET_STATE(-1, 15, 1, -1, -1);
		assertArrayEquals(new int[] { 3, 15, 1, 0, 0 }, GlobalClass.STATE);
		assertArrayEquals(new boolean[] { false, true, true, false, false }, GlobalClass.BeginState);
	}
}
