package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

/**
 * Moves the 2P hero. It places 2P at gate start, follows the peer's map scroll, and turns
 * direction commands into tile-checked moves.
 */
public class Hero {	
	public static boolean flag1 =false,flag2=false;
	public static boolean flag1pzc =false,flag2pzc=false;
	ZonePlay m_play;
	
	public void SettingHero(int nGate)
	{
		// 2P starts just left of the map's horizontal middle, facing code 8 for GameUI_E.
		ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pMain.BACK_X/2)-2;
    	ZonePlay.m_pHero2P.m_byState = 0;
    	GameUI_E.m_DirCode = 8;
    	// Gates below 7 use a fixed start row. Later gates start 15 rows above m_nStartTileY and
    	// then search for a free tile.
    	if(nGate<7)
    	{
        	ZonePlay.m_pHero2P.m_nTileY = 5;
    	}
    	else
    	{
        	// Elevator entry places 2P by screen offset from m_pEnemy[0] and returns at once. It
        	// skips the move-count and facing reset, the spawn search and CalcChaScreenPos.
        	if(m_play.m_bElevator)//瞬移电梯
        	{
            	ZonePlay.m_pHero2P.m_nScrX = ZonePlay.m_pEnemy[0].m_nScrX + 50;
            	ZonePlay.m_pHero2P.m_nScrY = ZonePlay.m_pEnemy[0].m_nScrY + 55;
            	return;
        	}
    		ZonePlay.m_pHero2P.m_nTileY = ZonePlay.m_nStartTileY+15;
    	}
    	ZonePlay.m_pHero2P.m_nMoveCount = 0;
		ZonePlay.m_pHero2P.m_byState = 0;
    	ZonePlay.m_pHero2P.m_byDir = 0;
    	
