/*
 * Shared integer constants that the menu classes get by implementing this interface, grouped into
 * game states, touch event types, menu states, menu screens and play states. GameMenu and
 * GameRegName pass the GS_, MS_ and GM_ values as the first two arguments of SET_STATE, and
 * GameRegName compares its touch Type with TOUCH_DOWN and TOUCH_UP.
 */
package com.lanbevio.OutZone.GameMenu;

public interface FinalMember3
{
	// 游戏状态
	final  static int    	GS_PLAY       =    1; // PLAY
	final  static int    	GS_EXIT       =    2; // 退出
	final  static int    	GS_TITLE      =    3; // 标题画面
	final  static int    	GS_LOADING    =    4; // 载入数据
	final  static int    	GS_GAMEMENU   =    5; // 游戏账户面版
	final  static int    	GS_SETSOUND   =    6; // 设置声音，语言等
	final  static int    	GS_MESSAGEBOX =    7; // messageBox
	

	// 屏幕触摸状态
	final  static int       TOUCH_DOWN   =   1;
	final  static int       TOUCH_UP     =   2;
	final  static int       TOUCH_MOVE   =   3;

	// 菜单状态
	final  static byte      MS_DEMO       =   10;  // DEMO状态
	final  static byte      MS_MENU       =   11;  // 菜单状态
	final  static byte      MS_OPTION     =   12;  // 菜单设置
	final  static byte      MS_COVERDATA  =   13;  // 覆盖原记录
	final  static byte      MS_HELP       =   14;  // 帮助
	final  static byte      MS_RANKING    =   15;  // 排行榜
	final  static byte      MS_ASK        =   16;  // 交互窗口：比如询问，输入姓名等等
	final  static byte      MS_BLUE       =   17;

	// Menu
	final  static int GM_MENU             =  50;
	final  static int GM_OPTION           =  51;
	final  static int GM_HELP             =  52;


	// play
	final  static int PS_NORMAL            =   100;
	final  static int PS_STAGECLEAR        =   200;
	final  static int PS_DIE               =   300;
	final  static int PS_CONTINUE          =   400;
	final  static int PS_GAMEOVER          =   500;
	final  static int PS_PAUSE             =   600;
	final  static int PS_STORY             =   700;
	final  static int PS_REG_USER          =   800;
	final  static int PS_TEACH             =   900;

}
