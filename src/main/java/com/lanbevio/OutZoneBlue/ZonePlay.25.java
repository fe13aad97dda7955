package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.Loading;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass implements FinalMember,FinalMember2,FinalMember3 {
	public static int					m_nContinueCount;
	public static CHero			m_pHero;
	public static CHero		m_pHero2P;
public Image[] Player;
public Image[] Player2P;
Image NoCion;
Image NoCion1;
/**
 * Index 2 is the score drawn in the HUD, index 1 times 5000 is the stage-clear bonus, and index 0
 * selects HUD image 5 + value.
 */
public static int[] m_nHeroValue=new  int[3];
public static boolean isNewBullet=false;
public static boolean isNewBullet_2P=false;
public static int[] m_nHeroValue2P=new  int[3];
	public static int					m_byMapHeight;
	public static int					m_nStartTileY;
	public static ZoneMain				m_pMain;
	Image Score;
	Image coin;
	public static boolean m_bHeroShield;
	public static boolean	m_bHeroClear2P;
	public static boolean	m_bHeroShield2P;
	Loading m_LoadingUI;
	int ShowStageTime;
	int m_bHeroShieldCount;
	public static int[] Item_num=null;
	Image[] m_imgState;
	int m_nFrameCount;
	int m_nKeyCode;
	int num;
	byte m_LoadLevel;

	public void drawGameUI_1P()
	{
		
		if (!m_bHeroClear){
			int move_y = 10;
			int score = m_nHeroValue[2];
			byte num = 0;
			// Counts digits beyond the first, so a score of 0 still yields one digit. For example,
			// 1234 gives num = 3.
			while (score / 10 != 0) {
				score /= 10;
				num++;
			}
			int[] m_NumberList = new int[num + 1];
			score = m_nHeroValue[2];
			// Splits the score into digits, most significant first, dividing by 10^i. For example,
			// 1234 becomes [1,2,3,4].
			for (int i = num; i >= 0; i--) {
				if (i != 0) {
					int plus = 1;
					for (int k = 0; k < i; k++) {
						plus *= 10;
					}
					m_NumberList[num - i] = score / plus;
					score = score % plus;
				} else {
					m_NumberList[num - i] = score;
				}
			}
			// A max life of 130 or more switches the bar frame to image 29.
			if (m_pHero.m_nMaxLife >= 130) {
				m_bHeroExEnergy = true;
			} else {
				m_bHeroExEnergy = false;
			}
			m_pMain.MoDrawImgClip(m_imgState[3], 0.0F, move_y + 0, 0, 0,
					m_imgState[3].getWidth(), m_imgState[3].getHeight());
			// m_nHeroValue[0] picks the image at 5 + value. For example, 3 after Resurrection
			// picks image 8.
			Image mirroImg = m_imgState[m_nHeroValue[0] + 5];
			m_pMain.MoDrawImgClip(mirroImg, m_imgState[3].getWidth(),
					move_y + 3, 0, 0, mirroImg.getWidth(),
					mirroImg.getHeight());
			if (m_bHeroExEnergy) {
				mirroImg = m_imgState[29];
			} else {
				mirroImg = m_imgState[0];
			}
			m_pMain.MoDrawImg(mirroImg, 0.0F, m_imgState[3].getHeight() + move_y);
			m_pMain.MoDrawImg(m_imgState[2], 3.0F, m_imgState[3].getHeight() + 1 + move_y);
			if (m_pHero != null) {
				// One pip per 4 life points, so full life 100 draws 25 pips.
				for (int i = 0; i < m_pHero.m_nLife / 4; i++) {
					m_pMain.MoDrawImgClip(m_imgState[1], m_imgState[2].getWidth() + 3
							+ i * m_imgState[1].getWidth(), m_imgState[3].getHeight() + 1 + move_y, 0, 0, m_imgState[1].getWidth(),
							m_imgState[1].getHeight());
				}
			}
			mirroImg = m_imgState[13];
			// Right-aligns the score so the last digit always sits at x = 70. Four digits start at
			// 70 - 24 = 46.
			int b = 70 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				// The digit strip holds 7x7 glyphs, so digit d is cut from x = d * 7.
				m_pMain.MoDrawImgClip(mirroImg, i * 8 + b, move_y + 10,
						m_NumberList[i] * 7, 0, 7, 7);
			}
			boolean bDraw = false;
			// Low-life warning blinks faster as life drops. Life 11..20 uses a period of 18
			// frames, 6..10 uses 10, 3..5 uses 6, and 2 or less uses 4. Above 20 it never shows.
			if (m_pHero.m_nLife <= 20) {
				if (m_pHero.m_nLife > 10) {
					if (m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 5) {
					if (m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 2) {
					if (m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}
			
			if (bDraw) {
				m_pMain.MoDrawImg(m_imgState[31], 16.0F, move_y+ 32);
			}
				if(TitleBlue.ServerSussice||ZoneMain.demoPlay){
					 if(!m_bHeroClear){
					  // The first player image shows on only one frame in ten. The second image
					  // fills the rest.
					  if(m_nFrameCount%10==0){
						  ZoneMain.m_Graphics.drawImage(Player[0],40.0F,10.0F, 0);
					       }else{
					    	   ZoneMain.m_Graphics.drawImage(this.Player[1],40.0F,10.0F, 0); 
					       }
			         }
				}else if(TitleBlue.JoinSussice){
					 if(!m_bHeroClear){
						  if(m_nFrameCount%10==0){
							  ZoneMain.m_Graphics.drawImage(Player2P[0],40.0F,10.0F, 0);
						       }else{
						    	   ZoneMain.m_Graphics.drawImage(this.Player2P[1],40.0F,10.0F, 0); 
						       }
					 }
				}
			
			
			}
		else if(this.m_bHeroClear&&TitleBlue.TeamVS){
			if(TitleBlue.JoinSussice){
				if(ZoneMain.coin<=0){
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(NoCion,0.0F,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(NoCion1,0.0F,10.0F, 0);
				}
			}else{
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(Player2P[2],0.0F,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(this.Player2P[3],0.0F,10.0F, 0);
				}
				}
			}else if(TitleBlue.ServerSussice||ZoneMain.demoPlay){
				if(ZoneMain.coin<=0){
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(NoCion,0.0F,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(NoCion1,0.0F,10.0F, 0);
					}
				}else{
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(Player[2],0.0F,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(this.Player[3],0.0F,10.0F, 0);
					}
					}
			}
   }
			
			
		
	}
	public void drawGameUI_2P()
	{
		if (!m_bHeroClear){
			int move_x = 10;
			int score = m_nHeroValue[2];
			byte num = 0;
			int k = 0;
			while (score / 10 != 0) {
				score /= 10;
				num++;
			}
			int[] m_NumberList = new int[num + 1];
			score = m_nHeroValue[2];
		
			for (int i = num; i >= 0; i--) {
				if (i != 0) {
					int plus = 1;
					for (k = 0; k < i; k++) {
						plus *= 10;
					}
					m_NumberList[num - i] = score / plus;
					score = score % plus;
				} else {
					m_NumberList[num - i] = score;
				}
			}
			if( m_pHero.m_nMaxLife >= 130){
				m_bHeroExEnergy = true;
			} else {
				m_bHeroExEnergy = false;
			}
			m_pMain.MoDrawImgClip(m_imgState[3], m_pMain.m_nWorkWidth - m_imgState[3].getWidth() - 10, move_x + 0, 0, 0, m_imgState[3].getWidth(), m_imgState[3].getHeight());
			Image mirroImg = m_imgState[m_nHeroValue[0] + 5];
			m_pMain.MoDrawImgClip(mirroImg, m_pMain.m_nWorkWidth - m_imgState[3].getWidth(), move_x + 3, 0, 0, mirroImg.getWidth(), mirroImg.getHeight());
			if (m_bHeroExEnergy) {
				mirroImg = m_imgState[29];
			} else {
				mirroImg = m_imgState[0];
			}
			m_pMain.MoDrawImg(mirroImg, m_pMain.m_nWorkWidth - mirroImg.getWidth(), m_imgState[3].getHeight() + move_x);
			m_pMain.MoDrawImg(m_imgState[2], m_pMain.m_nWorkWidth - m_imgState[2].getWidth() - 3, m_imgState[3].getHeight() + 1 + move_x);
			if (m_pHero != null) {
				for (int i = 0; i < m_pHero.m_nLife / 4; i++) {
					// Pips grow leftward from the right edge.
					m_pMain.MoDrawImgClip(m_imgState[1], m_pMain.m_nWorkWidth - (m_imgState[2].getWidth() + 6 + i * m_imgState[1].getWidth()),
							m_imgState[3].getHeight() + 1 + move_x, 0, 0, m_imgState[1].getWidth(), m_imgState[1].getHeight());
				}
			}

			mirroImg = m_imgState[13];
			// Same right alignment as the 1P HUD, anchored 35 pixels from the right edge.
			int b = m_pMain.m_nWorkWidth - 35 - (m_NumberList.length - 1) * 8;
			for (int i = 0; i < m_NumberList.length; i++) {
				m_pMain.MoDrawImgClip(mirroImg, i * 8 + b, move_x + 10, m_NumberList[i] * 7, 0, 7, 7);
			}
			if(TitleBlue.ServerSussice){
				if(!m_bHeroClear){
				  if(this.m_nFrameCount%10==0){
					  ZoneMain.m_Graphics.drawImage(Player[0],m_pMain.m_nWorkWidth-Player[0].getTrueWidth()-60,10.0F, 0);
				       }else{
				    	   ZoneMain.m_Graphics.drawImage(this.Player[1],m_pMain.m_nWorkWidth-Player[0].getTrueWidth()-60,10.0F, 0); 
				       }
		         }
			}else if(TitleBlue.JoinSussice){
				 if(!m_bHeroClear){
					  if(this.m_nFrameCount%10==0){
						  ZoneMain.m_Graphics.drawImage(Player2P[0],480-Player[0].getTrueWidth()-60,10.0F, 0);
					       }else{
					    	   ZoneMain.m_Graphics.drawImage(this.Player2P[1],480-Player[0].getTrueWidth()-60,10.0F, 0); 
					       }
				 }
			}
			boolean bDraw = false;
			if (m_pHero.m_nLife <= 20){
				if (m_pHero.m_nLife > 10) {
					if (m_nFrameCount % 18 < 9) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 5) {
					if (m_nFrameCount % 10 < 5) {
						bDraw = true;
					}
				} else if (m_pHero.m_nLife > 2) {
					if (m_nFrameCount % 6 < 3) {
						bDraw = true;
					}
				} else {
					if (m_nFrameCount % 4 < 2) {
						bDraw = true;
					}
				}
			}
			if (bDraw) {
				m_pMain.MoDrawImg(m_imgState[31], m_pMain.m_nWorkWidth
						- 66, move_x + 32);
			}
			
		}else if(this.m_bHeroClear&&TitleBlue.TeamVS){
			if(TitleBlue.JoinSussice){
				if(ZoneMain.coin<=0){
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(NoCion,m_pMain.m_nWorkWidth+100,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(NoCion1,m_pMain.m_nWorkWidth+100,10.0F, 0);
				}
			}else{
				if(m_nFrameCount%5==0){
					ZoneMain.m_Graphics.drawImage(Player2P[2],m_pMain.m_nWorkWidth+100,10.0F, 0);
				}else{
					ZoneMain.m_Graphics.drawImage(this.Player2P[3],m_pMain.m_nWorkWidth+100,10.0F, 0);
				}
				}
			}else if(TitleBlue.ServerSussice){
				if(ZoneMain.coin<=0){
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(NoCion,m_pMain.m_nWorkWidth+100,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(NoCion1,m_pMain.m_nWorkWidth+100,10.0F, 0);
					}
				}else{
					if(m_nFrameCount%5==0){
						ZoneMain.m_Graphics.drawImage(Player[2],m_pMain.m_nWorkWidth+100,10.0F, 0);
					}else{
						ZoneMain.m_Graphics.drawImage(this.Player[3],m_pMain.m_nWorkWidth+100,10.0F, 0);
					}
					}
			}
		}
		
	}
	
	boolean m_bHeroClear;
	
	boolean m_bHeroExEnergy;
	boolean m_bHeroExEnergy2P;
	int m_nOldKeyCode;
	int m_nShieldFrame;
	
	public void Draw_StageClear2P()
	{
		switch(StageClearStep)
		{
		case 1:
			Draw_Game();
			Image mirroImg = m_imgState[15];
			int x = m_pMain.m_nWorkWidth  / 4 ;
			int y = (m_pMain.m_nWorkHeight- mirroImg.getHeight()) / 2  -75 ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = Score;
			x = m_pMain.m_nWorkWidth - mirroImg.getWidth() ;
			y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2  ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[30];
			// tx1 keeps the units column so the bonus row below lines up with it.
			int tx1 = x+=48;
			y+=48;
		     	int val;
			// On the server side the panels swap, so 2P values fill this right panel and 1P values
			// fill the left one below.
			if(TitleBlue.ServerSussice){
				 val = (m_nHeroValue2P[1]) * 5000;	
			}else{
				 val = (m_nHeroValue[1]) * 5000;	
			}
			int d;
			// do-while draws at least one digit, so 0 shows as "0". Digits go right to left, least
			// significant first, 8 pixels apart, and each glyph is a tenth of the strip width.
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			x = tx1;
			if(TitleBlue.ServerSussice){
				 val = (nBonus2P);	
			}else{
				 val = (nBonus);	
			}
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			
			if(TitleBlue.ServerSussice){
				mirroImg =  m_imgState[5 + m_nHeroValue2P[1]];
			}else{
				mirroImg =  m_imgState[5 + m_nHeroValue[1]];
			}
			x = m_pMain.m_nWorkWidth - 15;
			y = (m_pMain.m_nWorkHeight / 2) - 15;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[16];
			x = ((m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 20) -5;
			y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2  ;
			m_pMain.MoDrawImg(mirroImg, x, y);
			mirroImg = m_imgState[30];
			x += 48;
			y += 48;
			int tx = x;
			if(TitleBlue.ServerSussice){
				 val = (m_nHeroValue[1]) * 5000;	
			}else{
				 val = (m_nHeroValue2P[1]) * 5000;	
			}
			
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			x = tx;
			if(TitleBlue.ServerSussice){
				 val = (nBonus);	
			}else{
				 val = (nBonus2P);	
			}
			do {
				d = val % 10;
				val /= 10;
				m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d * 8, 0,
						mirroImg.getWidth()/10, mirroImg.getHeight());
				x -= 8;
			} while (val != 0);
			
			if(TitleBlue.ServerSussice){
				mirroImg =  m_imgState[5 + m_nHeroValue[1]];
			}else{
				mirroImg =  m_imgState[5 + m_nHeroValue2P[1]];
			}
			
			x = (m_pMain.m_nWorkWidth / 2) - 20;
			y = (m_pMain.m_nWorkHeight / 2) - 20;
			m_pMain.MoDrawImg(mirroImg, x, y);
			
			break;
			
		case 3:
			m_LoadingUI.Update();
			m_LoadingUI.Render(ZoneMain.m_Graphics);
			break;
		case 4:
			m_pMain.MoClear(0);
			Image img = m_imgState[32];
			m_pMain.MoDrawImg(img, 
					(m_pMain.m_nWorkWidth - img.getWidth()) / 2,
					(m_pMain.m_nWorkHeight - img.getHeight()) / 2 );
			
			break;
		}
	}
	/**
	 * Steps: 0 sets up the bonus, 1 counts it into the score, 2 picks the next stage or the
	 * ranking, 3 shows loading, 4 shows the end image.
	 */
	int StageClearStep;
	int nBonus;
	int nBonus2P;
	public void ProcessStageClear2P()
	{
		switch(this.StageClearStep)
		{
		case 0:
			
		// Each unit of m_nHeroValue[1] is worth 5000. For example, 3 gives 15000, and at 100 per
		// call that takes 150 calls. Since it is always a multiple of 100, the countdown lands
		// exactly on zero.
		nBonus = m_nHeroValue[1] * 5000;
		nBonus2P=m_nHeroValue2P[1]*5000;
			// With no bonus on either side, the 3000 timer loses 100 per call, so the tally step
			// waits 31 calls before it ends. Any bonus sets -1 so counting starts at once.
			if (   nBonus	==0 && nBonus2P==0)
			{
				ShowStageTime = ( 3000 );
			}
			else
			{
				ShowStageTime = ( -1 );
			}
			StageClearStep++;
			ZoneMain.sound.playShoot(-1, 3);
			ZoneMain.sound.m_SoundShootPool.LoadSound(43, 8);
			ZoneMain.sound.m_SoundShootPool.PlaySound(150);
			break;
		case 1:
			if(ShowStageTime < 0)
			{
				if(nBonus2P>0)
				{
					nBonus2P -= 100;
					m_nHeroValue2P[2] += 100;
				}
				if(  nBonus>0)
				{
					nBonus -= 100;
					m_nHeroValue[2] += 100;
				}
				if(  nBonus<=0 &&nBonus2P<=0)
				{
				   // Both bonuses are reset to zero before advancing to step 2.
				   nBonus = 0;
				   nBonus2P = 0;
					StageClearStep++;
					// Shot sound type 1 frees the pool, and any other type reloads sound 40.
					if(GlobalClass.m_ShootSoundType==1){
						ZoneMain.sound.m_SoundShootPool.delete();
					}else{
					ZoneMain.sound.m_SoundShootPool.LoadSound(40, 8);
					}
				}
			}
			else
			{
				ShowStageTime -= ( 100 );
			}
			break;
		case 2:
				// Only Item_num[0] == 1 goes on to the next stage or the ranking. Any other value
				// closes both network ends and leaves through StartFree(0).
				if(Item_num[0]==1){
					if(ZoneMain.m_nCurrentStage < 7)
					{
						ReleaseMap();
						ReleaseCharacter();
						ZoneMain.m_nCurrentStage += ( 1 );
						m_LoadLevel = 0;
						// Step 3 makes the draw pass show the loading screen.
						StageClearStep = 3;
						// Progress is a percentage: finished stages count 100/7 each, plus up to
						// 10 from the start tile row, computed after the stage increment. For
						// example, moving to stage 3 gives 2*100/7 = 28 plus the tile part.
						// m_byMapHeight must be nonzero here.
						m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + m_nStartTileY * 10 / m_byMapHeight;
				
					}
					else
					{
						m_pMain.m_bEnableContinue = false;
						
						int k= 0;
						// Finds the first of the ten ranking slots whose score is below the
						// player's. k ends at 10 only when no entry is beaten, which shows the end
						// image in step 4 instead of name entry.
						for (k = 0; k < 10; k++) {
							if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[2]) {
								break;
							}
						}
						if (k == 10) {
							StageClearStep = 4;
						} else {
							tempLetter = 'a';
							m_strUserName = "";
							ZoneMain.m_nCurrentStage = 1;
							m_pMain.m_CompleteArea = 100;
							SET_STATE(-1, 800, 1, -1, -1);
						}
					}
				}else{
					Graphics.m_activity.server.shutdownServer();
					   Graphics.m_activity.client.shutdownClient();
		       StartFree(0);
				}
			break;
		}
	}
	
	char tempLetter;
	String m_strUserName;
	public void Resurrection(){
		
		m_nHeroValue[0] = 3;
		m_nHeroValue[1] = 3;
		m_nHeroValue[2] = 0;
		m_pHero.m_nDelayCount = 0;
		m_pHero.m_byState = 1;
		m_pHero.m_bLive = true;
		m_pHero.m_byDir = 0;
		m_pHero.m_nIncredible = 30;
		m_pHero.m_nMaxLife = 100;
		m_pHero.m_nLife = m_pHero.m_nMaxLife;
		m_bHeroShield = false;
		// 2P shield and clear flags are reset only in team play.
		if(TitleBlue.TeamVS)
		{
			m_bHeroShield2P = false;
			m_bHeroClear2P = false;
		}
		m_bHeroShieldCount = 5;
		m_bHeroExEnergy = false;
		m_bHeroExEnergy2P = false;
		m_nShieldFrame = 0;
		m_bHeroClear = false;
		m_nContinueCount = 0;
		m_pHero.m_byRegNum = 0;
		m_pHero.m_nShoot = 2;
		// 2P shot settings are reset in every mode, so m_pHero2P must exist here.
		m_pHero2P.m_byRegNum =0;
		m_pHero2P.m_nShoot = 2;
		// Slow touch mode overrides the 1P values just set.
		if( GlobalClass.m_TouchSlow )
		{
			m_pHero.m_byRegNum = 1;
			m_pHero.m_nShoot = 5;
		}
		isNewBullet=false;
		isNewBullet_2P=false;
		SettingHero(10);
		m_nKeyCode = 0;
		m_nOldKeyCode = 0;

		// One credit is spent per resurrection, then stored under "coin" so it persists.
		ZoneMain.coin--;

		ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 3);
		ZoneMain.sound.playSE_(27);
		ZoneMain.m_Graphics.SaveValue("coin", ZoneMain.coin);
	}
}
