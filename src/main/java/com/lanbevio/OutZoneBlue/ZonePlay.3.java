package com.lanbevio.OutZoneBlue;

import android.util.Log;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XImage;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3{
	

	Image coin;
	Image[] coinImg;
	
	int coinCount;
	

	public void load(){
		if(TitleBlue.TeamVS){
		 if(heroInfo!=null){
	          for(int i=0;i<heroInfo.length;i++){	             
	             heroInfo[i]=0;
	          }
	          heroInfo=null;   
	        }
		   // Versus starts each stage with a fresh 190-byte buffer, and the old one is zeroed
		   // first.
		   heroInfo=new byte[190];
		             
		   // Only the side this device played (client or server) is released.
		   if(TitleBlue.JoinSussice){
		        BlueClient.Release();	        	
		   }else BlueServer.Release();
		 }
		
		
        // Stages above 7 are clamped to 7, since stage - 1 indexes the per-stage tables.
        if (ZoneMain.m_nCurrentStage > 7) ZoneMain.m_nCurrentStage = 7;
		if(ZoneMain.m_nCurrentStage==1)m_DrawTeach=true;
		else m_DrawTeach=false;
		ReleaseShoot();		
		m_GameUI.Clear();
		m_MapBottomBase = ZoneMain.m_Graphics.createImage(
				"game_ui/map/" + (int) ZoneMain.m_nCurrentStage + ".png");
		
		m_bElevator = false;
		m_nStartTileX = 0;
		m_nStartTileY = 0;
		m_NeedInit = true;
		m_LoadLevel = 10;

		m_bySinarioStep = 0;

		m_pMain.m_shStageMon_Info =m_pMain.getShortData(ZoneMain.m_nCurrentStage - 1);
		
		m_LoadLevel = 20;

		InitMap(ZoneMain.m_nCurrentStage);
		m_LoadLevel = 30;
		
		try{			
			m_imgTile = new Image[m_byMaxTileImg];
			// Tile number 0xf0 is drawn as 0x11, and 0x37 always uses stoptile_50.
			for (int i = 0; i < m_byMaxTileImg; i++) {if(m_byImgTileNum[i]==(byte)0xf0)m_byImgTileNum[i]=(byte)0x11;if(m_byImgTileNum[i]==(byte)0x37){
				// Stages up to 4 take their tiles from the oldMap folder.
				if(ZoneMain.m_nCurrentStage<=4)m_imgTile[i] = Image.createImage("/Img/tile/oldMap/stoptile_50.png");
				else m_imgTile[i] = Image.createImage("/Img/tile/stoptile_50.png");
			}else{
				if (ZoneMain.m_nCurrentStage<=4)m_imgTile[i] = Image.createImage		
						("/Img/tile/oldMap/"+"tile_"+(int)m_byImgTileNum[i]+".png");
				else m_imgTile[i] = Image.createImage		    
						("/Img/tile/"+"tile_"+(int)m_byImgTileNum[i]+".png");
			    }}
			
			m_imgStopTile = new Image[m_byMaxStopTileImg];
			for (int i = 0; i < m_byMaxStopTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgStopTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"stoptile_" + (int)m_byImgStopTileNum[i] + ".png");
				else m_imgStopTile[i] = Image.createImage(
						"/Img/tile/"+"stoptile_" + (int)m_byImgStopTileNum[i] + ".png");}

			m_imgDropTile = new Image[m_byMaxDropTileImg];
			for (int i = 0; i < m_byMaxDropTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgDropTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"droptile_" + (int)m_byImgDropTileNum[i] + ".png");
				else m_imgDropTile[i] = Image.createImage(
						"/Img/tile/"+"droptile_" + (int)m_byImgDropTileNum[i] + ".png");}
			
			m_imgHighTile = new Image[m_byMaxHighTileImg];
			for (int i = 0; i < m_byMaxHighTileImg; i++) {if(ZoneMain.m_nCurrentStage<=4)m_imgHighTile[i] = Image.createImage(
						"/Img/tile/oldMap/"+"hightile_" + (int)m_byImgHighTileNum[i] + ".png");
				else m_imgHighTile[i] = Image.createImage(
						"/Img/tile/"+"hightile_" + (int)m_byImgHighTileNum[i] + ".png");}}catch (Exception e) {}		
		
		LoadHighImage(ZoneMain.m_nCurrentStage);
		m_LoadLevel = 40;
		
		CreateMap((int) ZoneMain.m_nCurrentStage - 1, 1);
		
		SettingHero(ZoneMain.m_nCurrentStage);	
		m_pMain.LoadRegFile(62, ZoneMain.m_nCurrentStage-1, 3);
		// Needs the hero tile position set by SettingHero.
		SettingFirstMoveMap(m_pHero.m_nTileX,m_pHero.m_nTileY);
		SET_STATE(-1, 100, -1, -1, -1);
		
		getBoss(ZoneMain.m_nCurrentStage);
		
		System.gc();
		
		// Must come after all loading: Process() takes 100 as the signal to start the game.
		m_LoadLevel = 100;
		// Copied before the life reset below, so the saved life comes from m_nHeroValue[0], not
		// 100.
		m_pMain.m_nHeroScore = m_nHeroValue[2];
		m_pMain.m_nHeroLife = (byte) m_nHeroValue[0];
		m_pMain.m_nHeroMissile = (byte) m_nHeroValue[1];	
		m_pMain.m_nHeroAmmoPower=m_pHero.m_nShoot;  
		m_pMain.m_nHeroRegNum = m_pHero.m_byRegNum;
		// max life.
		m_pHero.m_nLife =100;
		m_pMain.Save_Data();
		ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 0);
		ZoneMain.sound.playSE_(27);
		
	}

    class loading implements Runnable {
        
        public loading() {
        	Log.e("","");
            new Thread(this).start();
        }
        
        public void run() {
        	// Runs on a worker thread, so load() overlaps frames; Process() keeps game logic off
        	// until m_LoadLevel passes 99.
        	load();
    	}                          
    }
	public void NextStageLoading() {		
		if(m_LoadLevel <= 0){
			new loading();
		}
	}
	
	byte[] cntHighImage;
	short[][] m_HighMap0;
	short[][] m_HighMap1;
	Image[] m_imgHigh;
	public void LoadHighImage(int stage) { 
		m_imgHigh = new Image[cntHighImage[stage - 1]];
	
		if(stage==3){
		m_pMain.m_Epg.EpgFileLoad("Img/high3_0.epg");
		Image temp[] = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();

		m_imgHigh[0] = temp[0];
		m_imgHigh[1] = temp[1];
		
		m_pMain.m_Epg.EpgFileLoad("Img/high3_1.epg");
		temp = m_pMain.m_Epg.GetPltGrpArray();
		m_pMain.m_Epg.Release();
		
		// Stage 3 needs room for 13 images: 2 from the first file, then 11 from the second.
		for (int i = 0; i < 11; ++i) {
			m_imgHigh[i + 2] = temp[i];
		}
		return;
		}
		
		if(stage==4){
			m_pMain.m_Epg.EpgFileLoad("Img/high4_0.epg");
			Image temp[] = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();

			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i] = temp[i];
			}
			
			m_pMain.m_Epg.EpgFileLoad("Img/high4_1.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i + 7] = temp[i];
			}
			
			m_pMain.m_Epg.EpgFileLoad("Img/high4_2.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < temp.length; ++i) {
				m_imgHigh[i + 25] = temp[i];
			}
			
			// Runs after the first file, so its images in slots 4 to 6 replace the first file's;
			// this needs at least 37 slots for stage 4.
			m_pMain.m_Epg.EpgFileLoad("Img/high4_3.epg");
			temp = m_pMain.m_Epg.GetPltGrpArray();
			m_pMain.m_Epg.Release();
			
			for (int i = 0; i < 3; ++i) {
				m_imgHigh[i + 4] = temp[i];
			}
			m_imgHigh[35] = temp[3];
			m_imgHigh[36] = temp[4];
			return;
		}
		
		
		if(stage==6){
			m_pMain.loadResImages(m_imgHigh, 17, "high6", 0, 28, "Img/");
			// Order matters: slot 18 is copied to 16 before 18 is overwritten by 19, and 19 by 20;
			// slot 20 is refilled from temp below.
			m_imgHigh[12] = m_imgHigh[17];
			m_imgHigh[16] = m_imgHigh[18];
			m_imgHigh[18] = m_imgHigh[19];
			m_imgHigh[19] = m_imgHigh[20];
			
			// combine high6.
			m_pMain.m_Epg.EpgFileLoad("Img/high6.epg");
			Image temp[] = m_pMain.m_Epg.GetGrpPltArray();
			m_pMain.m_Epg.Release();
			
			m_imgHigh[0] = temp[16];
			m_imgHigh[1] = temp[0];
			m_imgHigh[2] = temp[1];
			m_imgHigh[3] = temp[7];
			m_imgHigh[4] = temp[2];
			m_imgHigh[5] = temp[3];
			m_imgHigh[6] = temp[4];
			m_imgHigh[7] = temp[11];
			m_imgHigh[8] = temp[25];
			m_imgHigh[9] = temp[5];
			m_imgHigh[10] = temp[12];
			m_imgHigh[11] = temp[26];
			m_imgHigh[13] = temp[13];
			m_imgHigh[14] = temp[6];
			m_imgHigh[15] = temp[8];
			m_imgHigh[17] = temp[24];
			m_imgHigh[20] = temp[22];
			
			for(int i = 0; i< temp.length;++i)
				temp[i] = null;
			
			temp = null;
			
			return;
		}
		else{
			m_pMain.loadResImages(m_imgHigh, 0, "high" + stage, 0, cntHighImage[stage - 1], "Img/");
		}
	}

	public void drawHighImage(int nlayer) { 
		
		int i;

		int x, y;

		Image img;
		int offset = 0;
		int value = 0;
		int height = 0;
		short[][] map;

		if (nlayer == 0)
			map = m_HighMap0;
		else
			map = m_HighMap1;

		final int nSize = map[ZoneMain.m_nCurrentStage - 1].length / 3;
		for (i = 0; i < nSize; i++) {
			offset = 0;
			int ntile=map[ZoneMain.m_nCurrentStage - 1][i * 3 + 2];
			if (ZoneMain.m_nCurrentStage == 1) {
				offset = 15;
			}
			if (ZoneMain.m_nCurrentStage == 5) {
				switch (ntile) {
				case 0:
				case 1:
					offset = 3;
					break;
				case 2:
				case 3:
					offset = -1;
					break;
				case 4:
				case 5:
					offset = 8;
					break;
				}
			}
			if (ZoneMain.m_nCurrentStage == 7) {
				offset = 8;
			}
			// Each map entry is a triple (tile x, row, code). The hundreds digit of the code picks
			// the draw mode and the rest picks the image, so 312 draws the left half of image 12.
			img = m_imgHigh[ntile % 100];

			height = map[ZoneMain.m_nCurrentStage - 1][i * 3 + 1];

			// skip images outside the visible tile rows
			int A = height - (img.getHeight() + 7) / 8;
			if ((m_nStartTileY - 10 < height && m_nEndTileY > A ) == false)
				continue;

			x = map[ZoneMain.m_nCurrentStage - 1][i * 3] * 8;
			// Eight pixels per tile; rows count upward from m_nEndTileY.
			y = (m_nEndTileY - height) * 8 + offset;
			if (ntile / 100 == 2) {
				m_pMain.MoDrawImgMirror(img, x, y);
			} 
			else if(ntile / 100 == 3) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth()/2, img.getHeight());
			}
			else if(ntile / 100 == 4) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth()/3*2, img.getHeight());
			}
			else if(ntile / 100 == 5) {
				m_pMain.MoDrawImgClip(img, x, y, 0, 0, img.getWidth(), img.getHeight()/3);
			}
			else if(ntile / 100 == 6) {
				m_pMain.MoDrawImgClip(img, x, y, 0, img.getHeight()/3, img.getWidth(), img.getHeight()/3*2);
			}
			else {
				m_pMain.MoDrawImg(img, x, y);
				if(ntile % 100 == 3 && lightcount && ZoneMain.m_nCurrentStage == 3){
					m_pMain.MoDrawImg(Light[0], x, y);
				}
			}
			
			// Mode 1 draws the image normally above, then a mirrored copy just to its right.
			if (ntile / 100 == 1) {
				m_pMain.MoDrawImgMirror(img, x + img.getWidth(), y);
			}

			if (ZoneMain.m_nCurrentStage == 5&&ntile % 100 == 0) {{
				
				// The frame count is divided by 4, giving a five-step cycle: steps 1 and 3 draw
				// image 6, step 2 draws image 7, and steps 0 and 4 draw nothing extra.
				value = (m_nFrameCount/4) % 5;
				if (value == 2){
					img = m_imgHigh[7];
					}
				else if (value == 1 || value == 3) {
					img = m_imgHigh[6];		
				}
				else
					continue;

				m_pMain.MoDrawImg(img, x + 30, y + 32);

			}}
		}
	} // end of function

	public static boolean lightcount=false;
	public Image[] Light;
	public void Process(final float fDeltaTime) {
		// In versus, setHeroState runs every frame for these states, even while a stage is still
		// loading.
		if(TitleBlue.TeamVS)
		switch (STATE[1]) {
			case 100:
			case 200:
			case 300:
			case 400:
			case 500:
			case 700:
			case 800:
			case 900:{		    	    	
			    	setHeroState(m_pHero);
			}
		}
		// Loading only starts while m_LoadLevel is exactly 0; load() raises it step by step to
		// 100, which is turned into -1 here to begin play.
		if (m_LoadLevel > -1) {
			NextStageLoading();		
			if(m_LoadLevel>99)m_LoadLevel = -1;
		} else {			
			switch (STATE[1]) {

			case 100:
				ProcessGame();
				break;

			case 200:		
				if(TitleBlue.TeamVS){
				  ProcessStageClear2P();
				}
				else ProcessStageClear2();
				break;

			case 400:
				ProcessContinue();
				break;
			case 500:
				ProcessGameOver();
				break;
			case 700:
				ProcessStory();
				break;
			case 800:
				m_RegNameUI.Update(fDeltaTime);
				break;	
			case 900:{
				HeroLogic(true);
				if(TitleBlue.TeamVS)hero.HeroLogic(true);
				ShootLogic();
				ShootAI();
			}break;
			}

			m_TouchFlashTime += fDeltaTime;
			// The touch flash timer wraps to 0 once a second.
			if (m_TouchFlashTime > 1.0f) {
				m_TouchFlashTime = 0;
			}

			{
				m_ShipPosTime -= fDeltaTime;
				if(fDeltaTime ==0.05f)
					m_ShipmoveX = 3.0f;
					
				else m_ShipmoveX = 0.0f;
				// The ship waits out m_ShipPosTime, then m_ShipDelayTime, and then moves left and
				// down at 150 pixels a second.
				if(m_ShipPosTime < 0.0f)
				{
					m_ShipDelayTime -= fDeltaTime;
				}
				if(m_ShipDelayTime < 0.0f)
				{
					m_ShipPosX -= fDeltaTime*150.0f;
					m_ShipPosY += fDeltaTime*150.0f;

					m_ShipFireFlashTime +=fDeltaTime;
					// The fire flash repeats every half second.
					if(m_ShipFireFlashTime > 0.5f)
						m_ShipFireFlashTime = 0;
				}
				
			}
		}
	}
	public void Render(int nState) {
		// -1 means draw the current state.
		if(nState == -1) {
			nState = STATE[1];
		}

		switch (nState) {
		case 100: 
		case 400:
		{
			Draw_Game();
			if(!ZoneMain.demoPlay)
				m_GameUI.DrawHander();			
			Demon();
			DrawCoin();
		}
			break;
		case 500: {
			Draw_Game();
			Draw_GameOver();
			DrawCoin();
			
		}
			break;
			
		case 200:
			if(TitleBlue.TeamVS)
			   Draw_StageClear2P();
			else Draw_StageClear2();
			break;
			
		case 600: {
			Draw_Game();
			DrawCoin();			
		}
			break;

		case 700:
			Draw_Story();
			break;
		case 800:
			Draw_Game();
			m_RegNameUI.Render(ZoneMain.m_Graphics);
			DrawCoin();
			break;
		}
		// The editor overlay is drawn in every state.
		m_GameEditor.Render(ZoneMain.m_Graphics);

	}	
	int m_nFrameCount;	
	void DrawCoin() {
		    if((TitleBlue.TeamVS&&(!m_bHeroClear2P||!m_bHeroClear))||ZoneMain.demoPlay){
		    	
		    	// In versus, the coin is shown on a client only while StartJoin is false, and on a
		    	// host only while ServerSussice or HaveJoin is false.
		    	if(!TitleBlue.TeamVS||(TitleBlue.JoinSussice?!TitleBlue.StartJoin:
		    		(!TitleBlue.ServerSussice||!TitleBlue.HaveJoin))){
		    	String coinStr = "" + ZoneMain.coin;			
				ZoneMain.m_Graphics.drawImage(coin, 0, 710,0);
				ZoneMain.m_Graphics.setColor(0);
				
				ZoneMain.m_Graphics.setColor(0xffffff);
				ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
				MCD_Reader.mcd_R.drawStr(coinStr, 40, 730, 0xffffff);
		    	}
			}
			else {
			if(!TitleBlue.TeamVS){
				String coinStr = "" + ZoneMain.coin;		
				ZoneMain.m_Graphics.setColor(0);
				ZoneMain.m_Graphics.setColor(0xffffff);

				MCD_Reader.mcd_R.drawString(coinStr, ZoneMain.Width - MCD_Reader.mcd_R.stringWidth(coinStr)-5, 5, 0, 0);	
			
				// cycle through the four coin animation frames
				coinCount++;
				// coinCount runs 0 to 3, so coinImg needs at least four entries.
				if (coinCount > 3)
					coinCount = 0;
				if (coinImg != null && coinImg[coinCount] != null)
					m_pMain.MoDrawImg(coinImg[coinCount], m_pMain.m_nWorkWidth - MCD_Reader.mcd_R.stringWidth(coinStr)-13,11, 3);
			}
			}
	}
	
	boolean m_DrawTeach;
	
	byte[] heroInfo;
	public static int[] m_nHeroValue = new int[3];	
	public static int m_nStartTileX;
	public static int m_nStartTileY;
	public static int m_nEndTileY;
	boolean m_NeedInit;	
	byte m_bySinarioStep;
	byte m_byMaxTileImg;
	byte[] m_byImgTileNum;
	Image m_imgTile[];	
	byte m_byMaxStopTileImg;
	byte[] m_byImgStopTileNum;
	Image m_imgStopTile[];	
	byte m_byMaxDropTileImg;
	byte[] m_byImgDropTileNum;
	Image m_imgDropTile[];	
	boolean m_bElevator;
	byte m_byMaxHighTileImg;
	Image m_imgHighTile[];
	
	byte[] m_byImgHighTileNum;
	byte m_LoadLevel;
	boolean m_bHeroClear;
	public static boolean m_bHeroClear2P;

	XImage m_MapBottomBase;
	float m_ShipmoveX;
    float m_ShipPosX;
    float m_ShipPosY;
    float m_ShipPosTime;
    float m_ShipFireFlashTime;
    float m_TouchFlashTime;
    float m_ShipDelayTime;
    public static ZoneMain m_pMain;
    
	GameUI m_GameUI;
	public static CHero m_pHero;
	
	public static Hero hero;
	
	GameRegName m_RegNameUI;	
	GameEditor m_GameEditor;
}
