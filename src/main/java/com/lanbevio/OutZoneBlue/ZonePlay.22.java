package com.lanbevio.OutZoneBlue;
import android.graphics.Paint;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

// 游戏场景(段数为单位)

public class ZonePlay extends GlobalClass implements FinalMember,
		FinalMember2, FinalMember3 {
	public static ZoneMain m_pMain = null;
	Image PauseFrame; // 绘制暂停Rect
	Image topImg; // 顶层UI
	Image Score; // 成绩
	Image CoinOver; // 结果Rect
	Image coin; // 币币
	public static Image[] OverFint;
	Image[] coinImg;
	Image PopFrame; // 结果Rect
	Image JoinImg1;
	Image JoinImg2;
	// 变量
	public static int m_nMoveY; // 地图滚动Y坐标
	int m_segment; // 总段数
	public static int m_byMapWidth; // 地图宽(图块)
	public static int m_byMapHeight; // 地图高(图块)
	boolean m_NeedGenerate; // 是否需要地图重置
	boolean m_NeedInit; // 是否需要地图初始化
	public static int m_nStartTileY; // 绘图起始竖坐标
	public static int m_nGapY; // 竖偏移(像素)
	int m_LastStartTileY; // 上次调用坐标

	// 上升洋流(飞行物)
	float m_ShipPosX; // 飞行物X坐标
	float m_ShipPosY; // 飞行物Y坐标
	float m_ShipmoveX; // 飞行物移动X
	float m_ShipmoveY; // 飞行物移动Y
	float m_ShipPosTime; // 飞行物位移间隔
	float m_ShipDelayTime; // 飞行物初始位移
	int m_TestImgIndex;
	int FireFrame;
	int Fire1Frame;

	byte[] m_byImgTileX; // 各张图片绘制X上限
	byte[] m_byImgStopTileX; // 障碍
	byte[] m_byImgDropTileX; // 掉落物
	byte m_byMaxTileImg; // 此关图块数量
	byte m_byMaxStopTileImg; // 此关障碍图块数量
	byte m_byMaxDropTileImg; // 此关掉落物数量

	short[] m_byEndImgTileIndex;
	short[] m_byEndImgStopTileIndex;
	short[] m_byEndImgDropTileIndex;
	Image[] m_imgTile;
	Image[] m_imgStopTile;
	Image[] m_imgDropTile;
	short[] m_byMap; // 地图数组
	short[] m_byBlock; // 障碍数组
	// *********************************************//
	// *************战斗生成物***********************//
	// *********************************************//
	public TEnemy[] m_pHeroShoot; // 主角飞行物
	TEnemy[] m_pEnemyShoot; // 敌方飞行物
	CEffect[] m_arrEffect; // 特效
	CDamageMap[] m_arrDGMap; // 一发伤害计算
	CDamageMap[] m_arrDGMapFire;
	CDamageMap[] m_arrDGMapFire_1;
	CDamageMap[] m_arrDGMapMove;
	Dragon[] m_arrDragon; // 拖尾
	public Boss3 m_boss3;// Boss-3

	Paint paint;
	Paint paintJoin;

	String m_szSP;

	/**
	 * This only clears slots and keeps the arrays, unlike Remove, which drops them.
	 */
	public void RemoveFire() {
		FireFrame = 0;
		Fire1Frame = 0;

		
		if (m_arrDGMapFire != null) {
			for (int i = 0; i < m_arrDGMapFire.length; i++) {
				m_arrDGMapFire[i] = null;
			}
		}
		if (m_arrDGMap != null) {
			for (int i = 0; i < m_arrDGMap.length; i++) {
				m_arrDGMap[i] = null;
			}
		}
		if (m_arrDGMapFire_1 != null) {
			for (int i = 0; i < m_arrDGMapFire_1.length; i++) {
				m_arrDGMapFire_1[i] = null;
			}
		}
		if (m_arrDGMapMove != null) {
			for (int i = 0; i < m_arrDGMapMove.length; i++) {
				m_arrDGMapMove[i] = null;
			}
			}
	}
	
	public void Remove() {

		if (PauseFrame != null) {
			PauseFrame = null;
		}
		if (PopFrame != null) {
			PopFrame = null;

		}
		if (topImg != null) {
			topImg = null;
		}
		if (CoinOver != null) {
			CoinOver = null;
		}
		if (coin != null) {
			coin = null;
		}
		if (Score != null) {
			Score = null;
		}

		ReleaseCharacter();
		ReleaseMap();

		if (m_pHeroShoot != null) {
			m_pHeroShoot = null;
		}
		if (m_pEnemyShoot != null) {
			m_pEnemyShoot = null;
		}
		if (m_arrEffect != null) {
			m_arrEffect = null;
		}
		if (m_arrDGMap != null) {
			m_arrDGMap = null;
		}
		
		if (m_arrDGMapFire_1 != null) {
			m_arrDGMapFire_1 = null;
		}
		
		if (m_arrDGMapMove != null) {
			m_arrDGMapMove = null;
		}
		if (m_arrDGMapFire != null) {
			m_arrDGMapFire = null;
		}
		if (m_arrDragon != null) {
			m_arrDragon = null;
		}
	
		if (m_szSP != null)
			m_szSP = null;

		if (coinImg != null) {
			for (int i = 0; i < coinImg.length; i++) {
				if (coinImg[i] != null)
					coinImg[i] = null;
			}
			coinImg = null;
		}
		// OverFint is static, so this clears it for every instance.
		if (OverFint != null) {
			for (int i = 0; i < OverFint.length; i++) {
				if (OverFint[i] != null)
					OverFint[i] = null;
			}
			OverFint = null;
		}
	}

	public void GenerateMap(int index) {
		// index is not used; this always draws rows 0 to 40 over all 30 columns.
		_GenerateMap(0, 0, 29, 40, 0, 0, 0);
	}

	// 生成单幕背景图
	public void _GenerateMap(int nStartTileX, int nStartTileY, int nEndTileX,
			int nEndTileY, int nGapX, int nGapY, int k) {
		short byValue;
		int nTileOffset;
		int nCullX = 0, nCullY = 0;
		int nImgIndex = 0; // 保存图片下标
		int MAPFINISHIDEADRAW = 800;

		// 第一关后段释放第一张障碍图块
		if (ZoneMain.m_nCurrentStage == 1 && nStartTileY >= 80) {
			m_imgStopTile[0] = null;
			System.gc();
		}

		m_nGapY = nGapY;
		// 对数据作一些差错处理
		if (nEndTileY > m_byMapHeight - 1) {
			nEndTileY = m_byMapHeight - 1;
		}
		if (nEndTileY < 0) {
			nEndTileY = 0;
		}
		if (nStartTileY > m_byMapHeight - 1) {
			nStartTileY = m_byMapHeight - 1;
		}
		for (int y = nStartTileY; y <= nEndTileY; y++) {
			for (int x = nStartTileX; x <= nEndTileX; x++) {
				if (m_byMapWidth * y + x >= m_byMap.length) {
					Graphics.Log("ZonePlay", "_GenerateMap y " + y + "x " + x
							+ "m_byMap.length " + m_byMap.length);
				} else if (m_byMapWidth * y + x >= 0) {
					byValue = m_byMap[m_byMapWidth * y + x];
					if (byValue >= 0 && byValue > -1) {
						nTileOffset = 0;
						// Map values are global tile numbers across all tile sheets;
						// m_byEndImgTileIndex[i] holds the last number in sheet i, and nTileOffset
						// is the first. For example, if sheet 0 ends at 99 and sheet 1 is 10 tiles
						// wide, value 123 becomes local 23, which is column 3, row 2, so the
						// source is (48, 32).
						for (int i = 0; i < m_byMaxTileImg; i++) {
							if (byValue <= m_byEndImgTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - nTileOffset)
										% (m_byImgTileX[i]) * 16;
								nCullY = (byValue - nTileOffset)
										/ (m_byImgTileX[i]) * 16;
								break;
							} else {
								nTileOffset = (m_byEndImgTileIndex[i] + 1);
							}
						}

						if (nImgIndex < m_byMaxTileImg) {
							// Rows are stacked upward from the canvas bottom: row nStartTileY
							// lands at y 784. Fifty rows of 16 px fill the 800 px canvas, and 30
							// columns fill 480 px.
							ZoneMain.m_Graphics.DrawMapTile(m_imgTile[nImgIndex],
									(x - nStartTileX) * 16,
									MAPFINISHIDEADRAW
											- (y - nStartTileY + 1)
											* 16, nCullX,
									nCullY, 16, 16);
						}
					}
					// 地图可破坏地物下标
					byValue = m_byBlock[m_byMapWidth * y + x];
					// Block values 0 to 7 draw nothing. 8 to 1999 are obstacle tiles, numbered
					// from 8. 2000 to 2999 are drop tiles, numbered from 2000.
					if (byValue > 7 && byValue < 2000) {
						nTileOffset = 0;
						nImgIndex = m_byMaxStopTileImg;
						for (int i = 0; i < m_byMaxStopTileImg; i++) {
							if (byValue - 8 <= m_byEndImgStopTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - 8 - nTileOffset)
										% (m_byImgStopTileX[i]) * 16;
								nCullY = (byValue - 8 - nTileOffset)
										/ (m_byImgStopTileX[i])
										* 16;
								break;
							} else {
								nTileOffset = (m_byEndImgStopTileIndex[i] + 1);
							}
						}

						if (nImgIndex < m_byMaxStopTileImg) {
							ZoneMain.m_Graphics.DrawMapTile(
									m_imgStopTile[nImgIndex],
									(x - nStartTileX) * 16,
									MAPFINISHIDEADRAW
											- (y - nStartTileY + 1)
											* 16, nCullX,
									nCullY, 16, 16);

						}
					}

					// 掉落物
					else if (byValue >= 2000
							&& byValue < 3000) {
						nTileOffset = 0;
						for (int i = 0; i < m_byMaxDropTileImg; i++) {
							if (byValue - 2000 <= m_byEndImgDropTileIndex[i]) {
								nImgIndex = i;
								nCullX = (byValue - 2000 - nTileOffset)
										% (m_byImgDropTileX[i]) * 16;
								nCullY = (byValue - 2000 - nTileOffset)
										/ (m_byImgDropTileX[i])
										* 16;
								break;
							} else {
								nTileOffset = (m_byEndImgDropTileIndex[i] + 1);
							}
						}
						ZoneMain.m_Graphics.DrawMapTile(
								m_imgDropTile[nImgIndex],
								(x - nStartTileX) * 16,
								MAPFINISHIDEADRAW
										- (y - nStartTileY + 1)
										* 16, nCullX,
								nCullY, 16, 16);
					}
				}
			}
		}
	}

	// 测试Boss出场图片
	void Draw_TestImg() {
		if (m_boss3 != null) {
			if (m_TestImgIndex < m_boss3.imgBoss.length) {
				m_pMain.MoDrawImg(m_boss3.imgBoss[m_TestImgIndex], 120, 200, 20);
			} else {
				m_TestImgIndex = 0;
			}
		}
	}

	public boolean black;
	int blackCount;

	public void drawBlack() {
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(blackCount);
		ZoneMain.m_Graphics.m_canvas.drawRect(0, 0, 480, MainActivity.Height,
				paint);
		// The check uses the alpha just applied, so from 255 it takes 24 calls of minus 10 each;
		// at alpha 25, black is set and the counter goes back to 255.
		if (paint.getAlpha() > 30)
			blackCount -= 10;
		else {
			black = true;
			blackCount = 255;
		}
	}

	public void MakeMap() {
		if (m_NeedInit) {
			ZoneMain.m_Graphics.SetMapCanvas0();
			ZoneMain.m_Graphics.MapfillRect(0, 0, 480, 800, 0xff000000);

			// Canvas 0 gets rows start-10 to start+39 and canvas 1 gets start+40 to start+89. Each
			// range is 50 rows, one full canvas.
			_GenerateMap(0, m_nStartTileY - 10, 29, m_nStartTileY
					+ 39, 0, 0, 1);
			ZoneMain.m_Graphics.SetMapCanvas1();
			ZoneMain.m_Graphics.MapfillRect(0, 0, 480, 800, 0xff000000);
			_GenerateMap(0, m_nStartTileY + 40, 29, m_nStartTileY + 79
					+ 10, 0, 0, 2);
			
			m_LastStartTileY = 0;
			m_segment = 0;
			m_NeedGenerate = false;
			m_NeedInit = false;
			// 飞行物位移坐标变量初始化
			m_ShipPosX = 0;
			m_ShipPosY = 800;
			m_ShipmoveX = 0;
			m_ShipmoveY = 0;
			m_ShipPosTime = 0.1f;
			m_ShipDelayTime = 1.5f;
		}

		// This is an exact equality, so a new segment starts only on a call where the start row is
		// exactly 50 past the last one. Because m_LastStartTileY is reset to 0, the first swap
		// comes at row 50.
		if (m_LastStartTileY == m_nStartTileY - 50) {
			m_NeedGenerate = true;
			m_LastStartTileY = m_nStartTileY;
			m_segment++;
		}
		if (m_NeedGenerate) {
			// The canvas must be selected before drawing. The freshly drawn canvas is swapped in
			// only after it is complete.
			ZoneMain.m_Graphics.SetMapCanvas0();
			_GenerateMap(0, m_nStartTileY + 40, 29, m_nStartTileY + 79
					+ 10, 0, 0, 3);
			ZoneMain.m_Graphics.ExChangeMap();
			m_NeedGenerate = false;
		}
	}

	public void drawJoin() {
		String str = "";
		// 判断联机状态
		if (TitleBlue.JoinSussice) {
			// 判断剩余
			if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 1000) {
				loadCount = 10;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 800) {
				loadCount = 20;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 600) {
				loadCount = 30;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 400) {
				loadCount = 40;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 200) {
				loadCount = 60;
				str = loadCount + "";
				// Only the client branch resets the blink level here.
				joinCont = 150;
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 100) {
				loadCount = 80;
				str = loadCount + "";
			} else if (BlueClient.m_nMoveYJoinClient - m_nMoveY > 50) {
				loadCount = 99;
				str = loadCount + "";
			} else
			{
				loadCount = 99;
				str = loadCount + "";
			}
		} else if (TitleBlue.ServerSussice) {
			// 判断剩余
			if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 1000) {
				loadCount = 10;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 800) {
				loadCount = 20;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 600) {
				loadCount = 30;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 400) {
				loadCount = 40;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 200) {
				loadCount = 60;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 100) {
				loadCount = 80;
				str = loadCount + "";
			} else if (BlueServer.m_nMoveYJoinServer - m_nMoveY > 50) {
				loadCount = 99;
				str = loadCount + "";
			} else
			{
				loadCount = 99;
				str = loadCount + "";
			}
		}
		ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width,
				MainActivity.Height);
		paint.setStyle(Paint.Style.FILL);
		ZoneMain.m_Graphics.m_canvas.drawRect(0, 0, 480, MainActivity.Height,
				paint);
		// 闪烁绘制
		paintJoin.setAlpha(joinCont);
		ZoneMain.m_Graphics.m_canvas.drawBitmap(JoinImg2.m_img,
				(MainActivity.Width - JoinImg2.m_img.getWidth()) / 2,
				(MainActivity.Height - JoinImg2.m_img.getHeight()) / 2,
				paintJoin);
		// This image is positioned from JoinImg2's centred position.
		ZoneMain.m_Graphics.m_canvas.drawBitmap(JoinImg1.m_img,
				(MainActivity.Width - JoinImg2.m_img.getWidth()) / 2 + 72,
				(MainActivity.Height - JoinImg2.m_img.getHeight()) / 2 + 70,
				null);
		MCD_Reader.mcd_R.drawStrPzc(str, MainActivity.Width / 2 - 30,
				MainActivity.Height / 2 - 20, 3);

		// path gives the blink direction: alpha climbs by 5 up to 255, then falls by 5 down to 0.
		if (path == false) {
			if (joinCont < 255)
				joinCont += 5;
			else
				path = true;
		} else {
			joinCont -= 5;
			if (joinCont <= 0)
				path = false;
		}
	}

	int joinCont;
	boolean path;
	int loadCount;
}
