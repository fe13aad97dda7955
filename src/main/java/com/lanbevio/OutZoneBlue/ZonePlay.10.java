package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2,
		FinalMember3 {

	public static boolean speed = false;
	public static int m_nChaMaxCount;// 몬스터최대수

	public static boolean m_bHeroClear2P; // 2P용 클리어조건
	GameUI m_GameUI; // 게임UI 처리
	boolean m_bHeroClear; // 캐릭터클리어체크 ; true:주인공이 게임오버이다.
	public static ZoneMain m_pMain;
	int m_nOldKeyCode;
	int m_nKeyCode;
	public static int m_nContinueCount = 0; // 계속하기 카운트
	CEffect[] m_arrEffect;
	TAniObj[] m_pItem; // 아이템 객체 포인터
	byte DROP_ITEM_MAX;
	public byte SHOOT_MAX;
	byte EFFECT_MAX;
	int nbRecordGun;
	public static boolean isNewBullet = false;
	int angle_, radius;

	int nbx, nby;

	public static boolean fire = true;
	boolean m_bHeroExEnergy;

	public static boolean m_PressBomb;
	/**
	 * Index 0 counts lives, 1 bombs and 2 score.
	 */
	public static int[] m_nHeroValue = new int[3];
	public Boss2 m_boss2;
	public Boss3 m_boss3;
	public Boss4 m_boss4;
	public Boss5 m_boss5;
	public Boss6 m_boss6;
	public Boss7 m_boss7;
	public static CHero m_pHero;
	public static TEnemy[] m_pEnemy;
	TEnemy[] m_pEnemyShoot;
	int m_nOldHeroBullet;
	int m_nOldHeroRegNum;

	public Image[] SP_name;
	Image spname;
	Image coin;
	boolean nameshow = false;
	int name_x;
	int name_y;
	public static boolean m_bHeroShield;

	int m_bHeroShieldCount;
	int[] arryEnemy1;
	int shootCount;

	int m_nShieldFrame;

	/**
	 * Runs one tick of the hero state machine: 0/1 stand or move, 2 die, 3 after death, 5 bomb, 7
	 * drop.
	 */
	public void HeroLogic(boolean TeachType) {
		// During a team join only the 2P scroll runs, and a cleared hero takes no part in team
		// play.
		if (TitleBlue.TeamVS) {
			if (TitleBlue.StartJoin || TitleBlue.HaveJoin) {
				MapScrollUp2P();
				return;
			}
			if (m_bHeroClear) {
				return;
			}
		}

		switch (m_pHero.m_byState) {
		case 0: // LOGIC STAND
		case 1: // LOGIC MOVE
			{
				if (m_pHero.m_nIncredible > 0)
					m_pHero.m_nIncredible--;

				if (m_PressBomb) // 폭탄
				{
					// A bomb is spent only with stock left and no cooldown running, and
					// m_PressBomb is cleared either way, so a press during cooldown is dropped
					// rather than queued.
					if (m_nHeroValue[1] > 0) {
						if (m_pHero.m_SkillEnable <= 0) {
							// This runs 18 ticks of state 5: the decrement below brings it to 17
							// this tick, and state 5 counts 17 down to 0. At 5 damage per tick, an
							// enemy can lose up to 90 life from one bomb.
							m_pHero.m_SkillEnable = 18;
							m_pHero.m_byState = 5; // 섭 스킬
							m_nHeroValue[1]--;
							ZoneMain.isBombed = true;
							ZoneMain.sound.playGetItemSE(31);
						}
					}

					m_PressBomb = false;
				}

				if (m_pHero.m_SkillEnable > 0)
					m_pHero.m_SkillEnable--;

				if (ZoneMain.demoPlay)
					DemoHeroMoveLogic2(TeachType);
				else
					HeroMoveLogic2(TeachType);

				if (fire == true) {
					// Fire rate depends on the shot: 22 fires every 2nd frame, 23 every frame, and
					// all others every 5th frame.
					if (m_pHero.m_nShoot == 22) {
						if (m_pHero.m_nCurFrame % 2 == 0) {
							CreateHeroShoot(0, TeachType, 1);
						}
					} else if (m_pHero.m_nShoot == 23) {
						CreateHeroShoot(0, TeachType, 2);
					} else {
						if (m_pHero.m_nCurFrame % 5 == 0) {
							CreateHeroShoot(0, TeachType, 3);
						}
					}
				}

				// 아이템과 조작자캐릭터의 MbR 충돌 체크
				for (int i = 0; i < DROP_ITEM_MAX; i++) {
					if (m_pItem[i] == null)
						continue;

					TAniObj pItem = m_pItem[i];

					// The item box for the hero is 2 px narrower on each side and starts 4 px
					// lower than the sprite.
					if (RegionCombine(m_pHero.m_nScrX + 2,
							m_pHero.m_nScrY + 4, m_pHero.m_nBoyWidth - 4,
							m_pHero.m_nBoyHeight, pItem.m_nScrX, pItem.m_nScrY,
							pItem.m_nBoyWidth, pItem.m_nBoyHeight)) {
						if (!TitleBlue.HaveJoin && !TitleBlue.StartJoin) {

							boolean check = false;

							if (TitleBlue.TeamVS || ZoneMain.demoPlay) {
								// In team or demo play, life items belong to one side. With
								// JoinSussice set, items not flagged Item2p are skipped; otherwise
								// items flagged Item2p are skipped.
								if (m_pItem[i].m_byRegNum == 0) {
									if (TitleBlue.JoinSussice) {
										if (!m_pItem[i].Item2p)
											check = true;

									} else {
										if (m_pItem[i].Item2p)
											check = true;
									}

									// This break leaves the whole item loop, so no later item is
									// checked this tick once a life item of the other side is
									// touched.
									if (check)
										break;

								} else {
									// Every item except life (0) and bomb (3) also grants 20 ticks
									// of invulnerability.
									if (m_pItem[i].m_byRegNum != 3
											&& m_pItem[i].m_byRegNum != 0)
										m_pHero.m_nIncredible = 20;

									m_nHeroValue[2] += 100;
								}
							} else {
								if (m_pItem[i].m_byRegNum != 3
										&& m_pItem[i].m_byRegNum != 0)
									m_pHero.m_nIncredible = 20;

								m_nHeroValue[2] += 100;
							}

							switch (m_pItem[i].m_byRegNum) {
							case 0:
								m_pHero.LifePlus(40);
								ZoneMain.sound.playGetItemSE(23);
								break;

							case 2:
								if (m_pHero.m_byRegNum == 0) {
									// This caps type 0 at shot 4 and type 1 at shot 7; a shot at
									// its cap gains nothing.
									if (m_pHero.m_nShoot >= 2
											&& m_pHero.m_nShoot <= 3)
										m_pHero.m_nShoot++;
								} else if (m_pHero.m_byRegNum == 1) {
									if (m_pHero.m_nShoot >= 5
											&& m_pHero.m_nShoot <= 6)
										m_pHero.m_nShoot++;
								}
								ZoneMain.sound.playGetItemSE(32);
								break;

							case 4:
								speed = true;
								MainActivity.touch_x++;
								spname = SP_name[1];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46);
								nameshow = true;
								break;

							case 6:
								// Max life grows by 30 only while under 130, so it goes from 100
								// to 130 once and then stops.
								if (m_pHero.m_nMaxLife < 130)
								{
									m_pHero.m_nMaxLife += 30;
									m_pHero.m_nLife = m_pHero.m_nMaxLife;
								}

								spname = SP_name[3];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 7: // 배리어
								angle_ = -120;
								radius = 80;
								nbx = 0;

								nby = -11;
								m_bHeroShield = true;
								spname = SP_name[2];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 8:
								m_pHero.m_nShoot = 2;
								m_pHero.m_byRegNum = 0;
								nbRecordGun = m_pHero.m_byRegNum;
								isNewBullet = true;
								spname = SP_name[4];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;

							case 3:
								// Bombs are capped at 10; each bomb item past the cap gives 5000
								// score.
								if (m_nHeroValue[1] < 10) {
									m_nHeroValue[1]++;
								} else {
									spname = SP_name[5];
									name_x = m_pHero.m_nScrX * 2;
									name_y = m_pHero.m_nScrY * 2;
									m_nHeroValue[2] += 5000;
									nameshow = true;

								}
								ZoneMain.sound.playGetItemSE(21);
								break;

							case 1:
								if (m_pHero.m_nShoot == 22
										|| m_pHero.m_nShoot == 23) {
									m_pHero.m_nShoot = (byte) m_nOldHeroBullet;
									m_pHero.m_byRegNum = (byte) m_nOldHeroRegNum;
								}

								// The two shot families sit 3 apart (2..4 and 5..7), so adding or
								// subtracting 3 keeps the level when the type switches.
								if (m_pHero.m_byRegNum == 0) {
									m_pHero.m_nShoot += 3;
									m_pHero.m_byRegNum = 1;
								} else if (m_pHero.m_byRegNum == 1) {
									m_pHero.m_nShoot -= 3;
									m_pHero.m_byRegNum = 0;
								}
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								break;

							case 5:
								if (m_pHero.m_nShoot != 22
										&& m_pHero.m_nShoot != 23) {
									// Only a normal shot is saved, so picking this item up twice
									// does not overwrite the saved shot with 22. Case 1 restores
									// it.
									m_nOldHeroBullet = m_pHero.m_nShoot;
									m_nOldHeroRegNum = m_pHero.m_byRegNum;
								}
								isNewBullet = false;
								angle_ = -120;
								radius = 80;
								nbx = 0;

								nby = -11;
								m_pHero.m_nShoot = 22;
								m_pHero.m_byRegNum = 0;
								spname = SP_name[0];
								name_x = m_pHero.m_nScrX * 2;
								name_y = m_pHero.m_nScrY * 2;
								ZoneMain.sound.playGetItemSE(46); // 아이템획득
								nameshow = true;
								break;
							}
							m_pItem[i] = null;
						}
					}
				}

				// 적객체들과의 MbR 충돌 체크
				for (int i = 0; i < m_nChaMaxCount; i++) {
					TEnemy cha = m_pEnemy[i];

					if (cha == null || cha.m_bLive == false)
						continue;
					if (cha.m_byState == 2 || cha.m_byState == 3)
						continue;

					boolean bContinue = false;

					// arryEnemy1에 있는 적은 충돌 체크에서 제외한다.
					for (int k = 0; k < arryEnemy1.length; k++) {
						if (cha.m_byRegNum == arryEnemy1[k]) {
							bContinue = true;
							break;
						}
					}

					if (bContinue)
						continue;
					if (cha.m_byRegNum == 27
							&& cha.m_nMoveCount < 14)
						continue;
					if (cha.m_byRegNum == 52
							&& cha.m_nSpec == 7)
						continue;

					if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
							m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
							cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
							cha.m_nBoyHeight) == false)
						continue;

					if (ZoneMain.m_bCheat) // 무적상태일때 충돌하지 않도록
						continue;

					// For these enemies the hero box must also overlap with its top 10 px removed.
					// A shielded hit skips the push-back and enemy damage below.
					if (cha.m_byRegNum == 25
							|| cha.m_byRegNum == 26
							|| cha.m_byRegNum == 51) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY
								+ 10, m_pHero.m_nBoyWidth,
								m_pHero.m_nBoyHeight - 10,
								cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
								cha.m_nBoyHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {
									// The post-decrement means the shield absorbs contacts while
									// the count runs 5, 4, 3, 2, 1, 0, so six contact frames in
									// all; the sixth also drops the shield and resets the count to
									// 5 for the next shield.
									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}
									continue;
								} else {
									m_pHero.LifeSub(1000);

								}
							}
						}
					} else {
						if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
						{

							if (m_bHeroShield) {
								if (m_bHeroShieldCount-- == 0) {
									m_bHeroShield = false;
									m_nShieldFrame = 0;
									m_bHeroShieldCount = 5;
								}
							} else {
								m_pHero.LifeSub(1000);
							}

						} else {
							// While invulnerable, touching any enemy but 50 puts it straight into
							// the dying state, though score is added only once its life is 1 or
							// less.
							if (cha.m_byRegNum != 50) {
								cha.m_byState = 2;
							}
						}

						// A surviving enemy loses 1 life per contact frame, and the hero is pushed
						// back to the position of the previous tick.
						if (cha.m_nLife > 1 && cha.m_byRegNum != 50) {
							cha.m_nLife -= 1;
							m_pHero.m_nScrX = m_pHero.m_nScrOldX;
							m_pHero.m_nScrY = m_pHero.m_nScrOldY;
						}

						if (m_pEnemy[i].m_nLife <= 1)
						{
							// Score is column 9 of an 11-byte row per enemy type, e.g. type 3
							// reads index 42.
							m_nHeroValue[2] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
									* 11 + 9];
							cha.m_byState = 2;
							cha.m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound
									.BombIndex(m_pEnemy[i].m_byRegNum));
						}
					}
				}

				// Area Boss

				if (ZoneMain.m_nCurrentStage == 2) {
					if (m_boss2 != null && m_boss2.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss2.m_nScrX, m_boss2.m_nScrY,
								m_boss2.m_nWidth, m_boss2.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								// Each tick of contact costs the boss 10 life, but only while the
								// hero is not invulnerable.
								if (m_boss2.m_nLife > 1)
									m_boss2.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 3) {
					if (m_boss3 != null && m_boss3.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss3.m_nScrX, m_boss3.m_nScrY,
								m_boss3.m_nWidth * 2, m_boss3.m_nHeight)) {
							{
								// Stage 3 contact ignores the shield.
								if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
									m_pHero.LifeSub(shootCount);

								if (m_boss3.m_nLife > 1)
									m_boss3.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 4) {
					if (m_boss4 != null && m_boss4.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss4.m_nScrX, m_boss4.m_nScrY,
								m_boss4.m_nWidth * 2, m_boss4.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {
									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								if (m_boss4.m_nLife > 1)
									m_boss4.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 5) {
					if (m_boss5 != null && m_boss5.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss5.m_nScrX, m_boss5.m_nScrY,
								m_boss5.m_nWidth * 2, m_boss5.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								if (m_boss5.m_nLife > 1)
									m_boss5.m_nLife -= 10;
							}
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 6) {
					if (m_boss6 != null && m_boss6.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss6.m_nScrX, m_boss6.m_nScrY,
								m_boss6.m_nWidth, m_boss6.m_nHeight - 40)
								&& m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
						{
							if (m_bHeroShield) {
								if (m_bHeroShieldCount-- == 0) {
									m_bHeroShield = false;
									m_nShieldFrame = 0;
									m_bHeroShieldCount = 5;
								}

							} else {
								m_pHero.LifeSub(shootCount);
							}

							if (m_boss6.m_nLife > 1)
								m_boss6.m_nLife -= 10;
						}
					}
				} else if (ZoneMain.m_nCurrentStage == 7) {
					if (m_boss7 != null && m_boss7.m_bLive == true) {
						if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
								m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
								m_boss7.m_nScrX, m_boss7.m_nScrY,
								m_boss7.m_nWidth * 2, m_boss7.m_nHeight)) {
							if (m_pHero.m_nIncredible < 1) // 무적상태가 아닌가?
							{
								if (m_bHeroShield) {

									if (m_bHeroShieldCount-- == 0) {
										m_bHeroShield = false;
										m_nShieldFrame = 0;
										m_bHeroShieldCount = 5;
									}

								} else {
									m_pHero.LifeSub(shootCount);
								}

								m_pHero.m_nCurFrame = 0;

								if (m_boss7.m_nLife > 1)
									m_boss7.m_nLife -= 10;
							}
						}
					}
				}

				// 타일과의 충돌체크
				if (!CheckHeroDropTile(m_pHero)) {
					// While a join is starting in team play, falling through tiles does not start
					// the drop.
					if (TitleBlue.TeamVS)
					{
						if (!TitleBlue.StartJoin) {
							m_pHero.m_byState = 7;
							m_pHero.m_nMoveCount = 0;
						}
					} else {
						m_pHero.m_byState = 7;
						m_pHero.m_nMoveCount = 0;
					}
				}

				// The frame counter wraps after 10000 to stay small; the modulo fire checks read
				// it.
				m_pHero.m_nCurFrame++;
				if (m_pHero.m_nCurFrame > 10000)
					m_pHero.m_nCurFrame = 0;
			}
			break;
		case 2: // LOGIC DIE

			m_pMain.vibrate(100);
			m_pHero.m_SkillEnable = 0;
			ZoneMain.sound.playerDie(24);

			// The death effect goes into the first free slot; if every slot is taken it is not
			// shown.
			CEffect pEffect = new CEffect(m_pHero, (byte) 4, (byte) 3,
					m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2, m_pHero.m_nScrY
							+ m_pHero.m_nBoyHeight / 2);
			pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum * 2
					+ 1];
			for (int i = 0; i < EFFECT_MAX; i++) {
				if (m_arrEffect[i] == null) {
					m_arrEffect[i] = pEffect;
					break;
				}
			}

			// Enemies touching the hero at death lose 1 life, except the listed types.
			for (int i = 0; i < m_nChaMaxCount; i++) {
				if (m_pEnemy[i] == null || m_pEnemy[i].m_byState == 2)
					continue;

				if (m_pEnemy[i].m_bLive == false)
					continue;
				if (m_pEnemy[i].m_byState == 3)
					continue;

				{
					TEnemy cha = m_pEnemy[i];
					if (m_pEnemy[i].m_byRegNum == 55)
						continue;
					if (m_pEnemy[i].m_byRegNum == 22)
						continue;
					if (m_pEnemy[i].m_byRegNum == 23)
						continue;
					if (m_pEnemy[i].m_byRegNum == 25)
						continue;
					if (m_pEnemy[i].m_byRegNum == 26)
						continue;
					if (m_pEnemy[i].m_byRegNum == 51)
						continue;
					if (m_pEnemy[i].m_byRegNum == 56)
						continue;
					if (m_pEnemy[i].m_byRegNum == 61)
						continue;
					if (RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY,
							m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
							cha.m_nScrX, cha.m_nScrY, cha.m_nBoyWidth,
							cha.m_nBoyHeight)) {
						if (m_pEnemy[i].m_nLife > 1)
							m_pEnemy[i].m_nLife--;

						if (m_pEnemy[i].m_nLife <= 1) {
							m_nHeroValue[2] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
									* 11 + 9];
							m_pEnemy[i].m_byState = 2;
							m_pEnemy[i].m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound
									.BombIndex(m_pEnemy[i].m_byRegNum));
						}
					}
				}
			}
			// State 3 is set at once, so the die step runs for one tick only.
			m_pHero.m_byState = 3; // LOGIC PLAYERDIE

			ZoneMain.sound.playShoot(-1, 4);

			break;

		case 3: // LOGIC PLAYERDIE
			m_nKeyCode = 0;
			m_nOldKeyCode = 0;
			m_GameUI.Clear();
			speed = false;

			if (m_bHeroExEnergy) // 최대 체력을 원래대로 되돌린다.
			{
				m_bHeroExEnergy = false;
				m_pHero.m_nMaxLife = 100;
				m_pHero.m_nLife = m_pHero.m_nMaxLife;

			}

			if (ZoneMain.demoPlay) {
				MainActivity.touch_x = 4;

			} else {
				MainActivity.touch_x = 10;

			}

			ZoneMain.m_Graphics.StartVibrator(300L);
			// While lives remain, respawn with 30 invulnerable ticks, 100 life, 3 bombs and no
			// shield.
			if (m_nHeroValue[0] > 0)
			{
				m_nHeroValue[0]--;
				m_pHero.m_nDelayCount = 0;
				ZoneMain.sound.playShoot(47, 2);
				m_pHero.m_byState = 1; // 주인공상태를 다시 1로 변경(스테이트 변경)
				m_pHero.m_byDir = 0;
				m_pHero.m_nIncredible = 30;
				m_pHero.m_nMaxLife = 100;
				m_pHero.m_nLife = 100;
				m_bHeroShield = false;
				m_bHeroShieldCount = 5;
				m_bHeroExEnergy = false;
				m_nShieldFrame = 0;
				m_nHeroValue[1] = 3;

				SettingHero(10);
			} else if (m_nHeroValue[0] == 0) // 목숨 다 썻으니 죽는 과정을 보여준다...
			{

				if (ZoneMain.coin > 0) {
					if (TitleBlue.TeamVS) {
						if (m_bHeroClear2P)
						{
							m_bHeroClear = true;
							m_pHero.m_byState = 100;
							m_pHero.m_bLive = false;

							m_nContinueCount = 0;
							SET_STATE(-1, 400, -1, -1, -1);
							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);
							m_nContinueCount = 0;

						} else if (!m_bHeroClear2P)
						{
							m_pHero.m_byState = 100;
							m_pHero.m_bLive = false;

							ZoneMain.sound.stopSound();

							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);

							m_bHeroClear = true;

							// Only the first effect that is present is removed.
							for (int i = 0; i < EFFECT_MAX; i++) {
								if (m_arrEffect[i] == null)
									continue;
								m_arrEffect[i] = null;
								break;
							}

							SET_STATE(-1, 100, -1, -1, -1);

						}
					} else { // 단독 게임일 경우 이곳에 온다.
						m_nContinueCount = 0;

						SET_STATE(-1, 400, -1, -1, -1);
						ZoneMain.sound.stopSound();
						ZoneMain.sound.isBullet = false;
						ZoneMain.sound.playBGM(13, 2);

						m_bHeroClear = true;

					}
				} else {
					m_bHeroClear = true;

					m_pHero.m_bLive = false;

					if (TitleBlue.TeamVS) {
						m_pHero.m_byState = 100;
						m_pHero.m_bLive = false;

						// When both players are out, the game ends with state 400; otherwise state
						// 100 lets the other player go on.
						if (m_bHeroClear2P && m_bHeroClear) { // 1P 2P 죽은 상태이기
																// 때문에 이렇게 처리한다.
							m_nContinueCount = 0;
							SET_STATE(-1, 400, -1, -1, -1);
							ZoneMain.sound.stopSound();

							ZoneMain.sound.isBullet = false;
							ZoneMain.sound.playBGM(13, 2);

							m_bHeroClear = true;
						} else if (!(m_bHeroClear2P && m_bHeroClear))
							SET_STATE(-1, 100, -1, -1, -1);
					} else {
						m_nContinueCount = 0;
						SET_STATE(-1, 400, -1, -1, -1);
						ZoneMain.sound.stopSound();

						ZoneMain.sound.isBullet = false;
						ZoneMain.sound.playBGM(13, 2);

						m_bHeroClear = true;
					}
				}
			}
			break;

		case 5: // 폭탄
			m_pMain.vibrate(100);

			for (int i = 0; i < m_nChaMaxCount; i++) {
				if (m_pEnemy[i] == null)
					continue;
				else if (!m_pEnemy[i].m_bLive)
					continue;
				else if (m_pEnemy[i].m_byState == 2)
					continue;
				else if (m_pEnemy[i].m_byState == 3)
					continue;

				else if (m_pEnemy[i].m_byRegNum == 14
						|| m_pEnemy[i].m_byRegNum == 22
						|| m_pEnemy[i].m_byRegNum == 23
						|| m_pEnemy[i].m_byRegNum == 25
						|| m_pEnemy[i].m_byRegNum == 26
						|| m_pEnemy[i].m_byRegNum == 36
						|| m_pEnemy[i].m_byRegNum == 33
						|| m_pEnemy[i].m_byRegNum == 34
						|| m_pEnemy[i].m_byRegNum == 35
						|| m_pEnemy[i].m_byRegNum == 55
						|| m_pEnemy[i].m_byRegNum == 56
						|| m_pEnemy[i].m_byRegNum == 51
						|| m_pEnemy[i].m_byRegNum == 49
						|| m_pEnemy[i].m_byRegNum == 61
						|| m_pEnemy[i].m_byState == 9
						|| m_pEnemy[i].m_byState == 12
						|| m_pEnemy[i].m_byState == 13)
					continue;

				// Enemies higher than 70 px above the screen are not hit by the bomb.
				if (m_pEnemy[i].m_nScrY < -70)
					continue;

				else {
					if (m_pEnemy[i].m_nLife > 1)
						m_pEnemy[i].m_nLife -= 5;

					if (m_pEnemy[i].m_nLife <= 1) {
						m_nHeroValue[2] += ZoneMain.m_byMonDB_Info[m_pEnemy[i].m_byRegNum
								* 11 + 9];
						m_pEnemy[i].m_byState = 2;
						m_pEnemy[i].m_nCurFrame = 0;
					}
				}
			}

			/******************************** 중간보스 ***************************************************/
			switch (ZoneMain.m_nCurrentStage) {
			case 2:
				if (m_boss2 != null && m_boss2.m_bLive == true && m_boss2.m_nLife > 1)
						m_boss2.m_nLife -= 5;
			
				break;

			case 3:
				if (m_boss3 != null && m_boss3.m_bLive == true && m_boss3.m_nLife > 1)
						m_boss3.m_nLife -= 5;
			
				break;

			case 4:
				if (m_boss4 != null && m_boss4.m_bLive == true && m_boss4.m_nLife > 1) {
					m_boss4.m_nLife -= 5;
					m_boss4.destroyShoot();
				}
				break;

			case 5:
				if (m_boss5 != null && m_boss5.m_bLive == true && m_boss5.m_nLife > 1)
					m_boss5.m_nLife -= 5;
				break;

			case 6:
				if (m_boss6 != null && m_boss6.m_bLive == true && m_boss6.m_nLife > 1)
					m_boss6.m_nLife -= 5;
				break;

			case 7:
				if ((m_boss7 != null) && (m_boss7.m_bLive == true)
						&& (m_boss7.m_nLife > 1)) { // 최종 보스
					m_boss7.m_nLife -= 5;
					m_boss7.subMonster.nLeftLife -= 5;
					m_boss7.subMonster.nRightLife -= 5;
					m_boss7.subMonster.nKnifeLife -= 5;
					m_boss7.destroyShoots();
				}
				break;
			}
			/*******************************************************************************************/
			for (int i = 0; i < SHOOT_MAX; i++)
				if (m_pEnemyShoot[i] != null) {
					m_pEnemyShoot[i] = null; // 바로 처리한다.
				}
			if (m_pHero.m_SkillEnable > 0)
				m_pHero.m_SkillEnable--;
			else
				m_pHero.m_byState = 1;

			m_pHero.m_nCurFrame++;
			if (m_pHero.m_nCurFrame > 10000)
				m_pHero.m_nCurFrame = 0;
			break;

		case 7: // drop 로직
			m_pHero.m_SkillEnable = 0;
			moveDropingHero();
			m_pHero.m_nMoveCount++;
			// The drop lasts 21 ticks and then goes to the after-death state.
			if (m_pHero.m_nMoveCount >= 21) // 행동이 끝났다면..
			{
				m_pHero.m_byState = 3;
				ZoneMain.sound.playShoot(-1, 5);
			}
			break;
		}

		// This wraps the counter for the states that do not wrap it themselves.
		if (m_pHero != null && m_pHero.m_nCurFrame > 10000)
			m_pHero.m_nCurFrame = 0;

	}

}
