package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3{

	Image m_imgBoard[];

	public static ZoneMain		m_pMain;

	public static CHero				m_pHero;

	/**
	 * Types 18 and 36 use this tile row to set their clips.
	 */
	public static int			m_nEndTileY;

	public Image[][] m_nEffectImage;

	Image[] m_nMonImage_ls;

	int nTest;

	public Image[] m_imgDGMapFire5;
	/**
	 * This frame counter paces the frame-based animations here. This method only reads it.
	 */
	int m_nFrameCount;
	Image[][] m_nMonImage;
	int num;
	byte[] m_byShoot8;
	byte[] m_byMon11;
	byte[] m_byMon15;
	byte[] m_arrByMon30_OffsetInfo;
	byte[] m_arrByMon53_OffsetInfo;
	byte[] m_arrByMon52_OffsetX;
	byte[] m_arrByMon52_OffsetY;
	byte[] m_BaseMon1Pal;
	byte[] m_BaseMon20Pal;
	byte[] m_M20_OffX;
	byte[] m_M20_OffY;
	byte[] m_M20_OffX_Two;
	byte[] m_M20_OffY_Two;
	boolean bMon44Top;
	/**
	 * These are vertical offsets for types 22 and 23, indexed by frames 0 to 2.
	 */
	final byte[] Mon24_OffsetY;

	// Draws the current frame of an enemy, chosen by its type, state and direction.
	public void DrawEnemyAniCha(TEnemy tCha, int x, int y)
	{
		// ImgNum picks the image set for this enemy, and imgNum picks the frame within it. Most
		// types draw only in states 1 and 4, and state 4 takes a shifted block of frames.
		int ImgNum = tCha.m_imgNum;
		int col;
		int imgNum;
		
		Image mirroImg = null;
		switch(tCha.m_byRegNum)
		{
		case 1:
			if (tCha.m_byState == 0 || tCha.m_byState == 1
					|| tCha.m_byState == 4 || tCha.m_byState == 12
					|| tCha.m_byState == 13) {
				if (tCha.m_byState == 4) {
					col = 7;
				} else {
					// The thousands digit of m_nSpec picks the palette, so 5020 gives palette 5.
					col = tCha.m_nSpec / 1000;
				}
				// This is an idle frame from 32 to 47, turned half a circle. For example,
				// direction 0 gives (0 + 8) % 16 + 32 = 40.
				imgNum = (tCha.m_byDir + 8) % 16 + 32;
				if (tCha.m_byState == 1) {
					// This is a walking frame, two per direction. Direction 0 with move count 1
					// gives 8 * 2 + 1 = 17. Counts of 0 or 1 keep the index within 0..31.
					imgNum = (tCha.m_byDir + 8) % 16 * 2 + tCha.m_nMoveCount;
				}
				if (tCha.m_byState == 12) {
					imgNum = 40;
				}
				if (tCha.m_byState == 13) {
					imgNum = tCha.m_nMoveCount + 16;
				}

				// remember which palette each frame was last drawn with
				if (m_pMain.mon1_BasePal == col) {
					if (m_pMain.mon1_BasePal == m_BaseMon1Pal[imgNum])
						mirroImg = m_nMonImage[ImgNum][imgNum];
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_nMonImage[ImgNum][imgNum] = mirroImg;
						m_BaseMon1Pal[imgNum] = (byte) m_pMain.mon1_BasePal;
					}
				} else {
					if (5 == col) {
						if (5 == m_BaseMon1Pal[imgNum]) {
							mirroImg = m_nMonImage[ImgNum][imgNum];
						} else {
							mirroImg = m_nMonImage[ImgNum][imgNum];
							m_nMonImage[ImgNum][imgNum] = mirroImg;
							m_BaseMon1Pal[imgNum] = 5;
						}
					}
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
			}

			break;
		case 4:
		case 13:
		case 3:
		case 53:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				imgNum = 0;
				if (tCha.m_byRegNum == 30) {
					int byDir2 = tCha.m_byDir / 2;
					imgNum = m_arrByMon30_OffsetInfo[byDir2];
				}

				if (tCha.m_byRegNum == 53) {
					int byDir2 = tCha.m_byDir / 2;
					imgNum = m_arrByMon53_OffsetInfo[byDir2];
				}

				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_byRegNum == 30)
				{
					if (tCha.m_byDir == 2 || tCha.m_byDir == 6 || tCha.m_byDir == 12) {
						m_pMain.MoDrawImgMirror(mirroImg, x, y);
					} else {
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				} else {
					if (tCha.m_byRegNum == 53) {
						if (tCha.m_byDir == 14 || tCha.m_byDir == 10 || tCha.m_byDir == 12) {
							m_pMain.MoDrawImgMirror(mirroImg, x, y);
						} else {
							m_pMain.MoDrawImg(mirroImg, x, y);
						}
					} else {
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				}
			}
			break;
		case 5:

			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// The later tests override earlier ones. A count of 12 ends on frame 4, 4 gives 3,
				// 2 gives 2 and odd counts give 0. State 4 then replaces all of these with frame
				// 1.
				if (tCha.m_nMoveCount % 2 == 0)
					imgNum = 2;
				if (tCha.m_nMoveCount % 4 == 0)
					imgNum = 3;
				if (tCha.m_nMoveCount % 6 == 0)
					imgNum = 4;
				if (tCha.m_byState == 4)
					imgNum = 1;

				mirroImg = m_nMonImage[ImgNum][imgNum];

				// Image set 6 is drawn mirrored on stage 1 only.
				if (ImgNum == 6 && ZoneMain.m_nCurrentStage == 1)
					m_pMain.MoDrawImgMirror(mirroImg, x, y);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 6:
		case 14:
		case 7:
		case 10:
		case 19:
		case 31:
		case 28:
		case 16:
		case 35:
		case 29:
		case 49:
		case 62:
		case 32:
		case 33:
		case 34:
		case 39:
		case 42:
		case 63:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum += ZoneMain.m_byMonDB_Info[tCha.m_byRegNum * 11 + 1];

				mirroImg = m_nMonImage[ImgNum][imgNum];

				if (ImgNum == 6 && ZoneMain.m_nCurrentStage == 1)
					m_pMain.MoDrawImgMirror(mirroImg, x, y);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}

			if (tCha.m_byRegNum == 16) {
				// This overlay alternates between frames 2 and 3, six move counts each.
				imgNum = tCha.m_nMoveCount % 12 / 6 + 2;
				mirroImg = m_nMonImage[ImgNum][imgNum];

				m_pMain.MoDrawImg(mirroImg, x + 28, y + 16);
			} else if (tCha.m_byRegNum == 39) {
				if (tCha.m_byState != 2
						&& tCha.m_byState != 3) {
					for (int i = 0; i < tCha.mosl; i++) {
						mirroImg = m_nMonImage[ImgNum][1];
						m_pMain.MoDrawImg(mirroImg, x + 12 + i * 32, y + 10);
						if (tCha.head) {
							// The tests run in order and later matches win. A count of 8 gives
							// frame 3, 4 gives 1, 6 gives 2 and 0 gives 3. Odd counts keep
							// whatever the field num last held.
							if (tCha.mostercount % 2 == 0) {
								num = 0;
							}
							if (tCha.mostercount % 4 == 0) {
								num = 1;
							}
							if (tCha.mostercount % 6 == 0) {
								num = 2;
							}
							if (tCha.mostercount % 8 == 0) {
								num = 3;
							}
							// Past 10 the fire sequence ends. The flag drops and the counter
							// rewinds, so the next head frame starts again from 0.
							if (tCha.mostercount > 10)
							{	
								num = 0;
								tCha.head = false;
								tCha.mostercount = 0;
							}
							m_pMain.MoDrawImg(m_imgDGMapFire5[num], tCha.mosl
									* 28 + (x), y);

							tCha.mostercount++;
						}

					}
				} else {
					mirroImg = m_nMonImage[ImgNum][0];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}

			}else if (tCha.m_byRegNum == 63)
			{
				if(tCha.m_byState != 2)
				{
					// This local num hides the field num that type 39 keeps between calls. So the
					// frame choice here never leaks into type 39.
					int  num = 0;
					
					if(tCha.m_byState == 4)
					{
						num += 2;
					}
					
					// It is visible on frames 0 and 1 of every 4, so it blinks at half duty.
					if(m_nFrameCount % 4 / 2 == 0){
						mirroImg = m_nMonImage[ImgNum][num + 1];
						m_pMain.MoDrawImg(mirroImg, x+9, y+16);	
					}
				}else
				{
					mirroImg = m_nMonImage[ImgNum][0];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				
			}
			break;
		case 11:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// Values 10 to 19 in m_byMon11[7] pick frame 1.
				if (m_byMon11[7] / 10 == 1)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);

				// The effect shows while m_byMon11[6] is 1 or less.
				if (m_byMon11[6] <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[10][0], x + 14, y + 17);
			}
			break;
		case 2:
		case 30:
			if (tCha.m_byState == 0 || tCha.m_byState == 4) {
				imgNum = tCha.m_byDir;
				if (tCha.m_byState == 4)
					imgNum += 16;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_byRegNum == 30)
				{
					if (tCha.m_nSpec == 0) {
						m_pMain.MoDrawImg(m_imgBoard[1], x - 13, y - 2);
					}
					else {
						m_pMain.MoDrawImg(m_imgBoard[0], x + 1, y + 20);
					}

					m_pMain.MoDrawImg(mirroImg, x, y);

				} else
				{
					if (tCha.m_nSpec == 0) {
						m_pMain.MoDrawImg(m_imgBoard[0], x, y + 16);
						// The sprite is bottom-aligned to 32 pixels below y, whatever its height.
						m_pMain.MoDrawImg(mirroImg, x, y + 32 - mirroImg.getHeight());

					} else {
						m_pMain.MoDrawImg(mirroImg, x, y - 11);
					}
				}
			}
			break;
		case 8:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (m_byShoot8[0] < 2)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
				// The effect needs both m_byShoot8[0] below 2 and m_byShoot8[1] at most 7.
				if (m_byShoot8[0] < 2 && m_byShoot8[1] <= 7)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 15, y + 29);
			}
			break;
		case 9:
		case 17:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				if (tCha.m_byRegNum == 9) {
					// Type 9 steps with its own move count, two counts per frame. Type 17 follows
					// the global frame counter, eight frames each.
					imgNum = tCha.m_nMoveCount % 4 / 2;
				} else {
					imgNum = m_nFrameCount % 16 / 8;
				}

				if (tCha.m_byState == 4)
					imgNum += 2;

				mirroImg = m_nMonImage[ImgNum][imgNum];

				m_pMain.MoDrawImg(mirroImg, x, y);
				if (tCha.m_byRegNum == 17 && tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 6, y + 13);
			}
			break;
		case 12:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (m_nFrameCount % 24 < 12)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 2;

				if (tCha.m_byMoveStep <= 4)
				{
					m_pMain.MoSetClip(0, 0, 192, m_pMain.m_nWorkHeight);
				}

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y, 20);

				if (tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 16, y + 24);
			}
			break;
		case 15:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				if (tCha.m_byState == 4)
					col = 2;
				else
					col = tCha.m_nSpec / 1000;
				// Each palette has a row of four frames. State 4 forces row 2, which gives frames
				// 8 to 11 plus the m_byMon15[1] offset.
				imgNum = m_byMon15[1] + col * 4;
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
				if (tCha.m_byShootTime <= 1)
					m_pMain.MoDrawImg(m_nEffectImage[1][0], x + 15, y + 9);
			}
			break;
		case 18:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nAttackCount = m_nFrameCount % 22;
				int nSex = 0;
				int nHead = 0;
				int nArm = 0;

				// Over a 22-frame cycle, counts 8 and 16 give arm frame 2, 9 and 15 give 3, and 10
				// to 14 give 4. All other counts rest on frame 1.
				if (nAttackCount >= 8 && nAttackCount <= 16) {
					
					if (nAttackCount == 8 || nAttackCount == 16)
						nArm = 2;
					else if (nAttackCount == 9 || nAttackCount == 15)
						nArm = 3;
					else
						nArm = 4;
				} else
					nArm = 1;

				// Counts 0 to 12 give frame 1, 13 and 21 give 2, 14 and 20 give 3, and 15 to 19
				// give 4. The arm swings first and this part follows half a cycle later.
				if (nAttackCount < 13) {
					nSex = 1;
					
				} else {
					
					if (nAttackCount == 13 || nAttackCount == 21)
						nSex = 2;
					else if (nAttackCount == 14 || nAttackCount == 20)
						nSex = 3;
					else
						nSex = 4;
				}
				// State 4 uses a second block of frames five entries further on, for all three
				// parts.
				if (tCha.m_byState == 4) {
					nHead += 5;
					nArm += 5;
					nSex += 5;
				}
				// Clip heights are tile rows times 8 pixels. For example, m_nEndTileY 360 with
				// spec 0 gives (360 - 345) * 8 = 120.
				if (tCha.m_nSpec == 0)
					m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 345) * 8);
				else if (tCha.m_nSpec == 2)
					m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 413) * 8);
				else if (tCha.m_nSpec == 3)
					if (tCha.m_byMoveStep != 4)
						m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, (m_nEndTileY - 413) * 8);
					else
						m_pMain.MoSetClip(0, (m_nEndTileY - 403) * 8, m_pMain.m_nWorkWidth,
								m_pMain.m_nWorkHeight);

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][nHead], x, y, 20);
				mirroImg = m_nMonImage[ImgNum][nArm];
				int nImgW = mirroImg.getWidth();
				int nImgH = mirroImg.getHeight();
				// transform 2 draws the image mirrored
				m_pMain.ModrawRegion(mirroImg, 0, 0,
						nImgW, nImgH, 2,
						24 + x - nImgW, y - nImgH, 20);
				mirroImg = m_nMonImage[ImgNum][nSex];
				
				m_pMain.MoDrawImg(mirroImg, 24 + x, y - mirroImg.getHeight(), 20);
				// This restores the full work-area clip so later sprites are not cut by the clip
				// set above.
				m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, m_pMain.m_nWorkHeight);
			}
			break;
		case 22:
		case 23:
			if (tCha.m_byShootTime < 30) {
				// This enemy is not drawn while its screen y is below the hero's y minus 30.
				if (tCha.m_nScrY > m_pHero.m_nScrY - 30)
					break;
				if (tCha.m_byState == 1 || tCha.m_byState == 4) {
					imgNum = 1;
					// The shoot timer halves to a count. Counts 1, 5 and 10 use frame 0, counts 3,
					// 7 and 14 use frame 2, and all others use frame 1.
					int byTimeCount = tCha.m_byShootTime / 2;
					if (byTimeCount == 1 || byTimeCount == 5
							|| byTimeCount == 10)
						imgNum = 0;
					else if (byTimeCount == 3 || byTimeCount == 7
							|| byTimeCount == 14)
						imgNum = 2;

					// The vertical offset is applied before the branch, so both types 22 and 23
					// get it.
					y += Mon24_OffsetY[imgNum];

					if (tCha.m_byRegNum == 22)
					{
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.MoDrawImg(mirroImg, x, y);

						if (tCha.bHit) {
							m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], x + 5, y + 15);
							// Clearing the flag after one draw makes the hit overlay last a single
							// frame.
							tCha.bHit = false;
						}
					} else
					{
						// Type 23 draws from the image set one below ImgNum, mirrored. It is
						// pinned to the right edge of the work area, so the x argument is ignored.
						mirroImg = m_nMonImage[ImgNum - 1][imgNum];
						m_pMain.MoDrawImgMirror(mirroImg, m_pMain.m_nWorkWidth - mirroImg.getWidth(), y);
						if (tCha.bHit) {
							m_pMain.MoDrawImgMirror(m_nMonImage[ImgNum - 1][3], m_pMain.m_nWorkWidth
									- mirroImg.getWidth(), y + 15);
							tCha.bHit = false;
						}
					}
				}
			}
			break;
			
		case 20:
			col = 0;
			// The thousands digit of m_nSpec picks the palette. Palette 4 switches m_nMonImage_ls
			// to the entry three further on.
			int pal = tCha.m_nSpec / 1000;
			if(pal == 4)
			{
				col = 3;
			}
			if (tCha.m_byState == 9) {
				mirroImg =  m_nMonImage_ls[0+col];
				// On tile row 456 the state-9 frame is drawn unmirrored.
				if(tCha.m_nTileY != 456)
				{
					m_pMain.MoDrawImgMirror(mirroImg, m_M20_OffX_Two[0]+(x),m_M20_OffY_Two[0]+(y));
				}else{
					m_pMain.MoDrawImg(mirroImg, m_M20_OffX_Two[0]+(x),m_M20_OffY_Two[0]+(y));
				}
			}
			if (tCha.m_byState == 14) 
			{				
				// Above tile row 440 the first offset tables are used, otherwise the second pair.
				if(tCha.m_nTileY <440)
				{
					drawFlyMon20_ls(tCha, x, y,m_M20_OffX,m_M20_OffY,col);
				}else{
					drawFlyMon20_ls(tCha, x, y,m_M20_OffX_Two,m_M20_OffY_Two,col);
				}
			}
			if (tCha.m_byState == 0 || tCha.m_byState == 1
					|| tCha.m_byState == 4) {
				int byDir2 = tCha.m_byDir / 2;
				// Idle frames use half the direction plus 32, so directions 0..15 map to 32..39.
				imgNum = byDir2 + 32;

				if (tCha.m_byState == 1)
				{
					// Walking frames are two per direction, so direction 15 with move count 1
					// gives 31.
					imgNum = tCha.m_byDir * 2 + tCha.m_nMoveCount;
				}

				// Any index of 40 or more wraps back to the start.
				imgNum = imgNum % 40;

				if (m_pMain.mon20_BasePal == pal) {
					if (m_pMain.mon20_BasePal == m_BaseMon20Pal[imgNum])
						mirroImg = m_nMonImage[ImgNum][imgNum];
					else {
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_nMonImage[ImgNum][imgNum] = mirroImg;
						m_BaseMon20Pal[imgNum] = (byte) m_pMain.mon20_BasePal;
					}
				} else {
					mirroImg = m_nMonImage[ImgNum][imgNum];
				}
				m_pMain.MoDrawImg(mirroImg, x, y);

			}
			break;

		case 21:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum++;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);

				// The side effects show only while life is 5 or more.
				if (tCha.m_nLife >= 5 ) {
					int nTemp = m_nFrameCount / 2;
					int nAttackCount = nTemp % 2;
					// addX flips every two frames. The plain left effect and the mirrored right
					// effect move one pixel in opposite directions.
					int addX = nAttackCount == 0 ? 1 : 0;

					m_pMain.MoDrawImg(m_nEffectImage[12][0], -3 + addX + x, y - 1);
					m_pMain.MoDrawImgMirror(m_nEffectImage[12][0], 34 - 4 + x - addX, y - 1);
				}
			}
			break;
			
		case 24:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				// Each step lasts three frames. Step 3 maps back to 1, giving the ping-pong 0, 1,
				// 2, 1. State 4 shifts this to 3..5.
				imgNum = m_nFrameCount / 3 % 4;
				if (imgNum == 3)
					imgNum = 1;
				if (tCha.m_byState == 4)
					imgNum += 3;

				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
			
			
		case 25:
			if (tCha.m_byState == 1) {

				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImgClip(mirroImg, 64.0F, y, mirroImg.getWidth()
						- (tCha.m_nScrX - 4) - 22, 0,
						(tCha.m_nScrX - 4) + 22, mirroImg.getHeight());
			}
			break;

		case 26:
			if (tCha.m_byState == 1) {
				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImgClip(mirroImg, (tCha.m_nScrX - 4), y, 0, 0, mirroImg.getWidth()
						- tCha.m_nScrX + 124, mirroImg.getHeight());
				m_pMain.MoDrawImg(mirroImg, (tCha.m_nScrX - 4), y);
			}
			break;

		case 27:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				// Specs below 2 use the longer timing. Counts 14, 15, 32 and 33 give frame 1, 16
				// and 31 give 2, and 17 to 30 give 3. Counts 2 to 8 are not drawn, and m_nFlag 0
				// draws nothing.
				if (tCha.m_nSpec < 2) {
					if (tCha.m_nFlag >= 1) {
						if (tCha.m_nMoveCount > 1 && tCha.m_nMoveCount < 9)
							break;
						if (tCha.m_nMoveCount < 14)
							imgNum = 0;
						else if (tCha.m_nMoveCount == 14 || tCha.m_nMoveCount == 15
								|| tCha.m_nMoveCount == 33
								|| tCha.m_nMoveCount == 32)
							imgNum = 1;
						else if (tCha.m_nMoveCount == 16
								|| tCha.m_nMoveCount == 31)
							imgNum = 2;
						else if (tCha.m_nMoveCount > 16 && tCha.m_nMoveCount < 31)
							imgNum = 3;
					} else
						break;
				} else {
					if (tCha.m_nFlag >= 1) {
						if (tCha.m_nMoveCount > 1 && tCha.m_nMoveCount < 9)
							break;
						// The other specs run three counts shorter. Counts 11, 12, 29 and 30 give
						// frame 1, 13, 14, 27 and 28 give 2, and 15 to 26 give 3.
						if (tCha.m_nMoveCount < 11)
							imgNum = 0;
						else if (tCha.m_nMoveCount == 11 || tCha.m_nMoveCount == 12
								|| tCha.m_nMoveCount == 29
								|| tCha.m_nMoveCount == 30)
							imgNum = 1;
						else if (tCha.m_nMoveCount == 13
								|| tCha.m_nMoveCount == 14
								|| tCha.m_nMoveCount == 27
								|| tCha.m_nMoveCount == 28)
							imgNum = 2;
						else if (tCha.m_nMoveCount > 14 && tCha.m_nMoveCount < 27)
							imgNum = 3;

					} else
						break;
				}

				if (tCha.m_byState == 4)
					imgNum += 4;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;

		case 36:
			mirroImg = m_nMonImage[ImgNum][0];
			if (m_nEndTileY >= 1028)
				ZoneMain.m_Graphics.setClip(0,0,MainActivity.Width,MainActivity.Height);
			m_pMain.MoDrawImg(mirroImg, x, y, 20);
			// The second part blinks six frames on, six off.
			if (m_nFrameCount % 12 < 6)
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], x + 40, y + 128, 20);
			m_pMain.MoSetClip(0, 0, m_pMain.m_nWorkWidth, m_pMain.m_nWorkHeight);
			break;

		case 38:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nHeight = 0;
				// nHeight is 32 before count 24, 14 for counts 24 to 26 and 38 to 40, and 0
				// otherwise. The body moves down by nHeight and keeps 48 - nHeight rows, so 32
				// leaves 16.
				if (tCha.m_nMoveCount < 24)
					nHeight = 32;
				else if (tCha.m_nMoveCount < 27)
					nHeight = 14;
				else if (tCha.m_nMoveCount >= 38 && tCha.m_nMoveCount <= 40)
					nHeight = 14;
				if (nHeight == 0)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], x - 4, y + 30);
				else
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], x - 4, y + 30);
				m_pMain.MoDrawImgClip(m_nMonImage[ImgNum][0], x, y + nHeight, 0, 0, 24, 48 - nHeight);
			}
			break;

		case 37:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				if (tCha.m_byState == 4)
					imgNum = 1;
				// These two tests come after the state-4 choice and override it. So the state-4
				// frame 1 survives only on odd move counts.
				if (tCha.m_nMoveCount % 2 == 0)
					imgNum = 2;
				if (tCha.m_nMoveCount % 4 == 0)
					imgNum = 3;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 40:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nFrame = 0;

				if (m_nFrameCount % 2 == 0)
					nFrame = 1;
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][nFrame], x, y, 20);
			}
			break;

		case 41:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;

				// Above 10 life the two idle frames alternate every 7 frames. From 6 to 10 frame 2
				// is used and from 1 to 5 frame 3. At 0 or less frame 0 is used. State 4 adds 5.
				if ( tCha.m_nLife > 10)
					imgNum = m_nFrameCount / 7 % 2;
				else if (tCha.m_nLife > 5 )
					imgNum = 2;
				else if ( tCha.m_nLife > 0)
					imgNum = 3;

				if (tCha.m_byState == 4)
					imgNum += 5;
				mirroImg = m_nMonImage[ImgNum][imgNum];
				if (tCha.m_nSpec == 0) {
					m_pMain.MoDrawImg(mirroImg, x, y);
					m_pMain.MoDrawImgClip(mirroImg, x + 48, y + 64, 32, 64, 16, 24);
				} else if (tCha.m_nSpec == 2) {
					m_pMain.MoDrawImg(mirroImg, x, y);
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][4], x + 32, y);
				} else
					m_pMain.MoDrawImgClip(mirroImg, x, y, 0, 0, 32, 88);
			}
			break;

		case 43:
			// This skips drawing entirely while the sprite is more than 70 pixels above the top of
			// the screen.
			if (tCha.m_nScrY < -70)
				break;
			
			if (tCha.m_byState == 4 || tCha.m_byState == 1) {
				int nTemp = m_nFrameCount % 22;
				int nSex = 0;
				int nHead = 0;
				int nArm = 0;

				if (m_nFrameCount % 10 < 5)
					nHead = 0;
				else
					nHead = 1;

				// This is the same 22-frame cycle as type 18, with every frame index one higher.
				// State 4 adds 6 instead of 5.
				if (nTemp >= 8 && nTemp <= 16) {
					if (nTemp == 8 || nTemp == 16)
						nArm = 3;
					else if (nTemp == 9 || nTemp == 15)
						nArm = 4;
					else
						nArm = 5;
				} else
					nArm = 2;

				if (nTemp < 13) {
					nSex = 2;
				} else {
					if (nTemp == 13 || nTemp == 21)
						nSex = 3;
					else if (nTemp == 14 || nTemp == 20)
						nSex = 4;
					else
						nSex = 5;
				}
				if (tCha.m_byState == 4) {
					nHead += 6;
					nArm += 6;
					nSex += 6;
				}
				mirroImg = m_nMonImage[ImgNum][nHead];
				// The head frame is drawn twice, plain left of x + 30 and mirrored right of it, to
				// make one symmetric sprite.
				m_pMain.MoDrawImg(mirroImg, x + 30 - mirroImg.getWidth(), y + 30);
				m_pMain.MoDrawImgMirror(mirroImg, x + 30, y + 30);

				mirroImg = m_nMonImage[ImgNum][nArm];
				int nImgW = mirroImg.getWidth();
				int nImgH = mirroImg.getHeight();
				m_pMain.MoDrawImg(mirroImg, x + 30 - nImgW, y + 30 - nImgH);

				mirroImg = m_nMonImage[ImgNum][nSex];
				m_pMain.MoDrawImgMirror(mirroImg, x + 30, y + 30 - mirroImg.getHeight());
			}

			break;
		case 44:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				imgNum = 0;
				mirroImg = m_nMonImage[ImgNum][tCha.m_nMoveCount % 3 + imgNum];
				if (bMon44Top && tCha.m_nFlag == 2)
					m_pMain.MoDrawImgFor44(mirroImg, x, y, tCha.m_nDelayCount);
				else
					m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;
		case 45:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][0], x, y);
				
				// The overlay runs 1, 2, 3, 3, 2, 1 for counts 14 to 19 and stays on 1 above that.
				// Counts of 13 or less show no overlay.
				if (tCha.m_nMoveCount > 18)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 17)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 16)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 15)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 14)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2], 9 + x, 13 + y);
				else if (tCha.m_nMoveCount > 13)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1], 9 + x, 13 + y);
			}
			break;

		case 46:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				int nSex = 0;

				nSex = 0;
				if (tCha.m_byState == 4)
					nSex = 6;

				m_pMain.MoDrawImg(m_nMonImage[ImgNum][0 + nSex], x, y);
				m_pMain.MoDrawImg(m_nMonImage[ImgNum][4 + nSex], 40 + x, 37 + y);

				if (tCha.m_nMoveCount > 8) {
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][4 + nSex], -2 + x, 37 + y);
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][5 + nSex], 3 + x, 4 + y);
				}
				if (tCha.m_nMoveCount > 10)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][3 + nSex], 12 + x, 8 + y);
				else if (tCha.m_nMoveCount > 7)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][2 + nSex], 12 + x, 8 + y);
				else if (tCha.m_nMoveCount > 4)
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][1 + nSex], 12 + x, 8 + y);
			}
			break;

		case 47:
		case 48:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {
				mirroImg = m_nMonImage[ImgNum][m_nFrameCount / 5 % 2];
				m_pMain.MoDrawImg(mirroImg, x, y);
			}
			break;

		case 50:
			// segmented enemy: the frame and transform depend on direction and on head, tail or body
			switch (tCha.m_byDir) {
			case 0:
			case 4:
			case 12:
			case 8:
				if (tCha.head) {
					switch (tCha.m_byDir) {
					case 12:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.drawRegion(mirroImg.m_img, 0, 0,
								mirroImg.getTrueWidth(),
								mirroImg.getTrueHeight(),
								2, x, y, 20);
						break;
					case 8:
						if (tCha.m_byState == 4)
							imgNum = 25;
						else
							imgNum = 24;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 0:
						if (tCha.m_byState == 4)
							imgNum = 9;
						else
							imgNum = 8;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 4:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					}
				} else if (tCha.tail) {
					switch (tCha.m_byDir) {
					case 8:
						if (tCha.m_byState == 4)
							imgNum = 9;
						else
							imgNum = 8;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 0:
						if (tCha.m_byState == 4)
							imgNum = 25;
						else
							imgNum = 24;
						m_pMain.MoDrawImg(m_nMonImage[ImgNum][imgNum], x, y);
						break;
					case 4:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;

						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.drawRegion(mirroImg.m_img, 0, 0,
								mirroImg.getTrueWidth(),
								mirroImg.getTrueHeight(),
								2, x, y, 20);
						break;
					case 12:
						if (tCha.m_byState == 4)
							imgNum = 17;
						else
							imgNum = 16;
						mirroImg = m_nMonImage[ImgNum][imgNum];
						m_pMain.MoDrawImg(mirroImg, x, y);
						break;
					}
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 1;
					else
						imgNum = 0;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 1:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 2:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 3:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 5:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 6:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 7:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 23;
					else
						imgNum = 22;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							3, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 23;
					else
						imgNum = 22;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 9:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 19;
					else
						imgNum = 18;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 10:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 11:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 15;
					else
						imgNum = 14;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 21;
					else
						imgNum = 20;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 13:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 11;
					else
						imgNum = 10;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 7;
					else
						imgNum = 6;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 14:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 5;
					else
						imgNum = 4;

					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			case 15:
				if (tCha.tail) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							1, x, y, 20);
				} else if (tCha.head) {
					if (tCha.m_byState == 4)
						imgNum = 13;
					else
						imgNum = 12;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.drawRegion(mirroImg.m_img, 0, 0,
							mirroImg.getTrueWidth(),
							mirroImg.getTrueHeight(),
							2, x, y, 20);
				} else
				{
					if (tCha.m_byState == 4)
						imgNum = 3;
					else
						imgNum = 2;
					mirroImg = m_nMonImage[ImgNum][imgNum];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;
			}

			
			break;
			
		case 51:
			mirroImg = m_nMonImage[ImgNum][0];
			switch (tCha.m_nSpec) {
			case 1:
				// For this type m_byDir times 8 is used as a pixel x position, not as a direction.
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8, y, tCha.m_byDir * 8 - x, 0, 64,
						mirroImg.getHeight());
				break;

			case 3:
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8, y, tCha.m_byDir * 8 - x + 16, 0, 48,
						mirroImg.getHeight());
				break;

			case 2:
			case 0:
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;

			case 4:
				m_pMain.MoDrawImgClip(mirroImg, tCha.m_byDir * 8 + 56, y, 7 * 8, 0, mirroImg.getWidth() - 56,
						mirroImg.getHeight());
				break;
			}
			break;

		case 52:
			mirroImg = m_nMonImage[ImgNum][0];
			m_pMain.MoDrawImg(mirroImg, x, y);

			// The move count schedules the second part. Count 0 shows frame 1, mirrored when x is
			// past 100. Counts 1 to 4 show frames 2 then 3, 5 to 9 show nothing, and 10 to 13 show
			// 3 then 2. Any other count shows frame 4.
			switch (tCha.m_nMoveCount) {
			case 0:
				mirroImg = m_nMonImage[ImgNum][1];
				if ( x> 100)
				{
					m_pMain.MoDrawImgMirror(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				}else{
					m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				}
				break;
			case 1:
			case 2:
				mirroImg = m_nMonImage[ImgNum][2];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 3:
			case 4:
				mirroImg = m_nMonImage[ImgNum][3];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				break;
			case 10:
			case 11:
				mirroImg = m_nMonImage[ImgNum][3];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			case 12:
			case 13:
				mirroImg = m_nMonImage[ImgNum][2];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[2] + x, m_arrByMon52_OffsetY[2] + y);
				break;
			default:
				mirroImg = m_nMonImage[ImgNum][4];
				m_pMain.MoDrawImg(mirroImg, m_arrByMon52_OffsetX[1] + x, m_arrByMon52_OffsetY[1] + y);
				break;
			}
			break;


		case 54:
			if (tCha.m_byState == 1 || tCha.m_byState == 4) {

				// The phase runs 0 to 3. Frame 5 is drawn only on phase 1, and before the body so
				// that it sits behind it.
				int n_4_ls = (m_nFrameCount % 4) ;
				if(n_4_ls == 1){
					m_pMain.MoDrawImg(m_nMonImage[ImgNum][5], x + 9, y + 6);
				}
				mirroImg = m_nMonImage[ImgNum][0];
				m_pMain.MoDrawImg(mirroImg, x, y);
				// The body is two halves: the image and its mirror placed right after it.
				m_pMain.MoDrawImgMirror(mirroImg, mirroImg.getWidth()+x, y);		
				
				mirroImg = m_nMonImage[ImgNum][n_4_ls+1];
				// The top piece cycles frames 1 to 4, centred on x + 25.
				m_pMain.MoDrawImg(mirroImg, x - mirroImg.getWidth() / 2 +25, y - mirroImg.getHeight()+5 + 5);
			}
			break;
		case 55:
			// The frame index is m_nFlag itself.
			mirroImg = m_nMonImage[ImgNum][tCha.m_nFlag];
			m_pMain.MoDrawImg(mirroImg, x, y);
			break;	
			
		case 56:
			mirroImg = m_nMonImage[ImgNum][0];
			if (tCha.m_nFlag == 0 || tCha.m_nFlag == 2) 
			{
				m_pMain.MoDrawImg(mirroImg, x, y-3);
			}
			else if (tCha.m_nFlag == 1) 
			{
				if(tCha.m_nMoveCount < 9)
				{
					// During counts 0 to 8 the cut steps 5 pixels per count, from 0 to 40. From
					// count 44 it runs back, so 44 gives 45 and 52 gives 5. Counts 9 to 43 draw
					// nothing.
					m_pMain.MoDrawImgClip(mirroImg, x, y-3, 0,5*tCha.m_nMoveCount, 64, 45);
				}
				else if(tCha.m_nMoveCount >= 44)
				{
					m_pMain.MoDrawImgClip(mirroImg, x, y-3, 0,5*(53 - tCha.m_nMoveCount), 64, 45);
				}
			}
			break;	
			
		case 57:
				// move_cnt is declared here but is also used by type 61 below. Java switch cases
				// share one scope, so that use compiles, and it assigns the variable before
				// reading it.
				int move_cnt;
				if(tCha.m_nSpec == 0){
					// Spec 0 plays the sequence once over counts 0 to 8. The other specs repeat it
					// every 8 counts, going 0, 1, 2, 3, 4, 3, 2, 1.
					if(tCha.m_nMoveCount < 5){
						mirroImg = m_nMonImage[ImgNum][tCha.m_nMoveCount];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-tCha.m_nMoveCount];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 1){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 2){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				if(tCha.m_nSpec == 3){
					move_cnt = tCha.m_nMoveCount%8;
					if(move_cnt < 5){
						mirroImg = m_nMonImage[ImgNum][move_cnt];
					}else{
						mirroImg = m_nMonImage[ImgNum][8-move_cnt];
					}
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
			
			break;
			
		case 59:
			mirroImg = m_nMonImage[ImgNum][0];
			switch(tCha.m_nSpec)
			{
			case 1:
				if (tCha.m_nFlag == 1) 
				{
					// Counts 6 and 23 give frame 0, 7, 8 and 20 give 1, 9, 10 and 19 give 2, and
					// 11 to 18 give 3. Other counts keep frame 0.
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 23)
					{
						mirroImg = m_nMonImage[ImgNum][0];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 8
							|| tCha.m_nMoveCount == 20)
					{
						mirroImg = m_nMonImage[ImgNum][1];
					}
					else if(tCha.m_nMoveCount == 9 || tCha.m_nMoveCount == 10
							|| tCha.m_nMoveCount == 19)
					{
						mirroImg = m_nMonImage[ImgNum][2];
					}
					else if(tCha.m_nMoveCount >= 11 && tCha.m_nMoveCount <= 18)
					{
						mirroImg = m_nMonImage[ImgNum][3];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;
				
			case 2:
				mirroImg = m_nMonImage[ImgNum][5];

				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 15)
					{
						mirroImg = m_nMonImage[ImgNum][5];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 14)
					{
						mirroImg = m_nMonImage[ImgNum][6];
					}
					else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 13)
					{
						mirroImg = m_nMonImage[ImgNum][7];
					}
				}
				m_pMain.MoDrawImg(mirroImg, x, y);
				break;

			case 3:
				mirroImg = m_nMonImage[ImgNum][5];
				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 15)
					{
						mirroImg = m_nMonImage[ImgNum][5];
					}
					else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 14)
					{
						mirroImg = m_nMonImage[ImgNum][6];
					}
					else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 13)
					{
						mirroImg = m_nMonImage[ImgNum][7];
					}
				}
				// Spec 3 shares spec 2's timing but draws mirrored.
				m_pMain.MoDrawImgMirror(mirroImg, x, y);
				break;
				
			case 4:
				mirroImg = m_nMonImage[ImgNum][4];

				if (tCha.m_nFlag == 1) 
				{
					if(tCha.m_nMoveCount <= 6 && tCha.m_nMoveCount >= 10)
					{
						mirroImg = m_nMonImage[ImgNum][4];
						m_pMain.MoDrawImg(mirroImg, x, y);
					}
				}
				else
				{
					mirroImg = m_nMonImage[ImgNum][4];
					m_pMain.MoDrawImg(mirroImg, x, y);
				}
				break;	
			}
			break;
		case 60:
			mirroImg = m_nMonImage[ImgNum][0];
			if (tCha.m_nFlag == 1) 
			{
				// Counts 6 and 13 give frame 1, 7 and 12 give 2, and 8 to 11 give 3. Otherwise
				// frame 0 is used.
				if(tCha.m_nMoveCount == 6 || tCha.m_nMoveCount == 13)
				{
					mirroImg = m_nMonImage[ImgNum][1];
				}
				else if(tCha.m_nMoveCount == 7 || tCha.m_nMoveCount == 12)
				{
					mirroImg = m_nMonImage[ImgNum][2];
				}
				else if(tCha.m_nMoveCount >= 8 && tCha.m_nMoveCount <= 11)
				{
					mirroImg = m_nMonImage[ImgNum][3];
				}
			}
			m_pMain.MoDrawImg(mirroImg, x, y);
			break;
			
			
		case 61:
			// This reuses the move_cnt declared under case 57. The frame is the last decimal digit
			// of m_nSpec, so 23 draws frame 3.
			move_cnt = tCha.m_nSpec % 10;

				mirroImg = m_nMonImage[ImgNum][move_cnt];
				m_pMain.MoDrawImg(mirroImg, x, y);
			break;
		}
		
		// TEST TEXT
		if( ZoneMain.m_bCheat1 )
		{
			m_pMain.MoDrawStr( "" + tCha.m_byRegNum, x, y, 0xffffff ) ;
			m_pMain.MoDrawStr( "" + tCha.m_nSpec, x, y + 12, 0xffffff ) ;
			m_pMain.MoDrawStr( "" + nTest, x, y + 12 + 12, 0xffffff ) ;
		}
	}

}
