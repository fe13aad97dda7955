package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/**
 * 游戏角色公共处理<br>
 * 包括移动、碰撞检测、画UI等操作
 */
public class Hero {

	ZonePlay m_play;
	boolean nameshow2P = false;
	int m_nTextFrame, name_x = 0, name_y = 0;

	public void ChaMoveUpRight(CHero tCha) // 向右上移动
	{
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX < ZonePlay.m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 2;
	}

	public void ChaMoveDownLeft(CHero tCha) // 向左下移动
	{
		if (tCha.m_nScrY + tCha.m_nBoyHeight < ZonePlay.m_pMain.m_nWorkHeight)
			tCha.m_nScrY += ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 10;
	}

	public void ChaMoveDownRight(CHero tCha) {
		if (tCha.m_nScrY + tCha.m_nBoyHeight < ZonePlay.m_pMain.m_nWorkHeight)
			tCha.m_nScrY += ZonePlay.MOVE_VALUE;
		if (tCha.m_nScrX < ZonePlay.m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += ZonePlay.MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 6;
	}

	public void moveElevator_hero(TEnemy enemy, int xt, int yt) {
		// 移动系统电梯
		if (ZonePlay.m_pHero2P.m_byState == 7)
			return;
		// The hero's box is shrunk by 8 px at the left and top, with width - 16 and height - 15,
		// so touching the elevator only at the edge does not count.
		if (m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8,
				ZonePlay.m_pHero2P.m_nScrY + 8,
				ZonePlay.m_pHero2P.m_nBoyWidth - 16,
				ZonePlay.m_pHero2P.m_nBoyHeight - 15, enemy.m_nScrX,
				enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight)) {
			ZonePlay.m_pHero2P.m_nScrX += xt;
			ZonePlay.m_pHero2P.m_nScrY += yt;
			// Only the x move is undone at the screen edge. The y move is never clamped here.
			if (ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth >= ZonePlay.m_pMain.m_nWorkWidth
					|| ZonePlay.m_pHero2P.m_nScrX <= 0) {
				ZonePlay.m_pHero2P.m_nScrX -= xt;
			}
		}
	}

