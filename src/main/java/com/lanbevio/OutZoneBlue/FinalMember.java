package com.lanbevio.OutZoneBlue;

/**
 * The enemy tracks of each stage, read by ZonePlay.moveMon: row m_nSpec % 100, triples
 * (a, b, op). op 0 moves direction b for a frames, then the next triple; op 1..9 moves the same
 * way, then goes back op triples; op 10 waits a frames facing b (a = 0 waits for ever); op 13
 * jumps (a, b) tiles; op 14 homes on the hero for a frames. Past the last triple the enemy is gone.
 * Rows 0..3 serve the stage data (dat/mon*.dat); the stage scripts create enemies on the rows
 * named below. Enemies move mon1_move / 3 a frame (Monster_AI).
 */
public interface FinalMember
{
	static final byte[] tk_Stand = {0, 8, 10};							// 原地不动
	static final byte[] tk_Down = {16, 8, 0, 16, 8, 1};					// 一直向下
	static final byte[] tk_Pause = {30, 8, 0, 40, 8, 10, 16, 8, 0, 16, 8, 1};	// 下来, 停一下, 再向下
	static final byte[] tk_Right = {16, 4, 0, 16, 4, 1};
	static final byte[] tk_Left = {16, 12, 0, 16, 12, 1};
	static final byte[] tk_DownRight = {30, 8, 0, 16, 6, 0, 16, 6, 1};
	static final byte[] tk_DownLeft = {30, 8, 0, 16, 10, 0, 16, 10, 1};
	static final byte[] tk_Home = {30, 8, 0, 60, 8, 14, 16, 8, 0, 16, 8, 1};	// 下来, 追主角, 再向下

	// 1: 5号卡车 1..4 向下开
	static final byte[][] mon1_tk = {tk_Pause, tk_Down, tk_Down, tk_Down, tk_Down};
	// 2: 12号 0 (x 200 向左出来), 15号 8..17
	static final byte[][] mon2_tk = {{20, 12, 0, 60, 8, 10, 16, 8, 0, 16, 8, 1}, tk_Down, tk_DownRight, tk_DownLeft,
		tk_Down, tk_Down, tk_Down, tk_Down,
		tk_Down, tk_Down, tk_Right, tk_Right, tk_Left, tk_Left, tk_DownLeft, tk_DownRight, tk_DownLeft, tk_DownRight};
	// 3: 27号 0..2 原地, 3 从左边一格一格跳进来 (12 x 16 px)
	static final byte[][] mon3_tk = {tk_Stand, tk_Stand, tk_Stand,
		{2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 2, 0, 13, 0, 8, 10}};
	static final byte[][] mon4_tk = {tk_Pause, tk_Down, tk_DownRight, tk_DownLeft};
	// 5: 50号的长蛇 0..12, 从出生点走进屏幕再向下, 走完就消失
	static final byte[][] mon5_tk = {
		{40, 8, 0, 40, 4, 0, 127, 8, 0, 100, 8, 0},
		{50, 12, 0, 127, 8, 0, 100, 8, 0},
		{50, 4, 0, 127, 8, 0, 100, 8, 0},
		{50, 12, 0, 127, 8, 0, 100, 8, 0},
		{40, 8, 0, 40, 4, 0, 127, 8, 0, 100, 8, 0},
		{40, 8, 0, 40, 12, 0, 127, 8, 0, 100, 8, 0},
		{127, 8, 0, 100, 8, 0},
		{127, 8, 0, 100, 8, 0},
		{30, 8, 0, 40, 4, 0, 127, 8, 0, 100, 8, 0},
		{50, 12, 0, 127, 8, 0, 100, 8, 0},
		{40, 4, 0, 127, 8, 0, 100, 8, 0},
		{30, 8, 0, 50, 4, 0, 127, 8, 0, 100, 8, 0},
		{30, 8, 0, 40, 12, 0, 127, 8, 0, 100, 8, 0}};
	// 7: 18号 1 一直下来, 走完就消失
	static final byte[][] mon7_tk = {tk_Pause, {127, 8, 0, 127, 8, 0, 127, 8, 0, 127, 8, 0}, tk_DownRight, tk_DownLeft};
	// 20号飞行兵
	static final byte[][] mon20_tk3 = {tk_Home, tk_Down, tk_DownRight, tk_DownLeft};
	static final byte[][] mon20_tk4 = mon20_tk3, mon20_tk6 = mon20_tk3, mon20_tk7 = mon20_tk3;
}
