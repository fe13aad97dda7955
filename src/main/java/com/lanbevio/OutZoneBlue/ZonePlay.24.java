package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameEdit.GameEditor;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass implements FinalMember,FinalMember2,FinalMember3
{
	public static ZoneMain m_pMain;
	public static CHero m_pHero;
	public static int[] m_nHeroValue=new int[3];
	public static int m_nMoveY;
	public static boolean m_bHeroShield;
	public static boolean isNewBullet = false;
	public static boolean speed = false;
	public static boolean m_PressBomb;
	public static boolean flag1pzc;
	public static boolean flag2pzc;
	int m_nKeyCode;
	public static int m_HeroTargetDir;
        public static int m_nStartTileX;
	public static int m_nStartTileY;
        static int[][] m_FirDirArray;
	GameEditor m_GameEditor;
	GameUI m_GameUI;
	public TEnemy[] m_pHeroShoot;

    public void onTrackballEvent(float xx,float yy,int Type)
    {
	 // Type 3 steers; type 1 only raises the bomb flag for later handling.
	 if(Type==3)
    	   m_GameUI.TrackBallDir(xx,yy);
    	 else if(Type==1)
    	   m_PressBomb=true;
    }
	public void _TeachPress(float x,float y){ 
		
	// Only a touch inside the 120x60 box at the bottom-right corner of the screen acts.
	if((x>=(Graphics.m_lcdwid-120)&&x<=Graphics.m_lcdwid)&&(y>=(Graphics.m_lcdhei-60)&&y<=Graphics.m_lcdhei)){
	  m_pHero.m_byDir = 0;
		
	  m_pHero.m_nIncredible=30;
	  m_pHero.m_nShoot=2;
	  m_pHero.m_byRegNum=0;
          if(m_TouchSlow){      
            m_pHero.m_byRegNum=1;
            m_pHero.m_nShoot=5;
          }
          
		teachCount=0;
		teachState=0;
		SET_STATE(1, 700, -1, -1, -1);   
		ZoneMain.sound.playBGM(2, 0);

		// Releasing the teach images lets them be reclaimed once the teach mode ends.
		for(int i=0;i<tImg.length;i++)
		  tImg[i]=null;
		if(m_pHeroShoot!=null)
		  for(int i=0;i<m_pHeroShoot.length;i++)
			m_pHeroShoot[i]=null;
	  
	   }
	}
	int teachCount;
	int teachState;
	Image[] tImg;
public void DemoHeroMoveLogic2(boolean TeachType)
{
	      	    ZonePlay.m_pHero.m_nScrOldX = ZonePlay.m_pHero.m_nScrX;
		   	    ZonePlay.m_pHero.m_nScrOldY = ZonePlay.m_pHero.m_nScrY;
		   	    // Key codes 0-3 are up, right, down, left. Codes 4-7 are down-right, down-left,
		   	    // up-right, up-left. Code 8 means no input and keeps the current facing.
		   	    int DirCode = m_nKeyCode;
		   	    ZonePlay.m_pHero.m_byCommand = (byte)DirCode;
		   	    switch(DirCode)
		   	    {
		   	    case 0:
		   	    	m_HeroTargetDir = 0;
		   	    	break;
		   	    case 1:
		   	    	m_HeroTargetDir = 4;
		   	    	break;
		   	    case 2:
		   	    	m_HeroTargetDir = 8;
		   	    	break;
		   	    case 3:
		   	    	m_HeroTargetDir = 12;
		   	    	break;
		   	    case 4:
		   	    	m_HeroTargetDir = 6;
		   	    	break;
		   	    case 5:
		   	    	m_HeroTargetDir = 10;
		   	    	break;
		   	    case 6:
		   	    	m_HeroTargetDir = 2;
		   	    	break;
		   	    case 7:
		   	    	m_HeroTargetDir = 14;
		   	    	break;
		   	    case 8:
		   	    	m_HeroTargetDir = ZonePlay.m_pHero.m_byDir;
		   	    	break;
		   	    }
		   	    
		   	    if ( DirCode != 8 )
		   	    {
		   	       
		   	     // The hero turns one step per call toward the target. It only moves once already
		   	     // facing it, or while isNewBullet is set, in which case it moves without turning.
		   	     if ( ZonePlay.m_pHero.m_byDir != m_HeroTargetDir && !isNewBullet)
		   	     {
		   	        int tempvalue =  GetNextDir(ZonePlay.m_pHero.m_byDir,m_HeroTargetDir);
		   	        // m_FirDirArray is indexed [from][to] by encoded direction. -1 means turning
		   	        // this step fires nothing.
		   	        int tempvalue2 = m_FirDirArray[TurnDirCode(ZonePlay.m_pHero.m_byDir)][TurnDirCode(tempvalue)];
		   	        if ( tempvalue2 != -1 )
		   	        {   	        
		   	        {   	        	
			   	        CreateHeroShoot(tempvalue2,TeachType,4);
		   	        }
		   	    }
		   	    ZonePlay.m_pHero.m_byDir = (byte)tempvalue;
		   	   
		   }else
		   {
			    if(!TeachType)
		   	    HeroMoving(ZonePlay.m_pHero);   	   
		   }
		 }
		    // Here the counter advances on every call. In HeroMoveLogic2 it only advances on a
		    // turn or a move. Both wrap to 0 at 10.
		    ZonePlay.m_pHero.m_nMoveCount++;
		    // The teach mode neither moves the hero nor scrolls the map.
		    if(!TeachType)
		    {
		    if(TitleBlue.TeamVS)
		   	   	MapScrollUp2P();
		    else
		    	MapScrollUp();
		    }
		    if(ZonePlay.m_pHero.m_nMoveCount >= 10)
		   	    {
		   	    	ZonePlay.m_pHero.m_nMoveCount = 0;
		   	    }
	}	
	    
public void HeroMoveLogic2(boolean TeachType)
{
	    	    ZonePlay.m_pHero.m_nScrOldX = ZonePlay.m_pHero.m_nScrX;
		   	    ZonePlay.m_pHero.m_nScrOldY = ZonePlay.m_pHero.m_nScrY;
		   	    // GetDirCode is called several times per frame. All calls must return the same
		   	    // code, or the recorded, commanded and applied directions diverge.
		   	    m_GameUI.GetDirCode();
		   	    ZonePlay.m_pHero.m_byCommand = (byte)m_GameUI.GetDirCode();
		   	    m_GameEditor.Record(m_GameUI.GetDirCode());
		   	    switch(m_GameUI.GetDirCode())
		   	    {
		   	    case 0:
		   	    	m_HeroTargetDir = 0;
		   	    	break;
		   	    case 1:
		   	    	m_HeroTargetDir = 4;
		   	    	break;
		   	    case 2:
		   	    	m_HeroTargetDir = 8;
		   	    	break;
		   	    case 3:
		   	    	m_HeroTargetDir = 12;
		   	    	break;
		   	    case 4:
		   	    	m_HeroTargetDir = 6;
		   	    	break;
		   	    case 5:
		   	    	m_HeroTargetDir = 10;
		   	    	break;
		   	    case 6:
		   	    	m_HeroTargetDir = 2;
		   	    	break;
		   	    case 7:
		   	    	m_HeroTargetDir = 14;
		   	    	break;
		   	    case 8:
		   	    	m_HeroTargetDir = ZonePlay.m_pHero.m_byDir;
		   	    	break;
		   	    }
		   	    
		   	    if ( m_GameUI.GetDirCode() != 8 )
		   	    {
		   	     if ( ZonePlay.m_pHero.m_byDir != m_HeroTargetDir && !isNewBullet)
		   	     {
		   	        int tempvalue =  GetNextDir(ZonePlay.m_pHero.m_byDir,m_HeroTargetDir);
		   	        int tempvalue2 = m_FirDirArray[TurnDirCode(ZonePlay.m_pHero.m_byDir)][TurnDirCode(tempvalue)];
		   	        if ( tempvalue2 != -1 )
		   	        {   	        
		   	            // Shoot types 5, 6 and 7 never fire when turning.
		   	            if(ZonePlay.m_pHero.m_nShoot!=5&&ZonePlay.m_pHero.m_nShoot!=6&&ZonePlay.m_pHero.m_nShoot!=7)
		   	        	  CreateHeroShoot(tempvalue2,TeachType,5);
		   	        }
		   	    ZonePlay.m_pHero.m_byDir = (byte)tempvalue;
		   	    ZonePlay.m_pHero.m_nMoveCount++;
		   	   
		   }else
		   {
			    if(!TeachType){
		   	    HeroMoving(ZonePlay.m_pHero);
		   	    ZonePlay.m_pHero.m_nMoveCount++;
			    }
		   }
		   }
		    if(!TeachType)
		    { 
		   	 if(TitleBlue.TeamVS)
		   	   	MapScrollUp2P();
		   	 else MapScrollUp();
		    }
		   	    if(ZonePlay.m_pHero.m_nMoveCount >= 10)
		   	    {
		   	    	ZonePlay.m_pHero.m_nMoveCount = 0;
		   	    }
	} 

int TurnDirCode(int Dir)
{
	// Directions are even, so Dir/2 indexes the table. Out-of-range values map to 0.
	if ( Dir/2 >= 0 && Dir/2 < m_TurnCode1.length )
    {
        return m_TurnCode1[Dir/2];
    }
    return 0;
}
int TurnDirUnCode(int Dir)
{
    if ( Dir >= 0 && Dir < m_TurnCode2.length )
    {
        // Doubling turns a table index back into an even direction.
        return m_TurnCode2[Dir]*2;
    }
	return 0;
}
int GetNextDir(int SrcDir,int TargetDir)
{ 
    // Gives the direction one turning step from SrcDir toward TargetDir. -1 in the table means no
    // turn.
    int tempvalue = m_DirTurnArray[TurnDirCode(SrcDir)][TurnDirCode(TargetDir)];
    if ( tempvalue == -1 )
    { 
        return SrcDir; 
    }
	
    return TurnDirUnCode(tempvalue); 
	}
	static int[] m_TurnCode1;
	static int[] m_TurnCode2;
	static int[][] m_DirTurnArray;
public boolean CalcChaMovingBypzc(CHero tCha, byte byDir)
{    
	    byte tempDir=byDir;

	    // Tile X rounds the screen X up to the next 8-pixel tile: scrX 17 gives (17+7)/8 = 3. Tile
	    // Y counts from the bottom of the work area, so Y is flipped.
	    tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + m_nStartTileX;
	    tCha.m_nTileY = (m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + m_nStartTileY - 1;
	    // A 24-pixel-wide body gives nBlockX = 2 edge tiles to test.
	    int nBlockX = tCha.m_nBoyWidth / 8 - 1;
	    int nBlockY = tCha.m_nBoyHeight / 8 - 1;	  
        int nNextIndex[] = GetNextBlockIndexs(tCha, tempDir, 1);
	    // A null index list means there is nothing to test, so only the facing changes.
	    if ( nNextIndex == null )
	    {
	        tCha.m_byDir = tempDir;
	    }
	    else
	    {        
	    	// Both flags are static and stay set after the call. Straight directions only use
	    	// flag1.
	    	flag2pzc=true;
	    	flag1pzc=true;
	       
	        // Even directions run clockwise from 0 = up: 2 up-right, 4 right, 6 down-right, 8
	        // down, 10 down-left, 12 left, 14 up-left.
	        switch(tempDir)
	        { 	       
	        case 0:
	        	
	        	for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                {
	                    flag1pzc=false;
	                    
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Up();
	        	break;
	        // For a diagonal, the first nBlockX indices are the vertical edge and the next nBlockY
	        // are the horizontal edge. nNextIndex therefore needs at least nBlockX + nBlockY + 1
	        // entries, the last being the corner tile. If only the corner is blocked, the hero
	        // slides vertically. If one edge is blocked, it slides along the other. If both are
	        // blocked, it stays put.
	        case 2:
	            
	    	     
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	   
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveUp(tCha);
	    	    	else ChaMoveUpRight(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)

	    	    	ChaMoveUp(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveRight(tCha);
	        	
	        	break;
	        case 4:        		
	        	
	        	for (int nCount = 2; nCount < nBlockY+1; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Right();
	        	break;
	        case 6:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	    
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveDown(tCha);
	    	    	else ChaMoveDownRight(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveDown(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveRight(tCha);
	    	break;
	        case 8:        		
	        	
	        	for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Down();
	        	break;
	        case 10:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	    	    
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveDown(tCha);
	    	    	else ChaMoveDownLeft(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveDown(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveLeft(tCha);
	        	break;
	        case 12:        		
	        	
	        	for (int nCount = 2; nCount < nBlockY+1; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag1pzc=false;
	                    break;
	                }
	        	if(flag1pzc)
	        		MainActivity.move_Left();
	        	break;
	        case 14:	    	    
	    	    for (int nCount = 0; nCount < nBlockX; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                   flag1pzc=false;
	                    break;
	                }
	   	   
	    	    for (int nCount = nBlockX; nCount < nBlockX + nBlockY; nCount++)
	                if (m_byBlock[nNextIndex[nCount]] > 7&&m_byBlock[nNextIndex[nCount]]<2000) 
	                { 
	                    flag2pzc=false;
	                    break;
	                }
	    	    if(flag1pzc&&flag2pzc){
	    	    	if(m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7&&m_byBlock[nNextIndex[nBlockX + nBlockY]]<2000)
	    	    		ChaMoveUp(tCha);
	    	    	else ChaMoveUpLeft(tCha);
	    	    }
	    	    
	    	    else if(flag1pzc&&!flag2pzc)
	    	    	ChaMoveUp(tCha);
	    	    else if(!flag1pzc&&flag2pzc)
	    	    	ChaMoveLeft(tCha);
	        	break;
	    	}	    	   	
	    
	    } 	    	        
	    // Always false: every result goes out through the move calls or the static flags.
	    return false;
	}
	byte[] heroInfo;
	// Packs the hero's state into heroInfo and sends it to the connected peer.
	public void setHeroState(CHero hero) 
	{
		// Nothing is packed or sent during demo play or for a null hero.
		if(!ZoneMain.demoPlay && hero != null)
		{
		if (hero.m_bLive) 
		heroInfo[0] = 1;
		else heroInfo[0] = 0;
		intToBytes(heroInfo,1,hero.m_nScrX);
		intToBytes(heroInfo,5,hero.m_nScrY);
		intToBytes(heroInfo,9,m_GameUI.GetDirCode());
		intToBytes(heroInfo,13,hero.m_nScrOldX);
		intToBytes(heroInfo,17,hero.m_nScrOldY);
		intToBytes(heroInfo,21,hero.m_nLife);
		heroInfo[25] = hero.m_byDir;
		heroInfo[26] = hero.m_byRegNum;
		heroInfo[27] = hero.m_byShootImgNum;
		heroInfo[28] = hero.m_byShootTime;
		heroInfo[29] = hero.m_byState;
		heroInfo[30] = hero.m_nShoot;
		heroInfo[31] = hero.m_nShootSpeed;
	       
		heroInfo[32]= hero.m_SkillEnable;
		intToBytes(heroInfo,33,m_nMoveY);  

	    	intToBytes(heroInfo,37,hero.m_nMaxLife);  
		intToBytes(heroInfo,41,m_nHeroValue[2]);
	      intToBytes(heroInfo,45,m_nHeroValue[0]);
	    	intToBytes(heroInfo,49,m_nHeroValue[1]);
		  if(isNewBullet)
		    heroInfo[53]=(byte)1;
             else  
		    heroInfo[53]=(byte)0;
		if(m_bHeroShield)            
	           heroInfo[54]= (byte)1;
		else heroInfo[54]=0;
                intToBytes(heroInfo,55,ZoneMain.coin);
	       if(speed)
	          heroInfo[59]=1;
	        else
	          heroInfo[59]=0;
                intToBytes(heroInfo,60,-1);
		// Packet layout: byte 0 is the alive flag. Ints take 4 bytes at 1, 5, 9, 13, 17, 21, 33,
		// 37, 41, 45, 49, 55, 60 and 64. Single bytes sit at 25-32, 53, 54, 59, 69 and 186-188.
		// heroInfo must hold at least 189 bytes, and the receiver must read these exact offsets.
		intToBytes(heroInfo,64,STATE[1]);
		heroInfo[69]=(byte)-1;
		heroInfo[186]=ZoneMain.m_nCurrentStage; 
	      if(TitleBlue.StartJoin)
	        heroInfo[187]=1;
	      else if(!TitleBlue.StartJoin)
	        heroInfo[187]=0;
		 if(m_bHeroClear)
		 	heroInfo[188]=1;
		 else if(!m_bHeroClear)
			 heroInfo[188]=0;		 
		// If neither link flag is set, the packet is built but never sent. The client path is
		// checked first.
		if(TitleBlue.JoinSussice)			
		Graphics.m_activity.client.outPutByteClient(heroInfo,(byte)2);
		else if(TitleBlue.ServerSussice)			
		Graphics.m_activity.server.outPutByteServer(heroInfo,(byte)2); 
		}
	}
	// Little-endian encoding.
	void intToBytes(byte[] src,int offset,int value) 
	 { 

	  // Little-endian: 0x01020304 is stored as 04 03 02 01 from offset up. The byte cast keeps
	  // only the low 8 bits, so the sign-extending >> does no harm. getIntFromByteArray reads the
	  // same order back.
	  src[offset+3] = (byte) ((value&0xFF000000)>>24); 
	  src[offset+2] = (byte) ((value&0x00FF0000)>>16); 
	  src[offset+1] = (byte) ((value&0x0000FF00)>>8); 
	  src[offset] = (byte) (value&0x000000FF);

	 }
	void shortToBytes(byte[] src,int offset,int tmpvalue) 
	 { 	   
	   // Only the low 16 bits survive. 0x12345 is stored as 45 23, low byte first.
	   short value=(short)tmpvalue;
	   src[offset+1] = (byte) ((value&0xFF00)>>8); 
	   src[offset] = (byte) (value&0x00FF);
	 }	

	public int getIntFromByteArray( byte[] bytes, int start )
	  {
	       return (bytes[start+3] & 0xFF)<<24 | (bytes[start+2] & 0xFF) <<16 | (bytes[start+1] & 0xFF)<<8 | (bytes[start] & 0xFF);
	  }
	public boolean checkUp()
	{
		// Refreshes the hero's tile coordinates as a side effect. Returns true as soon as any tile
		// in the row above is solid.
		m_pHero.m_nTileX = (m_pHero.m_nScrX + 7) / 8 + m_nStartTileX;
	    m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7) / 8 + m_nStartTileY - 1;
	    int nBlockX = m_pHero.m_nBoyWidth / 8 - 1;
	    int nBlockY = m_pHero.m_nBoyHeight / 8 - 1;
	    int nNextIndex[] = GetNextBlockIndexs(m_pHero, (byte) 0, 1);  
	    if(nNextIndex != null)
	    for (int nCount = 0; nCount < nBlockX; nCount++)
        {
            if (m_byBlock[nNextIndex[nCount]] > 7 && m_byBlock[nNextIndex[nCount]] < 2000) 
            {
              return true;
               
            }
            
        }
	    return false;
	}

	public boolean checkRight()	
	{		
		return false;
	}

	public boolean checkLeft()
	{
		return false;
	}

	public boolean checkDown()
	{
		
		return false;	
		
	}
	boolean m_bHeroClear;
	short[] m_byBlock;

}
