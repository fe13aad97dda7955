package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

public class ZonePlay extends GlobalClass implements FinalMember,
		FinalMember2,FinalMember3 {
	public static ZoneMain m_pMain;

	CEffect[] m_arrEffect;
	CDamageMap[] m_arrDGMap;
	CDamageMap[] m_arrDGMapFire;
	CDamageMap[] m_arrDGMapFire_1;
	CDamageMap[] m_arrDGMapMove;

	public Image[] m_imgDGMapFire;
	public Image[] m_imgDGMapFire1;
	public Image[] m_imgDGMapFire2; 
	public Image[] m_imgDGMapFire3; 
	public Image[] m_imgDGMapFire4; 
	public Image[] fire1, fire2; 
	public Image[] m_imgDGMap;
	public Image[][] m_nEffectImage;
	Image[] bottom;
	int m_nFrameCount;
	public static int m_nStartTileY;
	public static int m_nEndTileY;

	byte EFFECT_MAX;
	short DGMAP_MAX;


	byte[] m_arrEff5_OffsetXY;
	byte[] m_arrEff7_OffsetXY;
	Image[] m_nMonImage_ls;
	short[] btmMap2_Y;
	short[][] btmMap2_X;
	
	int fireFrame2;
	int fireFrame_2;
	int fireFrame;
	int fireFrame_1;
	int FireFrame;
	int Fire1Frame;

	
void drawIronBrick(int xx, int yy, int k){
	// Only columns 0-29 are drawn. Rows are drawn only when above m_nStartTileY and below
	// m_nEndTileY+4, at 8 px per tile.
	if (xx<0 || xx>=30) return ;
	// iron net bricks start at index 10 of the bottom images
	k=k+10;
if (m_nStartTileY<yy && m_nEndTileY>yy-4)
	m_pMain.MoDrawImg(bottom[k],xx*8,(m_nEndTileY-yy)*8,20);
}

void drawIronNet(int xx, int yy, int kk){
	 yy--;
	 // kk packs the net size: the thousands give columns and the hundreds digit gives rows, so
	 // kk=2300 gives xc=2 and yc=3. Each cell spans 4 tiles.
	 int xc=kk/1000;
	 int yc=(kk%1000)/100;
	 int j;
	 // Indices 3, 5, 9 and 11 are the four corners. The edge and fill loops below cover the cells
	 // between them.
	 drawIronBrick(xx, yy, 3);
	 drawIronBrick(xc*4+xx+4, yy, 5);
	 drawIronBrick(xx, yy-yc*4-4, 9);
	 drawIronBrick(xc*4+xx+4, yy-yc*4-4, 11);
	for (int n=0; n<xc; n++){
		drawIronBrick(n*4+xx+4, yy, 4);
		drawIronBrick(n*4+xx+4, yy-yc*4-4, 10);
		for(j=0; j<yc; j++){
			drawIronBrick(n*4+xx+4, yy-j*4-4, 7);
		}
	}
	for (int n=0; n<yc; n++){
		drawIronBrick(xx, yy-n*4-4, 6);
		drawIronBrick(xc*4+xx+4, yy-n*4-4, 8);
	}
}


	void DrawDgMapMove() {

		for (int i = 0; i < m_arrDGMapMove.length; i++) {
			if (m_arrDGMapMove[i] != null) {
				Image mirroImg = m_imgDGMap[m_arrDGMapMove[i].m_byImgNum];

				if (m_arrDGMapMove[i].m_nCenterY - mirroImg.getHeight() / 2 > m_pMain.m_nWorkHeight)
					m_arrDGMapMove[i] = null;
				else m_pMain.MoDrawImg(mirroImg,
						m_arrDGMapMove[i].m_nCenterX - mirroImg.getWidth()
								/ 2,
						m_arrDGMapMove[i].m_nCenterY - mirroImg.getHeight()
								/ 2);
			}
		}
	}

	void DrawDgMapFire() {


		// FireFrame and Fire1Frame are shared by every slot. When one animation ends it resets
		// both, so concurrent fires step through one common frame.
		for (int i = 0; i < DGMAP_MAX; i++) {
			if (m_arrDGMapFire[i] != null) {
				switch (m_arrDGMapFire[i].m_byImgNum) {
					case 6:
					case 7:
						// The bound is checked before indexing, so m_imgDGMapFire needs 7 frames
						// (0-6). The other cases need 3, 6, 4 and 4 frames.
						if (Fire1Frame > 6 ) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire[Fire1Frame].getHeight() / 2);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
					case 10:
						if (Fire1Frame > 2) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire1[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire1[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire1[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire1[Fire1Frame].getHeight() / 2);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
					case 13:
						if (Fire1Frame > 5) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire4[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire4[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire4[Fire1Frame].getWidth() / 2-100,
								m_arrDGMapFire[i].m_nCenterY
										- m_imgDGMapFire4[Fire1Frame].getHeight() / 2-60);

						FireFrame++;
						// Any number % 1 is 0, so this animation advances every call instead of
						// every third.
						if (FireFrame % 1 == 0)
						Fire1Frame++;
						break;
					case 16:
						if (Fire1Frame > 3) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire2[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire2[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire2[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY- m_imgDGMapFire2[Fire1Frame].getHeight() / 2-20);
						FireFrame++;
						if (FireFrame % 3 == 0)
						Fire1Frame++;
						break;


					case 29:
						if (Fire1Frame > 3) {
							m_arrDGMapFire[i]=null;
							FireFrame = 0;
							Fire1Frame =0;
							break;
						}
						if (m_arrDGMapFire[i].m_nCenterY - m_imgDGMapFire3[Fire1Frame].getHeight() / 2 > m_pMain.m_nWorkHeight) {
							m_arrDGMapFire[i] = null;
							break;
						}
						m_pMain.MoDrawImg(m_imgDGMapFire3[Fire1Frame], m_arrDGMapFire[i].m_nCenterX - m_imgDGMapFire3[Fire1Frame].getWidth() / 2,
								m_arrDGMapFire[i].m_nCenterY- m_imgDGMapFire3[Fire1Frame].getHeight() / 2-20);
						FireFrame++;
						if (FireFrame % 3 == 0)
							Fire1Frame++;
						break;
				}
				}
				}


	}
	
	
	void DrawDgMap() {

		for (int i = 0; i < DGMAP_MAX; i++) {
			if (m_arrDGMap[i] != null) {
				Image mirroImg = m_imgDGMap[m_arrDGMap[i].m_byImgNum];

				if (m_arrDGMap[i].m_nCenterY - mirroImg.getHeight() / 2 > m_pMain.m_nWorkHeight)
					m_arrDGMap[i] = null;
				else m_pMain.MoDrawImg(mirroImg,
						m_arrDGMap[i].m_nCenterX - mirroImg.getWidth()
								/ 2,
						m_arrDGMap[i].m_nCenterY - mirroImg.getHeight()
								/ 2);
			}
		}
		int p;
		int tileY;
		int y;
		if(ZoneMain.m_nCurrentStage==2){

		for(int i=0; i<btmMap2_Y.length; i++){
			// Stage 2 only. Rows are stored as distances up from 5408; the +7 rounds the tile row
			// up, so Y=5000 gives (408+7)/8 = 51.
			tileY=(5408-btmMap2_Y[i]+7)/8;
			if (tileY>=m_nStartTileY && tileY <= m_nEndTileY){
				// 20-frame cycle: frames 0-7 give 0, 8-11 give 1, 12-15 give 2 and 16-19 give 1
				// again.
				p=m_nFrameCount%20;
				if (p < 8) p= 0;
				else if (p >=12 && p<=15) p=2;
				else p=1;
			 y=m_nEndTileY*8-
			 (5408-btmMap2_Y[i])+8;
				switch(i){
				case 0:
				case 1:
				case 2:
				case 3:
				for(int j=0; j<btmMap2_X[i].length; j++)
					if (i<3)
						m_pMain.MoDrawImgClip(bottom[0], btmMap2_X[i][j],
					y, 0, p, 3, 1);
					else
						m_pMain.MoDrawImgClip(bottom[0], btmMap2_X[i][j],
								y, 1, p, 1, 1);
						
					break;
				case 4:
				case 5:
				case 6:
					// Rows 4-6 draw 15 copies 16 px apart, starting at x=5, and are hidden while p
					// is 2.
					for(int j=0; j<15; j++)
					if (p<2) m_pMain.MoDrawImgClip(bottom[1], j*16+5, 
							y, 0, p*4, 7, 4);
					break;
				}
			}
		}
		}
		// The bare "else;" lines close the inner ifs so that each following else binds to the
		// outer test. Types 2 and 90 draw fire2, types 6 and 7 draw fire1, and other types are
		// neither drawn nor removed.
		for (int i = 0; i < DGMAP_MAX; i++) 
			if (m_arrDGMapFire_1[i] != null) {
				if (m_arrDGMapFire_1[i].m_byImgNum == 2
						||m_arrDGMapFire_1[i].m_byImgNum == 90 )
				if (m_arrDGMapFire_1[i].m_nCenterY - fire2[fireFrame_1].getHeight() / 2 > m_pMain.m_nWorkHeight) {
					m_arrDGMapFire_1[i] = null;
					continue;
				}
				else;
				else if ((m_arrDGMapFire_1[i].m_byImgNum == 6
						||m_arrDGMapFire_1[i].m_byImgNum == 7 )&&
						(m_arrDGMapFire_1[i].m_nCenterY - fire1[fireFrame_1].getHeight() / 2 > m_pMain.m_nWorkHeight)) {
					m_arrDGMapFire_1[i] = null;
					continue;
				}
				else;
				if (!(m_arrDGMapFire_1[i].m_byImgNum == 6
						||m_arrDGMapFire_1[i].m_byImgNum == 7 ) ){
				if (m_arrDGMapFire_1[i].m_byImgNum == 2
						||m_arrDGMapFire_1[i].m_byImgNum == 90 ) {
				if (fire2[fireFrame_2]!=null)
				m_pMain.MoDrawImg(fire2[fireFrame_2],m_arrDGMapFire_1[i].m_nCenterX
						- fire2[fireFrame_2].getWidth() / 2,
								m_arrDGMapFire_1[i].m_nCenterY
								- fire2[fireFrame_2].getHeight() / 2 );
				}
			}else {
				m_pMain.MoDrawImg(fire1[fireFrame_1], m_arrDGMapFire_1[i].m_nCenterX
				- fire1[fireFrame_1].getWidth() / 2,
						m_arrDGMapFire_1[i].m_nCenterY
						- fire1[fireFrame_1].getHeight() / 2);

				
			}
		}
		// Counters advance once per call, not per object. fireFrame_2 cycles 0-4 every 2 calls, so
		// fire2 needs 5 entries. fireFrame_1 cycles 0-1, so fire1 needs 2.
		fireFrame2++;
		if (fireFrame2%2==0){
			fireFrame_2++;
			if (fireFrame_2>4){
				fireFrame_2 = 0;
				fireFrame2=0;
			}
		}
		fireFrame++;
		if (fireFrame%2==0){			
			fireFrame_1++;
			if (fireFrame_1>1){
				fireFrame_1 = 0;
				fireFrame=0;
			}
		}
	}



	
	public void DrawEffect() {
		CEffect eff;

		for (int i = 0; i < EFFECT_MAX; i++) {
			eff = m_arrEffect[i];
			if (eff == null) continue;
			// Type 4 is skipped before any counter moves, so it is never drawn here and never
			// freed by this loop.
			if (eff.m_byRegNum==4) continue;
			eff.m_byCurFrame++;

			switch (eff.m_byRegNum) {
			case 7:
			case 3:
			case 8:
				Image mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX+
								 m_arrEff7_OffsetXY[2 * eff.m_pParent.m_byDir],
						eff.m_nCenterY+
						             m_arrEff7_OffsetXY[2 * eff.m_pParent.m_byDir + 1]);
				eff.m_byMoveCount++;
				break;
			case 10:
			case 9:
			case 11:
			case 14:
			case 1:
			case 12:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX
						- mirroImg.getWidth() / 2, eff.m_nCenterY
						- mirroImg.getHeight() / 2);
				if (eff.m_byCurFrame % 2 == 0)
					eff.m_byMoveCount++;
				break;
			case 5:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				// Maps direction to an offset pair: dir 5 gives 5/2 = 2, plus 1 because 5%4==1, so
				// index 3 and bytes 6 and 7.
				int index = eff.m_pParent.m_byDir / 2;
				if (eff.m_pParent.m_byDir % 4 == 1)
					index++;
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX+
						m_arrEff5_OffsetXY[2 * index], eff.m_nCenterY
						+m_arrEff5_OffsetXY[2 * index + 1]);
				if (eff.m_byCurFrame % 3 == 2)
					eff.m_byMoveCount++;
				break;			
			case 2:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX, eff.m_nCenterY);
				if (eff.m_byCurFrame % 2 == 0)
					eff.m_byMoveCount++;
				break;
			case 6:
				 mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
				m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX, eff.m_nCenterY-20);
				eff.m_byMoveCount++;
				break;	
			case 13:
				// For steps 0-8 the two halves move 5 px apart per step. At step 9, 50 px out, two
				// new effects are spawned where the halves end.
				if (eff.m_byMoveCount<9){
				Image mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
				m_pMain.MoDrawImg(mirroImg2,eff.m_nCenterX- (eff.m_byMoveCount+1)*5,
						eff.m_nCenterY-(eff.m_byMoveCount+1)*5);
				m_pMain.MoDrawImgMirror(mirroImg2,eff.m_nCenterX+(eff.m_byMoveCount+1)*5+mirroImg2.getWidth(),
						eff.m_nCenterY-(eff.m_byMoveCount+1)*5);			
				}
				else if (eff.m_byMoveCount==9){
					Image mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
					createEffect(null,(byte)1,(byte)0,eff.m_nCenterX+mirroImg2.getWidth()/2- (eff.m_byMoveCount+1)*5,
							eff.m_nCenterY+mirroImg2.getHeight()/2-(eff.m_byMoveCount+1)*5);
					mirroImg2 = m_nEffectImage[eff.m_byImgNum][0];
					int xx=eff.m_nCenterX+mirroImg2.getWidth()/2+(eff.m_byMoveCount+1)*5;
					createEffect(null,(byte)1,(byte)0,
							xx+mirroImg2.getWidth(),
							eff.m_nCenterY+mirroImg2.getHeight()/2-(eff.m_byMoveCount+1)*5);					 	
				}
				eff.m_byMoveCount++;
				break;		

			}
			// An effect is freed once its move count reaches m_byMaxActionCount. The image table
			// must hold a frame for every count below that.
			if (eff.m_byMoveCount >= eff.m_byMaxActionCount)
				m_arrEffect[i] = null;
		}
	}
	void drawFlyMon20_ls(TEnemy tCha, int x, int y, byte[] _xOff,
			byte[] _yOff, int col) {
		// The pose comes from m_nMoveCount minus the direction. Counts 4-9 use the third image
		// with _yOff[2..7], so _yOff needs 8 entries and _xOff 3.
		int nCount = (int) tCha.m_nMoveCount - tCha.m_byDir;
		Image img = m_nMonImage_ls[col + 0];
		int xx = x + _xOff[0], yy = y + _yOff[0];
		boolean bFlip = false;
		// Below row 440 the sprite is mirrored when x is past 100. From row 440 on it is mirrored
		// unless the row is exactly 456.
		if (tCha.m_nTileY < 440) {
			if (x > 100)
				bFlip = true;
		} else if (tCha.m_nTileY != 456)
			bFlip = true;
		switch (nCount) {
		case 2:
		case 3:
			img = m_nMonImage_ls[col + 1];
			xx = x + _xOff[1];
			yy = y + _yOff[1];
			break;
		case 4:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[2];
			break;
		case 5:
			img = m_nMonImage_ls[col + 2];

			xx = x + _xOff[2];
			yy = y + _yOff[3];
			m_pMain.MoDrawImg(m_nMonImage_ls[col + 2], _xOff[2] + x,
					_yOff[3] + y);
			break;
		case 6:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[4];
			break;
		case 7:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[5];
			break;
		case 8:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[6];
			break;
		case 9:
			img = m_nMonImage_ls[col + 2];
			xx = x + _xOff[2];
			yy = y + _yOff[7];
			break;
		}
		if (!bFlip)
			m_pMain.MoDrawImg(img, xx, yy);
		else
			m_pMain.MoDrawImgMirror(img, xx, yy);
	}
	

}
