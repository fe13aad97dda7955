package com.lanbevio.OutZoneBlue;

/**
 * A dragon of stage 5: a chain of cntNode segments drawn with the images of registration 50. The
 * head runs in its direction at the enemies' speed (mon1_move / 3), turns down at a side of the
 * screen and sweeps back the other way; each segment follows the head's path. A hero shot takes
 * life from the segment it hits, and a segment without life explodes. When the last one is gone
 * the dragon drops its item. m_byState 3 asks ZonePlay to remove the dragon.
 */
public class Dragon
{
	static final byte REG = 50;

	public byte m_byState;
	ZoneMain m_pMain;
	CHero m_pHero;
	ZonePlay m_play;
	TEnemy[] m_arrNode;		// 0 是头
	int[] m_nPathX, m_nPathY;	// 头走过的位置 (环形), 每节隔 m_nGap 个
	byte[] m_byPathDir;
	int m_nPathPos, m_nGap;
	byte m_byDir, m_byNextDir;
	int m_nTurn;			// 向下拐弯的剩余帧
	byte m_byItem;
	int m_nImgNum = -1;
	int m_nW;

	public Dragon(ZoneMain main, CHero hero, ZonePlay play, int x, int y, byte spec, byte dir, byte cntNode, byte item)
	{
		m_pMain = main;
		m_pHero = hero;
		m_play = play;
		m_byDir = dir;
		m_byItem = item;
		m_byState = 1;

		int nStage = ZoneMain.m_nCurrentStage - 1;
		for (int j = 0; j < ZoneMain.m_StageMonRegInfo[nStage].length; j++)
			if (ZoneMain.m_StageMonRegInfo[nStage][j] == REG)
				m_nImgNum = j;
		int w = m_nW = ZoneMain.m_byMonDB_Info[REG * 11 + 2];
		int h = ZoneMain.m_byMonDB_Info[REG * 11 + 3];
		int dx = play.mon1_move[dir * 2] / 3, dy = play.mon1_move[dir * 2 + 1] / 3;
		m_nGap = Math.max(1, Math.max(w, h) / Math.max(1, Math.max(Math.abs(dx), Math.abs(dy))));

		// The path starts filled backwards from the head, so the body trails behind it.
		int len = cntNode * m_nGap;
		m_nPathX = new int[len];
		m_nPathY = new int[len];
		m_byPathDir = new byte[len];
		for (int i = 0; i < len; i++)
		{
			m_nPathX[(len - i) % len] = x - dx * i;
			m_nPathY[(len - i) % len] = y - dy * i;
			m_byPathDir[i] = dir;
		}

		m_arrNode = new TEnemy[cntNode];
		for (int k = 0; k < cntNode; k++)
		{
			TEnemy node = new TEnemy();
			node.m_byState = 1;
			node.m_nBoyWidth = w;
			node.m_nBoyHeight = h;
			node.m_nLife = node.m_nMaxLife = ZoneMain.m_byMonDB_Info[REG * 11 + 8];
			node.m_byDamageEffect = (byte)ZoneMain.m_byMonDB_Info[REG * 11 + 5];
			for (int j = 0; j < ZoneMain.m_StageEffRegInfo[nStage].length; j++)
				if (node.m_byDamageEffect == ZoneMain.m_StageEffRegInfo[nStage][j])
					node.m_byDamageEffImgNum = (byte)j;
			m_arrNode[k] = node;
		}
		PlaceNodes();
	}

	void PlaceNodes()
	{
		int len = m_nPathX.length;
		for (int k = 0; k < m_arrNode.length; k++)
		{
			if (m_arrNode[k] == null)
				continue;
			int p = (m_nPathPos - k * m_nGap + len) % len;
			m_arrNode[k].m_nScrX = m_nPathX[p];
			m_arrNode[k].m_nScrY = m_nPathY[p];
			m_arrNode[k].m_byDir = m_byPathDir[p];
		}
	}

