package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

// Monster shot creation and movement, hero shot creation, and dispatching update and draw calls
// to the boss and dragon objects.
public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3 {
	// =====================================================================
	// 멤버 변수
	// =====================================================================

    public static CHero m_pHero;
    public static ZoneMain m_pMain;
    public static boolean isNewBullet = false;

    byte[] m_nHeroOffsetScrX;
    byte[] m_nHeroOffsetScrY;

    Dragon[] m_arrDragon;
    CEffect[] m_arrEffect;

    public Boss2 m_boss2;
    public Boss3 m_boss3;
    public Boss4 m_boss4;
    public Boss5 m_boss5;

    public Boss6 m_boss6;
    public Boss7 m_boss7;

    TEnemy[] m_pEnemyShoot;
    public TEnemy[] m_pHeroShoot;

    public byte SHOOT_MAX;
    byte DRAGON_MAX;
    byte EFFECT_MAX;

	// =====================================================================
	// 몬스터 관련 처리
	// =====================================================================

    // 방향별 이동량 (x, y 쌍)
    byte[] mon1_move;

  	// =====================================================================
  	// 몬스터의 슛 관련 처리
  	// =====================================================================

    public void CalcMonsterShootMove(TEnemy shoot) {
    	// Shot kinds not listed here keep whatever movement they already carry.
    	switch (shoot.m_byRegNum) {
    		case 1: {
    			// The half-speed division truncates toward zero, so a table step of 3 becomes 1
    			// and a step of -3 becomes -1.
    			shoot.m_byMoveX = mon1_move[shoot.m_byDir*2+0]/2;
    			shoot.m_byMoveY = mon1_move[shoot.m_byDir*2+1]/2; 					
			} break;
    		case 9: {
   			// 5/6 speed with integer math: a step of 7 gives 35/6 = 5.
   			shoot.m_byMoveX = mon1_move[shoot.m_byDir*2+0]*5/6;
   			shoot.m_byMoveY = mon1_move[shoot.m_byDir*2+1]*5/6;
    		} break;
    		case 11:
    		{	shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 0;
    		} break;
    		case 12: {
    			// Any m_nSpec other than 0, 1 or 2 leaves the movement unchanged.
    			switch (shoot.m_nSpec) {
    			case 0:
    	    		{	shoot.m_byMoveX = -2;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			case 1:
    	    		{	shoot.m_byMoveX = 0;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			case 2:
    	    		{	shoot.m_byMoveX = 2;
			    		shoot.m_byMoveY = 4;
    	    		} break;
    			}
    		} 	break;
    		case 13: {
    			shoot.m_byMoveX = -5;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 14: {
    			shoot.m_byMoveX = 5;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 16: {
    			shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 5;
    		} 	break;
    		case 10: 
    		case 17:
    		case 20:
    		{	shoot.m_byMoveX = 0;
    			shoot.m_byMoveY = 8;
    		} break;
    		case 15: 
    		case 18: 		
    		case 21: {
    			// 대각선 방향은 히어로와의 거리 차이로 각도를 구해 이동량을 정한다.
				int offSetX, offSetY, t_value = 0, ttt = 0;
    			// Only even directions are handled here. Any other direction leaves m_byMoveX and
    			// m_byMoveY as they were.
    			switch(shoot.m_byDir){
    			case 0: {
    				shoot.m_byMoveX = 0;
        			shoot.m_byMoveY = -8;
    			} break;
    			case 2: {
    				offSetX = -(shoot.m_nOffsetX);
    				offSetY = shoot.m_nOffsetY;
    				// This guard keeps the tangent division from dividing by zero. Directions 2
    				// and 14 divide by the X offset; directions 6 and 10 divide by the Y offset.
    				if(offSetX==0) {
	    				shoot.m_byMoveX = 0;
	        			shoot.m_byMoveY = -8;
    				} else {
						// Diagonal shots aim from the stored offset ratio, kept as a fixed-point
						// tangent scaled by 1000. For example, offsets of 40 and 20 give
						// 20*1000/40 = 500.
						t_value = offSetY*1000/offSetX;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							// The last table interval that holds t_value wins. If no interval
							// holds it, ttt stays 0 and the shot leaves at the table's first
							// angle.
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) ttt = i;
						}
						// Each component is the table value times speed 8, scaled back down by
						// 1000. A table value of 707 gives 707*8/1000 = 5 after integer
						// truncation.
						shoot.m_byMoveX = (m_pMain.cos[ttt]*8)/1000;
						// cos[90-ttt] needs ttt to be at most 90, so the cos table must have at
						// least 91 entries.
						shoot.m_byMoveY = (m_pMain.cos[90-ttt]*8)/1000*-1;
    				}
    			} break;
    			case 4: {
    				shoot.m_byMoveX = 8;
    				shoot.m_byMoveY = 0;
    			} break;
    			case 6: {
					offSetX = -(shoot.m_nOffsetX);
					offSetY = -(shoot.m_nOffsetY);
        			if(offSetY==0) {
	        			shoot.m_byMoveX = 8;
	        			shoot.m_byMoveY = 0;
        			} else {
						t_value = offSetX*1000/offSetY;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) ttt = i;
						}
						shoot.m_byMoveY = (m_pMain.cos[ttt]*8)/1000;
						shoot.m_byMoveX = (m_pMain.cos[90-ttt]*8)/1000;
        			}
    			} break;
    			case 8: {
					shoot.m_byMoveX = 0;
					shoot.m_byMoveY = 8;
    			} break;
    			case 10: {
					offSetX = shoot.m_nOffsetX;
					offSetY = -(shoot.m_nOffsetY);
        			if(offSetY==0) {
		    			shoot.m_byMoveX = -8;
		    			shoot.m_byMoveY = 0;
        			} else {
						t_value = offSetX*1000/offSetY;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) ttt = i;
						}
						shoot.m_byMoveY = (m_pMain.cos[ttt]*8)/1000;
						shoot.m_byMoveX = (m_pMain.cos[90-ttt]*8)/1000*-1;
        			}
    			} break;
    			case 12: {
    				shoot.m_byMoveX = -8;
    				shoot.m_byMoveY = 0;
    			} break;
    			case 14: {
					offSetX = shoot.m_nOffsetX;
					offSetY = shoot.m_nOffsetY;
        			if(offSetX==0) {
        				shoot.m_byMoveX = 0;
        				shoot.m_byMoveY = -8;
        			} else {
						t_value = offSetY*1000/offSetX;
						for (int i=0; i<m_pMain.tan.length-1; i++) {
							if (t_value>m_pMain.tan[i] && t_value<=m_pMain.tan[i+1]) ttt = i;
						}
						shoot.m_byMoveX = (m_pMain.cos[ttt]*8)/1000*-1;
						shoot.m_byMoveY = (m_pMain.cos[90-ttt]*8)/1000*-1;
        			}
    			} break;
    			}
    		} break;
    	}
    }

    public void setShootEffectImgNum(TEnemy newShoot){
    	// The shoot DB uses 5 bytes per kind. Byte 1 is width, byte 2 is height and byte 3 is the
    	// damage effect.
    	newShoot.m_byDamageEffect = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+3];
		// m_nCurrentStage is 1-based, so stage 1 reads row 0.
		int itLength = ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage-1].length;
		// The last matching index wins. With no match, m_byDamageEffImgNum keeps its previous
		// value.
		for(int i=0;i<itLength;i++){
			if(newShoot.m_byDamageEffect == ZoneMain.m_StageEffRegInfo[ZoneMain.m_nCurrentStage-1][i]) 
				newShoot.m_byDamageEffImgNum = (byte)i;
		}
	}

    public void MakeMonShoot20(byte shootNum, byte shootImgNum, int m_nScrX, int m_nScrY, 
    		byte spec, byte m_byDir){
    		TEnemy newShoot;
        	if (m_pHero == null) return;
	    	else {
	    		newShoot = new TEnemy();
	        	newShoot.m_byRegNum = (byte)shootNum;
	        	newShoot.m_imgNum = shootImgNum;
	        	setShootEffectImgNum(newShoot);
	        	newShoot.m_nSpec = spec;
	        	newShoot.m_byState = 1;
	        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
	        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
	        	newShoot.m_nScrX = m_nScrX;
		       	newShoot.m_nScrY = m_nScrY;
		       	newShoot.m_byDir = m_byDir;
	        	// When every slot is taken, the shot is not stored, yet its movement is still
	        	// computed.
	        	for (int j=0; j<SHOOT_MAX; j++) {
        		if (m_pEnemyShoot[j] == null) {
        			m_pEnemyShoot[j] = newShoot;
        			break;
	        		}
	        	}
	        	CalcMonsterShootMove(newShoot);
	        	return;
		    }
    }

    public TEnemy CreateMonShoot(TEnemy enemy, int spec, int dir, int offsetX, int offsetY,
    		int sp0, int sp1) {
    	if (m_pHero == null) return null;
    	else
    	if (m_pHero.m_byState == 2 || m_pHero.m_byState == 3) return null; 
    	else
    	{
        	// No shot comes from an enemy that is fully left of the screen or past x 240.
        	if (enemy.m_nScrX < -enemy.m_nBoyWidth || enemy.m_nScrX > 240) return null;

    		TEnemy newShoot;
    		newShoot = new TEnemy();

	    	newShoot.m_byRegNum = enemy.m_nShoot;
        	newShoot.m_imgNum = enemy.m_byShootImgNum;
        	setShootEffectImgNum(newShoot);
        	newShoot.m_nSpec = (short)spec;
        	// The aim offsets are taken from the enemy's own position, before the muzzle offset is
        	// added.
        	newShoot.m_nOffsetX = enemy.m_nScrX - m_pHero.m_nScrX;
        	newShoot.m_nOffsetY = enemy.m_nScrY - m_pHero.m_nScrY;
        	newShoot.m_byState = 1;
        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
        	newShoot.m_nScrX = enemy.m_nScrX + offsetX;
        	newShoot.m_nScrY = enemy.m_nScrY + offsetY;

        	// A dir of -1 asks getMonDir to aim from the shot's spawn point.
        	if(dir != -1) newShoot.m_byDir = (byte)dir;
        	else newShoot.m_byDir = getMonDir(newShoot.m_nScrX, newShoot.m_nScrY, true);
        	// The shot is returned even when every slot was taken and it was not stored.
        	for (int j=0; j<SHOOT_MAX; j++) {
        		if (m_pEnemyShoot[j] == null) {
        			m_pEnemyShoot[j] = newShoot;
        			break;
	        	}
	       	}
    		// Speed is scaled by sp0/sp1, so sp1 must not be 0. A step of 6 with 2/3 gives 4.
    		newShoot.m_byMoveX = mon1_move[newShoot.m_byDir*2+0]*sp0/sp1;
    		newShoot.m_byMoveY = mon1_move[newShoot.m_byDir*2+1]*sp0/sp1;
    		
        	return newShoot;
		}
    }

    // =====================================================================
    // 히어로의 슈팅 처리
    // =====================================================================
    public void CreateHeroShoot(int dirFlag) {
    	// && binds tighter than ||. The hero fires outside team VS, or in team VS when neither
    	// StartJoin nor HaveJoin is set.
    	if(!TitleBlue.TeamVS || !TitleBlue.StartJoin && !TitleBlue.HaveJoin)
    		CreateHeroShoot(dirFlag, false, 0);
    }

    public void CreateHeroShoot(int dirFlag, boolean TeachType, int indexshoot) {
    	// No hero shot is made while isNewBullet or the cheat flag is set.
    	if (!isNewBullet && !ZoneMain.m_bCheat) {
    		if (m_pHero.m_byRegNum == 0) {
	    		TEnemy newShoot = new TEnemy();
		    	newShoot.m_byRegNum = m_pHero.m_nShoot;
	    		// Shot 22 uses the second-to-last image of the stage shot list. It gets no damage
	    		// effect image.
	    		if (newShoot.m_byRegNum == 22) {
	    			newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage-1].length-2);
	    			if (m_pHero.m_byCommand == 8) {
		    			newShoot.m_nShootSpeed = 1;
	    			} else {
		    			newShoot.m_nShootSpeed = 2;
	    			}

	    			newShoot.m_nCurFrame = 0;
	     		} else {
		    		newShoot.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
		    		setShootEffectImgNum(newShoot);
	    		}
		    	
		    	// A dirFlag of 0 means the hero's own facing.
		    	if (dirFlag == 0) newShoot.m_byDir = m_pHero.m_byDir;
		    	else newShoot.m_byDir = (byte)dirFlag;
	    		newShoot.m_byState = 1;
	        	newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
	        	newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
	    		// Muzzle index is dir/2, plus one when dir%4 is 1. Directions 0 to 5 map to 0, 1,
	    		// 1, 1, 2, 3.
	    		int index = m_pHero.m_byDir / 2;
	    		if (m_pHero.m_byDir % 4 == 1) index++;
	        	newShoot.m_nScrX = m_pHero.m_nScrX + m_nHeroOffsetScrX[index];
	        	// 총구의 위치와 방향을 얻어내여서 만들어 던진다.
	        	if(!TeachType)
	        		newShoot.m_nScrY = m_pHero.m_nScrY + m_nHeroOffsetScrY[index];
	        	else
	        		newShoot.m_nScrY = 80 + m_nHeroOffsetScrY[index];
	        	for (int j=0; j<SHOOT_MAX; j++) {
	        		if (m_pHeroShoot[j] == null) {
	        			m_pHeroShoot[j] = newShoot;
	        			break;
	        		}
	        	}
	        } else if (m_pHero.m_byRegNum == 1) {
	    		// The spread fires directions 15, 0 and 1 from one muzzle point. The side shots
	    		// start 10 pixels left and 8 pixels right of it.
	    		if (m_pHero.m_nShoot != 23) {
	    			TEnemy newShootlb = new TEnemy();
	    			TEnemy newShootb = new TEnemy();
	    			TEnemy newShootrb = new TEnemy();
	    			newShootlb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootlb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootlb.m_byDir = 15;
	    			newShootlb.m_byState = 1;
		        	newShootlb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum*5+1];
		        	newShootlb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootlb.m_byRegNum*5+2];
		    		
		    		newShootb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootb.m_byDir = 0;
	    			newShootb.m_byState = 1;
		        	newShootb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum*5+1];
		        	newShootb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootb.m_byRegNum*5+2];
		    		
		    		newShootrb.m_byRegNum = m_pHero.m_nShoot;
	    			newShootrb.m_imgNum = (byte)(m_pHero.m_nShoot - 1);
	    			newShootrb.m_byDir = 1;
	    			newShootrb.m_byState = 1;
		        	newShootrb.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum*5+1];
		        	newShootrb.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShootrb.m_byRegNum*5+2];

		        	newShootb.m_nScrX = m_pHero.m_nScrX + m_nHeroOffsetScrX[0] - 4;
		        	newShootlb.m_nScrX = newShootb.m_nScrX - 10;
		        	newShootrb.m_nScrX = newShootb.m_nScrX + 8;
		        	// 총구의 위치와 방향을 얻어내여서 만들어 던진다.
		        	if(!TeachType)
		        		newShootlb.m_nScrY = newShootb.m_nScrY = newShootrb.m_nScrY = m_pHero.m_nScrY + m_nHeroOffsetScrY[0];
		        	else
		        		newShootlb.m_nScrY = newShootb.m_nScrY = newShootrb.m_nScrY = 80 + m_nHeroOffsetScrY[0];
		        	
		        	// Each shot takes its own free slot, so with few slots left the later shots
		        	// are dropped.
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootlb;
		        			break;
		        		}
		        	}		        	
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootb;
		        			break;
		        		}
		        	}
		        	for (int j=0; j<SHOOT_MAX; j++) {
		        		if (m_pHeroShoot[j] == null) {
		        			m_pHeroShoot[j] = newShootrb;
		        			break;
		        		}
		        	}
		        	setShootEffectImgNum(newShootlb);
		        	setShootEffectImgNum(newShootb);
		        	setShootEffectImgNum(newShootrb);
					
		        	// An effect appears at the hero on only some volleys, when random returns 0.
		        	if(ZoneMain.random(0, 5)==0){
		        		// 히어로 위치에 이펙트 생성
		        		CEffect newEff = new CEffect(m_pHero, (byte)6, (byte)5, m_pHero.m_nScrX, 
		        					m_pHero.m_nScrY);
		        		// The effect DB uses 2 bytes per kind. Byte 1 is the action count.
		        		newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];
		        		for (int i=0; i<EFFECT_MAX; i++) {
		        			if (m_arrEffect[i] == null) {
		        				m_arrEffect[i] = newEff;
		        				break;
		        			}
		        		}
		        	}
	    		} else {
	    			// currentFrame never changes in this loop, so it stays 0.
	    			for (int i=0, currentFrame = 0; i<4; i++) {
		    			TEnemy newShoot = new TEnemy();
		    			newShoot.m_byRegNum = m_pHero.m_nShoot;
		    			// The rotating shot uses the last image of the stage shot list.
		    			newShoot.m_imgNum = (byte)(ZoneMain.m_StageShootRegInfo[ZoneMain.m_nCurrentStage-1].length-1);
		    			newShoot.m_nCurFrame = currentFrame;
		    			newShoot.m_byState = 1;
		    			newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+1];
		    			newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum*5+2];
		    			newShoot.m_nScrX = m_pHero.m_nScrX;
			        	if(!TeachType)
			        		newShoot.m_nScrY = m_pHero.m_nScrY;
			        	else
			        		newShoot.m_nScrY = 80;
		    			// The four shots are 4 directions apart out of 16. A hero frame of 3 gives
		    			// 3, 7, 11 and 15.
		    			newShoot.m_byDir = (byte)((m_pHero.m_nCurFrame + (i * 4) + currentFrame) % 16);
		    			for (int j=0; j<SHOOT_MAX; j++) {
			        		if (m_pHeroShoot[j] == null) {
			        			m_pHeroShoot[j] = newShoot;
			        			break;
			        		}
			        	}	
					}
	    		}		    	
	    	}
    	}
    }

    public void bossProcess(int nID){
    	switch(nID){
    	case 2:
    		// Only a boss that exists and is live gets updated.
    		if(m_boss2!=null && m_boss2.m_bLive) m_boss2.Process();
    		break;
    	case 3:
    		if (m_boss3!=null && m_boss3.m_bLive) {m_boss3.Process();}
    		break;
    	case 4:
    		if(m_boss4!=null && m_boss4.m_bLive) m_boss4.Process();
    		break;
    	case 5:
    		for(int i=0;i<DRAGON_MAX;i++){
    			if(m_arrDragon[i]!=null){
	    			// A dragon in state 3 is removed from its slot on this pass instead of being
	    			// processed.
	    			if(m_arrDragon[i].m_byState==3) m_arrDragon[i] = null;
	    			else m_arrDragon[i].Process();
    			}
    		}
    		// Dragons are updated before boss 5.
    		if(m_boss5!=null && m_boss5.m_bLive) m_boss5.Process();
    		break;
    	case 6:
    		if (m_boss6!= null && m_boss6.m_bLive) m_boss6.Process();
    		break;
    	case 7:
    		if (m_boss7!= null && m_boss7.m_bLive) m_boss7.Process();
    		break;
    	}
    }

    public void bossRender(int nID){
    	switch(nID){
    	case 2:
    		if(m_boss2!=null && m_boss2.m_bLive) m_boss2.Draw();
    		break;
    	case 3:
    		if (m_boss3!=null && m_boss3.m_bLive) m_boss3.Draw();
    		break;
    	case 4:
    		if(m_boss4!=null && m_boss4.m_bLive) m_boss4.Draw();
    		break;
    	case 5:
    		// Dragons are drawn first, then boss 5 after them.
    		for(int i=0;i<DRAGON_MAX;i++)
    			if(m_arrDragon[i]!=null) m_arrDragon[i].Draw();
    		if(m_boss5!=null && m_boss5.m_bLive) m_boss5.Draw();
    		break;
    	case 6:
    		if (m_boss6!= null && m_boss6.m_bLive) m_boss6.Draw();
    		break;
    	case 7:
    		if (m_boss7!= null && m_boss7.m_bLive) m_boss7.Draw();
    		break;
    	}
    }
}
