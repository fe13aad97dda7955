package com.lanbevio.OutZoneBlue;

public class Hero {

	ZonePlay m_play; //ZonePlay
		
	//Draw the high-layer effects and the skill overlay
	public void drawHighEffect()
	{
		CEffect pEffect;
		Image pImg;
		
		
		ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);//Clip the entire screen
		
		for(int i=0; i<m_play.EFFECT_MAX; i++)
		{
			pEffect=m_play.m_arrEffect[i];
			if(pEffect!=null)
			{
				// Only effects with m_byRegNum 4 are drawn and expired here; other effects are
				// left untouched.
				if(pEffect.m_byRegNum==4)
				{
					pEffect.m_byCurFrame++;
					
					// The frame is picked before m_byMoveCount advances, so the last frame drawn
					// is m_byMaxActionCount-1.
					pImg=m_play.m_nEffectImage[pEffect.m_byImgNum][pEffect.m_byMoveCount];
					ZonePlay.m_pMain.MoDrawImg(pImg, pEffect.m_nCenterX-(pImg.getWidth()/2),
							pEffect.m_nCenterY-(pImg.getHeight()/2));
					
					//Advance the animation every second frame
					if(pEffect.m_byCurFrame%2==0)
						pEffect.m_byMoveCount++;
					
					// Clearing the slot lets a later effect reuse it.
					if(pEffect.m_byMoveCount>=pEffect.m_byMaxActionCount)
						m_play.m_arrEffect[i]=null;
				}
			}
		}
		
		
		//Big move set
		if(ZonePlay.m_pHero2P.m_SkillEnable!=0){
			int SkillY;
			int SkillX;
			Image mirroImg;
			
			// Each skill value picks one overlay step: values 17, 15, 11, 9, 5 and 3 fill the
			// screen yellow and vibrate, the others draw a skill image, and 1 draws nothing.
			if(ZonePlay.m_pHero2P.m_SkillEnable==18){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 400;
				 // Integer math divides before placing; for a 160-wide image, (480-160)/2/16 = 10.
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 // Passing SkillY minus the height puts the image's bottom edge at SkillY.
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==17){
				// The fill uses a fixed 480x854 area, not MainActivity.Width and Height.
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}
			else if(ZonePlay.m_pHero2P.m_SkillEnable==16){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 400;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==15){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==14){
				 mirroImg = m_play.m_imgSkill[1];
				 SkillY = 360;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==13){
				 mirroImg = m_play.m_imgSkill[2];
				 SkillY = 320;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==12){
				 mirroImg = m_play.m_imgSkill[3];
				 SkillY = 280;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==11){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==10){
				 mirroImg = m_play.m_imgSkill[0];
				 SkillY = 240;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==9){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==8){
				 mirroImg = m_play.m_imgSkill[1];
				 SkillY = 200;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==7){
				 mirroImg = m_play.m_imgSkill[2];
				 SkillY = 160;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==6){
				 mirroImg = m_play.m_imgSkill[3];
				 SkillY = 120;
				 SkillX = (480-mirroImg.getWidth())/2/16;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==5){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==4){
				 mirroImg = m_play.m_imgSkill[5];
				 SkillY = 60;
				 SkillX = 46;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==3){
				ZonePlay.m_pMain.MoClear(0xFFFFFF00, 0, 0,480, 854);
				ZonePlay.m_pMain.m_Graphics.StartVibrator(100);
			}else if(ZonePlay.m_pHero2P.m_SkillEnable==2){
				 mirroImg = m_play.m_imgSkill[4];
				 SkillY = 60;
				 SkillX = (480-mirroImg.getWidth())/2+50;
				 ZonePlay.m_pMain.MoDrawImg(mirroImg,SkillX,SkillY-mirroImg.getHeight());
			}
			
			
		}
		
