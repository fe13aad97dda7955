package com.lanbevio.OutZoneBlue;
import android.util.Log;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

public class ZonePlay extends GlobalClass implements FinalMember,FinalMember2, FinalMember3
{	
	public static final short[] sht19_Offset;

	int m_nFrameCount;
	public static boolean bSetMonLife;

	public static int m_byMapWidth, m_byMapHeight, m_nStartTileX, m_nStartTileY, m_nEndTileY;
	boolean flag1, flag2;

	int shootCount;

	public static ZoneMain m_pMain;

	byte[] m_byShoot9;



	short[] m_byBlock; // 맵 속성 저장하기 위해
	TEnemy[] m_pEnemyShoot;
	public TEnemy[] m_pHeroShoot;
	Image[][] m_nShootImage;

	/////////////////////////// GAME /////////////////////////////

	private void DrawHeroShoot(byte byValue)
	{
		CHero tCha  = m_pHeroShoot[byValue];

		if( tCha.m_bLive )
		{
			int x = tCha.m_nScrX;
			int y = tCha.m_nScrY;
			DrawHeroShootAniCha(tCha, x, y);
		}
	} //DrawHeroShoot

	public void DrawHeroShootAniCha(CHero tCha, int x, int y)
	{
			if(tCha.m_byRegNum==22)
			{
				int ImgNum = tCha.m_imgNum;

				if(tCha.m_byState==1 || ZoneMain.demoPlay){
					Log.e("","tCha.m_byRegNum==============="+tCha.m_byRegNum);
				// 프레임은 최대 2까지만 사용
				int frame = tCha.m_nCurFrame > 2 ? 2 : tCha.m_nCurFrame;
				tCha.m_nBoyWidth = m_nShootImage[ImgNum][frame].getWidth();
				tCha.m_nBoyHeight = m_nShootImage[ImgNum][frame].getHeight();
					m_pMain.MoDrawImg(m_nShootImage[ImgNum][frame],
										x-tCha.m_nBoyWidth/2, 
										y-tCha.m_nBoyWidth/2);
											tCha.m_nCurFrame++;	
								}
				else
				{
					byte state = tCha.m_byState;
				}
				
			}
			else if(tCha.m_byRegNum==23)
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					int temp, temp2;

					// True when dir%8 is 0 to 3, which draws unmirrored; for dir%8 of 4 to 7 the
					// frame is 4 - dir%4, or 0 when dir%8 is 4, e.g. dir 5 gives frame 3.
					if(tCha.m_byDir%4 == tCha.m_byDir%8)
						temp = tCha.m_byDir%4;
					else
					{
						temp2 = tCha.m_byDir%4;
						if( temp2 == 0 )
							temp = 0;
						else
							temp = 4 - temp2;
					}

					// Frame 5 always uses image 4, drawn unmirrored whatever the direction.
					int anim = tCha.m_nCurFrame ==5 ? 4 : temp;
					tCha.m_nBoyWidth = m_nShootImage[ImgNum][anim].getWidth();
					tCha.m_nBoyHeight = m_nShootImage[ImgNum][anim].getHeight();
							
						if( tCha.m_byDir % 4 != tCha.m_byDir % 8 &&  tCha.m_nCurFrame != 5 )
					{
						if( tCha.m_byDir%8 == 4 ) // 오른쪽으로 90도 회전
							m_pMain.MoDrawImgMirrorRotClip(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyHeight/2, 
									  y-tCha.m_nBoyWidth/2, 
									  0, 0, tCha.m_nBoyWidth, tCha.m_nBoyHeight);
						else
							m_pMain.MoDrawImgMirror(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyWidth/2, 
									  y-tCha.m_nBoyHeight/2);
					}
					else
					{
						m_pMain.MoDrawImg(m_nShootImage[ImgNum][anim], 
									  x-tCha.m_nBoyWidth/2, 
									  y-tCha.m_nBoyHeight/2);
					}
					tCha.m_nCurFrame++;
					
				}
				else
				{
					byte state = tCha.m_byState;
				}
			}
			else if( tCha.m_byRegNum==2 ||  tCha.m_byRegNum==3)
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					// Directions 5 to 7 mirror the images of 3 to 1 (8 - index).
					int index = tCha.m_byDir%8;		
					if(index<=4)  m_pMain.MoDrawImg(m_nShootImage[ImgNum][index], x, y );
					else
						m_pMain.MoDrawImgMirror(m_nShootImage[ImgNum][8 - index], x, y );

					
				}
			}
			else if( tCha.m_byRegNum==4)
			{
			
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					Image imgShoot = m_nShootImage[ImgNum][0];
					
					m_pMain.MoDrawImg(imgShoot, x, y);
				}
			}
			else if((tCha.m_byRegNum==5 ||  tCha.m_byRegNum==6 || tCha.m_byRegNum==7))
			{
				if(tCha.m_byState==1)
				{
					int ImgNum = tCha.m_imgNum;
					// Only directions 0, 1 and 15 draw; any other direction draws nothing.
					switch(tCha.m_byDir)
					{
						case 0:
						{
							Image imgShoot = m_nShootImage[ImgNum][1];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;

						case 1:
						{
							Image imgShoot = m_nShootImage[ImgNum][2];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;

						case 15:
						{
							Image imgShoot = m_nShootImage[ImgNum][0];
							m_pMain.MoDrawImg(imgShoot, x, y);
						}
						break;
						
					}
					
				}
			}
	} //DrawHeroShootAniCha

	private void DrawMonsterShoot(byte byValue)
	{
		CHero tCha  = m_pEnemyShoot[byValue];

		if( tCha.m_bLive )
		{
			int x = tCha.m_nScrX;
			int y = tCha.m_nScrY;

		   	DrawMonsterShootAniCha( tCha, x, y);

		} //tCha.m_bLive
	} //DrawMonsterShoot

	public void DrawMonsterShootAniCha(CHero tCha, int x, int y)
	{

	
					int ImgNum = tCha.m_imgNum;
					// Records the image number of the last enemy shot drawn.
					shootCount=tCha.m_imgNum;

					switch( tCha.m_byRegNum )
					{
						case 1:
						case 8:
						case 10: 
						case 11: case 12: case 13: case 14:
						case 16: case 17: case 18:
						case 20:
						{
					if(tCha.m_byState==1)
					{
							Image imgShoot;
						if(m_nShootImage[ImgNum].length >1){
							imgShoot = m_nShootImage[ImgNum][tCha.m_nCurFrame%m_nShootImage[ImgNum].length];
							
						}
						else{
							imgShoot = m_nShootImage[ImgNum][0];
						}
							m_pMain.MoDrawImg(imgShoot, x, y);
					}
					else
					{
						byte state = tCha.m_byState;
					}
						break;
					}		
						case 15:
						{
							if(tCha.m_byState==1)
							{
								Image imgShoot;
								// The first 6 frames cycle through the images, after which images
								// 6, 7 and 8 loop.
								if(tCha.m_nCurFrame<6){
									imgShoot = m_nShootImage[ImgNum][0 + tCha.m_nCurFrame%m_nShootImage[ImgNum].length];
								}
								else{
									imgShoot = m_nShootImage[ImgNum][6 + tCha.m_nCurFrame % 3];
								}
								m_pMain.MoDrawImgClip(imgShoot,x-imgShoot.getWidth ()/2,y-imgShoot.getHeight()/2,0, 0, 
										imgShoot.getWidth() , imgShoot.getHeight() );
								
							}
							break;
						}
						case 21:
						{
								if(tCha.m_byState==1)
							{
								// Each image is held for 3 frames; with 4 images the cycle is 12
								// frames, and frames 9-11 show image 3.
								Image imgShoot = m_nShootImage[ImgNum][m_nFrameCount%(m_nShootImage[ImgNum].length*3)/3];
								m_pMain.MoDrawImgClip(imgShoot,x,y,0, 0, 
								imgShoot.getWidth() , imgShoot.getHeight() );
							} 
							break;
						}

						case 19:
						{
							if(tCha.m_byState==1)
							{
								Image imgShoot=null;
								TEnemy shoot = (TEnemy)(tCha);

								// Picks the directional frame: for direction 0 to 8 the frame is
								// direction + 6 + m_nSpec*9, so m_nSpec 0 uses frames 6 to 14.
								int ImgNum2 = tCha.m_byDir + 6 + tCha.m_nSpec * 9;

								int temp2=0;
								
								if( tCha.m_byDir<=8 ) 
								{
										imgShoot = m_nShootImage[ImgNum][ImgNum2];
										
										m_pMain.MoDrawImg(imgShoot,
													  x-imgShoot.getWidth()/2,
													  y-imgShoot.getHeight()/2);
							     }
						     	else
								{
									// Directions above 8 reuse the frame of direction 16 - dir and
									// draw it mirrored; 22 - dir equals (16 - dir) + 6, e.g. dir
									// 12 gives frame 10, the same as dir 4.
									temp2 = 16 - tCha.m_byDir;

									ImgNum2 = 22 -tCha.m_byDir + tCha.m_nSpec * 9;

									imgShoot = m_nShootImage[ImgNum][ImgNum2];

										m_pMain.MoDrawImgMirror(imgShoot,
													  x-imgShoot.getWidth()/2,
													  y-imgShoot.getHeight()/2);
								}

								// 10프레임 단위로 끊어서 쓸수 있다

								int index;
								// The trail cycles every 30 frames: 0-9 uses trail set 0, 10-19
								// set 1, 20-29 set 2, and set 2 draws no trail.
								if(shoot.m_nCurFrame%30<10) index=0;
								else if(shoot.m_nCurFrame%30<20) index=1;
								else index=2;
							
								int XS, YS;
								
								if(tCha.m_byDir <= 8)
								{
									XS = sht19_Offset[tCha.m_byDir*2];
									YS = sht19_Offset[tCha.m_byDir*2+1];
								}
								else
								{
									temp2 = 16 - tCha.m_byDir;

									XS = sht19_Offset[temp2*2];
									YS = sht19_Offset[temp2*2+1];

									
									// In the mirrored case the x offset is measured from the right
									// edge of the flipped image, less 12 pixels.
									XS = imgShoot.getWidth() -XS - 12;
								}

								x = shoot.m_nScrX - imgShoot.getWidth() / 2 + XS;
								y = shoot.m_nScrY - imgShoot.getHeight() / 2 + YS;
								
								
				
								// On the first draw both trail positions start at the head, so no
								// trail appears at a stale spot; m_byMoveX/Y hold a pixel position
								// here, not a step.
								if(shoot.m_nFlag==0)
								{
									shoot.m_nOffsetX = x;
									shoot.m_byMoveX = x;
									shoot.m_nOffsetY = y;
									shoot.m_byMoveY = y;
									shoot.m_nFlag=1;
								}


								if(index!=2)
								{
									m_pMain.MoDrawImg(m_nShootImage[ImgNum][index*3], x, y);
									m_pMain.MoDrawImg(m_nShootImage[ImgNum][index*3+1], 
													  shoot.m_nOffsetX, shoot.m_nOffsetY);
									m_pMain.MoDrawImg (m_nShootImage[ImgNum][index*3+2], 
													  shoot.m_byMoveX, shoot.m_byMoveY);
								}
	 
								// Every third frame the trail moves up one slot: the far piece
								// takes the near piece's old spot and the near piece takes the
								// head's, so each lags the one ahead by one shift.
								if(m_nFrameCount%3==0)
								{
									shoot.m_byMoveX = shoot.m_nOffsetX;
									shoot.m_byMoveY = shoot.m_nOffsetY;
									shoot.m_nOffsetX = x;
									shoot.m_nOffsetY = y;
								}

							}
							break;
						}
						case 9:
						{
							if(tCha.m_byState==1)
							{
								int ii=1;
								// Always draws the frame stored in m_byShoot9[1].
								Image imgShoot = m_nShootImage[ImgNum][m_byShoot9[ii]];

								m_pMain.MoDrawImg(imgShoot, x, y);
							}
							break;
						}
					}
	} //DrawMonsterShootAniCha

	///////////////////////////////////////////////////////////// 

	///////////////////////////////////////////////////////////


	public boolean RegionCombine(int nX1, int nY1, int nW1, int nH1,
								 int nX2, int nY2, int nW2, int nH2)
	{
		// Box 1 touching box 2 on its right or bottom edge counts as overlap, but touching on its
		// left or top does not: x1=0, w1=10, x2=10 overlaps; x1=10, x2=0, w2=10 does not.
		return nX1 < nX2 + nW2 && nY1 < nY2 + nH2 && nX1 + nW1 >= nX2 && nY1 + nH1 >= nY2;
	}		//RegionCombine

 
	// 자기가 찾고자하는내 x, y 기준 타겟의 방향을 구함 
	public byte getDir(CHero srcObj, CHero tarObj)   // 원은 나.
		{
			// Result is on a 16-step scale, 0 up, 4 right, 8 down, 12 left, matching the steps set
			// in getAIDir. Later checks override earlier ones, and a source inside the target's x
			// span but not at its x keeps the default 8.
			byte m_nDir = 8;
			if( srcObj.m_nScrX < tarObj.m_nScrX )
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 6;
				else if (srcObj.m_nScrY > tarObj.m_nScrY + tarObj.m_nBoyHeight)
					m_nDir = 2;
				else
					m_nDir = 4;
			}
			if( srcObj.m_nScrX > tarObj.m_nScrX + tarObj.m_nBoyWidth ) 
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 10;
				else if (srcObj.m_nScrY > tarObj.m_nScrY + tarObj.m_nBoyHeight)
					m_nDir = 14;
				else
					m_nDir = 12;
			}
			if( srcObj.m_nScrX == tarObj.m_nScrX )
			{
				if (srcObj.m_nScrY <tarObj.m_nScrY)
					m_nDir = 8;
				else if (srcObj.m_nScrY > tarObj.m_nScrY)
					m_nDir = 0;
				else
					m_nDir = 8;
			}    
			return m_nDir;
		} //getDir

	  public boolean setMonsterLife(TEnemy enemy)
	  {
			if(enemy.m_bLive) {
				return true;
			}else{				
				if(!bSetMonLife && enemy.m_byRegNum == 1){
					return false;
				}else{	
					// The monster appears only on the frame its start row equals this value, and
					// is placed above the screen: height 32 gives m_nScrY = -48.
					if(enemy.m_nStartY==m_nEndTileY + enemy.m_nBoyHeight/8 + 3){
						enemy.m_bLive = true;
						enemy.m_nScrY = 0 - enemy.m_nBoyHeight + 8 - 24;
						if(enemy.m_byRegNum == 10 ||
							enemy.m_byRegNum==16 ||
							enemy.m_byRegNum==29 ||
							enemy.m_byRegNum==41 ||
							enemy.m_byRegNum==49)
						{
							setMonStopBlock(enemy);
						}
					}
						return enemy.m_bLive;
				}	
			}
	  }

	  public void setMonStopBlock(TEnemy enemy)
		{
				enemy.m_nTileX = (enemy.m_nScrX)/8 + m_nStartTileX ;
				// Tile rows count upward from the screen bottom, hence workHeight minus the screen
				// y.
				enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;

				int nBlockX = enemy.m_nBoyWidth /8;	// 가로타일수
				int nBlockY = enemy.m_nBoyHeight/8;	// 세로타일수
				
				for(int k = 0; k < nBlockY; k++){
					for(int m = 0; m < nBlockX; m++){
						int v = 1998;
						if(enemy.m_byRegNum == 61) v = 1999;	
						// Only columns 0 to 28 are marked, and only tiles holding 7 are claimed as
						// 1998 (1999 for monster 61); setMonActionBlock turns exactly those values
						// back into 7.
						if(enemy.m_nTileX +m < 29 && enemy.m_nTileX +m >= 0){
							if(m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] == 7){
								m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] = (short) v;
							}
						}
					}
				}
			
		} //setMonStopBlock

		public void setMonActionBlock(TEnemy enemy)
		{
			enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
			enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;
				int nBlockX = enemy.m_nBoyWidth /8;	// 가로타일수
				int nBlockY = enemy.m_nBoyHeight/8;	// 세로타일수
				
				for(int k = 0; k < nBlockY; k++){
					for(int m = 0; m < nBlockX; m++){
						int v = 1998;
						if(enemy.m_byRegNum == 61) v = 1999;	
						if(enemy.m_nTileX +m < 29 && enemy.m_nTileX +m >= 0){
							if(m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] == v){
									m_byBlock[(enemy.m_nTileY - k)*m_byMapWidth + enemy.m_nTileX +m] = 7;
							}
						}
					}
				}
			
		} //setMonActionBlock


	  public boolean isRemoveMonster(TEnemy en){
	  // 이 몬스터들은 바닥에서 삭제시키지 않는다  
		  if((en.m_byRegNum==50) || (en.m_byRegNum==18)	|| (en.m_byRegNum==36)){
				en.m_bLive = true;
			}
		  else{
		  		if(en.m_nScrY > m_pMain.m_nWorkHeight - 8)
		  		{
		  			if(en.m_byRegNum!=56)
		  			en.m_bLive = false;
		  			// 56번 몬스터는 화면보다 350 이상 내려와야 죽는다
		  			else{
		  				if((en.m_nScrY-350) > m_pMain.m_nWorkHeight - 8)
							en.m_bLive = false;

		  			}
  			}
  		}
			

			// True means the monster should be removed.
			return !(en.m_bLive);
	  	}

	public boolean checkLoactionBlock(TEnemy enemy)
	{
		enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
		enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;
			int nBlockX = enemy.m_nBoyWidth/8;
			int nBlockY = enemy.m_nBoyHeight/8;
		
			for(int i = 0; i < nBlockY; i++){
				for(int j = 0; j < nBlockX; j++){	
					int t1 = enemy.m_nTileX ;
					int t2 = enemy.m_nTileY ;
					
					// 좌우를 벽으로 가로막힌 블록에서 몬스터 살려준다
					if((t1 < m_nStartTileX + nBlockX 
						|| t1  > m_nStartTileX + m_byMapWidth - 1 - nBlockX)){
						return true;

					}	
					// 위아래 가로막힌 곳에서 몬스터살려줌
					else if(t2 < m_nStartTileY + nBlockY || t2 > m_nStartTileY + m_byMapHeight - 1 - nBlockY){
							return true;
					}					
					else if(m_byBlock[(t2 - i)*m_byMapWidth + t1 + j] > 7){
						return false;	
					}
				} // j
			} // i 
		return true;
	} //checkLoactionBlock

	// 몬스터 이동방향설정
	public boolean getAIDir(TEnemy enemy)
	{
		boolean nextBlockCheck = false;
		int i, nBlockX, nBlockY, k;
		int[] nextIndex = null;
		byte m_nDir;
		boolean bHCheck = false;
		int cnt = 0;

		while(!nextBlockCheck){

		m_nDir = (byte) ZoneMain.random(0, 8);
		
		enemy.m_nTileX = enemy.m_nScrX /8 + m_nStartTileX ;
		enemy.m_nTileY = (m_pMain.m_nWorkHeight - enemy.m_nScrY)/8 + m_nStartTileY  - 1;

		nBlockX = enemy.m_nBoyWidth/8;
		nBlockY = enemy.m_nBoyHeight/8;

		// A null result means the step leaves the map, and another random direction is tried.
		nextIndex = GetNextBlockIndexs(enemy, m_nDir, 1);	

		bHCheck = (nextIndex==null)? false:true;
		boolean flag1 = true;	// 방향이 가능하냐
		boolean flag2 = true;	// 코너부분의 방향인가	
		if(bHCheck){
			// Only even directions 0 to 14 have a case; any other value counts as a failed try.
			switch(m_nDir)
			{
				case 0:
				 	for(k = 0; k < nBlockX; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 0;
						enemy.m_byMoveY = -1;
					}
					break;

				case 2:
					for(i = 0; i < nBlockX; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag1 = false;	// 위 횡방향
					}
					// For diagonals the index list is nBlockX cells of the leading row, then
					// nBlockY cells of the leading column, then the single corner cell at nBlockX
					// + nBlockY.
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;	// 오른쪽 종방향					
					}

					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 2;
							nextBlockCheck = true; 
							enemy.m_byMoveX = 1;
							enemy.m_byMoveY = -1;
						}
					}
					break;
				case 4:
				 	for(k = 0; k < nBlockY; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 1;
						enemy.m_byMoveY = 0;
					}
					break;
				case 6:
					for(i = 0; i < nBlockX; i++) {
						if(m_byBlock[nextIndex[i]] > 7){
							flag1 = false;		// 아래 횡방향
						}
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;	// 오른쪽 종방향
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 6;
							nextBlockCheck = true; 
							enemy.m_byMoveX = 1;
							enemy.m_byMoveY = 1;							
						}
					}
					break;
				case 8:
				 	for(k = 0; k < nBlockX; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = 0;
						enemy.m_byMoveY = 1;
					}
					break;

				case 10:
					for(i = 0; i < nBlockX; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag1 = false;	
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;						
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ // 대각선 1 부분만 코너에서 막힌다.
							enemy.m_byDir = 10;
							nextBlockCheck = true; 
							enemy.m_byMoveX = -1;
							enemy.m_byMoveY = 1;
						}
					}
					break;
	  			case 12:
				 	for(k = 0; k < nBlockY; k++) {
						if(m_byBlock[nextIndex[k]] > 7) flag1 = false;
					}
					if(flag1){
						nextBlockCheck = true; 
						enemy.m_byDir = m_nDir;
						enemy.m_byMoveX = -1;
						enemy.m_byMoveY = 0;
					}
					break;
				case 14:
					for(i = 0; i < nBlockX; i++) {
						if(m_byBlock[nextIndex[i]] > 7){
							flag1 = false;		
						}
					}
					for(i = nBlockX; i < nBlockX + nBlockY; i++){
						if(m_byBlock[nextIndex[i]] > 7) flag2 = false;
					}
					if(flag1 && flag2){
						if(m_byBlock[nextIndex[nBlockX + nBlockY]] <= 7){ 
							enemy.m_byDir = 14;
							nextBlockCheck = true; 
							enemy.m_byMoveX = -1;
							enemy.m_byMoveY = -1;
						}
					}
					break;
				} // switch
			}
			
			 	cnt++;
			 	// After 31 failed tries the loop gives up but still returns true, leaving the
			 	// enemy's direction and step unchanged.
			 	if(cnt > 30){
			 		cnt = 0;
			 		nextBlockCheck = true;
			 	}
			} // while
			return nextBlockCheck;
	} // 몬스터 이동방향설정

		
} // end Class
