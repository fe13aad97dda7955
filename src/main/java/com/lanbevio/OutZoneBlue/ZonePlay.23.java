package com.lanbevio.OutZoneBlue;
import android.util.Log;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3 {
   
    
	public static ZoneMain m_pMain;        
    
    public static CHero 	   m_pHero;
    public static CHero 	   m_pHero2P;
   
    boolean m_bHeroClear;
    public static boolean m_bHeroClear2P;
    
    public static boolean m_bHeroShield, m_bHeroShield2P;
    
    public static boolean m_PressBomb;
    int         m_bHeroShieldCount;
    boolean     m_bHeroExEnergy;
    int         m_nShieldFrame;

    public static int m_nStartTileY;
   int         m_segment;

    boolean     m_bLoading;

    public static int[] m_nHeroValue  	= new int[3];
    public static int[] m_nHeroValue2P  	= new int[3];
    

    public static boolean isChick = true;
    public static int chickCount = 0;
   
    public TEnemy[]       m_pHeroShoot   ;
    public TEnemy[]       m_pHeroShoot2P;
    TEnemy[]       m_pEnemyShoot;
    TAniObj[]      m_pItem;
    
    GameUI         m_GameUI;
    GameRegName    m_RegNameUI;
    GameEditor         m_GameEditor;

    public static int m_nContinueCount ;
    public static int m_nGameOverCount ;

    boolean     m_DrawTeach;

    int         m_nFrame           ;
    Image       CoinOver,coin;
    XImage      m_MapBottomBase;
    
    Image[]     m_imgState;
    public Image[][] m_nEffectImage;
    int         m_nOldKeyCode, m_nKeyCode; // 輸入控制

    /////////////////////////////////////////////////    
    XImage    m_StoryImg3 ; // 故事模式用到的資源
    XImage    m_StoryImg4;
    float     m_ShipPosX;
    float     m_ShipPosY;
    float     m_ShipFireFlashTime ;
    float	  m_ShipmoveX ;
    
    int      m_nStoryBGOffX      ;
        int     m_nStoryShipSpeed   = 32;
    
   
    XImage      m_BombImg;
    public static XImage m_BombImg1;
    boolean 	m_BombPressActive;
    public Boss2 m_boss2;
    public Boss3 m_boss3;
    public Boss4 m_boss4;
    public Boss5 m_boss5;
    public Boss6 m_boss6;
   public Boss7 m_boss7;
    Image[] m_YesOrNo;
public static boolean isNewBullet = false;
public boolean black;
public static Hero hero ;

    void Draw_Game()
    {	
		// 畫地圖
		MakeMap();
   
		// While a versus join is pending (StartJoin on the joining side, HaveJoin on the server
		// side), only the map and the join screen are drawn, and the rest of the frame is skipped.
		if(TitleBlue.TeamVS)
		{
			if(TitleBlue.JoinSussice)
			{
				if(TitleBlue.StartJoin)
				{
				     drawJoin();
				     return;
				}
			}
			else if(TitleBlue.ServerSussice)
			{
				if(TitleBlue.HaveJoin)
				{
					 drawJoin();
		    		return;
				}
			}
			
			
		}
		// The vertical map offset combines tile scroll and segment. For example, tile Y 10 in
		// segment 1 gives 10 * 16 - 800 = -640.
		m_pMain.m_Graphics.DrawMap(0 , m_nStartTileY * 16 - m_segment * 800);
		
		DrawBottomImage(false);
		
		DrawDgMapMove();
		DrawDgMapFire();
    	
		for(int i = 0;i < m_pItem.length;i++)// 畫地圖中的道具
		{
			if(m_pItem[i]!= null && m_pItem[i].m_bLive)
			DrawDropItem((byte)i);
		}
    	
		Draw_DropingHero();
		if(TitleBlue.TeamVS)
		{
		    hero.Draw_DropingHero();
		}

		bossRender(ZoneMain.m_nCurrentStage);
		DrawDgMap();
		DrawEnemy();// 畫一般敵人
    	
		drawHighImage(0);

		// The bottom base image is drawn only near the start of the map. Its y moves down by 16
		// pixels per tile row scrolled.
		if(m_nStartTileY < 20)
		{
			m_pMain.m_Graphics.setClip(0,0,m_pMain.m_Graphics.GetLcdWid(),m_pMain.m_Graphics.GetLcdHei());
			m_pMain.m_Graphics.drawImage(m_MapBottomBase,0, m_pMain.m_Graphics.GetLcdHei() + m_nStartTileY * 16 , 36);
		}
    	
    	//我的大頭
		if(!m_bHeroClear && m_pHero != null)
		{
			if(ZonePlay.m_pHero.m_bLive)
				Draw_Hero(false);

			if(m_bHeroShield)
			{
				Image mirroImg;
				if(ZoneMain.m_nCurrentStage == 5)
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				else
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				 // 畫盾牌?
				m_pMain.MoDrawImg(mirroImg, m_pHero.m_nScrX + 16 - mirroImg.getWidth() / 2, m_pHero.m_nScrY + 16 - mirroImg.getHeight() / 2);
				m_nShieldFrame ++;
			}
		}
		//2 p
		if((TitleBlue.TeamVS || ZoneMain.demoPlay) && !m_bHeroClear2P && m_pHero2P != null)
		{
			// The 2P hero is drawn through hero. m_pHero2P only decides whether it is drawn.
			if(ZonePlay.m_pHero2P.m_bLive)
				hero.Draw_Hero(false);

			if(m_bHeroShield2P)
			{
				Image mirroImg;
				if(ZoneMain.m_nCurrentStage == 5)
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				else
					mirroImg = m_nEffectImage[ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1][(m_nShieldFrame < 3 ? m_nShieldFrame : (m_nShieldFrame % 3) + 3)];
				// 畫盾牌?
				m_pMain.MoDrawImg(mirroImg, m_pHero2P.m_nScrX + 16 - mirroImg.getWidth() / 2, m_pHero2P.m_nScrY + 16 - mirroImg.getHeight() / 2);
				// Both shields advance the same m_nShieldFrame, so with both shields up the
				// animation steps twice per frame.
				m_nShieldFrame ++;
			}
		}
    	
		for(int i = 0;i < m_pEnemyShoot.length;i++) // 畫子彈 -- 敵人產生
		{
			if(m_pEnemyShoot[i] != null)
			DrawMonsterShoot((byte)i);
		}
    	
		for(int i = 0;i < m_pHeroShoot.length; i++) // 畫子彈 -- 自己發出
		{
			if(m_pHeroShoot[i] != null) 
				DrawHeroShoot((byte)i);
		}
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)//雙人子彈
		{
			for(int i = 0;i < m_pHeroShoot2P.length; i++) 
			{
				if(m_pHeroShoot2P[i] != null) 
					hero.DrawHeroShoot((byte)i);
			}
		}
    	
		DrawEffect();
	
		drawHighImage(1);
    	
		DrawHighEnemy();
		
		DrawMapInter();
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)
        {
         hero.DrawMapInter();
         hero.drawHighEffect();
        }
		drawHighEffect();

		if(!TitleBlue.TeamVS)
		{
			// The countdown is drawn only in state 400, while the hero is gone and the count is
			// under 200. The yes/no buttons are added when no coins are left.
			if((m_bHeroClear || m_pHero == null) && m_nContinueCount < 200 && STATE[1] == 400) // 畫倒數計時
		    {
				Image mirroImg = m_imgState[27];
				int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				int y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() - 60;
				m_pMain.MoDrawImg(mirroImg, x, y ); 
				// m_nContinueCount stays under 200 here, so the digit index runs from 26 (count
				// 0–19) down to 17 (count 180–199), one image per 20 frames.
				mirroImg = m_imgState[26 - (m_nContinueCount / 20)];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() + 55;
				m_pMain.MoDrawImg(mirroImg, x, y );
				if(ZoneMain.coin<=0)
				{
				m_pMain.MoDrawImg(m_YesOrNo[0],24,269 );
				m_pMain.MoDrawImg(m_YesOrNo[1],174,269 );
				}
				m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
		    }
		}
		else
		{
			if(m_bHeroClear &&  m_bHeroClear2P && m_nContinueCount < 200 && STATE[1] == 400) // 畫倒數計時
			{
			   Image mirroImg = m_imgState[27];
			   int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
			   int y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() - 60;
			   m_pMain.MoDrawImg(mirroImg, x, y );	
					    	    
			   mirroImg = m_imgState[26 - (m_nContinueCount / 20)];
			   x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
			   y = m_pMain.m_nWorkHeight / 2 - mirroImg.getHeight() + 55;
			   m_pMain.MoDrawImg(mirroImg, x, y );
			   m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
				 String str = ""+ZoneMain.coin;
				 m_pMain.m_Graphics.drawImage(CoinOver,(240-CoinOver.getTrueWidth())+90, 500, 0);
				 m_pMain.m_Graphics.setClip(0,0, MainActivity.Width,  MainActivity.Height );
			     MCD_Reader.mcd_R.drawStrPzc(str, 350, 500, 3);
			   if(ZoneMain.coin<=0)
				{
				m_pMain.MoDrawImg(m_YesOrNo[0],24,309 );
				m_pMain.MoDrawImg(m_YesOrNo[1],174,309 );
				}
			}
		}
		
		if(TitleBlue.TeamVS || ZoneMain.demoPlay)//雙人子彈
		{
		  hero.drawNewBullet();
		}
		drawNewBullet();
	   
	   if(ZoneMain.m_nCurrentStage == 1) // 判斷是否是第一關
		{
			// These are exact float comparisons, so the muzzle flash is drawn only on frames where
			// the timer holds exactly 0.05f or 0.1f.
			if(m_ShipFireFlashTime == 0.05f || m_ShipFireFlashTime == 0.1f)
	    	{
				m_pMain.m_Graphics.drawImage(m_StoryImg4,(int)m_ShipPosX + 415, (int)m_ShipPosY - 160 + (m_nStartTileY * 16), 2 | 1);

	    	}
			m_pMain.m_Graphics.drawImage(m_StoryImg3,(int)m_ShipPosX + m_ShipmoveX, (int)m_ShipPosY + (m_nStartTileY * 16), 0x20 | 4);
	    	if(!black)
	    	{
				drawBlack();
	    	}
		}
	   
	   
		if(!TitleBlue.TeamVS && !ZoneMain.demoPlay)
		{
			// Each bomb icon is spaced 10 plus 1.5 icon widths apart. With a 20-pixel icon the
			// step is 40, giving x = 10, 50, 90.
			for(int i = 0; i < m_nHeroValue[1]; i ++)
			{
				m_pMain.m_Graphics.drawImage(m_BombImg1,
					10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
			}
		}
		else
		{
			if(!TitleBlue.ServerSussice && !ZoneMain.demoPlay)
			{
				if(TitleBlue.JoinSussice)
				{
					if(!m_bHeroClear2P)
					{
						for(int i = 0; i < m_nHeroValue2P[1]; i ++)
						{
							m_pMain.m_Graphics.drawImage(m_BombImg1,
								460 - (10 + (m_BombImg.getWidth() + (m_BombImg1.getWidth() / 2))) * i, 770, 3);
						}
					}
					if(!m_bHeroClear)
					{
						for(int i = 0; i < m_nHeroValue[1]; i ++)
						{
							m_pMain.m_Graphics.drawImage(m_BombImg,
								10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
						}
					}
				}
			}
			else
			{
				if(!m_bHeroClear2P)
				{
					for(int i = 0; i < m_nHeroValue2P[1]; i ++)
					{
						m_pMain.m_Graphics.drawImage(m_BombImg,
							460 - (10 + (m_BombImg.getWidth() + (m_BombImg1.getWidth() / 2))) * i, 770, 3);
					}
				}
				if(!m_bHeroClear)
				{
					for(int i = 0; i < m_nHeroValue[1]; i ++)
					{
						m_pMain.m_Graphics.drawImage(m_BombImg1,
							10 + i * (10 + (m_BombImg1.getWidth() + (m_BombImg1.getWidth() / 2))), 770, 3);
					}
				}
			}
			
		}
		
		if(isChick &&  !ZoneMain.demoPlay)
		{
			if(m_pHero.m_byState != 3){
			 if(m_boss2 == null || !m_boss2.m_bLive){
			  if(m_boss3 == null || !m_boss3.m_bLive)
			   {
				  if(m_boss4 == null || !m_boss4.m_bLive)
				  {
					  if(m_boss5 == null || !m_boss5.m_bLive)
						{
						  if(m_boss6 == null || !m_boss6.m_bLive)
							{
							 if(m_boss7 == null || !m_boss7.m_bLive)
							    {
								  if(!ZoneMain.m_ShowPause)
								   {
									chickCount++;
									// The hint image appears only after 100 unpaused frames with
									// no boss alive, and then blinks on every tenth frame.
									if(chickCount > 100){
									 if(chickCount % 10 == 0){
									  m_pMain.m_Graphics.drawImage(m_imgState[14], 240, 150, 3);
								        }
								     }
								   }
							    }
							}
						}
				  }
			   }
			}
		}
    }
    }
  
    /**
     * 觸控
     * **/
    public boolean OnTouchPress(float nX, float nY)
    {
    	// Touches are ignored while loading.
    	if(m_bLoading)
    		return false;
    	
	  // Any touch during the demo ends it, returns to the menu state and releases the stage.
	  if(ZoneMain.demoPlay)
	  {
		  ZoneMain.demoPlay = false;
        SET_STATE(3, 11, 1, 4, -1);
        	  Release();
		      isNewBullet = false;
	      return true;
	  }
	
      
    	// Cleared on every press and set again at the end of OnTouchRelease.
    	GlobalClass.m_SencControl=false;
    	
        switch(STATE[1]) // 依照狀態做不同事情
        {
        case 100:
        	m_GameUI.OnTouchPress(nX,nY);
        
        	if(m_DrawTeach)// 是否顯示教學
        		m_DrawTeach = false;
        	
        	// Pressing in the bottom-left bomb zone only arms the bomb. It fires on release in
        	// OnTouchRelease.
        	if(nY > 740 && nX > 0 && nX < 140)
    			m_BombPressActive = true;
        	break;
        case 200: OnTouchProcessStageClear(); break;

        case 400:
        	Log.e("", "qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
			if(ZoneMain.coin>0)
			{
				if(TitleBlue.TeamVS)
				{
					Resurrection();
					SET_STATE(-1, 100, -1, -1, -1);
				}
				else
				{
					// A single-player continue restores full lives, bombs and power, with 30
					// frames of invincibility, and costs one coin. The coin count is saved at
					// once.
					m_nHeroValue[0] = 3;
					m_nHeroValue[1] = 3;
			    	m_nHeroValue[2] = 0;
			    	m_pHero.m_nDelayCount = 0;
					m_pHero.m_byState 		= 1;
					m_pHero.m_byDir   		= 0;
					m_pHero.m_nIncredible 	= 30;
					m_pHero.m_nMaxLife		= 100;
					m_pHero.m_nLife 		= 100;
					m_bHeroShield			= false;
					m_pHero.m_bLive			= true;
					m_bHeroShieldCount 		= 5;
					m_bHeroExEnergy			= false;
					m_nShieldFrame			= 0;
					m_bHeroClear			= false;
					m_nContinueCount		= 0;
					m_pHero.m_byRegNum		= 0;
					m_pHero.m_nShoot = 2;
					// With m_TouchSlow set, the hero restarts at weapon level 1 with shot 5
					// instead of 0 and 2.
					if(m_TouchSlow)
					{
						m_pHero.m_byRegNum		= 1;
						m_pHero.m_nShoot = 5;
					}
					isNewBullet = false;
					SettingHero(10);
					
					m_nKeyCode = 0;
					m_nOldKeyCode = 0;
			    	ZoneMain.coin--;
			    	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,3);
			    	ZoneMain.sound.playSE_(27);
			    	ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
					SET_STATE(-1, 100, -1, -1, -1);
				}
			}
			else
			{
				if(!TitleBlue.TeamVS)
				{
					Log.e("", "eeeeeeeeeeeeeeeeeeeeeeeeeee");
					Log.e("", "x================================"+nX);
					Log.e("", "y==============================="+nY);
						 // With no coins left, the left area starts free play and the right area
						 // goes to game over (state 500). The coin count is saved on game over.
						 if(nX > 20 && nX < 200 && nY > 500 && nY < 700)
						 {
							 StartFree(1);
						}
						 else if(nX > 270 && nX < 480 && nY > 500 && nY < 700)
						 {
							 SET_STATE(-1, 500, -1, -1, -1);
							m_nGameOverCount = 0;
							ZoneMain.sound.playBGM(11,3);
							ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
						 }
				}
				else
				{
					if((nX > 0 && nX < 240) && (nY > 600 && nY < 800))
					{
						StartFree(1);
					}
					else  if((nX > 240 && nX < 480) & (nY > 600 && nY < 800))
					{
						SET_STATE(-1, 500, -1, -1, -1);
						m_nGameOverCount = 0;
						ZoneMain.sound.playBGM(11,3);
						ZoneMain.m_Graphics.SaveValue("coin",ZoneMain.coin);
						
					}
				}
			}
			break;
        case 500: 
        	m_nGameOverCount = 40;
        	break;
        case 800:
        	m_RegNameUI.OnTouch(nX,nY,1);
        	break;     
        case 900:
        	_TeachPress(nX,nY);
        	break;
        default: break;
        }

    	// The editor receives every touch that is not ignored while loading or consumed by the
    	// demo exit, whatever the state.
    	m_GameEditor.OnTouch(nX,nY);
        return false;
    }
    public void Skip()
    {
		m_nFrame		 = 0;
		m_nStoryBGOffX 		 = 0;
		
		m_nStoryShipSpeed    = 32;
    	SET_STATE(-1, 100, -1, -1, -1);
    	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,2);
    }
    public void OnTouchRelease(float nX, float nY)
    {
    	switch(STATE[1]) // 依照狀態做不同事情
    	{
        case 100:
        	if(!ZoneMain.demoPlay)
        	{
        	  if(!TitleBlue.TeamVS)
        	  {
	        		 m_GameUI.OnTouchRelease(nX,nY);
	        	
						// The bomb fires only if the press also started in this zone and the hero
						// is not cleared. The arm flag is reset on every release.
						if(nY > 740 && nX > 0 && nX < 140 && m_BombPressActive && !m_bHeroClear)
							m_PressBomb = true;
						m_BombPressActive = false;
						
						if(nY > 0 && nY < 60 && nX > 0 && nX < 60)
						m_GameUI.SetType(0);
        		}
        	   else
        	   {
        		       m_GameUI.OnTouchRelease(nX,nY);
        	           if(nY > 740 && nX > 0 && nX < 140 && m_BombPressActive && !m_bHeroClear)
        		      m_PressBomb = true;
        		      m_BombPressActive = false;

        		   // In versus mode the server's button is the top-left corner and the joiner's is
        		   // the top-right. When the own hero is cleared and coins remain, it resurrects.
        		   // Otherwise the same corner calls StartFree(1).
        		   if(TitleBlue.ServerSussice)
       	           {
       			   if(m_bHeroClear && ZoneMain.coin>0)
     				{
     					if(nX > 0 && nX < 158 && nY > 0 && nY < 70)
     					{
     						 Resurrection();
     					}
     				}
     				else
     				{
     					 if(nX > 0 && nX < 158 && nY > 0 && nY < 70)
     					 {
     						StartFree(1);
     					}
     				}
       	        }
        	    else if(TitleBlue.JoinSussice)
       	        {
        	    	if(m_bHeroClear && ZoneMain.coin>0)
     				{
     					if(nX > 332 && nX < 480 && nY > 0 && nY < 70)
     					{
     						 Resurrection();
     					}
     				}
     				else
     				{
     					 if(nX > 332 && nX < 480 && nY > 0 && nY < 70)
     					 {
     						StartFree(1);
     					}
     				}
       	        }
        	   }
        	}
      		
      		
        	break;
        case 400: 
        	if(!ZoneMain.demoPlay)
        	{
      		     m_GameUI.OnTouchRelease(nX,nY);
        	}
 
        break;
        case 700:
        	if(TitleBlue.TeamVS)
        	{
        		// Both the server and client objects are set to the same state.
        		Graphics.m_activity.server.SET_STATE(0, 2, 0, 0, 0);
        		Graphics.m_activity.client.SET_STATE(0, 2, 0, 0, 0);
        	}
    		// This is the same reset as Skip(): story frame, background offset and ship speed go
    		// back to their starting values.
    		m_nFrame		 = 0;
    		m_nStoryBGOffX 		 = 0;
    		m_nStoryShipSpeed    = 32;

        	SET_STATE(-1, 100, -1, -1, -1);
 
        	ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage,2);
        	
        	break;
        case 800:
        	 m_RegNameUI.OnTouch(nX,nY,2);
        	break;
        default: break;
        }
    	GlobalClass.m_SencControl=true;
    	
    }
    public void OnTouchMove(float nX, float nY)
    {
    	switch(STATE[1]) // 依照狀態做不同事情
    	{
    	// Only the play and continue states pass drags on to the UI.
    	case 100:
    	case 400:
    		
    	  if(!ZoneMain.demoPlay)
    	  {
    		 
    		  m_GameUI.OnTouchMove(nX,nY);
    	  }
    		
    		break;
    		
    	default: break;
    	
    	}
      
    }
  
    
 
    
}
