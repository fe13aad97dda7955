package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass
		implements FinalMember, FinalMember2, FinalMember3 {

	public static CHero m_pHero;

	public static TEnemy m_pEnemy[];

	public TEnemy m_pHeroShoot[];

	public static ZoneMain m_pMain;

	public static int m_nStartTileY; // 화면에 보이는 타일의 시작 y 좌표
	public static int m_nEndTileY; // 화면에 보이는 타일의 끝 y 좌표

	/**
	 * 프레임 카운트
	 */
	int m_nFrameCount;

	byte[] mon1_move;

	TEnemy[] m_pEnemyShoot;
	byte[] m_byShoot9;
	byte[] m_byShoot8;

	public byte SHOOT_MAX;
	int num;

	boolean m_nSubGate;

	/**
	 * Added once to every live hero shot's Y in ShootAI, then cleared if positive.
	 */
	byte m_nHeroShootScrGap;

	int nTest;

	Image[] ItemE;
	Image[] bottom;
	Image[][] m_nDropItemImage;

	TAniObj[] m_pItem;

	int monx;
	int mony;

	public short[] btmMap;

	static final short[] btmMap4;

	static final short[] btmMap5;

	static final short[] btmMap6;

	short[] btmMap7;

	/**
	 * 적의 유도 액션을 설정 한다.
	 */

	public void MonsterShootAI() {
		byte i, byDir;
		// m_byShoot8[0] drops by one per call and is reseeded once it reaches -2. m_byShoot9[1]
		// flips between 0 and 1 each time its counter runs out.
		if (m_byShoot8[0] <= -2) {
			m_byShoot8[0] = (byte) ZoneMain.random(40, 45);
			m_byShoot8[1] = (byte) ZoneMain.random(0, 9);
		}

		--m_byShoot8[0];

		if (m_byShoot9[0] <= 0) {
			m_byShoot9[0] = (byte) ZoneMain.random(6, 14);
			m_byShoot9[1] = (byte) ((m_byShoot9[1] + 1) % 2);
		} else --m_byShoot9[0];

		for (i = 0; i < SHOOT_MAX; i++) {
			if (m_pEnemyShoot[i] == null) continue;
			// Shots in states 2 and 3 are not moved.
			if (m_pEnemyShoot[i].m_byState != 2 && m_pEnemyShoot[i].m_byState != 3) {
				TEnemy m_Shoot = m_pEnemyShoot[i];
				byte m_ShootSpeed = 3;
				switch (m_Shoot.m_byRegNum) {
					case 8:
						m_Shoot.m_nScrY += 4;
						break;
					case 11:
						int m_nAngle = 10;
						int m_nR = 90;
						// Swings around m_nOffsetX by sine times 90 over 1000. Alpha advances 10
						// degrees per call and wraps at 360, so one cycle takes 36 calls.
						m_Shoot.m_nScrX = m_Shoot.m_nOffsetX + (m_pMain.getSin(m_Shoot.m_nAlpha)) * m_nR / 1000;
						m_Shoot.m_nScrY += 4;
						m_Shoot.m_nAlpha = (m_Shoot.m_nAlpha + m_nAngle) % 360;
						break;
					case 13:
					case 14:
						// Integer division truncates toward zero: a move of 3 gives 9/2 = 4, and a
						// move of -3 gives -4.
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 2;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 2;
						if (m_nSubGate) m_Shoot.m_nScrY += 5;

						break;
					case 15:
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						break;
					case 19:
						m_Shoot.m_nScrX += (mon1_move[(m_Shoot.m_byDir) * 2 + 0] * 3) / 4;
						m_Shoot.m_nScrY += (mon1_move[(m_Shoot.m_byDir) * 2 + 1] * 3) / 4;
						// Homing turns at most one step per call, and only on frames below 8 and
						// on frames 14 and 22.
						if (m_Shoot.m_nCurFrame < 8 || m_Shoot.m_nCurFrame == 14 || m_Shoot.m_nCurFrame == 22) {

							byDir = getMonDir(m_Shoot.m_nScrX, m_Shoot.m_nScrY, true);

							// Wrapped difference between two of 16 directions, kept in 0..15;
							// above 8 the shorter turn is upward. For dir 15 and target 1,
							// (15-1+16)%16 = 14, so dir steps to 16 and wraps to 0.
							switch ((m_Shoot.m_byDir - byDir + 16) % 16) {
								case 0:
									break;
								default:
									if (((m_Shoot.m_byDir - byDir + 16) % 16) > 8) {
										m_Shoot.m_byDir++;
									} else {
										m_Shoot.m_byDir--;
									}
									break;
							}

							// Keeps the direction in 0..15 after the step: 16 becomes 0 and -1
							// becomes 15.
							m_Shoot.m_byDir = (byte) ((m_Shoot.m_byDir + 16) % 16);
						}
						break;
					case 20:
						if (m_Shoot.m_nScrY < m_pMain.m_nWorkHeight - 100) {
							m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
							m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						} else {
								// 화면 아래쪽에 닿으면 8방향으로 분열한다.
								m_Shoot.m_byState = 2;

								// The parent is set to state 2 so it is skipped from now on. The
								// eight children use directions 0 to 14 in steps of 2, which puts
								// them 45 degrees apart.
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (0));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (8));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (12));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (4));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (14));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (10));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (2));
								MakeMonShoot20((byte) 1, (byte) 0, m_Shoot.m_nScrX, m_Shoot.m_nScrY, (byte) 1, (byte) (6));
						}
						m_Shoot.m_nMoveCount += 1; // 카운트 증가
						break;
					default:
						m_Shoot.m_nScrY += m_Shoot.m_byMoveY * m_ShootSpeed / 3;
						m_Shoot.m_nScrX += m_Shoot.m_byMoveX * m_ShootSpeed / 3;
						break;
				}
			}
		}
	}

	public void ShootAI() {
		byte i, m_ShootSpeed;
		TEnemy m_Shoot;
		for (i = 0; i < SHOOT_MAX; i++) {
			m_Shoot = m_pHeroShoot[i];
			if (m_Shoot == null) continue;
			if (m_Shoot.m_byState != 2 && m_Shoot.m_byState != 3) {
				if (m_Shoot.m_byRegNum == 23) {
					// The direction index counts 22.5 degrees clockwise from straight up: 450 -
					// dir*22.5 gives 90 for dir 0 and 0 for dir 4. The radius grows by 16 per
					// frame. Y is subtracted because screen Y grows downward. The cast truncates,
					// so dir 1 uses 67.
					m_Shoot.m_nScrX = m_pHero.m_nScrX + ((m_pMain.getCos((int) ((450.0 - m_Shoot.m_byDir * 22.5) % 360.0)) * m_Shoot.m_nCurFrame) * 16) / 1000;
					m_Shoot.m_nScrY = m_pHero.m_nScrY - ((m_pMain.getSin((int) ((450.0 - m_Shoot.m_byDir * 22.5) % 360.0)) * m_Shoot.m_nCurFrame) * 16) / 1000;
					// This shot follows the hero and ends after frame 5.
					if (m_Shoot.m_nCurFrame > 5) m_Shoot.m_byState = 3;
				} else {
					if ((m_Shoot.m_byRegNum == 22) && (m_Shoot.m_nCurFrame > 10)) m_Shoot.m_byState = 3;
					m_ShootSpeed = m_Shoot.m_nShootSpeed;
					m_pHeroShoot[i].m_nScrY += m_nHeroShootScrGap;
					m_Shoot.m_nScrX += mon1_move[(m_Shoot.m_byDir) * 2 + 0] * m_ShootSpeed;
					m_Shoot.m_nScrY += mon1_move[(m_Shoot.m_byDir) * 2 + 1] * m_ShootSpeed;
					// The launch speed applies to the first step only. Later steps use 2, except
					// for regnum 22.
					if (m_Shoot.m_byRegNum != 22 && m_Shoot.m_nShootSpeed != 2) m_Shoot.m_nShootSpeed = 2;
				}
			}
		}
		// The gap reaches every live hero shot in one pass. Only a positive gap is cleared.
		if (m_nHeroShootScrGap > 0) m_nHeroShootScrGap = 0;
	}

	/**
	 * 해당 바이트값에 맞는 아이템을 그린다.
	 *
	 * @param byValue : 아이템을 그리기 위한 바이트 값
	 */
	private void DrawDropItem(byte byValue) {
		TAniObj tCha;

		tCha = m_pItem[byValue];

		if (tCha != null) {
			if (tCha.m_bLive) {
				DrawDropItemAniCha(tCha, tCha.m_nScrX, tCha.m_nScrY);
			}
		}
	}

	/**
	 * 위에 그려지는 몬스터를 제외한 몬스터들을 그린다.
	 */
	private void DrawEnemy() {
		int i;

		for (i = 0; i < m_pEnemy.length; i++) {
			TEnemy e = m_pEnemy[i];
			nTest = i;
			if (e == null)
				continue;
			if (e.m_bLive == false)
				continue;

			// These three cases are drawn afterwards by DrawHighEnemy.
			if (e.m_byRegNum == 59 && e.m_nSpec == 4)
				continue;
			if (e.m_byRegNum == 19)
				continue;
			if (e.m_byRegNum == 20 && (e.m_byState == 9 || e.m_byState == 14))
				continue;

			DrawEnemyAniCha(e, e.m_nScrX, e.m_nScrY);
		}
	}

	/**
	 * 다른 몬스터들 위에 그려지는 몬스터들을 그린다.
	 */
	private void DrawHighEnemy() {
		int i;

		for (i = 0; i < m_pEnemy.length; i++) {
			TEnemy e = m_pEnemy[i];
			nTest = i;
			if (e == null)
				continue;
			if (e.m_bLive == false)
				continue;

			// This is the exact complement of the skips in DrawEnemy, so every live enemy is drawn
			// once. Keep the two conditions in step.
			if (!(e.m_byRegNum == 59 && e.m_nSpec == 4) && !(e.m_byRegNum == 19)) {
				if (!(e.m_byRegNum == 20 && (e.m_byState == 9 || e.m_byState == 14)))
					continue;
			}
			DrawEnemyAniCha(e, e.m_nScrX, e.m_nScrY);
		}
	}

	public void DrawDropItemAniCha(TAniObj tCha, int x, int y) {

		int ImgNum;
		Image mirroImg;

		if (!TitleBlue.TeamVS && !(ZoneMain.demoPlay)) { // 팀 대전이나 데모 플레이가 아닌 경우
			ImgNum = tCha.m_byRegNum;
			// (frame % 4) / 2 yields 0,0,1,1, so each of the two images is shown for two frames.
			mirroImg = (m_nDropItemImage[ImgNum][(tCha.m_nCurFrame % 4) / 2]);
			m_pMain.MoDrawImg(mirroImg, x, y);
			tCha.m_nCurFrame += 1;
		} else {
			ImgNum = tCha.m_byRegNum;
			if (tCha.Item2p)
				mirroImg = (ItemE[(tCha.m_nCurFrame % 4) / 2]);
			else mirroImg = (m_nDropItemImage[ImgNum][(tCha.m_nCurFrame % 4) / 2]);
			m_pMain.MoDrawImg(mirroImg, x, y);
			tCha.m_nCurFrame += 1;
		}
	}

	/**
	 * 바닥 이미지
	 */
	public void DrawBottomImage(boolean bDraw) {
		int i, j, k;

		if (ZoneMain.m_nCurrentStage == 3) {
			int d = 3;
			// Each record holds five shorts: tile X, tile Y, image index, column count and row
			// count. A trailing partial record is ignored.
			for (i = 0; i < (btmMap.length / 5); i++) {

				int index = btmMap[i * 5 + 2];
				// num is taken before the flip offset is removed. Since 10000 % 100 is 0, num is
				// the same either way.
				int num = index % 100;
				boolean bFlip = false;
				if (index > 10000) {
					index -= 10000;
					bFlip = true;
				}

				int dd = 32;
				// Types 25 to 27 scroll by frameCount/3 modulo their step and are clipped to a
				// strip of row count times 4 tiles. Type 25 uses a 64-pixel step and skips its odd
				// rows.
				if (num >= 25 && num <= 27) {
					if (num == 25) dd = 64;
					int t1 = btmMap[i * 5 + 1];
					int t2 = t1 - (btmMap[i * 5 + 4]) * 4;
					if (m_nStartTileY - 10 > t1 || m_nEndTileY <= t2) continue;
					m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
				}
				for (j = 0; j < btmMap[i * 5 + 3]; j++) {
					int c = ZoneMain.random(2, 3), in = ZoneMain.random(0, 2);
					for (k = 0; k < btmMap[i * 5 + 4]; k++) {

						Image img = bottom[num];

						int t1 = btmMap[i * 5 + 1] - k * 4;
						// Image height is rounded up to whole 8-pixel tiles: 33 pixels gives 5.
						int t2 = t1 - (img.getHeight() + 7) / 8;
						// Rows whose top is more than 10 tiles before m_nStartTileY, or whose
						// bottom is at or past m_nEndTileY, are culled.
						if (m_nStartTileY - 10 > t1 || m_nEndTileY <= t2) continue;

						if (k % 2 == 1 && num == 25) continue;
						int x = btmMap[i * 5 + 0] * 8 + j * 32;
						int b = (m_nEndTileY - t1) * 8;
						int y = b;

						if (index < 100) {
							if (num >= 25 && num <= 27) {
								y += m_nFrameCount / d % dd;
								// A copy one step higher fills the gap opened by the scroll
								// offset. It is drawn for the first row, on a full redraw, or when
								// the row starts at or above the screen top.
								if (k == 0 || bDraw || b <= 0) {
									if (!bFlip) m_pMain.MoDrawImg(img, x, y - dd, 20);
									else
										m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y - dd, 20);
								}
							}
							if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
							else
								m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
							continue;
						}
						if (num == 18) {
							int p1 = (index / 1000) % 10 % 3;
							int p2 = (index / 100) % 10 % 3;
							int b1 = 0;
							if (num == 18) {
								if (k % c == 0) {
									c = ZoneMain.random(2, 4);
									in = (in + 1) % 3;
								}
								b1 = (in * 96 + (m_nFrameCount / d % 3) * 32);
							}
							m_pMain.MoSetClip(x, y, 32 / (p1 % 3), 32 / (p2 % 3));
							m_pMain.MoDrawImg(img, x - ((p1 / 3 * 16) + b1), y - (p2 / 3 * 16), 20);
							m_pMain.MoSetClip(0, 0, 240, 400);
						}
					}
				}
				// Restores the full clip that a scrolling strip narrowed, before the next record
				// is drawn.
				m_pMain.MoSetClip(0, 0, 240, 400);
			}
		}

		if (ZoneMain.m_nCurrentStage == 4) {
			int d = 3;
			// Records of four shorts: tile X, tile Y, image index (10000 added when flipped) and
			// row count. Type 0 scrolls with a 32-pixel step.
			for (i = 0; i < (btmMap4.length / 4); i++) {

				int index = btmMap4[i * 4 + 2];
				int num = index % 100;
				boolean bFlip = false;
				if (index >= 10000) {
					index -= 10000;
					bFlip = true;
				}

				if (num == 0) {
					int t1 = btmMap4[i * 4 + 1];
					int t2 = t1 - (btmMap4[i * 4 + 3]) * 4;
					if (m_nStartTileY - 10 >= t1 || m_nEndTileY <= t2) continue;
					m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
				}

				for (k = 0; k < btmMap4[i * 4 + 3]; k++) {
					Image img = bottom[num];
					int t1 = btmMap4[i * 4 + 1] - k * 4;
					int t2 = t1 - (img.getHeight() + 7) / 8;
					if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
						int x = btmMap4[i * 4 + 0] * 8;
						int b = (m_nEndTileY - t1) * 8;
						int y = b;
						if (num == 0) {
							y += m_nFrameCount / d % 32;
							if (k == 0 || bDraw || b <= 0) {
								if (!bFlip) m_pMain.MoDrawImg(img, x, y - 32, 20);
								else
									m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y - 32, 20);
							}
						}
						if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
						else
							m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
					}
				}
				m_pMain.MoSetClip(0, 0, 240, 400);
			}
		} else if (ZoneMain.m_nCurrentStage == 6) {
			// Records of three shorts. An index of 100 or more selects the flipped draw.
			for (i = 0; i < (btmMap6.length / 3); i++) {

				Image img = bottom[btmMap6[i * 3 + 2] % 100];
				int uX = btmMap6[i * 3 + 0];
				int uY = btmMap6[i * 3 + 1];
				int uY1 = (uY - (img.getHeight() + 7) / 8);
				if (uY < m_nStartTileY - 10 || uY1 > m_nEndTileY) continue;
				uY = m_nEndTileY - uY;
				if (btmMap6[i * 3 + 2] / 100 == 0)
					m_pMain.MoDrawImg(img, uX * 8, uY * 8, 20);
				else
					m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, uX * 8, uY * 8, 20);
			}
		}

		if (ZoneMain.m_nCurrentStage == 5) {
			for (i = 0; i < (btmMap5.length / 4); i++) {

				int cnt = btmMap5[i * 4 + 3];

				if (btmMap5[i * 4 + 2] % 10 == 0) {
					// A 7-frame cycle: n 0 to 3 shows image 0, n 5 shows image 2, and n 4 and 6
					// show image 1.
					int n = m_nFrameCount % 7, num;

					if (n < 4) num = 0;
					else if (n == 5) num = 2;
					else num = 1;

					int s = 8;
					for (j = 0; j < cnt; j++) {
						// Record 15 stacks its copies every 4 tiles instead of every 8.
						if (i == 15) s = 4;
						int x = btmMap5[i * 4 + 0] * 8;
						int y = (m_nEndTileY - btmMap5[i * 4 + 1] - s * j) * 8;

						int t1 = btmMap5[i * 4 + 1] + s * j;
						int t2 = t1 - (bottom[num].getHeight() + 7) / 8;

						if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
							m_pMain.MoDrawImg(bottom[num], x, y, 20);
							// Each piece is drawn twice, 96 pixels (12 tiles) apart.
							m_pMain.MoDrawImg(bottom[num], x + 12 * 8, y, 20);
						}
					}
				} else if (btmMap5[i * 4 + 2] % 100 == 1) {
					Image img = bottom[3];
					int t1 = btmMap5[i * 4 + 1];
					int t2 = t1 - (img.getHeight() + 7) / 8;

					if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
						int x = btmMap5[i * 4 + 0] * 8;
						int y = (m_nEndTileY - btmMap5[i * 4 + 1]) * 8;
						if (btmMap5[i * 4 + 2] / 100 == 2)
							m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, 20);
						else m_pMain.MoDrawImg(img, x, y, 20);
					}
				}
			}
		}

		if (ZoneMain.m_nCurrentStage == 7) {
			int d = 1;
			// With d equal to 1 this test is always true.
			if (m_nFrameCount % d == 0 || bDraw) {
				for (i = 0; i < (btmMap7.length / 4); i++) {
					int index = btmMap7[i * 4 + 2];
					int num = index % 100;
					Image img = bottom[num];
					int h = img.getHeight();
					boolean bFlow = false;
					boolean bFlip = false;
					if (num == 0 || (num >= 3 && num <= 8) || num == 11) bFlow = true;
					if (index >= 10000) {
						index -= 10000;
						bFlip = true;
					}

					int cc = btmMap7[i * 4 + 3];
					if (bFlow) {
						// Flowing strips repeat enough images to cover the strip: 10 tiles with
						// 32-pixel images gives (80+31)/32 = 3.
						cc = (btmMap7[i * 4 + 3] * 8 + h - 1) / h;
						int t1 = btmMap7[i * 4 + 1];
						int t2 = t1 - (btmMap7[i * 4 + 3]);
						if (m_nStartTileY - 10 >= t1 || m_nEndTileY <= t2) continue;
						m_pMain.MoSetClip(0, (m_nEndTileY - t1) * 8, 240, (t1 - t2) * 8);
					} else {
						if (num == 9) {

							int t1 = btmMap7[i * 4 + 1] - 1;
							int t2 = t1 - 4;
							if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
								int x = btmMap7[i * 4 + 0] * 8;
								int y = (m_nEndTileY - t1) * 8;
								for (k = 0; k < cc; k++)
									m_pMain.MoDrawImg(img, k * 32 + x, y, 20);
							}
							continue;
						} else if (num == 13) {
							drawIronNet((int) btmMap7[i * 4 + 0], (int) btmMap7[i * 4 + 1], (int) btmMap7[i * 4 + 2]);
							continue;
						}
					}


					for (k = 0; k < cc; k++) {
						int hh = h / 8;
						int t1 = (btmMap7[i * 4 + 1] - k * hh);
						int t2 = t1 - hh;
						if (m_nStartTileY - 10 < t1 && m_nEndTileY > t2) {
							int x = btmMap7[i * 4 + 0] * 8;
							int b = (m_nEndTileY - t1) * 8;
							int y = b;
							if (bFlow) {
								y += m_nFrameCount / d % h;
								if (num == 0) {
									monx = x;
									mony = y;
								}
								if (k == 0 || b <= 0 || bDraw) {
									if (!bFlip)
										m_pMain.MoDrawImg(img, x, y - h, 20);
									else
										m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), h, 2, x, y - h, 20);
								}
							}
							if (!bFlip) m_pMain.MoDrawImg(img, x, y, 20);
							else
								m_pMain.ModrawRegion(img, 0, 0, img.getWidth(), h, 2, x, y, 20);
						}
					}
					m_pMain.MoSetClip(0, 0, 240, 400);
				}
			}
		}
	}
}
