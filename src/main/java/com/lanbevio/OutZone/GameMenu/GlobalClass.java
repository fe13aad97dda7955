package com.lanbevio.OutZone.GameMenu;

/**
 * Shared state of the screens: the state machine and the settings.
 */
public class GlobalClass
{
	// STATE[0] top state, [1] screen, [2] phase of the screen, [3] and [4] arguments
	public static int[]     STATE      = new int[5];
	// Set when a slot of STATE is written; the screens clear it after their entry work
	public static boolean[] BeginState = new boolean[5];
	public static int       m_PreGameState;

	public static int     soundVol = 4;   // 0..4
	public static byte    m_bySpeed;      // 0..2
	public static byte    m_byVib;        // 0 off, 1 on
	public static boolean m_TouchSlow;
	public static int     m_ShootSoundType;
	public static boolean m_SencControl;

	/**
	 * -1 keeps a slot. Every slot given marks its BeginState.
	 */
	public static void SET_STATE(int a, int b, int c, int d, int e)
	{
		int[] v = { a, b, c, d, e };
		for (int i = 0; i < 5; i++)
		{
			if (v[i] != -1)
			{
				STATE[i] = v[i];
				BeginState[i] = true;
			}
		}
	}
}
