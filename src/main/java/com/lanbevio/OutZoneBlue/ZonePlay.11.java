package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
	public static ZoneMain m_pMain;
	public static CHero m_pHero;
	public static CHero m_pHero2P;
	public static Hero hero;
	public static CHero m_HeroJoin;
	public static int m_nMoveX;
	public static int m_nMoveY;
	public static int m_nStartTileX;
	public static int m_nStartTileY;
	public static int m_nEndTileX;
	public static int m_nEndTileY;
	public static int m_byMapWidth;
	public static int m_byMapHeight;
	public static int m_nChaMaxCount;
	byte DROP_ITEM_MAX;
	public byte SHOOT_MAX;
	byte EFFECT_MAX;
	short DGMAP_MAX;
	byte DRAGON_MAX;
	
	public static boolean m_bHeroClear2P;
	/**游戏场景的地图信息数据*/
	short m_byBlock[];
	/**主角及敌人信息数据*/
	public static TEnemy[] m_pEnemy;
	TEnemy[] m_pEnemyShoot;
	TAniObj[] m_pItem;
	int m_nFlowStep;
	/**	地图的屏幕Tile大小*/
	byte m_nTileSizeY;
	byte m_nHeroShootScrGap;
	
	int m_nDTCheck;
	CEffect m_arrEffect[];
	CDamageMap[] m_arrDGMap;

	CDamageMap[] m_arrDGMapFire;
	CDamageMap[] m_arrDGMapFire_1;
	CDamageMap[] m_arrDGMapMove;
	Dragon[] m_arrDragon;
	
	/*******************升降梯相关定义**********************/
	boolean m_bElevator;
	
	public static float MOVE_VALUE = 8f;
	public static boolean speed = false;
	
	int loadCount;
	byte heroInfo[];

	/** 下落中的主角对齐到下方的升降梯格子(块值 2000~3000) */
	private void moveDropingHero()
	{
		// d0/d1 are the minimum run lengths wanted left/right of the probe tile, d2/d3 up/down.
		// Narrower runs lower them.
		int d0 = 3;
		int d1 = 3;
		int d2 = 5;
		int d3 = 3;
		if(m_pHero.m_nMoveCount <= 10)
		{
			m_pHero.m_nTileX = (m_pHero.m_nScrX + 7)/8 + m_nStartTileX;
			m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)/8 + m_nStartTileY - 1;
			int xt0 = 0;
			int xt1 = 0;
			int yt0 = 0;
			int yt1 = 0;
			// The probe tile is one column right of and two rows below the hero tile. Every count
			// loop starts on it, so it is counted twice. A 3-tile run centred on it gives xt0 =
			// xt1 = 2, sum 4, so d0 = 2, d1 = 3.
			int xt = m_pHero.m_nTileX + 1;
			int yt = m_pHero.m_nTileY - 2;
			int i;
			for(i = yt; i < m_nEndTileY; i++)
			{
				int idx = xt + m_byMapWidth * i;
				// Only block values 2000..3000 count as part of the run.
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				yt1++;
			}
			for(i = yt; i > m_nStartTileY; i--)
			{
				int idx = xt + m_byMapWidth * i;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				yt0++;
			}
			for(i = xt; i < 30; i++)
			{
				int idx = i + m_byMapWidth * yt;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				xt1++;
			}
			for(i = xt; i >= 0; i--)
			{
				int idx = i + m_byMapWidth * yt;
				if(m_byBlock[idx] < 2000 || m_byBlock[idx] > 3000)
					break;
				xt0++;
			}
			if(xt0 + xt1 <= 3)
			{
				d0 = 1;
				d1 = 2;
			}
			else if(xt0 + xt1 <= 5)
			{
				d0 = 2;
				d1 = 3;
			}
			if(yt0 + yt1 <= 5)
			{
				d2 = 3;
				d3 = 2;
			}
			// Raising m_nScrX raises m_nTileX, so each nudge moves the probe toward the side that
			// has too few tiles.
			if(xt0 < d0)
				m_pHero.m_nScrX += 5;
			else if(xt1 < d1)
				m_pHero.m_nScrX -= 5;
			// Raising m_nScrY lowers m_nTileY. Only one vertical nudge is applied per call.
			if(yt1 < d2)
			{
				m_pHero.m_nScrY += 6;
				return;
			}
			if(yt0 < d3)
				m_pHero.m_nScrY -= 5;
			return;
		}
	}

	public void MapScrollUp2P()
	{
		//双人模式第二个玩家
		if(TitleBlue.ServerSussice){
			if(TitleBlue.HaveJoin){
				ZoneMain.sound.playBGM(-1, 4);
				if(m_nMoveY != BlueServer.m_nMoveYJoinServer){
					// The joining side catches up to its partner's scroll one step per frame and
					// returns. Normal scrolling waits until the offsets are equal. It never
					// scrolls backward.
					if(m_nMoveY < BlueServer.m_nMoveYJoinServer){
						// Compound += narrows the float MOVE_VALUE to int. A plain "m_nMoveY =
						// m_nMoveY + MOVE_VALUE" would not compile.
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}else{
					TitleBlue.HaveJoin = true;
					//加入1号玩家
					if(true){
						m_pHero = m_HeroJoin;
						TitleBlue.HaveJoin = false;
						m_pHero.m_nIncredible = 100;
						m_pHero2P.m_nIncredible = 100;
						loadCount = 0;
						heroInfo[187] = 0;
						// When caught up, heroInfo is sent as message type 2 with byte 187
						// cleared, and both heroes get m_nIncredible = 100.
						Graphics.m_activity.server.outPutByteServer(heroInfo, (byte) 2);
						ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
					}
				}
			}
		} else if(TitleBlue.StartJoin){
			ZoneMain.sound.playBGM(-1, 4);
			if(m_nMoveY != BlueClient.m_nMoveYJoinClient){
				if(m_nMoveY < BlueClient.m_nMoveYJoinClient){
					m_nMoveY += MOVE_VALUE;
					m_nFlowStep += MOVE_VALUE;
					if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
						m_pHero.m_nScrY += MOVE_VALUE;
					CalcRenderTile(0);
					return;
				}
			}else{
				if(TitleBlue.StartJoin){
					TitleBlue.StartJoin = false;
					heroInfo[187] = 0;
					Graphics.m_activity.client.outPutByteClient(heroInfo, (byte) 2);
					m_pHero.m_nIncredible = 100;
					m_pHero2P.m_nIncredible = 100;
					loadCount = 0;
					ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
				}
			}
		}
		// While checkUp2P() holds and 2P has not cleared, scrolling waits, except during the join
		// catch-up.
		if((hero.checkUp2P() && !m_bHeroClear2P)
				&& !TitleBlue.StartJoin && !TitleBlue.HaveJoin){
			return;
		}
		// Scrolling follows the partner only while both are on the same stage or 2P has cleared.
		if(TitleBlue.JoinSussice ? (BlueClient.m_nCurrentStage == ZoneMain.m_nCurrentStage || m_bHeroClear2P) : 
								   (BlueServer.m_nCurrentStage == ZoneMain.m_nCurrentStage || m_bHeroClear2P)){
			if(TitleBlue.JoinSussice) {
				if(m_nMoveY != BlueClient.m_nMoveY && !m_bElevator){
					if(m_nMoveY < BlueClient.m_nMoveY){
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}
			} else if(TitleBlue.ServerSussice) {
				if(m_nMoveY != BlueServer.m_nMoveY && !m_bElevator){
					if(m_nMoveY < BlueServer.m_nMoveY){
						m_nMoveY += MOVE_VALUE;
						m_nFlowStep += MOVE_VALUE;
						if(m_pHero.m_nScrY < m_pMain.m_nWorkHeight - m_pHero.m_nBoyWidth - MOVE_VALUE)
							m_pHero.m_nScrY += MOVE_VALUE;
						CalcRenderTile(0);
						return;
					}
				}
			}
			if(m_pHero2P.m_byCommand == 0 || m_bHeroClear2P){
				// Scrolling starts once the hero, or the elevator in enemy slot 0, passes 10, 19
				// or 9 tiles from the bottom, and stops at the last map row.
				if((!m_bElevator? m_pHero.m_nScrY < m_pMain.m_nWorkHeight - 10*8 :
								(m_pEnemy[0].m_nFlag < 3?
										m_pEnemy[0].m_nScrY < m_pMain.m_nWorkHeight - 19*8:m_pEnemy[0].m_nScrY < m_pMain.m_nWorkHeight - 9*8))
								&& m_nEndTileY != (m_byMapHeight - 1)){
					m_nMoveY += MOVE_VALUE;
					if(m_nMoveY < 0)
						m_nMoveY = 0;
					CalcRenderTile(1);
					if(speed){
						// With speed set, the hero moves 6 pixels while the map moves 8, so it
						// drifts 2 pixels per step.
						m_pHero.m_nScrY += MOVE_VALUE - 2;
					}else{
						m_pHero.m_nScrY += MOVE_VALUE;
					}
					if(m_pHero.m_nScrY > m_pMain.m_nWorkHeight - 40)
						m_pHero.m_nScrY = m_pMain.m_nWorkHeight - 40;
				}
			}
		} 
			
	}

	public void MapScrollUp()
	{
		int y = !m_bElevator? m_pHero.m_nScrY : 
					(m_pEnemy[0].m_nFlag < 3? m_pEnemy[0].m_nScrY : m_pEnemy[0].m_nScrY);
		// Thresholds in tiles: 17 for the hero, 19 or 9 for the elevator depending on its m_nFlag.
		int nMOffsetYw = !m_bElevator? 17 : m_pEnemy[0].m_nFlag < 3? 19 : 9;
		
		if(y < m_pMain.m_nWorkHeight - nMOffsetYw*8)
		{
			if(m_nEndTileY != (m_byMapHeight - 1))
			{
				m_nMoveY += MOVE_VALUE;
				if(m_nMoveY < 0)
					m_nMoveY = 0;
				CalcRenderTile(1);
				if(speed){
					m_pHero.m_nScrY += MOVE_VALUE - 2;
				}else{
					m_pHero.m_nScrY += MOVE_VALUE;
				}
				if(m_pHero.m_nScrY > m_pMain.m_nWorkHeight - 40)
					m_pHero.m_nScrY = m_pMain.m_nWorkHeight - 40;
			}
		}
		if(ZoneMain.demoPlay)
			if(m_pHero2P.m_nScrY < m_pMain.m_nWorkHeight / 2 + MOVE_VALUE*3)
				m_pHero2P.m_nScrY += MOVE_VALUE;
	}
	
	public void HeroMoving(CHero tCha)
	{
		// Commands 0..7 map to even direction codes 0..14. Unknown commands do nothing.
		switch (tCha.m_byCommand) {
			case 0:
				if(CalcChaMovingBypzc(tCha, (byte) 0))
					return;
				break;
			case 1:
				if(ZoneMain.demoPlay){ 
					if(CalcChaMovingBypzc(tCha, (byte) 4))
						return;
				}else{
					if(CalcChaMoving(tCha, (byte) 4))
						return;
				}
				break;
			case 2:
				if(CalcChaMovingBypzc(tCha, (byte) 8))
					return;
				break;
			case 3:
				if(CalcChaMoving(tCha, (byte) 12))
					return;
				break;
			case 4:
				if(CalcChaMoving(tCha, (byte) 6))
					return;
				break;
			case 5:
				if(CalcChaMoving(tCha, (byte) 10))
					return;
				break;
			case 6:
				if(CalcChaMoving(tCha, (byte) 2))
					return;
				break;
			case 7:
				if(CalcChaMoving(tCha, (byte) 14))
					return;
				break;
			default:
				break;
		}
	}


	/** 计算渲染的Tile */
	public void CalcRenderTile(int byIsUp)
	{
		int nOldSY = m_nStartTileY;
		
		// Pixel offsets become 8-pixel tiles, e.g. m_nMoveY 100 gives start tile 12. With a work
		// height of 320 the end tile is 12 + 40 - 1 = 51, capped at the map's last row.
		m_nStartTileX = m_nMoveX / 8;
		m_nStartTileY = m_nMoveY / 8;
		
		m_nStartTileX = m_nStartTileX < 0 ? 0 : m_nStartTileX;
        m_nStartTileY = m_nStartTileY < 0 ? 0 : m_nStartTileY;

        m_nEndTileX = m_nStartTileX + m_pMain.m_nWorkWidth / 8;
        m_nEndTileY = m_nStartTileY + m_pMain.m_nWorkHeight / 8 - 1;

        int nW = m_byMapWidth;
        int nH = m_byMapHeight;

        m_nEndTileX = m_nEndTileX < nW ? m_nEndTileX : nW - 1;
        m_nEndTileY = m_nEndTileY < nH ? m_nEndTileY : nH - 1;
        
        // 重算敌人的位置，必须根据实际地图滚屏来变更
        if(m_nDTCheck == -1)
        	m_nDTCheck = 1;
        else if(nOldSY != m_nStartTileY)
        {
        	// When the start tile moves back, objects are not shifted; only m_nDTCheck is set to
        	// 2.
        	if(nOldSY > m_nStartTileY)
        	{
        		m_nDTCheck = 2;
        	}
        	else
        	{
        		// Reached when the start tile moved forward. Everything on screen shifts by one
        		// m_nTileSizeY, once per call, however far the start tile moved. Each scroll step
        		// adds MOVE_VALUE = 8 to an 8-pixel tile grid, so for m_nMoveY >= 0 one step
        		// advances exactly one tile.
        		if(nOldSY != m_nStartTileY)
        		{
        			m_nHeroShootScrGap = m_nTileSizeY;
        	      	for(int i = 0; i < m_nChaMaxCount; i++) {
        	      		if(m_pEnemy[i] != null){
        	      			m_pEnemy[i].m_nScrY += m_nTileSizeY;
        	      			m_pEnemy[i].m_nOffsetY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < SHOOT_MAX; i++) {
        	      		if(m_pEnemyShoot[i] != null){
        	      			m_pEnemyShoot[i].m_nScrY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < EFFECT_MAX; i++) {
        	      		if(m_arrEffect[i] != null){
        	      			m_arrEffect[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < DROP_ITEM_MAX; i++) {
        	      		if(m_pItem[i] != null){
        	      			m_pItem[i].m_nScrY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < DGMAP_MAX; i++) {
        	      		if(m_arrDGMap[i] != null){
        	      			m_arrDGMap[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
        	      	for(int i = 0; i < m_arrDGMapMove.length; i++) {
        	      		if(m_arrDGMapMove[i] != null){
        	      			m_arrDGMapMove[i].m_nCenterY += m_nTileSizeY;
        	      		}
        	      	}
					      		
				        	for(int i = 0; i < DGMAP_MAX; i++) {
				        		if(m_arrDGMapFire[i] != null){
				        			m_arrDGMapFire[i].m_nCenterY += m_nTileSizeY;
				        		}
				        	}
				        	for(int i = 0; i < DGMAP_MAX; i++) {
				        		if(m_arrDGMapFire_1[i] != null){
				        			m_arrDGMapFire_1[i].m_nCenterY += m_nTileSizeY;
				        		}
				        	}
					
        	      	for(int i = 0; i < DRAGON_MAX; i++)
        				if(m_arrDragon[i] != null)
        					m_arrDragon[i].CalcRenderTile();
        	      	// 3 marks a forward shift; the first call after m_nDTCheck is -1 gives 1
        	      	// instead.
        	      	m_nDTCheck = 3;
        	      	m_pMain.MoClear(0);
        	      	return;
        		}
        		m_nDTCheck = 0;
        	}
        }
   	}

    private boolean CheckHeroDropTile(CHero tCha)
    {
    	if(ZoneMain.m_bCheat)
	   	 {
	   	 	return true;
	   	 }
    	m_pHero.m_nTileX = (m_pHero.m_nScrX + 7)/8 + m_nStartTileX;
    	m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)/8 + m_nStartTileY - 1;
    	short by ;
    	int nIdx;
    	if (m_bElevator)
 		{	
 			// On the elevator, flag 2 tests overlap with the hero box inset 8 pixels, and flag 3
 			// tests the tile row. Other flags use the map tile.
 			if (m_pEnemy[0].m_nFlag == 2)
 			{
 				return RegionCombine(m_pHero.m_nScrX + 8, m_pHero.m_nScrY + 8, m_pHero.m_nBoyWidth - 16, m_pHero.m_nBoyHeight - 15, 
					m_pEnemy[0].m_nScrX, m_pEnemy[0].m_nScrY, m_pEnemy[0].m_nBoyWidth, m_pEnemy[0].m_nBoyHeight);
	        }
 			else if (m_pEnemy[0].m_nFlag == 3) {  return (tCha.m_nTileY < 1005);}
		}
    	
    	nIdx = ((tCha.m_nTileY - 2) * m_byMapWidth + (tCha.m_nTileX+1));
    	by = m_byBlock[nIdx];
        // True when the probe tile is outside 2000..3000. Otherwise overlap with an elevator-type
        // enemy decides.
        if (by < 2000 || by > 3000) return true;
    	return checkLocationOnEle();
    }
    public boolean checkLocationOnEle(){
	    TEnemy te;
	    CHero hero = m_pHero;
	    for (int i = 0; i < m_nChaMaxCount; i++)
	    {
	        te = m_pEnemy[i];
	        if (te == null || !te.m_bLive) { continue; }
	        if (te.m_byState == 2 || te.m_byState == 3) { continue; }
	        if (te.m_byRegNum == 33 || te.m_byRegNum == 34 || te.m_byRegNum == 35 ||
	                te.m_byRegNum == 36 || te.m_byRegNum == 49 || te.m_byRegNum == 55){
	        	
	        	if(RegionCombine(hero.m_nScrX + 8, hero.m_nScrY + 8, hero.m_nBoyWidth - 16, hero.m_nBoyHeight - 15, 
	        					 te.m_nScrX, te.m_nScrY, te.m_nBoyWidth, te.m_nBoyHeight)){
		           // A matching type-55 enemy with m_nFlag 5..7 ends the scan with false.
		           if(te.m_byRegNum == 55 && te.m_nFlag >= 5 && te.m_nFlag <= 7) { return false; }
	            return true;
	        	}
 		    }
       }
       return false;
    }
}
