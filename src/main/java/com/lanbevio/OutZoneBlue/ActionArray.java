/*
 * Holds fixed byte tables of scripted commands for the demoAct sequences, plus the command codes
 * those tables use. Each table is a flat run of pairs: a leading number, then a command byte.
 * Every table therefore has an even length; for example, demoAct_1 holds 56 values, which is 28
 * pairs.
 */
package com.lanbevio.OutZoneBlue;

public class ActionArray
{
	/**
	 * The four direction codes run from 0 to 3 in clockwise order starting at up, so a code can
	 * index a four-slot array directly.
	 */
	final public static byte CM_UP = 0;
	final public static byte CM_RIGHT = 1;
	final public static byte CM_DOWN = 2;
	final public static byte CM_LEFT = 3;
	/**
	 * CM_NONE sits apart at 8, outside the 0 to 3 direction range.
	 */
	final public static byte CM_NONE = 8;
	
	/**
	 * The first pair, 20 then CM_UP, is the number 20 with code 0. Near the end, the pair 1, 90
	 * has a second byte that matches no CM_ constant.
	 */
	public static byte[] demoAct_1 = {
		20, CM_UP, 5, CM_RIGHT, 40, CM_UP, 20, CM_RIGHT, 5, CM_UP,
		5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT,
		30, CM_UP, 5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 10, CM_UP, 50, CM_RIGHT, 20, CM_UP,
		30, CM_LEFT, 20, CM_UP, 20, CM_RIGHT, 25, CM_UP, 15, CM_RIGHT,
		20, CM_UP, 1, 90, 30, CM_UP
	};
	
	/**
	 * Uses the same pair layout and the same 56-value length as demoAct_1. Several pairs use
	 * CM_NONE, the longest with 105.
	 */
	public static byte[] demoAct2P_1 = {
		20, CM_UP, 45, CM_NONE, 20, CM_LEFT, 5, CM_UP, 5, CM_RIGHT,
		5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT, 7, CM_RIGHT, 5, CM_UP,
		25, CM_NONE, 5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT,
		5, CM_LEFT, 5, CM_RIGHT, 5, CM_UP, 105, CM_NONE, 20, CM_NONE,
		5, CM_RIGHT, 5, CM_LEFT, 10, CM_NONE, 5, CM_UP, 25, CM_NONE,
		10, CM_LEFT, 5, CM_UP, 36, CM_NONE
	};
	
	/**
	 * Holds 44 values, or 22 pairs, and ends with 1, 90 as in demoAct_1.
	 */
	public static byte[] demoAct_2 = {
		30, CM_UP, 5, CM_LEFT, 20, CM_UP, 5, CM_LEFT, 5, CM_RIGHT,
		5, CM_LEFT, 5, CM_RIGHT, 20, CM_UP, 50, CM_NONE, 30, CM_UP,
		5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT, 30, CM_UP,
		25, CM_RIGHT, 30, CM_UP, 5, CM_LEFT, 5, CM_RIGHT, 60, CM_UP,
		10, CM_NONE, 1, 90
	};
	
	/**
	 * Holds 52 values. Its opening left and right steps mirror those of demoAct_2, with each
	 * CM_LEFT swapped for CM_RIGHT.
	 */
	public static byte[] demoAct2P_2 = {
		30, CM_UP, 5, CM_RIGHT, 20, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 20, CM_UP, 50, CM_NONE, 30, CM_UP,
		5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT, 30, CM_UP,
		5, CM_RIGHT, 5, CM_LEFT, 10, CM_NONE, 5, CM_UP, 30, CM_UP,
		5, CM_RIGHT, 5, CM_LEFT, 60, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		1, CM_NONE
	};
	
	/**
	 * Holds 26 values; its second-to-last pair is again 1, 90.
	 */
	public static byte[] demoAct_3 = {
		60, CM_UP, 20, CM_RIGHT, 20, CM_UP, 3, CM_NONE, 5, CM_UP,
		3, CM_LEFT, 30, CM_UP, 20, CM_RIGHT, 5, CM_UP, 10, CM_LEFT,
		60, CM_UP, 1, 90, 90, CM_UP
	};
	
	/**
	 * Holds 22 values, the shortest table. Here the 1 pairs with CM_UP rather than 90.
	 */
	public static byte[] demoAct2P_3 = {
		60, CM_UP, 20, CM_RIGHT, 20, CM_UP, 3, CM_LEFT, 5, CM_UP,
		3, CM_LEFT, 30, CM_UP, 35, CM_NONE, 60, CM_UP, 1, CM_UP,
		90, CM_UP
	};
	
	/**
	 * Holds 32 values, with several 20-long CM_NONE pairs between up moves.
	 */
	public static byte[] demoAct_4 = {
		20, CM_UP, 10, CM_LEFT, 20, CM_RIGHT, 20, CM_UP, 20, CM_NONE,
		10, CM_UP, 5, CM_LEFT, 15, CM_NONE, 30, CM_UP, 20, CM_NONE,
		30, CM_UP, 20, CM_NONE, 10, CM_UP, 30, CM_RIGHT, 30, CM_UP,
		20, CM_NONE
	};
	
	/**
	 * Holds 60 values, the longest table. It is made mostly of alternating 5, CM_RIGHT and 5,
	 * CM_LEFT pairs between up moves.
	 */
	public static byte[] demoAct2P_4 = {
		20, CM_UP, 30, CM_NONE, 20, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 10, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 30, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 30, CM_UP, 5, CM_RIGHT, 5, CM_LEFT,
		5, CM_RIGHT, 5, CM_LEFT, 10, CM_UP, 10, CM_RIGHT, 20, CM_UP,
		30, CM_UP, 5, CM_RIGHT, 5, CM_LEFT, 5, CM_RIGHT, 5, CM_LEFT
	};
}
