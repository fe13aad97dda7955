package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.blue.BlueClient;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3{

	public static CHero m_pHero;
	public static ZoneMain m_pMain;
	public static int m_nEndTileY;
	public static int m_nStartTileY;
	public static int m_nChaMaxCount;
	public static int m_nMon61Move;
	public static TEnemy m_pEnemy[];
	CDamageMap m_arrDGMapMove[], m_arrDGMap[], m_arrDGMapFire[],m_arrDGMapFire_1[];
	TAniObj m_pItem[];
	Monster_AI m_MonsterAI;
	boolean m_nSubGate;
	byte DROP_ITEM_MAX;
	short DGMAP_MAX;
	byte heroInfo[];

	/*********Monster basic AI**************/
	public void EnemyLogic(){
		if(ZoneMain.m_nCurrentStage==4){
			if(m_nMon61Move>=0){
				m_nMon61Move ++;
				// After the first pass the counter loops through 160..1439 instead of restarting
				// at 0; a negative value (set to -2 when type 63 dies) stops it.
				if(m_nMon61Move>=240*6) m_nMon61Move = 160;
			}
			
		}
		bossProcess(ZoneMain.m_nCurrentStage);
		if(TitleBlue.JoinSussice && BlueClient.itemNum!=-1){ // an item received from the other player
			
			TAniObj aPoint = new TAniObj ();
			aPoint.m_byRegNum = BlueClient.itemNum;
			aPoint.m_bLive =true;
			aPoint.m_nTileX = BlueClient.item_TitleX;
			aPoint.m_nTileY = BlueClient.item_TitleY;
			aPoint.m_nScrX = BlueClient.item_X;
			aPoint.m_nScrY = BlueClient.item_Y;
			int item_c=16;
			if(aPoint.m_byRegNum<4){
				item_c = 16;
			} else item_c = 24;
			aPoint.m_nBoyHeight =item_c;
			aPoint.m_nBoyWidth=item_c;
			aPoint.m_nCurFrame = 0;
			// If every slot is taken, the received item is lost; itemNum is still cleared below. A
			// slot freed here is only reused by a later item.
			for(int j=0; j<DROP_ITEM_MAX; j++){
					 
				if(m_pItem[j] == null) {
					m_pItem[j]= aPoint;	
					break;
				}
				// items below the screen are freed
				if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) m_pItem[j]=null;
			}
			// Marks the received item as consumed so it is added only once.
			BlueClient.itemNum=-1;
		}
		for (int i=0;i<m_nChaMaxCount;i++){
			if(m_pEnemy[i]==null) continue;
			if(setMonsterLife(m_pEnemy[i]) == false) continue;
			// Wraps the frame counter so the modulo timers below keep working.
			if(m_pEnemy[i].m_nCurFrame >10000) m_pEnemy[i].m_nCurFrame=0;
			// Type 52 with spec 99 is removed once its death counter passes 290.
			if( m_pEnemy[i].m_byRegNum == 52 && m_pEnemy[i].m_nSpec== 99 && m_pEnemy[i].m_monsterDie> 242+(4*12)){
				m_pEnemy[i].m_bLive = false;
			}
			if(isRemoveMonster(m_pEnemy[i]))
			{  
				m_pEnemy[i]=null; 
			} else {
					
				switch(m_pEnemy[i].m_byState){
					case 1:
						m_pEnemy[i].m_nTileX = m_pEnemy[i].m_nScrX/8;
						// Tiles are 8 px, and Y is counted up from the bottom of the work area.
						// For example, with a height of 320 and ScrY 160, the tile is 20 +
						// m_nStartTileY.
						m_pEnemy[i].m_nTileY = (m_pMain.m_nWorkHeight - m_pEnemy[i].m_nScrY)/8 + m_nStartTileY;
						switch(m_pEnemy[i].m_byRegNum){
						case 11:
							if(m_pEnemy[i].m_nLife <10 && m_pEnemy[i].m_nCurFrame %6 ==0) createEffect(m_pEnemy[i],m_pEnemy[i].m_byMoveEffect, m_pEnemy[i].m_byMoveEffImgNum, m_pEnemy[i].m_nScrX+10, m_pEnemy[i].m_nScrY);
							m_pEnemy[i].m_nCurFrame ++;
							break;
						case 18:
						case 19:
						case 20:
							if(m_pEnemy[i].m_nSpec <7){
								m_pEnemy[i].m_byDir = (byte)getDir(m_pEnemy[i], m_pHero);
								m_pEnemy[i].m_nCurFrame ++;
							}
							break;
						case 45:
						case 44:
						case 40:
						case 32:
						case 31: 
						case 29:
						case 26:
						case 25:
						case 24:
						case 23:
						case 22:
							m_pEnemy[i].m_byDir = 8;
							break;
						case 21:
							m_pEnemy[i].m_byDir = (byte)getDir(m_pEnemy[i], m_pHero);
							m_pEnemy[i].m_nCurFrame ++;
							if(m_pEnemy[i].m_nLife <5){
								createEffect(m_pEnemy[i],m_pEnemy[i].m_byMoveEffect, m_pEnemy[i].m_byMoveEffImgNum, m_pEnemy[i].m_nScrX, m_pEnemy[i].m_nScrY);
								m_pEnemy[i].m_byMoveEffect=0;
								m_pEnemy[i].m_byMoveEffImgNum=0;
								m_pEnemy[i].m_nShoot=1;
								m_pEnemy[i].m_byShootImgNum=0;
								m_pEnemy[i].m_byShootEffect=2 ;
								m_pEnemy[i].m_byShootEffImgNum = 1; 
							}
							break;
						case 28:
						case 42:
						case 41:
						case 36:
						case 33:
						case 38:
						case 37:
						case 48:
						case 47:
						case 46:
						case 43:
						case 49:
						case 34:
						case 35:
							m_pEnemy[i].m_byDir = (byte)getDir(m_pEnemy[i], m_pHero);
							m_pEnemy[i].m_nCurFrame ++;
							break;
						default:
							break;
						}
						break;
					case 2:
						checkDGMap(m_pEnemy[i]); 
						if(m_pEnemy[i].m_byRegNum ==3 || m_pEnemy[i].m_byRegNum ==4 || m_pEnemy[i].m_byRegNum ==10  || m_pEnemy[i].m_byRegNum ==14 || m_pEnemy[i].m_byRegNum ==16 || m_pEnemy[i].m_byRegNum ==29 || m_pEnemy[i].m_byRegNum ==41 || m_pEnemy[i].m_byRegNum ==49 || m_pEnemy[i].m_byRegNum ==52) setMonActionBlock(m_pEnemy[i]);
						if(m_pEnemy[i].m_byRegNum== 16) m_nSubGate = true;
						if(m_pEnemy[i].m_byRegNum== 32) m_pEnemy[i].m_nScrX -=60;
						if(m_pEnemy[i].m_byRegNum == 63){
							m_nMon61Move =-2;
							m_pEnemy[i].m_nMoveCount ++;
							if(m_pEnemy[i].m_nMoveCount > 30){
								m_pEnemy[i].m_byState = 3;
							} else {
								// random explosions over the dying monster's area
								if(m_pEnemy[i].m_nMoveCount %3==0) 
									createEffect(null,(byte)10, (byte) 9, m_pEnemy[i].m_nScrX+ ZoneMain.random(0, 232), m_pEnemy[i].m_nScrY+ ZoneMain.random(0, 108));
							}
						} else {
							createMonDamageEffect(m_pEnemy[i], 0);
							if(m_pEnemy[i].m_byRegNum== 32){
								 m_pEnemy[i].m_nScrX +=60;
								 createMonDamageEffect(m_pEnemy[i], 1);
							}
							m_pEnemy[i].m_byState = 3;
							// the linked part 20 slots further dies together with this one
							if( 88<=i && i<=88+19 && m_pEnemy[i].m_nFlag ==0 && m_pEnemy[i+20] !=null) m_pEnemy[i+20].m_byState = 3;
						}
						break;
					case 3:
						if(m_pEnemy[i].m_byRegNum != 50) checkDropItem(m_pEnemy[i]);
						checkDGMap(m_pEnemy[i]);
						checkFire(m_pEnemy[i]);
						checkFire_1(m_pEnemy[i]);
						byte nID=0;
						if(m_pEnemy[i].m_byRegNum ==6 || m_pEnemy[i].m_byRegNum ==7){
							if(m_pEnemy[i].m_nCurFrame %4 ==0) createMonDamageEffect(m_pEnemy[i], 2);
							m_pEnemy[i].m_nCurFrame ++;
						} else if(m_pEnemy[i].m_byRegNum ==39){
							setMonStopBlock(m_pEnemy[i]);
							// Type 39 is not removed here; it stays in state 3 and this case runs
							// again next frame.
							break;
						}
						if(m_nEndTileY<=100 && m_pEnemy[i].m_byRegNum == 13){
							for(int j=0; j<5; j++){
								// Spawns five type-12 monsters at x 0, 100, 200, 300 and 400; for
								// end tile 100, y is (100-85)*8 = 120.
								m_MonsterAI.createMon((byte)12, 0, 0, (byte)15,(short) (j*100), 200, (m_nEndTileY-85)*8, (byte)8,(byte) 0, (byte)1);
							}
								
						}
						nID = m_pEnemy[i].m_byRegNum;
						m_pEnemy[i] =null; // Monster vanishes
						break;
					case 4:
						// The hit state lasts three frames, then returns to state 1, or to 0 for
						// types 2, 30 and 53. Zero life overrides this with state 2.
						if(m_pEnemy[i].m_nCurFrame <2) m_pEnemy[i].m_nCurFrame ++;
						else {
							m_pEnemy[i].m_byState = 1;
							if(m_pEnemy[i].m_byRegNum ==2 || m_pEnemy[i].m_byRegNum ==30 || m_pEnemy[i].m_byRegNum ==53){
								m_pEnemy[i].m_byState = 0;
							}
						}
						if(m_pEnemy[i].m_nLife <1){ // killing the enemy
			          		if( TitleBlue.TeamVS && m_pEnemy[i].m_byRegNum !=50){
			          			// The dead enemy's ID goes into offset 60 and is sent as message
			          			// type 2, so the other player removes the same enemy. Type 50 is
			          			// never reported.
			          			intToBytes(heroInfo,  60, m_pEnemy[i].m_nID); // ID
								if(TitleBlue.JoinSussice){ // a client
									Graphics.m_activity.client.outPutByteClient(heroInfo, (byte)2);
								} else	if(TitleBlue.ServerSussice) Graphics.m_activity.server.outPutByteServer(heroInfo, (byte)2);
			          		}
		          			m_pEnemy[i].m_byState = 2;
		          		}
						break;
					default: 
						break;
				}
			}
		}
	}
	public void makeMoveMap(TEnemy aEnemy){
		// Leaves a trail mark every 8 moves; it is dropped if the array is full.
		if(aEnemy.m_nMoveCount %8==0){
			CDamageMap aDGMap = new CDamageMap ((byte)3, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2-2 ,aEnemy.m_nScrY+8 );
			for(int j=0; j<m_arrDGMapMove.length; j++){
				if(m_arrDGMapMove[j]== null) {
					m_arrDGMapMove[j]= aDGMap;
					break;
				}
			}
		}
	}
	public void checkFire_1(TEnemy aEnemy){ // fai un objet DGmap per volta
		// && binds tighter than ||, so types 6 and 7 always leave this fire map, but type 2 only
		// does so in stage 4.
		if(aEnemy.m_byRegNum==6 || aEnemy.m_byRegNum ==7 || aEnemy.m_byRegNum ==2 && ZoneMain.m_nCurrentStage==4 ){
			CDamageMap aDGMap = new CDamageMap (aEnemy.m_byRegNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMapFire_1[i]==null) { m_arrDGMapFire_1[i]= aDGMap; break;}
			}
		}
	}
	public void checkFire(TEnemy aEnemy){
		if(aEnemy.m_byRegNum==6 || aEnemy.m_byRegNum ==7 || aEnemy.m_byRegNum ==10 || aEnemy.m_byRegNum ==13 || aEnemy.m_byRegNum ==16 || aEnemy.m_byRegNum ==29){
			CDamageMap aDGMap = new CDamageMap (aEnemy.m_byRegNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMapFire[i]==null) {m_arrDGMapFire[i]= aDGMap;	break;}
		}
		}
	}
	
	public void checkDGMap(TEnemy aEnemy){
		// The table holds 11 bytes per monster type; byte 10 is the damage map image, and a
		// negative value means none.
		int nImgNum = ZoneMain.m_byMonDB_Info[ aEnemy.m_byRegNum*11 +10];
		if(nImgNum <0) return;
		CDamageMap aDGMap = new CDamageMap ((byte)nImgNum, aEnemy.m_nScrX+ aEnemy.m_nBoyWidth/2, aEnemy.m_nScrY +aEnemy.m_nBoyHeight/2 );
		if(aEnemy.m_byRegNum != 5){
			for(int i=0; i<DGMAP_MAX; i++){
				if(m_arrDGMap[i]==null) {m_arrDGMap[i]= aDGMap;	break;}
			}
		} else {// mon5
			// Type 5 fills free slots from the high end.
			for(int i=DGMAP_MAX - 1; i>=0; i--){
				if(m_arrDGMap[i]==null) {m_arrDGMap[i]= aDGMap;	break;}
			}
		}
	}
}