		ZonePlay.m_pMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
		
	}

	
	
	
	
	
	//Render the main character sprite
	public void Draw_Hero(boolean TeachType){
		int ix=ZonePlay.m_pHero2P.m_nScrX;
		int iy;
		// Tutorial mode pins the hero at y 80.
		if(!TeachType)
			 iy=ZonePlay.m_pHero2P.m_nScrY;
		else
			iy=80;
		
		switch(ZonePlay.m_pHero2P.m_byState)
		{
		case 0:
		case 1:
		case 5:
						
			if(ZonePlay.m_pHero2P.m_byRegNum==0){
				
				int nImg;
				
				if(ZonePlay.isNewBullet_2P==false){
					// Five frames per direction pair; for m_byDir 6 and m_nMoveCount 7, this gives
					// 3*5+2 = 17.
					nImg = (ZonePlay.m_pHero2P.m_byDir/2)*5 + ZonePlay.m_pHero2P.m_nMoveCount%5;
				}else{
					// With the new bullet, the first row is used whatever the direction.
					nImg  = 0 + ZonePlay.m_pHero2P.m_nMoveCount%5;
				}
				
				
				// Odd directions 1, 5, 9 and 13 shift to the next five frames.
				if(ZonePlay.m_pHero2P.m_byDir%4==1)
					nImg+=5;
				// Invincible flashing uses the +52 frames for 6 of every 9 frames.
				if(ZonePlay.m_pHero2P.m_nIncredible>0
					&&ZonePlay.m_pHero2P.m_nCurFrame%9>2)
					nImg+=52;//Flashing sprite while invincible
				
				ZonePlay.m_pMain.MoDrawImg(ZonePlay.m_imgHero2P[nImg], ix, iy);
				switch(ZonePlay.m_pHero2P.m_nShoot)
				{
				case 22:
					switch(ZonePlay.m_pHero2P.m_byDir)
					{
					case 0:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[0], ix+m_play.Gun_Fire_Top_x[ZonePlay.m_pHero2P.m_nMoveCount], iy);
						break;
					case 2:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[1], ix+12, iy+2);
						break;
					case 4:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[2], ix+m_play.Gun_Fire_Right_x[ZonePlay.m_pHero2P.m_nMoveCount],iy+m_play.Gun_Fire_Right_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 6:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[3], ix+4, iy+12);
						break;
					case 8:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[4], ix+m_play.Gun_Fire_Down_x[ZonePlay.m_pHero2P.m_nMoveCount], iy+m_play.Gun_Fire_Down_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 10:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[5], ix-2, iy+6);
						break;
					case 12:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[6], ix-m_play.Gun_Fire_Left_x[ZonePlay.m_pHero2P.m_nMoveCount],iy+m_play.Gun_Fire_Left_y[ZonePlay.m_pHero2P.m_nMoveCount]);
						break;
					case 14:
						ZonePlay.m_pMain.MoDrawImg(m_play.Gun_Fire[7], ix+8, iy-3);
						break;
					}
					break;
				}
			}
			else if(ZonePlay.m_pHero2P.m_byRegNum==1){

				
				Image mirroImg;
				
					if(ZonePlay.m_pHero2P.m_nIncredible>0
							&&ZonePlay.m_pHero2P.m_nCurFrame%9>2)
						mirroImg = ZonePlay.m_imgHero2P[92+ZonePlay.m_pHero2P.m_nMoveCount%5];
					else	
						mirroImg = ZonePlay.m_imgHero2P[40+ZonePlay.m_pHero2P.m_nMoveCount%5];
					
					ZonePlay.m_pMain.MoDrawImg(mirroImg, ix, iy);
			}
			
			
			// Drawn after the body for both m_byRegNum values, so it sits on top.
			if(ZonePlay.isNewBullet_2P){
				ZonePlay.m_pMain.MoDrawImg(m_play.Gun_fily, ix+14, iy);
			}
			
			
			
			break;
		default:
			break;
		}
	}
	//Rendering the falling protagonist
	public void Draw_DropingHero()
	{
		Image pimg;
		int ix,iy;
		if(ZonePlay.m_pHero2P.m_byState==7)
		{
			// Each falling frame is held for 3 counts; m_nMoveCount 7 gives frame 47.
			pimg=ZonePlay.m_imgHero2P[45+ZonePlay.m_pHero2P.m_nMoveCount/3];
			// Centers the image on the point (m_nScrX+15, m_nScrY+20).
			ix=ZonePlay.m_pHero2P.m_nScrX+15-(pimg.getWidth()/2);
			iy=ZonePlay.m_pHero2P.m_nScrY+20-(pimg.getHeight()/2);
			ZonePlay.m_pMain.MoDrawImg(pimg, ix, iy);
		}
	}
	
	
	//Create a dragon in the first free slot
	public void CreateDragon(int byDelayCount,int nTileY,byte byType,byte byMoveDir
				,byte byMaxAct,byte type2)
	{
		int i,y;
		Dragon pDragon;
		// Uses the first empty slot; if every slot is full, no dragon is created.
		for(i=0;i<m_play.DRAGON_MAX;i++)
		{
			if(m_play.m_arrDragon[i]==null)
			{
				// Shifting by 3 multiplies the tile distance by 8; for m_nEndTileY 100 and nTileY
				// 90, y is 80.
				y=(ZonePlay.m_nEndTileY-nTileY)<<3;
					pDragon=new Dragon(ZonePlay.m_pMain,ZonePlay.m_pHero2P,m_play,
									byDelayCount,y,byType,byMoveDir,byMaxAct,type2);
				m_play.m_arrDragon[i]=pDragon;
				break;
			}
		}
	}
}