	/**
	 * Returns a direction code for the point (xt, yt) as seen from the centre of m_pHero2P. With
	 * bSharp it tests four tan thresholds in steps of 1; without it, two thresholds in steps of 2.
	 */
	public byte getMonDir(int xt, int yt, boolean bSharp) {

		int[] a = null;
		int[] d = null;
		int c = 1;
		if (!bSharp) {
			int[] a1 = { 11, 79 };
			a = a1;
			d = new int[2];
			c = 2;
		} else {
			int[] a2 = { 11, 34, 56, 79 };
			a = a2;
			d = new int[4];
		}

		int x = ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth / 2
				- xt;
		int y = ZonePlay.m_pHero2P.m_nScrY + ZonePlay.m_pHero2P.m_nBoyHeight
				/ 2 - yt;

		// Only the absolute value of x is used, so left or right is decided separately below by
		// comparing xt with the hero's left edge.
		for (int i = 0; i < d.length; i++) {

			if (x > 0) {
				d[i] = x * ZonePlay.m_pMain.tan[a[i]];
			} else {
				d[i] = -x * ZonePlay.m_pMain.tan[a[i]];
			}
		}

		// y is made positive and multiplied by 1000 before it is compared with x * tan[...], so
		// the tan table must be on the same scale.
		if (y > 0) {
			y *= 1000;
		} else {
			y *= -1000;
		}
		// If no threshold exceeds y, the result is 8 when the point is above the hero's top edge,
		// otherwise 0.
		byte dir = 0;
		if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
			dir = 8;
		}
		// The first threshold larger than y sets the offset j from the base of 4 (left) or 12
		// (right). For example, a point on the left and above with j = 1 and c = 1 gives 5.
		for (int j = 0; j < d.length; j++) {
			if (y < d[j]) {
				if ((xt < ZonePlay.m_pHero2P.m_nScrX)) // 主角左边
				{
					dir = 4;

					if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
						dir += j * c;
					} else {
						dir -= j * c;
					}
				} else {
					dir = 12;

					if ((yt < ZonePlay.m_pHero2P.m_nScrY)) {// 主角上面
						dir -= j * c;
					} else {
						dir += j * c;
					}
				}
				break;
			}
		}
		return dir;
	}

	public void CalcChaScreenPos(CHero tCha) // 计算出屏幕上的坐标
	{
		// Tiles are 8 px wide. X is offset by +20 or -20 depending on the mode, and is left
		// unchanged when neither flag is set.
		if (TitleBlue.ServerSussice || ZoneMain.demoPlay)
			tCha.m_nScrX = 8 * tCha.m_nTileX + 20;
		else if (TitleBlue.JoinSussice) {
			tCha.m_nScrX = 8 * tCha.m_nTileX - 20;
		}
		// Screen Y is flipped because tile Y grows upward. A hero at m_nStartTileY ends up at
		// m_nWorkHeight - 8.
		tCha.m_nScrY = ZonePlay.m_pMain.m_nWorkHeight
				- (8 * (tCha.m_nTileY - ZonePlay.m_nStartTileY) + 8);
	}

	public boolean checkUp2P() // 判断人物上方是否有障碍物
	{
		// This also overwrites the hero's tile coordinates. Adding 7 before dividing by 8 rounds
		// up to the next tile.
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8
				+ ZonePlay.m_nStartTileX; // 求出此时人物的TileX
		ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight
				- ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY
				- 1;

		int k, nBlockX, i;
		int[] nNextIndex;

		// Only width/8 - 1 columns are checked, so a 24 px wide body checks 2 block indices.
		nBlockX = (ZonePlay.m_pHero2P.m_nBoyWidth) / 8 - 1; // 人身宽占有的Block数目
																// -1
		i = (ZonePlay.m_pHero2P.m_nBoyHeight) / 8 - 1;

		nNextIndex = m_play.GetNextBlockIndexs(ZonePlay.m_pHero2P, (byte) 0, 1);// 得到头上block的index
		if (nNextIndex != null) {
			for (k = 0; k < nBlockX; k++) // 若有阻挡
			{
				// Only block values from 8 to 1999 count as obstacles.
				if ((m_play.m_byBlock[nNextIndex[k]] > 7)
						&& (m_play.m_byBlock[nNextIndex[k]] < 2000)) {
					return true;
				}
			}
		}
		return false;
	}

	public void drawGameUI_1P() {
		// 主角头像，和死亡图
		if (!ZonePlay.m_bHeroClear2P) {
			int nMove = 10;
			int BaseBean = ZonePlay.m_nHeroValue2P[2];

			int t_nNumber = 0;
			// Counts the digits after the first one. A score of 1234 gives t_nNumber = 3, and a
			// score of 0 gives one digit, 0.
			while (true) {
				BaseBean = BaseBean / 10;
				if (BaseBean != 0) {
					t_nNumber++;
				} else {
					break;
				}
			}

			int[] m_NumberList = new int[t_nNumber + 1];
			BaseBean = ZonePlay.m_nHeroValue2P[2];
			// Splits the score into digits, most significant first, so 1234 becomes {1, 2, 3, 4}.
			for (int j = t_nNumber; j >= 0; j--) {
				if (j != 0) {
					int t_nBase = 1;
					for (int k = 0; k < j; k++) {
						t_nBase = t_nBase * 10;
					}
					m_NumberList[t_nNumber - j] = BaseBean / t_nBase;

					BaseBean = BaseBean % t_nBase;
				} else {
					m_NumberList[t_nNumber - j] = BaseBean;
				}
			}

			// A max life of 130 or more switches the bar frame to m_imgState[29].
			if (ZonePlay.m_pHero2P.m_nMaxLife >= 130) {
				m_play.m_bHeroExEnergy2P = true;
			} else {
				m_play.m_bHeroExEnergy2P = false;
			}
			//框子
			ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[3],
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[3].getWidth() - 10, nMove + 0,
					0, 0, m_play.m_imgState[3].getWidth(),
					m_play.m_imgState[3].getHeight());
			//人物
			Image mirroImg = m_play.m_imgState[5 + ZonePlay.m_nHeroValue2P[0]];
			ZonePlay.m_pMain.MoDrawImgClip(mirroImg,
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[3].getWidth(), nMove + 3, 0, 0,
					mirroImg.getWidth(), mirroImg.getHeight());

			if (m_play.m_bHeroExEnergy2P) {
				mirroImg = m_play.m_imgState[29];
			} else {
				mirroImg = m_play.m_imgState[0];
			}
			//血
			ZonePlay.m_pMain.MoDrawImg(mirroImg,//血框
					ZonePlay.m_pMain.m_nWorkWidth - mirroImg.getWidth(),
					m_play.m_imgState[3].getHeight() + nMove);
			ZonePlay.m_pMain.MoDrawImg(m_play.m_imgState[2],//血符
					ZonePlay.m_pMain.m_nWorkWidth
							- m_play.m_imgState[2].getWidth() - 3,
					m_play.m_imgState[3].getHeight() + 1 + nMove);
			if (ZonePlay.m_pHero2P != null) {
				// One pip is drawn for every 4 points of life. A life of 10 gives 2 pips, and the
				// remainder is dropped.
				for (int i = 0; i < ZonePlay.m_pHero2P.m_nLife / 4; i++)
					ZonePlay.m_pMain.MoDrawImgClip(
							m_play.m_imgState[1]//血量
							,
							ZonePlay.m_pMain.m_nWorkWidth
									- (m_play.m_imgState[2].getWidth() + 6 + i
											* m_play.m_imgState[1].getWidth()),
							m_play.m_imgState[3].getHeight() + 1 + nMove, 0, 0,
							m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[1].getHeight());
			}
			// 游戏分数
			mirroImg = m_play.m_imgState[13];
			// The digits are aligned to the right: the last one is always at m_nWorkWidth - 35,
			// and each extra digit moves the start 8 px left. With three digits the first is at
			// m_nWorkWidth - 51.
			int startX = ZonePlay.m_pMain.m_nWorkWidth - 35
					- (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				// Each digit in m_imgState[13] is a 7 px cell chosen by digit * 7, drawn 8 px
				// apart.
				ZonePlay.m_pMain.MoDrawImgClip(mirroImg, i * 8 + startX, nMove
						+ 10, m_NumberList[i] * 7, 0, 7, 7);
			}
			
			if(TitleBlue.JoinSussice){
			
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[0],
								ZonePlay.m_pMain.m_nWorkWidth
										- m_play.Player[0].getTrueWidth() - 60,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[1],
								ZonePlay.m_pMain.m_nWorkWidth
										- m_play.Player[0].getTrueWidth() - 60,
								10, 0);
					}
				}
				
			} else if ((TitleBlue.ServerSussice || ZoneMain.demoPlay)) {
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[0],
								480 - m_play.Player[0].getTrueWidth()
										- 60, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[1],
								480 - m_play.Player[0].getTrueWidth()
										- 60, 10, 0);
					}
				}
			}
			boolean bDraw = false;
			// At 20 life or less the warning blinks faster as life falls. At 15 life it shows on 9
			// of every 18 frames, and at 2 or less on 2 of every 4.
			if (ZonePlay.m_pHero2P.m_nLife <= 20) {
				if (ZonePlay.m_pHero2P.m_nLife > 10) {
					if (m_play.m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 5) {
					if (m_play.m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 2) {
					if (m_play.m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_play.m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}

			if (bDraw) {
				ZonePlay.m_pMain.MoDrawImg(//红声线
						m_play.m_imgState[31], ZonePlay.m_pMain.m_nWorkWidth - 66,
						32 + nMove);
			}
		}
		if (ZonePlay.m_bHeroClear2P) {

			if (TitleBlue.ServerSussice || ZoneMain.demoPlay) {
				// With no coins the flashing no-coin image is shown instead of the player prompt.
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[2],
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[3],
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				}
			} else if (TitleBlue.JoinSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1,
								ZonePlay.m_pMain.m_nWorkWidth + 100, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics
								.drawImage(m_play.Player[2],
										ZonePlay.m_pMain.m_nWorkWidth + 100,
										10, 0);
					} else {
						ZoneMain.m_Graphics
								.drawImage(m_play.Player[3],
										ZonePlay.m_pMain.m_nWorkWidth + 100,
										10, 0);
					}
				}
			}
		}

	}

	public void drawGameUI_2P() {
		// 主角头像，和死亡图
		if (!ZonePlay.m_bHeroClear2P) {
			int nMove = 10;
			int BaseBean = ZonePlay.m_nHeroValue2P[2];

			int t_nNumber = 0;
			while (true) {
				BaseBean = BaseBean / 10;
				if (BaseBean != 0) {
					t_nNumber++;
				} else {
					break;
				}
			}

			// Same digit split as in drawGameUI_1P. A score of 507 becomes {5, 0, 7}.
			int[] m_NumberList = new int[t_nNumber + 1];
			BaseBean = ZonePlay.m_nHeroValue2P[2];
			for (int j = t_nNumber; j >= 0; j--) {
				if (j != 0) {
					int t_nBase = 1;
					for (int k = 0; k < j; k++) {
						t_nBase = t_nBase * 10;
					}
					m_NumberList[t_nNumber - j] = BaseBean / t_nBase;

					BaseBean = BaseBean % t_nBase;
				} else {
					m_NumberList[t_nNumber - j] = BaseBean;
				}
			}

			if (ZonePlay.m_pHero2P.m_nMaxLife >= 130) {
				m_play.m_bHeroExEnergy2P = true;
			} else {
				m_play.m_bHeroExEnergy2P = false;
			}
			ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[3], 0, nMove + 0,
					0, 0, m_play.m_imgState[3].getWidth(),
					m_play.m_imgState[3].getHeight());
			
			// 头像
			Image mirroImg = m_play.m_imgState[5 + ZonePlay.m_nHeroValue2P[0]];
			ZonePlay.m_pMain.MoDrawImgClip(
					mirroImg
					, m_play.m_imgState[3].getWidth(), nMove + 3, 0, 0,
					mirroImg.getWidth(), mirroImg.getHeight());

			if (m_play.m_bHeroExEnergy2P) {
				mirroImg = m_play.m_imgState[29];
			} else {
				mirroImg = m_play.m_imgState[0];
			}
			ZonePlay.m_pMain.MoDrawImg(mirroImg, 0,
					m_play.m_imgState[3].getHeight() + nMove);
			//黄血
			ZonePlay.m_pMain.MoDrawImg(m_play.m_imgState[2], 3,
					m_play.m_imgState[3].getHeight() + 1 + nMove);
			if (ZonePlay.m_pHero2P != null) {
				// One pip per 4 life, laid out left to right from x = m_imgState[2] width + 3.
				for (int i = 0; i < ZonePlay.m_pHero2P.m_nLife / 4; i++)
					ZonePlay.m_pMain.MoDrawImgClip(m_play.m_imgState[1],
							m_play.m_imgState[2].getWidth() + 3 + i
									* m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[3].getHeight() + 1 + nMove, 0, 0,
							m_play.m_imgState[1].getWidth(),
							m_play.m_imgState[1].getHeight());
			}

			// 游戏分数
			mirroImg = m_play.m_imgState[13];
			// Here the last digit is always at x = 70, and the number grows to the left.
			int startX = 40 + 30 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				ZonePlay.m_pMain.MoDrawImgClip(mirroImg, i * 8 + startX, nMove
						+ 10, m_NumberList[i] * 7, 0, 7, 7);
			}

			boolean bDraw = false;
			if (ZonePlay.m_pHero2P.m_nLife <= 20) {
				if (ZonePlay.m_pHero2P.m_nLife > 10) {
					if (m_play.m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 5) {
					if (m_play.m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (ZonePlay.m_pHero2P.m_nLife > 2) {
					if (m_play.m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_play.m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}

			if (bDraw) {
				ZonePlay.m_pMain.MoDrawImg(//红声线
						m_play.m_imgState[31],
						16, 32 + nMove);
			}
			
			if(TitleBlue.JoinSussice){
			
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[0],
								40, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[1],
								40, 10, 0);
					}
			}
			} else if ((TitleBlue.ServerSussice)) {
				if (!ZonePlay.m_bHeroClear2P) {
					if (m_play.m_nFrameCount % 10 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[0],
								40, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[1],
								40, 10, 0);
					}
				}
		
			}

		}
		if (ZonePlay.m_bHeroClear2P) {

			if (TitleBlue.ServerSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion, 0, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1, 0, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[2], 0,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player2P[3], 0,
								10, 0);
					}
				}
			} else if (TitleBlue.JoinSussice) {
				if (ZoneMain.coin <= 0) {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion, 0, 10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.NoCion1, 0, 10, 0);
					}
				} else {
					if (m_play.m_nFrameCount % 5 == 0) {
						ZoneMain.m_Graphics.drawImage(m_play.Player[2], 0,
								10, 0);
					} else {
						ZoneMain.m_Graphics.drawImage(m_play.Player[3], 0,
								10, 0);
					}
				}
			}
		}
	}

	public void DrawMapInter() {
		// JoinSussice draws the left-side panel. ServerSussice or demo play draws the right-side
		// panel.
		if(TitleBlue.JoinSussice){
		drawGameUI_2P();
	} else if (TitleBlue.ServerSussice || ZoneMain.demoPlay) {
		drawGameUI_1P();
	}
	// 名字从屏幕一侧滑向另一侧，滑出屏幕后复位
	if(nameshow2P){
		// Starting left of 240, the name moves right by 8 px per frame. Starting right of 240, it
		// moves left.
		if(name_x <240){
			ZoneMain.m_Graphics.drawImage(m_play.spname,name_x -10+m_nTextFrame*8, name_y-10, 0);
		}
		else if(name_x >240){
			ZoneMain.m_Graphics.drawImage(m_play.spname,name_x -10-m_nTextFrame*8, name_y-10, 0);
		}
		if(name_x <240){
			// Once the name has passed x = 480 (or x = 0 for the other direction), the display
			// turns off and its position and frame counter are reset.
			if(name_x -10+m_nTextFrame*8 >480){
				nameshow2P = false;
				m_nTextFrame = 0;
				name_x=0;
				name_y=0;
			}
		}else if(name_x >240){
			if(name_x -10-m_nTextFrame*8 <0){
				nameshow2P = false;
				m_nTextFrame = 0;
				name_x=0;
				name_y=0;
			}
		}
		m_nTextFrame++;
	}
	}
}