	public void Process()
	{
		int len = m_nPathX.length;
		int x = m_nPathX[m_nPathPos], y = m_nPathY[m_nPathPos];

		// 转向: 碰到左右边就向下拐, 再往回走; 出了屏幕下方就一直向下
		if (y > m_pMain.m_nWorkHeight)
			m_byDir = 8;
		else if (m_nTurn > 0)
		{
			if (--m_nTurn == 0)
				m_byDir = m_byNextDir;
		}
		else if ((m_byDir == 4 && x > m_pMain.m_nWorkWidth - m_nW) || (m_byDir == 12 && x < 0))
		{
			m_byNextDir = (byte)(16 - m_byDir);
			m_byDir = 8;
			m_nTurn = m_nGap * 2;
		}
		else if (m_byDir == 0 && y < 0)
			m_byDir = (byte)(x < m_pMain.m_nWorkWidth / 2 ? 4 : 12);

		m_nPathPos = (m_nPathPos + 1) % len;
		m_nPathX[m_nPathPos] = x + m_play.mon1_move[m_byDir * 2] / 3;
		m_nPathY[m_nPathPos] = y + m_play.mon1_move[m_byDir * 2 + 1] / 3;
		m_byPathDir[m_nPathPos] = m_byDir;
		PlaceNodes();

		TEnemy[] shoots = m_pHero == ZonePlay.m_pHero ? m_play.m_pHeroShoot : m_play.m_pHeroShoot2P;
		boolean bShield = m_pHero == ZonePlay.m_pHero ? ZonePlay.m_bHeroShield : ZonePlay.m_bHeroShield2P;
		boolean bLeft = false, bOnScreen = false;
		TEnemy last = null;
		for (int k = 0; k < m_arrNode.length; k++)
		{
			TEnemy node = m_arrNode[k];
			if (node == null)
				continue;
			last = node;
			if (node.m_byState == 4 && ++node.m_nCurFrame > 2)
				node.m_byState = 1;

			for (int i = 0; shoots != null && i < shoots.length; i++)
			{
				TEnemy s = shoots[i];
				if (s == null || s.m_byState != 1 || !m_play.RegionCombine(s.m_nScrX, s.m_nScrY, s.m_nBoyWidth, s.m_nBoyHeight,
						node.m_nScrX, node.m_nScrY, node.m_nBoyWidth, node.m_nBoyHeight))
					continue;
				s.m_byState = 2;
				s.m_nCurFrame = 0;
				node.m_nLife -= ZoneMain.m_byShootDBInfo[s.m_byRegNum * 5 + 4];
				node.m_byState = 4;
				node.m_nCurFrame = 0;
			}

			// 碰到主角
			if (m_pHero.m_bLive && m_pHero.m_byState != 2 && m_pHero.m_byState != 3 && m_pHero.m_byState != 7
					&& m_pHero.m_nIncredible < 1 && !bShield && !ZoneMain.m_bCheat
					&& m_play.RegionCombine(m_pHero.m_nScrX, m_pHero.m_nScrY, m_pHero.m_nBoyWidth, m_pHero.m_nBoyHeight,
						node.m_nScrX, node.m_nScrY, node.m_nBoyWidth, node.m_nBoyHeight))
				m_pHero.LifeSub(1000);

			if (node.m_nLife <= 0)
			{
				ZonePlay.m_nHeroValue[ZonePlay.V_SCORE] += ZoneMain.m_byMonDB_Info[REG * 11 + 9];
				m_play.createMonDamageEffect(node, 0);
				m_arrNode[k] = null;
				continue;
			}
			bLeft = true;
			if (node.m_nScrY <= m_pMain.m_nWorkHeight)
				bOnScreen = true;
		}

		if (!bLeft)
		{
			// 最后一节掉落物品
			if (last != null)
			{
				last.m_nDropItem = m_byItem;
				m_play.checkDropItem(last);
			}
			m_byState = 3;
		}
		else if (!bOnScreen)
			m_byState = 3;
	}

	public void Draw()
	{
		if (m_nImgNum < 0)
			return;
		for (int k = m_arrNode.length - 1; k >= 0; k--)
		{
			TEnemy node = m_arrNode[k];
			if (node == null)
				continue;
			int imgNum = node.m_byState == 4 ? 1 : 0;
			boolean bHead = k == FirstNode();
			if (bHead)
			{
				// 头: 上 8, 右 16, 下 24, 左是右的镜像
				if (node.m_byDir == 0)
					imgNum += 8;
				else if (node.m_byDir == 8)
					imgNum += 24;
				else
					imgNum += 16;
			}
			Image img = m_play.m_nMonImage[m_nImgNum][imgNum];
			if (bHead && node.m_byDir == 12)
				m_pMain.MoDrawImgMirror(img, node.m_nScrX, node.m_nScrY);
			else
				m_pMain.MoDrawImg(img, node.m_nScrX, node.m_nScrY);
		}
	}

	int FirstNode()
	{
		for (int k = 0; k < m_arrNode.length; k++)
			if (m_arrNode[k] != null)
				return k;
		return -1;
	}

	/* 地图卷动一格: 跟着下移 */
	public void CalcRenderTile()
	{
		for (int i = 0; i < m_nPathY.length; i++)
			m_nPathY[i] += m_play.m_nTileSizeY;
		PlaceNodes();
	}
}