    	Graphics.Log("ZonePlay", "SettingHero nGate "+nGate);
		int nStep = 0;
    	if(nGate>=7) {//搜索安全(无障碍)初始生成点
			// The search grows a square ring out to 13 tiles, trying only offsets that lower the
			// tile Y: (x∓i, y−n) and then (x∓n, y−i) with i < n. The exact corner (x±n, y−n) is
			// never tried, and n = 0 tries nothing. Setting nStep to 15 ends both loops once a
			// free tile is found. If none is found, the start tile is kept.
			for(; nStep<=13; nStep++){
				for(int i=0;i<nStep;i++){
					if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX-i, ZonePlay.m_pHero2P.m_nTileY-nStep)){
						ZonePlay.m_pHero2P.m_nTileX-=i;
					    ZonePlay.m_pHero2P.m_nTileY-=nStep;
					    nStep=15;
					    break;}  
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX+i, ZonePlay.m_pHero2P.m_nTileY-nStep)){
	                	ZonePlay.m_pHero2P.m_nTileX+=i;
					    ZonePlay.m_pHero2P.m_nTileY-=nStep;
					    nStep=15;
					    break;}
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX-nStep, ZonePlay.m_pHero2P.m_nTileY-i)){
	                	ZonePlay.m_pHero2P.m_nTileX-=nStep;
					    ZonePlay.m_pHero2P.m_nTileY-=i;
					    nStep=15;
					    break;}
	                else if(m_play.IsCorrectPos(ZonePlay.m_pHero2P.m_nTileX+nStep, ZonePlay.m_pHero2P.m_nTileY-i)){
	                	ZonePlay.m_pHero2P.m_nTileX+=nStep;
					    ZonePlay.m_pHero2P.m_nTileY-=i;
					    nStep=15;
					    break;}
				}
			}
		}
		Graphics.Log("ZonePlay", "SettingHero m_nTileX"+ZonePlay.m_pHero2P.m_nTileX+"m_nTileY "+ZonePlay.m_pHero2P.m_nTileY);
		// Screen position is derived from the final tile, so it must come after the search.
		CalcChaScreenPos(ZonePlay.m_pHero2P);
	}	
	
	/**
	 * 地图滚动
	 */
	public void MapScrollUp()
	{	
		// Scrolling follows the linked peer's m_nMoveY: client first, then server. It moves only
		// forward, by one MOVE_VALUE per call, while behind. It stops once it reaches or passes
		// the peer value.
		if(m_play.m_bHeroClear) {	
			if (!checkUp2P()) {
				if(TitleBlue.JoinSussice){
					if(ZonePlay.m_nMoveY!=BlueClient.m_nMoveY) {
						if(ZonePlay.m_nMoveY<BlueClient.m_nMoveY) {
							ZonePlay.m_nMoveY += ZonePlay.MOVE_VALUE;
							m_play.m_nFlowStep += ZonePlay.MOVE_VALUE;
							// 2P is pushed down the screen along with the scroll so it keeps its
							// map spot. The push stops at MOVE_VALUE short of the bottom limit so
							// the next step cannot cross it.
							if (ZonePlay.m_pHero2P.m_nScrY < ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nBoyWidth - ZonePlay.MOVE_VALUE) {
								ZonePlay.m_pHero2P.m_nScrY += ZonePlay.MOVE_VALUE;
							}
							m_play.CalcRenderTile(0);
						}											
					}
				}				
				else if(TitleBlue.ServerSussice){				
					if(ZonePlay.m_nMoveY!=BlueServer.m_nMoveY) {												
						if(ZonePlay.m_nMoveY<BlueServer.m_nMoveY) {
							ZonePlay.m_nMoveY += ZonePlay.MOVE_VALUE;
							m_play.m_nFlowStep += ZonePlay.MOVE_VALUE;
							if (ZonePlay.m_pHero2P.m_nScrY < ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nBoyWidth - ZonePlay.MOVE_VALUE) {
								ZonePlay.m_pHero2P.m_nScrY += ZonePlay.MOVE_VALUE;
							}
							m_play.CalcRenderTile(0);
						}
					}					
				}
			}			
		}
	}
	public void HeroMoving(CHero tCha)
    {
		// Commands 0 and 2 always use the 2P path. Command 1 uses it only in demo play. Commands 3
		// to 7 use the local path.
		switch(tCha.m_byCommand)
        {
        case 0:
        	CalcChaMovingBypzc(tCha, (byte) 0);
            break;
        case 1:
        	if(ZoneMain.demoPlay)//自动游戏
        	{
            	CalcChaMovingBypzc(tCha, (byte) 4);
            	break;        		
        	}
        	CalcChaMoving(tCha, (byte) 4);
            break;
        case 2:
        	CalcChaMovingBypzc(tCha, (byte) 8);
            break;
        case 3:
        	CalcChaMoving(tCha, (byte) 12);
            break;
        case 4:
        	CalcChaMoving(tCha, (byte) 6);
            break;
        case 5:
        	CalcChaMoving(tCha, (byte) 10);
            break;
        case 6:
        	CalcChaMoving(tCha, (byte) 2);
            break;
        case 7:
        	CalcChaMoving(tCha, (byte) 14);
            break;
        default:
            break;
        }
    }
    //栅格值8~1999视为障碍
    private boolean CalcChaMoving(CHero tCha, byte byDir)
    {
        // Screen pixels become tiles of 8, rounded up, with Y counted up from the bottom of the
        // work area. For example, scrX 17 gives (17+7)/8 = 3 plus m_nStartTileX. With work height
        // 320 and scrY 300, (20+7)/8 = 3 plus m_nStartTileY − 1.
        tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;    
        tCha.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY -1; 
        // Body size in tiles minus one. A 32-pixel body gives 3. These counts size the slices of
        // nNextIndex read below.
        int tw = tCha.m_nBoyWidth / 8 - 1;
        int th = tCha.m_nBoyHeight / 8 - 1;
        int[] nNextIndex = m_play.GetNextBlockIndexs(tCha, byDir, 1);
		// With no index list the character only turns to face byDir and does not move.
		if (nNextIndex == null) {
			tCha.m_byDir = byDir;
		} else {			
			// These flags are static and reset on every call, so they hold only the latest check
			// and are shared by all characters.
			flag1 = flag2 = true;
            switch (byDir) 
            {            
            // Direction codes run clockwise in steps of 2: 0 up, 2 up-right, 4 right, 6
            // down-right, 8 down, 10 down-left, 12 left, 14 up-left.
            case 0:
		    	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){ 
		    		ChaMoveUp(tCha);	    		
		    	}	            	
                break;
            case 2:
            	// For diagonals, entries [0, tw) gate the vertical part and [tw, tw+th) gate the
            	// horizontal part. Entry tw+th is tested only when both are clear: if it is
            	// blocked, the move slides straight vertically instead of going diagonal. If both
            	// parts are blocked, nothing moves.
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}             	            	
        	    if (flag1 && flag2) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		m_play.ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpRight(tCha);
        	    	}        		        	    	
        	    } 
        	    else if (flag1 && !flag2) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveRight(tCha);
        	    }
                break;
            case 4:
            	// Horizontal moves test only entries 2 to th. Entries 0 and 1 never stop the move.
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1) {
		    		ChaMoveRight(tCha);
		    	}	            		
                break;
            case 6:         	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
        	    if (flag1 && flag2) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownRight(tCha);
        	    	}        		
        	    } 
        	    else if (flag1 && !flag2) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveRight(tCha);
        	    }            	 
            	break;
            case 8:
            	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){ 
		    		ChaMoveDown(tCha);	    		
		    	}        		
                break;
            case 10:	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
            	if (flag1 && flag2) {
            		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownLeft(tCha);
        	    	}        		
        	    }
        	    else if (flag1 && !flag2) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveLeft(tCha);
        	    }
              	break;
            case 12:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1 = false;
		    			break;
		    		}
		    	}
		    	if(flag1){
		    		ChaMoveLeft(tCha);
		    	}	            		
                break;
            case 14:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1 = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2 = false;
            		}
            	}
              	if (flag1 && flag2) {
              		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpLeft(tCha);
        	    	}        	
        	    }
        	    else if (flag1 && !flag2) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1 && flag2) {
        	    	ChaMoveLeft(tCha);
        	    }        	            
        	    break;
            default:
                break;
            }
			tCha.m_byDir = byDir;
		}
        // Always returns false, so callers cannot learn from the result whether a move happened.
        return false;
    }
    //栅格值8~1999视为障碍
    public boolean CalcChaMovingBypzc(CHero tCha, byte byDir)
    {
        tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;    
        tCha.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY -1; 
        int tw = tCha.m_nBoyWidth / 8 - 1;
        int th = tCha.m_nBoyHeight / 8 - 1;
        int[] nNextIndex = m_play.GetNextBlockIndexs(tCha, byDir, 1);
		if (nNextIndex == null) {
			tCha.m_byDir = byDir;
		} else {			
			flag1pzc = flag2pzc = true;
            switch (byDir) 
            {            
            case 0:
		    	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){ 
		    		MainActivity.move_Up2P();	    		
		    	}	            	
                break;
            case 2:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}             	            	
        	    if (flag1pzc && flag2pzc) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpRight(tCha);
        	    	}        		        	    	
        	    } 
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveRight(tCha);
        	    }
                break;
            case 4:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc) {
		    		MainActivity.move_Right2P();
		    	}	            		
                break;
            case 6:         	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
        	    if (flag1pzc && flag2pzc) {
        	    	if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownRight(tCha);
        	    	}        		
        	    } 
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveRight(tCha);
        	    }            	 
            	break;
            case 8:
            	for (int i = 0; i < tw; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){ 
		    		MainActivity.move_Down2P();	    		
		    	}        		
                break;
            case 10:	
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
            	if (flag1pzc && flag2pzc) {
            		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveDown(tCha);
        	    	}
        	    	else {
        	    		ChaMoveDownLeft(tCha);
        	    	}        		
        	    }
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveDown(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveLeft(tCha);
        	    }
              	break;
            case 12:
            	for (int i = 2; i < th + 1; i++) {
		    		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
		    			flag1pzc = false;
		    			break;
		    		}
		    	}
		    	if(flag1pzc){
		    		MainActivity.move_Left2P();
		    	}	            		
                break;
            case 14:
            	for (int i = 0; i < tw; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
        		    	flag1pzc = false;
        		    }
            	}
            	for (int i = tw; i < tw + th; i++) {
            		if(m_play.m_byBlock[nNextIndex[i]] > 7 && m_play.m_byBlock[nNextIndex[i]] < 2000){
            			flag2pzc = false;
            		}
            	}
              	if (flag1pzc && flag2pzc) {
              		if(m_play.m_byBlock[nNextIndex[tw + th]] > 7 && m_play.m_byBlock[nNextIndex[tw + th]] < 2000){
        	    		ChaMoveUp(tCha);
        	    	}
        	    	else {
        	    		ChaMoveUpLeft(tCha);
        	    	}        	
        	    }
        	    else if (flag1pzc && !flag2pzc) {
        	    	ChaMoveUp(tCha);
        	    }
        	    else if (!flag1pzc && flag2pzc) {
        	    	ChaMoveLeft(tCha);
        	    }        	            
        	    break;
            default:
                break;
            }
		}
        return false;
    }

    public void ChaMoveDown(CHero tCha)
    {
        // The bottom-edge stop applies only to 2P. For 2P only state and facing are set here, and
        // screen Y is left unchanged. Other characters move 3 pixels and may pass the edge.
        if(tCha.m_nScrY + tCha.m_nBoyHeight >= ZonePlay.m_pMain.m_nWorkHeight)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha != ZonePlay.m_pHero2P)  tCha.m_nScrY += 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 8;
    }
    public void ChaMoveUp(CHero tCha)
    {
        if(tCha.m_nScrY <= 0)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha != ZonePlay.m_pHero2P)  tCha.m_nScrY -= 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 0;
    }
    public void ChaMoveRight(CHero tCha)
    {
        // The right limit is a fixed 480-pixel width minus the body width. Only 2P is held back,
        // and 2P steps MOVE_VALUE + 3 while others step 3.
        if(tCha.m_nScrX >= 480-tCha.m_nBoyWidth)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha == ZonePlay.m_pHero2P)  tCha.m_nScrX += (ZonePlay.MOVE_VALUE+3);
        else  tCha.m_nScrX += 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 4;
    }
    public void ChaMoveLeft(CHero tCha)
    {
        // The left limit is 8 pixels and applies only to 2P.
        if(tCha.m_nScrX < 8)
            if(tCha == ZonePlay.m_pHero2P)
            {
                return;
            }
        if(tCha == ZonePlay.m_pHero2P)  tCha.m_nScrX -= (ZonePlay.MOVE_VALUE+3);
        else  tCha.m_nScrX -= 3;
        tCha.m_byState = 1;
        tCha.m_byDir = 12;
    }
    public void ChaMoveUpLeft(CHero tCha)
    {
        // Each axis stops at 0 on its own, for every character, so at an edge the move turns into
        // a straight one.
        if(tCha.m_nScrY > 0)  tCha.m_nScrY -= ZonePlay.MOVE_VALUE;
        if(tCha.m_nScrX > 0)  tCha.m_nScrX -= ZonePlay.MOVE_VALUE;
        
        tCha.m_byState = 1;
        tCha.m_byDir = 14;
    }
}
