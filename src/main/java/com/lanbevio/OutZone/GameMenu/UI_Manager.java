/*
 * Drives the game's front-end screens. It owns the title sub-screens, an in-game menu, and shared
 * background, pop-up and menu-button images, and it routes each frame and input to them using the
 * two-level STATE array. STATE[0] picks the top-level branch in Update, Render and the touch
 * handlers, and STATE[1] then picks which sub-screen object gets Update, Render or OnTouch. Each
 * state branch first calls _BeginState, which clears the matching BeginState flag so one-time
 * entry work runs only once. The constructor must run before any other call, and Release frees
 * either only images or everything.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class UI_Manager extends GlobalClass implements FinalMember3 {
	/**
	 * Static, so a newly constructed UI_Manager replaces it for every holder; _RenderTitle reads
	 * its ShowP2, P2_X and P1_y to place the background layers.
	 */
	public static Title_Demo m_TitleDemo;
	XGraphic m_Graphic;
	ZoneMain m_Main;
	public TitleMenu m_TitleMenu;
	public TitleRank m_TitleRank;
	public TitleOption m_TitleOption;
	public TitleHelp m_TitleHelp;
	public TitleBlue m_TitleBlue;
	XImage m_BG_Img, m_BG_Img1, m_BG_Img2;
	XImage m_PopUpMenuImg, m_PopUpMenuOkImg, m_PopUpMenuCancelImg;
	XImage m_InGameMenuButtonImage, m_InGameMenuButtonImage2;
	XImage m_InGameMenuBar, m_InGameMenuBar1;
	boolean m_ActiveOk, m_ActiveCancel;
	/**
	 * Accumulates dt and wraps to zero once above 0.2. Renderers show the first button image while
	 * it is above 0.1 and the second otherwise, so the button alternates between the two images.
	 */
	float m_MenuBarFlash;
	/**
	 * Static folder name for the pop-up images. It is read from a string resource on first
	 * construction and reused by later instances.
	 */
	public static String path = null;
	public GameMenu m_GameMenu;

	public UI_Manager(ZoneMain _Main, XGraphic _g) {
		m_Graphic = _g;
		m_Main = _Main;
		m_TitleMenu = new TitleMenu(_Main, _g);
		m_TitleRank = new TitleRank(_Main, _g);
		m_TitleOption = new TitleOption(_Main, _g);
		m_TitleHelp = new TitleHelp(_Main, _g);
		m_TitleBlue = new TitleBlue(_Main, _g);
		m_TitleDemo = new Title_Demo(_Main, _g);
		m_BG_Img = _g.createImage("game_ui/background.png");
		m_BG_Img1 = _g.createImage("game_ui/background1.png");
		m_BG_Img2 = _g.createImage("game_ui/background2.png");
		if (path == null) {
			path = Graphics.m_activity.getString(R.string.pathNamePopup);
		}
		initPop(path);
		m_InGameMenuButtonImage = _g.createImage("game_ui/gamemenu/p-1.png");
		m_InGameMenuButtonImage2 = _g.createImage("game_ui/gamemenu/p-1-2.png");
		m_InGameMenuBar = _g.createImage("game_ui/menu_bar.png");
		m_InGameMenuBar1 = _g.createImage("game_ui/menu_bar1.png");
		m_ActiveOk = false;
		m_ActiveCancel = false;
		m_GameMenu = new GameMenu(_Main, _g);
		// Construction ends in GS_SETSOUND; StartGame later moves to the title demo.
		SET_STATE(GS_SETSOUND, -1, -1, -1, -1);
	}

	/**
	 * Loads the three pop-up images from game_ui/<path>/, releasing any image already held first.
	 * It can therefore be called again with another folder to swap the set without leaking the old
	 * images.
	 */
	public void initPop(String path) {
		if (m_PopUpMenuImg != null) {
			m_PopUpMenuImg.Release(m_PopUpMenuImg);
			m_PopUpMenuImg = null;
			m_PopUpMenuImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1.png");
		} else {
			m_PopUpMenuImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1.png");
		}
		if (m_PopUpMenuOkImg != null) {
			m_PopUpMenuOkImg.Release(m_PopUpMenuOkImg);
			m_PopUpMenuOkImg = null;
			m_PopUpMenuOkImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1-1.png");
		} else {
			m_PopUpMenuOkImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1-1.png");
		}
		if (m_PopUpMenuCancelImg != null) {
			m_PopUpMenuCancelImg.Release(m_PopUpMenuCancelImg);
			m_PopUpMenuCancelImg = null;
			m_PopUpMenuCancelImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1-2.png");
		} else {
			m_PopUpMenuCancelImg = m_Graphic.createImage("game_ui/" + path
					+ "/C-1-2.png");
		}
	}

	void _Init() {

	}

	/**
	 * If sound is refused, soundVol is zeroed so the volume sent is 0*3 = 0. If sound is accepted,
	 * the stored volume is left untouched.
	 */
	public void StartGame(boolean OpenSound) {
		if (!OpenSound) {
			soundVol = 0;
			ZoneMain.sound.SetVolume(soundVol*3);
		}
		SET_STATE(GS_TITLE, MS_DEMO, 1, -1, -1);
	}

	/**
	 * GS_EXIT, GS_LOADING and GS_MESSAGEBOX only run entry handling here; any other STATE[0] value
	 * does nothing.
	 */
	public void Update(float dt) {
		switch (STATE[0]) {
		case GS_PLAY:
			_BeginState();
			_UpdateGame(dt);
			break;
		case GS_EXIT:
			_BeginState();
			break;
		case GS_TITLE:
			_BeginState();
			_UpdateTitle(dt);
			break;
		case GS_LOADING:
			_BeginState();
			break;
		case GS_GAMEMENU:
			_BeginState();
			_UpdateGameMenu(dt);
			break;
		case GS_MESSAGEBOX:
			_BeginState();
			break;
		}
	}

	/**
	 * There is no GS_LOADING or GS_MESSAGEBOX case, so this class draws nothing in those states.
	 */
	public void Render(XGraphic _g) {
		switch (STATE[0]) {
		case GS_PLAY:
			_BeginState();
			_RenderGame(_g);
			break;
		case GS_EXIT:
			_BeginState();
			break;
		case GS_TITLE:
			_BeginState();
			_RenderTitle(_g);
			break;
		case GS_GAMEMENU:
			_BeginState();
			_RenderGameMenu(_g);
			break;
		}
	}

	/**
	 * Only title and game-menu states forward touches. In-play taps go through the public
	 * _OnTouch_Game, which nothing here calls.
	 */
	public void OnTouchDown(float tx, float ty) {
		switch (STATE[0]) {
		case GS_TITLE:
			_OnTouch_Title(tx, ty, TOUCH_DOWN);
			break;
		case GS_GAMEMENU:
			_OnTouch_GameMenu(tx, ty, TOUCH_DOWN);
			break;
		}
	}

	public void OnTouchUp(float tx, float ty) {
		switch (STATE[0]) {
		case GS_TITLE:
			_OnTouch_Title(tx, ty, TOUCH_UP);
			break;
		case GS_GAMEMENU:
			_OnTouch_GameMenu(tx, ty, TOUCH_UP);
			break;
		}
	}

	public void OnMouseMove(float tx, float ty) {
		switch (STATE[0]) {
		case GS_TITLE:
			_OnTouch_Title(tx, ty, TOUCH_MOVE);
			break;
		case GS_GAMEMENU:
			_OnTouch_GameMenu(tx, ty, TOUCH_MOVE);
			break;
		}
	}

	/**
	 * Only STATE[1] is checked, so the forward happens whenever it equals MS_MENU, whatever
	 * STATE[0] is.
	 */
	public void onTrackballEvent(float x, float y, int Type) {

		switch (STATE[1]) {
		case MS_MENU:
			m_TitleMenu.onTrackballEvent(x, y, Type);
			break;
		}
	}

	/**
	 * Example with steps of 0.05: 0.05, 0.1, 0.15, 0.2 (not above 0.2), then 0.25, which resets to
	 * 0.
	 */
	private void _UpdateTitle(float dt) {
		m_MenuBarFlash += dt;
		if (m_MenuBarFlash > 0.2f)
			m_MenuBarFlash = 0.0f;
		switch (STATE[1]) {
		case MS_DEMO:
			_BeginState();
			m_TitleDemo.Update(dt);
			break;
		case MS_MENU:
			_BeginState();
			m_TitleMenu.Update(dt);
			break;
		case MS_OPTION:
			_BeginState();
			m_TitleOption.Update(dt);
			break;
		case MS_COVERDATA:
			_BeginState();
			break;
		case MS_HELP:
			_BeginState();
			m_TitleHelp.Update(dt);
			break;
		case MS_RANKING:
			_BeginState();
			m_TitleRank.Update(dt);
			break;
		case MS_BLUE:
			_BeginState();
			m_TitleBlue.Update(dt);
			break;
		}
	}

	/**
	 * During play only the flash timer advances here.
	 */
	private void _UpdateGame(float dt) {
		m_MenuBarFlash += dt;
		if (m_MenuBarFlash > 0.2f)
			m_MenuBarFlash = 0.0f;
	}

	/**
	 * Options and help reuse m_TitleOption and m_TitleHelp, so the game menu shares those objects
	 * and their state with the title screens.
	 */
	private void _UpdateGameMenu(float dt) {
		switch (STATE[1]) {
		case GM_MENU:
			_BeginState();
			m_GameMenu.Update(dt);
			break;

		case GM_OPTION:
			_BeginState();
			m_TitleOption.Update(dt);
			break;
		case GM_HELP:
			_BeginState();
			m_TitleHelp.Update(dt);
			break;
		}
	}

	/**
	 * Layers are drawn back to front: black clear, rear background, an optional layer at x = 48 -
	 * P2_X (sliding left as P2_X grows), then the front layer lowered by P1_y, and finally the
	 * sub-screen on top.
	 */
	private void _RenderTitle(XGraphic _g) {
		_g.setColor(0xFF000000);
		_g.fillRect(0, 0, _g.GetLcdWid(), _g.GetLcdHei());
		// vẽ background sau hình chính diện
		_g.drawImage(m_BG_Img, 0, _g.GetLcdHei(), 36);

		if (m_TitleDemo.ShowP2) {
			_g.drawImage(m_BG_Img2, 48 - m_TitleDemo.P2_X, _g.GetLcdHei(),
					36);
		}
		// vẽ background trước hình chính diện
		_g.drawImage(m_BG_Img1, 0, _g.GetLcdHei() + m_TitleDemo.P1_y,
				36);

		switch (STATE[1]) {
		case MS_DEMO:
			_BeginState();
			m_TitleDemo.Render(_g);
			break;
		case MS_MENU:
			_BeginState();
			m_TitleMenu.Render(_g);
			break;
		case MS_OPTION:
			_BeginState();
			m_TitleOption.Render(_g);
			// Here the flashing button is drawn after the option screen, so it sits on top. In
			// MS_HELP it is drawn before the help screen, which can cover it.
			if (m_MenuBarFlash > 0.1f) {
				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			}
			break;
		case MS_COVERDATA:
			_BeginState();
			// MS_COVERDATA has no sub-screen object; this class draws the pop-up and tracks its
			// two buttons itself.
			_DrawPopUpMenu(_g);
			break;
		case MS_HELP:
			_BeginState();
			if (m_MenuBarFlash > 0.1f) {
				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);

			}
			m_TitleHelp.Render(_g);
			break;
		case MS_RANKING:
			_BeginState();
			m_TitleRank.Render(_g);
			if (m_MenuBarFlash > 0.1f) {

				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			}
			break;
		case MS_BLUE:
			_BeginState();
			m_TitleBlue.Render(_g);
			if (m_MenuBarFlash > 0.1f) {

				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			}
			break;
		}
	}

	private void _RenderGame(XGraphic _g) {
		switch (STATE[1]) {
		case PS_NORMAL:
			_BeginState();
			// vẽ menu bar khi chơi bình thường
			if (TitleBlue.JoinSussice ? TitleBlue.StartJoin
					: TitleBlue.ServerSussice && TitleBlue.HaveJoin) {
				break;
			}
			_g.drawImage(m_InGameMenuBar, _g.GetLcdWid(), 100, 24);

			break;
		}
	}

	private void _RenderGameMenu(XGraphic _g) {

		switch (STATE[1]) {

		case GM_MENU:
			_BeginState();
			m_GameMenu.Render(_g);
			_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
					_g.GetLcdHei() / 2, 10);
			break;
		case GM_OPTION:
			_BeginState();
			m_TitleOption.Render(_g);
			if (m_MenuBarFlash > 0.1f) {
				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			}
			break;
		case GM_HELP:
			_BeginState();
			m_TitleHelp.Render(_g);
			if (m_MenuBarFlash > 0.1f) {
				_g.drawImage(m_InGameMenuButtonImage, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			} else {
				_g.drawImage(m_InGameMenuButtonImage2, _g.GetLcdWid(),
						_g.GetLcdHei() / 2, 10);
			}
			break;
		}
	}

	private void _DrawPopUpMenu(XGraphic _g) {
		// Positions are fixed pixels. The matching tap boxes are separate constants in
		// _OnTouch_Title, so moving these images means changing both.
		_g.drawImage(m_PopUpMenuImg, 69, 282, 20);
		if (m_ActiveOk) {
			_g.drawImage(m_PopUpMenuOkImg, 109, 441, 20);
		}
		if (m_ActiveCancel) {
			_g.drawImage(m_PopUpMenuCancelImg, 293, 441, 20);
		}
	}

	private void _OnTouch_Title(float tx, float ty, int tType) {
		switch (STATE[1]) {
		case MS_DEMO:
			m_TitleDemo.OnTouch(tx, ty, tType);
			break;
		case MS_MENU:
			m_TitleMenu.OnTouch(tx, ty, tType);
			break;
		case MS_OPTION:
			m_TitleOption.OnTouch(tx, ty, tType);
			break;
		case MS_COVERDATA:
			// Each button works in two phases: a down inside its box sets its active flag, which
			// draws the highlight, and an up inside the same box with the flag set triggers it.
			// For example, a down at (150,450) sets m_ActiveOk, and an up at (300,450) then does
			// nothing because m_ActiveCancel is false.
			if (tType == TOUCH_DOWN) // đè
			{
				if (ty > 400 && ty < 520) {
					if (tx > 90 && tx < 210) {
						m_ActiveOk = true;
					}
					if (tx > 270 && tx < 390) {
						m_ActiveCancel = true;
					}
				}
			} else if (tType == TOUCH_UP) {
				if (ty > 400 && ty < 520) {
					if (tx > 90 && tx < 210 && m_ActiveOk) {
						SET_STATE(GS_LOADING, -1, -1, 1, 2);
						ZoneMain.sound.playClickMenu();

					}
					if (tx > 270 && tx < 390 && m_ActiveCancel) {
						Log.e("",
								"asdasdasdasdasdasdasdasdasdasdasdasdasdasd");
						SET_STATE(-1, MS_BLUE, 1, -1, -1);
						ZoneMain.sound.playClickMenu();
					}
				}
				// Both flags clear on every up, so dragging off a button cancels the press.
				m_ActiveOk = false;
				m_ActiveCancel = false;
			}
			break;
		case MS_HELP:
			m_TitleHelp.OnTouch(tx, ty, tType);
			break;
		case MS_RANKING:
			m_TitleRank.OnTouch(tx, ty, tType);
			break;
		case MS_BLUE:
			m_TitleBlue.OnTouch(tx, ty, tType);
			break;
		}
	}

	public void _OnTouch_Game(float tx, float ty) {
		if (TitleBlue.JoinSussice ? !TitleBlue.StartJoin
				: !TitleBlue.ServerSussice || !TitleBlue.HaveJoin) {

			switch (STATE[1]) {
			case PS_NORMAL:
				// The tap box x 420–480, y 100–180 covers the menu bar drawn at the right edge, y
				// 100. Demo play ignores it. The current play sub-state is stored in
				// m_PreGameState before switching to the game menu.
				if (!ZoneMain.demoPlay
						&& (tx > 420 && tx < 480 && ty > 100 && ty < 180)) {
					m_PreGameState = STATE[1];
					SET_STATE(GS_GAMEMENU, GM_MENU, 1, -1, -1);
					ZoneMain.sound.playClickMenu();
					ZoneMain.sound.playShoot(-1, 6);
					ZoneMain.sound.playBGM(-1, 4);
				}

				break;
			}
		}

	}

	private void _OnTouch_GameMenu(float tx, float ty, int tType) {
		switch (STATE[1]) {

		case GM_MENU:
			m_GameMenu.OnTouch(tx, ty, tType);
			break;
		case GM_OPTION:
			m_TitleOption.OnTouch(tx, ty, tType);
			break;
		case GM_HELP:
			m_TitleHelp.OnTouch(tx, ty, tType);
			break;
		}
	}

	/**
	 * Clears BeginState[0] and BeginState[1] the first time it runs after they are set. In
	 * top-level states other than GS_PLAY and GS_GAMEMENU, that first run also starts BGM track 6.
	 * GS_PLAY never clears BeginState[0] here.
	 */
	private void _BeginState() {
		switch (STATE[0]) {
		case GS_PLAY:
			break;
		case GS_GAMEMENU:
			if (BeginState[0]) {

				BeginState[0] = false;
			}
			break;

		default:
			if (BeginState[0]) {
				ZoneMain.sound.playBGM(-1, 6);
				Log.d("UI_Manager", "beginstate");
				BeginState[0] = false;

			}
			break;
		}
		switch (STATE[1]) {
		case MS_DEMO:
			if (BeginState[1]) {
				BeginState[1] = false;

			}

			break;
		case MS_COVERDATA:
			// Entering the pop-up resets both button flags, so a highlight left from an earlier
			// visit is not drawn.
			if (BeginState[1]) {

				BeginState[1] = false;
				m_ActiveOk = false;
				m_ActiveCancel = false;
			}
			break;
		default:
			if (BeginState[1]) {

				BeginState[1] = false;
			}
			break;
		}
	}

	/**
	 * Release(true) frees only the sub-screens' images and keeps every object, this class's own
	 * images, m_TitleRank and m_GameMenu. Release(false) releases and nulls every sub-screen,
	 * every image and the graphics and main references, including the static m_TitleDemo. After
	 * that, Update, Render or touch calls would dereference nulls.
	 */
	public void Release(boolean OnlyImage) {
		if (OnlyImage) {
			m_TitleHelp.Release(true);
			m_TitleDemo.Release(true);
			m_TitleOption.Release(true);
			m_TitleMenu.Release(true);
			m_TitleBlue.Release(true);
		} else {
			m_TitleMenu.Release(false);
			m_TitleMenu = null;
			m_TitleRank.Release();
			m_TitleRank = null;
			m_TitleOption.Release(false);
			m_TitleOption = null;
			m_TitleHelp.Release(false);
			m_TitleHelp = null;
			m_TitleBlue.Release(false);
			m_TitleBlue = null;
			m_TitleDemo.Release(false);
			m_TitleDemo = null;
			m_GameMenu.Release();
			m_GameMenu = null;
			m_BG_Img.Release(m_BG_Img);
			m_BG_Img = null;

			m_BG_Img1.Release(m_BG_Img1);
			m_BG_Img1 = null;

			m_BG_Img2.Release(m_BG_Img2);
			m_BG_Img2 = null;

			m_PopUpMenuImg.Release(m_PopUpMenuImg);
			m_PopUpMenuImg = null;
			m_PopUpMenuOkImg.Release(m_PopUpMenuOkImg);
			m_PopUpMenuOkImg = null;
			m_PopUpMenuCancelImg.Release(m_PopUpMenuCancelImg);
			m_PopUpMenuCancelImg = null;
			m_InGameMenuButtonImage.Release(m_InGameMenuButtonImage);
			m_InGameMenuButtonImage = null;
			m_InGameMenuButtonImage2.Release(m_InGameMenuButtonImage2);
			m_InGameMenuButtonImage2 = null;
			m_InGameMenuBar.Release(m_InGameMenuBar);
			m_InGameMenuBar = null;
			m_InGameMenuBar1.Release(m_InGameMenuBar1);
			m_InGameMenuBar1 = null;
			m_Graphic = null;
			m_Main = null;

		}
	}
}
