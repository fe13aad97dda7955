package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;

public class ZonePlay extends GlobalClass implements FinalMember,
		FinalMember2, FinalMember3 {

	public TEnemy m_pHeroShoot[];
	TEnemy m_pEnemyShoot[];
	// Dragon
	Dragon[] m_arrDragon;
	byte DRAGON_MAX;
	byte EFFECT_MAX;
	CEffect[] m_arrEffect;

	// /////////////////////////////////////////////////
	// ///////////////아이템상수//////////////////////
	// /////////////////////////////////////////////////
	TAniObj[] m_pItem;
	byte DROP_ITEM_MAX;

	byte m_nMonRegList[];
	byte m_nMonSizeX[];
	byte m_nMonSizeY[];
	byte m_nMonLife[]; // 생명력
	byte m_nMonShoot[]; // 발카(0), 미사일(1), 파워미사일(2)
	Image[][] m_nMonImage;

	public byte SHOOT_MAX;

	public static TEnemy m_pEnemy[];
	public static CHero m_pHero; // 주인공
	public static CHero m_pHero2P; // 2P
	public TEnemy m_pHeroShoot2P[];
	public static boolean m_PressBomb;

	public static ZoneMain m_pMain;

	public Boss2 m_boss2;
	public Boss3 m_boss3;
	public Boss4 m_boss4;
	public Boss5 m_boss5;
	public Boss6 m_boss6;
	public Boss7 m_boss7;

	public Image[] Light;
	public Image[] fire1;
	public Image[] fire2;
	public Image[] m_imgDGMapFire;
	public Image[] m_imgDGMapFire1;
	public Image[] m_imgDGMapFire2;
	public Image[] m_imgDGMapFire3;
	public Image[] m_imgDGMapFire4;
	public Image[] m_imgDGMapFire5;

	float m_TouchFlashTime;
	XImage m_TouchImg;

	// ////////////////////배경상수//////////////////////////////////////

	byte m_byImgTileNum[];
	Image m_imgTile[];
	byte m_byImgTileX[];
	short m_byEndImgTileIndex[];

	byte m_byImgStopTileNum[];
	Image m_imgStopTile[];
	byte m_byImgStopTileX[];
	short m_byEndImgStopTileIndex[];

	byte m_byImgDropTileNum[];
	Image m_imgDropTile[];
	byte m_byImgDropTileX[];
	short m_byEndImgDropTileIndex[];

	byte m_byImgHighTileNum[];
	Image m_imgHighTile[];
	byte m_byImgHighTileX[];
	short m_byEndImgHighTileIndex[];

	short m_byBlock[];
	short m_byMap[];
	public short btmMap[];
	Image[] bottom;
	Image[] m_imgHigh;

	int heroMiveTemp;
	int heroMiveTemp2P;
	int demoCount;
	int demoCount2P;
	boolean flash;

	// Replays the recorded demo input of both players for the current stage
	public void Demon() {
		if (ZoneMain.demoPlay) {
			switch (ZoneMain.m_nCurrentStage) {
			case 1:
				int lent;
				int sum;
				// Each demo array holds (duration, action) pairs, and heroMiveTemp picks the pair.
				// For example, heroMiveTemp 3 reads the duration at index 6 and the action at
				// index 7.
				lent = ActionArray.demoAct_1.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_1.length - 1)) {
					// The action repeats while demoCount is 0 to the duration. The step advances
					// on the next frame, sending code 8. A duration of 5 therefore gives 6 frames
					// of the action and then 1 advancing frame.
					if (demoCount > ActionArray.demoAct_1[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						// Action code 90 sets the static m_PressBomb flag and is never passed to
						// demoKeyPressed.
						if (ActionArray.demoAct_1[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_1[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_1.length / 2;
				sum = heroMiveTemp2P * 2;
				// Only the 2P array decides when the demo ends. Running past its last pair resets
				// both players' counters and calls SET_STATE, while an exhausted 1P array just
				// stops feeding input.
				if (sum > (ActionArray.demoAct2P_1.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_1[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						// On the 2P side, action code 90 does nothing at all, and no bomb flag is
						// set.
						if (ActionArray.demoAct2P_1[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_1[sum + 1]);
					}
				}
				break;
			case 2:
				lent = ActionArray.demoAct_2.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_2.length - 1)) {
					if (demoCount > ActionArray.demoAct_2[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_2[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_2[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_2.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_2.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_2[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_2[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_2[sum + 1]);
					}
				}
				break;
			case 3:
				lent = ActionArray.demoAct_3.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_3.length - 1)) {
					if (demoCount > ActionArray.demoAct_3[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_3[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_3[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_3.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_3.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);
				} else {
					if (demoCount2P > ActionArray.demoAct2P_3[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_3[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_3[sum + 1]);
					}
				}
				break;
			case 4:
				lent = ActionArray.demoAct_4.length / 2;
				sum = heroMiveTemp * 2;
				if (sum <= (ActionArray.demoAct_4.length - 1)) {
					if (demoCount > ActionArray.demoAct_4[sum]) {
						heroMiveTemp++;
						demoCount = 0;
						demoKeyPressed(8);
					} else {
						if (ActionArray.demoAct_4[sum + 1] == 90) {
							m_PressBomb = true;
						} else
							demoKeyPressed(ActionArray.demoAct_4[sum + 1]);
					}
				}

				lent = ActionArray.demoAct2P_4.length / 2;
				sum = heroMiveTemp2P * 2;
				if (sum > (ActionArray.demoAct2P_4.length - 1)) {
					demoCount2P = 0;
					heroMiveTemp2P = 0;
					demoCount = 0;
					heroMiveTemp = 0;
					SET_STATE(3, 10, 3, -1, -1);

				} else {
					if (demoCount2P > ActionArray.demoAct2P_4[sum]) {
						heroMiveTemp2P++;
						demoCount2P = 0;

						demoKeyPressed2P(8);
					} else {
						if (ActionArray.demoAct2P_4[sum + 1] == 90) {

						} else
							demoKeyPressed2P(ActionArray.demoAct2P_4[sum + 1]);
					}
				}
				break;
			default:
				break;
			}
			demoCount2P++;
			demoCount++;
			// demoCount is reset at every step change, so the flash phase restarts with each step.
			// It toggles whenever the counter reaches a multiple of 8.
			if (demoCount % 8 == 0) {
				flash = !flash;
			}
			// The touch image is drawn centred horizontally only while m_TouchFlashTime is above
			// 0.5.
			if (m_TouchFlashTime > 0.5f) {
				ZoneMain.m_Graphics.drawImage(m_TouchImg,
						ZoneMain.m_Graphics.GetLcdWid() / 2, 600.0f, 3);
			}
		}
	}

	private int getStringWidth(String str) {
		return MCD_Reader.mcd_R.stringWidth(str);
	}

	/**
	 * Only m_boss2 gets clearBOSS2 before being dropped; the other bosses are just set to null.
	 */
	public void clearBoss() {

		if (null != m_boss2) {
			m_boss2.clearBOSS2();
			m_boss2 = null;
		}
		if (null != m_boss3) {
			m_boss3 = null;
		}
		if (null != m_boss4) {
			m_boss4 = null;
		}
		if (null != m_boss5) {
			m_boss5 = null;
		}
		if (null != m_boss6) {
			m_boss6 = null;
		}
		if (null != m_boss7) {
			m_boss7 = null;
		}
	}

	/**
	 * m_pHero must be non-null here, while m_pHero2P may be null.
	 */
	public void ReleaseCharacter() {
		// 울트라 무기의 모든 타이머 틱 제거
		m_pHero.m_SkillEnable = 0;
		if (null != m_pHero2P) {
			m_pHero2P.m_SkillEnable = 0;
		}
		// m_pEnemy is static, so this clears the enemy list for every ZonePlay instance.
		m_pEnemy = null;

		m_nMonRegList = null;
		m_nMonSizeX = null;
		m_nMonSizeY = null;
		m_nMonLife = null;
		m_nMonShoot = null;
		m_nMonImage = null;

		// Each shot array must hold at least SHOOT_MAX slots, and the item, dragon and effect
		// arrays must cover their own MAX counts.
		for (int i = 0; i < SHOOT_MAX; i++) {
			m_pHeroShoot[i] = null;
			// The 2P shot array is touched only in TeamVS mode.
			if (TitleBlue.TeamVS) {
				m_pHeroShoot2P[i] = null;
			}
			m_pEnemyShoot[i] = null;
		}
		for (int i = 0; i < DROP_ITEM_MAX; i++) {
			m_pItem[i] = null;
		}
		for (int i = 0; i < DRAGON_MAX; i++) {
			m_arrDragon[i] = null;
		}
		for (int i = 0; i < EFFECT_MAX; i++) {
			m_arrEffect[i] = null;
		}
		// clearFire chooses what to free by ZoneMain.m_nCurrentStage, so this must run before the
		// stage number changes.
		clearFire();
		if (null != m_boss2) {
			m_boss2.clearBOSS2();
			m_boss2 = null;
		}
		if (null != m_boss3) {
			m_boss3 = null;
		}
		if (null != m_boss4) {
			m_boss4 = null;
		}
		if (null != m_boss5) {
			m_boss5 = null;
		}
		if (null != m_boss6) {
			m_boss6 = null;
		}
		if (null != m_boss7) {
			m_boss7 = null;
		}
	}

	/**
	 * This only drops references and calls no Release on the tile images.
	 */
	public void ReleaseMap() {
		m_byBlock = null;
		m_byMap = null;
		btmMap = null;

		m_imgTile = null;
		m_byImgTileX = null;
		m_byEndImgTileIndex = null;
		m_byImgTileNum = null;

		m_imgStopTile = null;
		m_byImgStopTileX = null;
		m_byEndImgStopTileIndex = null;
		m_byImgStopTileNum = null;

		m_imgDropTile = null;
		m_byImgDropTileX = null;
		m_byEndImgDropTileIndex = null;
		m_byImgDropTileNum = null;

		m_imgHighTile = null;
		m_byImgHighTileX = null;
		m_byEndImgHighTileIndex = null;
		m_byImgHighTileNum = null;

		bottom = null;
		m_imgHigh = null;

	}

	/**
	 * Each released slot is set to null, so calling this twice for the same stage releases nothing
	 * the second time. Null arrays are skipped.
	 */
	public void clearFire() {
		switch (ZoneMain.m_nCurrentStage) {
		case 1:
			break;
		case 2:
			if (m_imgDGMapFire != null) {
				for (int i = 0; i < m_imgDGMapFire.length; i++) {
					if (null != m_imgDGMapFire[i]) {
						m_imgDGMapFire[i].Release(m_imgDGMapFire[i]);
						m_imgDGMapFire[i] = null;
					}
				}
			}
			if (m_imgDGMapFire1 != null) {
				for (int i = 0; i < m_imgDGMapFire1.length; i++) {
					if (null != m_imgDGMapFire1[i]) {
						m_imgDGMapFire1[i].Release(m_imgDGMapFire1[i]);
						m_imgDGMapFire1[i] = null;
					}
				}
			}
			break;
		case 3:
			if (m_imgDGMapFire1 != null) {
				for (int i = 0; i < m_imgDGMapFire1.length; i++) {
					if (null != m_imgDGMapFire1[i]) {
						m_imgDGMapFire1[i].Release(m_imgDGMapFire1[i]);
						m_imgDGMapFire1[i] = null;
					}
				}
			}
			if (m_imgDGMapFire4 != null) {
				for (int i = 0; i < m_imgDGMapFire4.length; i++) {
					if (null != m_imgDGMapFire4[i]) {
						m_imgDGMapFire4[i].Release(m_imgDGMapFire4[i]);
						m_imgDGMapFire4[i] = null;
					}
				}
			}
			if (m_imgDGMapFire2 != null) {
				for (int i = 0; i < m_imgDGMapFire2.length; i++) {
					if (null != m_imgDGMapFire2[i]) {
						m_imgDGMapFire2[i].Release(m_imgDGMapFire2[i]);
						m_imgDGMapFire2[i] = null;
					}
				}
			}
			break;
		case 4:
			if (Light != null) {
				for (int i = 0; i < Light.length; i++) {
					if (null != Light[i]) {
						Light[i].Release(Light[i]);
						Light[i] = null;
					}
				}
			}

			break;
		case 5:
			if (m_imgDGMapFire3 != null) {
				for (int i = 0; i < m_imgDGMapFire3.length; i++) {
					if (null != m_imgDGMapFire3[i]) {
						m_imgDGMapFire3[i].Release(m_imgDGMapFire3[i]);
						m_imgDGMapFire3[i] = null;
					}
				}
			}
			if (fire2 != null) {
				for (int i = 0; i < fire2.length; i++) {
					if (null != fire2[i]) {
						fire2[i].Release(fire2[i]);
						fire2[i] = null;
					}
				}
			}
			break;
		case 6:
			if (m_imgDGMapFire5 != null) {
				for (int i = 0; i < m_imgDGMapFire5.length; i++) {
					if (null != m_imgDGMapFire5[i]) {
						m_imgDGMapFire5[i].Release(m_imgDGMapFire5[i]);
						m_imgDGMapFire5[i] = null;
					}
				}
			}
			break;
		case 7:
			if (m_imgDGMapFire3 != null) {
				for (int i = 0; i < m_imgDGMapFire3.length; i++) {
					if (null != m_imgDGMapFire3[i]) {
						m_imgDGMapFire3[i].Release(m_imgDGMapFire3[i]);
						m_imgDGMapFire3[i] = null;
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every array used here must already be allocated, because its length sets how many frames
	 * load. Frame i loads from "<folder>/i.png"; for example, i = 2 in stage 6 gives
	 * "/Img/fire/fire6/2.png".
	 */
	public void inintFire() {
		switch (ZoneMain.m_nCurrentStage) {
		case 1:
			for (int i = 0; i < m_imgDGMapFire.length; i++) {
				m_imgDGMapFire[i] = Image.createImage("/Img/fire/fire1/" + i
						+ ".png");
			}
			for (int i = 0; i < m_imgDGMapFire1.length; i++) {
				m_imgDGMapFire1[i] = Image.createImage("/Img/fire/fire2/" + i
						+ ".png");
			}
			// fire1 is read from the loader before m_Epg.Release() is called, and that order must
			// stay.
			m_pMain.m_Epg.EpgFileLoad("Img/effect/effect9.epg");
			fire1 = m_pMain.m_Epg.GetPltGrpArray();

			m_pMain.m_Epg.Release();

			break;
		case 2:
			// Slots of m_imgDGMapFire1 that are already filled are kept, and only empty ones are
			// loaded.
			for (int i = 0; i < m_imgDGMapFire1.length; i++) {
				if (m_imgDGMapFire1[i] == null)
					m_imgDGMapFire1[i] = Image.createImage("/Img/fire/fire2/"
							+ i + ".png");
			}
			for (int i = 0; i < m_imgDGMapFire4.length; i++) {
				m_imgDGMapFire4[i] = Image.createImage("/Img/fire/fire5/" + i
						+ ".png");
			}
			for (int i = 0; i < m_imgDGMapFire2.length; i++) {
				m_imgDGMapFire2[i] = Image.createImage("/Img/fire/fire3/" + i
						+ ".png");
			}
			break;
		case 3:
			for (int i = 0; i < Light.length; i++) {
				Light[i] = Image.createImage("/Img/light/" + i + ".png");
			}
			break;
		case 4:
			for (int i = 0; i < m_imgDGMapFire3.length; i++) {
				m_imgDGMapFire3[i] = Image.createImage("/Img/fire/fire4/" + i
						+ ".png");
			}
			for (int i = 0; i < fire2.length; i++) {
				fire2[i] = Image.createImage("/Img/fire/fire7/" + i + ".png");
			}

			break;
		case 5:
			break;
		case 6:
			for (int i = 0; i < m_imgDGMapFire5.length; i++) {
				m_imgDGMapFire5[i] = Image.createImage("/Img/fire/fire6/" + i
						+ ".png");
			}

			break;
		case 7:
			for (int i = 0; i < m_imgDGMapFire3.length; i++) {
				m_imgDGMapFire3[i] = Image.createImage("/Img/fire/fire4/" + i
						+ ".png");
			}

			break;
		default:
			break;
		}

	}

}
