package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

/*
 * Per-frame logic for the second player's hero: state handling, item pickups,
 * enemy and boss collisions, and frame counting.
 */
public class Hero {

	int name_x = 0;
	int name_y = 0;
	boolean nameshow2P = false;

	/** ZonePlay 对象 */
	ZonePlay m_play;


	public void HeroLogic(boolean TeachType) {

		// Nothing runs without a second hero. The null check in the final overflow guard is still
		// needed because a state branch may leave the hero missing.
		if (ZonePlay.m_pHero2P==null)return;

		// States handled are 0 and 1 (normal play), 2 (hit), 3 (dead), 5 (bomb) and 7 (falling).
		// Any other value, such as 100, does nothing here.
		switch (ZonePlay.m_pHero2P.m_byState) {

		case 0:
		case 1:

			if (ZonePlay.m_pHero2P.m_nIncredible>0)
				ZonePlay.m_pHero2P.m_nIncredible--;

			if(ZonePlay.m_PressBomb){

				// A bomb needs at least one in stock and an expired cooldown. It sets an 18-frame
				// counter and switches to state 5. State 5 counts the counter down, then returns
				// to state 1.
				if (ZonePlay.m_nHeroValue2P[1] > 0 && ZonePlay.m_pHero2P.m_SkillEnable<=0) {
					ZonePlay.m_pHero2P.m_SkillEnable = 18;
					ZonePlay.m_pHero2P.m_byState = 5;
					// 去掉一个炸弹
					ZonePlay.m_nHeroValue2P[1]--;

					ZoneMain.isBombed = true;
					ZoneMain.sound.playGetItemSE(6 *5+1);
				}

				// The press is consumed even when no bomb fires, so a refused press is not retried
				// on later frames.
				ZonePlay.m_PressBomb=false;
			}

			// This also runs on the frame a bomb is set, so the counter drops from 18 to 17 before
			// state 5 starts.
			if (ZonePlay.m_pHero2P.m_SkillEnable>0)
				ZonePlay.m_pHero2P.m_SkillEnable--;


			if (ZoneMain.demoPlay) {
				DemoHeroMoveLogic2(TeachType);
			} else {
				HeroMoveLogic2(TeachType);
			}

			if (ZonePlay.fire) {
				// Fire rate depends on the gun. Gun 22 fires on even frames, gun 23 fires every
				// frame, and all others fire every 5th frame of m_nCurFrame.
				if(ZonePlay.m_pHero2P.m_nShoot == 22){

					if (ZonePlay.m_pHero2P.m_nCurFrame%2 == 0) {
						CreateHeroShoot(0, TeachType,1);
					}
				}else if(ZonePlay.m_pHero2P.m_nShoot == 23){
					CreateHeroShoot(0, TeachType,2);
				}else {
					if (ZonePlay.m_pHero2P.m_nCurFrame%5 == 0) {
						CreateHeroShoot(0, TeachType,3);
					}
				}
			}

			// 吃道具
			for (int i=0; i<m_play.DROP_ITEM_MAX; i++) {

				if (m_play.m_pItem[i]==null) continue;

				TAniObj item=m_play.m_pItem[i];
				// The pickup box is narrowed by 2 px on each side and starts 4 px lower. No item
				// can be picked up while a join is starting or active.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX + 2,
						ZonePlay.m_pHero2P.m_nScrY + 4,
						ZonePlay.m_pHero2P.m_nBoyWidth - 4,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						item.m_nScrX,
						item.m_nScrY,
						item.m_nBoyWidth,
						item.m_nBoyHeight ) && !(TitleBlue.HaveJoin || TitleBlue.StartJoin)) {

					// This ends the item scan for this frame, before the item is removed. It
					// happens for a type 0 item whose Item2p flag matches JoinSussice.
					if (TitleBlue.JoinSussice?(m_play.m_pItem[i].m_byRegNum == 0&&(m_play.m_pItem[i].Item2p)):(m_play.m_pItem[i].m_byRegNum == 0&&(!m_play.m_pItem[i].Item2p)))
						break;

					//无敌
					if ((m_play.m_pItem[i].m_byRegNum != 3)&&(m_play.m_pItem[i].m_byRegNum != 0)) {
						ZonePlay.m_pHero2P.m_nIncredible = 20;
					}

					switch(m_play.m_pItem[i].m_byRegNum){

					case 0://HP满++
					{

						if (ZoneMain.demoPlay) {
							ZonePlay.m_pHero2P.LifePlus(40);
						}

						ZoneMain.sound.playGetItemSE(4*5+3);
					}
					break;
					case 1://换枪
					{
						if (ZoneMain.demoPlay) {

							// A special gun (22 or 23) is first swapped back to the saved normal
							// gun, so the toggle below works on a normal gun.
							if(ZonePlay.m_pHero2P.m_nShoot ==22||ZonePlay.m_pHero2P.m_nShoot ==23){
								ZonePlay.m_pHero2P.m_nShoot=(byte) m_play.m_nOldHeroBullet;
								ZonePlay.m_pHero2P.m_byRegNum=(byte) m_play.m_nOldHeroRegNum;
							}
							// Normal guns come in two families 3 apart. For example, gun 2 in
							// family 0 becomes gun 5 in family 1, and the reverse.
							if(ZonePlay.m_pHero2P.m_byRegNum == 0){
								ZonePlay.m_pHero2P.m_nShoot+=3;
								ZonePlay.m_pHero2P.m_byRegNum=1;
							}else if(ZonePlay.m_pHero2P.m_byRegNum == 1){
								ZonePlay.m_pHero2P.m_nShoot-=3;
								ZonePlay.m_pHero2P.m_byRegNum=0;
							}
						}
						ZoneMain.sound.playGetItemSE(9*5+1);
					}
					break;
					case 2://火力++
					{
						if (ZoneMain.demoPlay) {
							// Power only rises inside each family's range: 2 to 4 in family 0 and
							// 5 to 7 in family 1. A gun already at 4 or 7 stays unchanged.
							if(ZonePlay.m_pHero2P.m_byRegNum==0&&ZonePlay.m_pHero2P.m_nShoot>=2&&ZonePlay.m_pHero2P.m_nShoot<=3){
								ZonePlay.m_pHero2P.m_nShoot++;
							}else if(ZonePlay.m_pHero2P.m_byRegNum==1&&ZonePlay.m_pHero2P.m_nShoot>=5&&ZonePlay.m_pHero2P.m_nShoot<=6){
								ZonePlay.m_pHero2P.m_nShoot++;
							}
						}
						ZoneMain.sound.playGetItemSE(6*5+2);
					}
					break;
					case 3:// 炸弹
					{
						if (ZonePlay.m_nHeroValue[1]>=10) {
							m_play.spname=m_play.SP_name[5];
							// The label is placed at twice the hero's screen coordinates.
							name_x=ZonePlay.m_pHero2P.m_nScrX*2;
							name_y=ZonePlay.m_pHero2P.m_nScrY*2;
							nameshow2P=true;
						}
						ZoneMain.sound.playGetItemSE(4*5+1);
					}
					break;
					case 4://加速
					{
						if (ZoneMain.demoPlay) {
							ZonePlay.speed2P=true;
							MainActivity.touch_x++;
						}
						m_play.spname=m_play.SP_name[1];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 5://电突枪
					{
						if (ZoneMain.demoPlay) {
							ZonePlay.isNewBullet=false;
							m_play.angle_=-120;
							m_play.radius=80;
							m_play.nbx=0;
							m_play.nby=-11;

							// The gun is saved only when it is not special, so a second pickup
							// cannot overwrite the saved normal gun with 22.
							if(ZonePlay.m_pHero2P.m_nShoot !=22&& ZonePlay.m_pHero2P.m_nShoot !=23){
								m_play.m_nOldHeroBullet=ZonePlay.m_pHero2P.m_nShoot;
								m_play.m_nOldHeroRegNum=ZonePlay.m_pHero2P.m_byRegNum;
							}
							ZonePlay.m_pHero2P.m_nShoot=22;
							ZonePlay.m_pHero2P.m_byRegNum=0;
						}
						m_play.spname=m_play.SP_name[0];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 6://血量提高
					{
						if (ZoneMain.demoPlay) {

							// Max life grows by 30 only while below 130. From 100 it rises once to
							// 130 and life is refilled.
							if (ZonePlay.m_pHero2P.m_nMaxLife < 130) {
								ZonePlay.m_pHero2P.m_nMaxLife += 30;
								ZonePlay.m_pHero2P.m_nLife = ZonePlay.m_pHero2P.m_nMaxLife;
							}

						}
						m_play.spname=m_play.SP_name[3];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 7://护盾
					{
						if (ZoneMain.demoPlay) {
							m_play.angle_=-120;
							m_play.radius=80;
							m_play.nbx=0;
							m_play.nby=-11;
							ZonePlay.m_bHeroShield = true;

						}
						m_play.spname=m_play.SP_name[2];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					case 8://威力枪
					{
						if (ZoneMain.demoPlay) {
							ZonePlay.m_pHero2P.m_nShoot=2;
							ZonePlay.m_pHero2P.m_byRegNum=0;
							m_play.nbRecordGun=ZonePlay.m_pHero2P.m_byRegNum;
							ZonePlay.isNewBullet=true;
						}

						m_play.spname=m_play.SP_name[4];
						name_x=ZonePlay.m_pHero2P.m_nScrX*2;
						name_y=ZonePlay.m_pHero2P.m_nScrY*2;
						ZoneMain.sound.playGetItemSE(9*5+1);
						nameshow2P=true;
					}
					break;
					default:
						break;
					}
					// The slot is freed after any pickup, including unknown item types.
					m_play.m_pItem [i]=null;
				}

			}

			// m_pHero与怪的碰撞
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {

				TEnemy enemy=ZonePlay.m_pEnemy[i];
				if (enemy == null	|| !enemy.m_bLive // 不存活
						|| enemy.m_byState == 2	|| enemy.m_byState == 3 )
					continue;

				boolean bContinue=false;

				// Enemy types listed in arryEnemy1 never take contact damage here.
				for (int  j=0; j< m_play.arryEnemy1.length; j++) {
					if (enemy.m_byRegNum == m_play.arryEnemy1[j]) {
						bContinue=true;
						break;
					}
				}

				if(bContinue)continue;

				if (enemy.m_byRegNum == 27 && enemy.m_nMoveCount < 14) {
					continue;
				}

				if (enemy.m_byRegNum == 52 && enemy.m_nSpec == 7) {
					continue;
				}

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						enemy.m_nScrX,
						enemy.m_nScrY,
						enemy.m_nBoyWidth,
						enemy.m_nBoyHeight) ) {
					if(!ZoneMain.m_bCheat){
						if (enemy.m_byRegNum == 25
								|| enemy.m_byRegNum == 26
								|| enemy.m_byRegNum == 51) {
							if(m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
									ZonePlay.m_pHero2P.m_nScrY+10,
									ZonePlay.m_pHero2P.m_nBoyWidth,
									ZonePlay.m_pHero2P.m_nBoyHeight-10,
									enemy.m_nScrX,
									enemy.m_nScrY,
									enemy.m_nBoyWidth,
									enemy.m_nBoyHeight)){
								if (!ZoneMain.m_bCheat) {
									continue;
								}
							}else{
								continue;
							}
						}

						// Type 50 is never put into state 2 or damaged here. It still dies below
						// if its life is already 1 or less.
						if (enemy.m_byRegNum != 50) {
							enemy.m_byState = 2;
						}

						// The hero is pushed back to its previous position only when the enemy had
						// more than 1 life before the hit.
						if (enemy.m_nLife > 1 && enemy.m_byRegNum != 50) {
							enemy.m_nLife--;
							// 撞到怪物时退回上一位置
							ZonePlay.m_pHero2P.m_nScrX = ZonePlay.m_pHero2P.m_nScrOldX;
							ZonePlay.m_pHero2P.m_nScrY = ZonePlay.m_pHero2P.m_nScrOldY;
						}

						if (ZonePlay.m_pEnemy[i].m_nLife<=1) {
							// The score comes from an 11-byte row per enemy type, at offset 9. For
							// example, type 3 reads index 3*11+9 = 42. It is added to
							// m_nHeroValue[2].
							ZonePlay.m_nHeroValue[2]+=ZoneMain.m_byMonDB_Info[ZonePlay.m_pEnemy[i].m_byRegNum * 11 + 9];

							// 目标死亡
							enemy.m_byState= 2;
							enemy.m_nCurFrame = 0;
							ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(ZonePlay.m_pEnemy[i].m_byRegNum));
						}
					}

				}
			}


			// m_pHero和boss的碰撞
			if (ZoneMain.m_nCurrentStage == 2 && m_play.m_boss2 != null && m_play.m_boss2.m_bLive) {

				// Boss contact costs the boss 10 life on every frame of overlap while its life is
				// above 1, so life can fall below 1.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss2.m_nScrX,
						m_play.m_boss2.m_nScrY,
						m_play.m_boss2.m_nWidth,
						m_play.m_boss2.m_nHeight)) // 相碰
				{
					if (m_play.m_boss2.m_nLife > 1)
						m_play.m_boss2.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 3 && m_play.m_boss3 != null && m_play.m_boss3.m_bLive) {

				// The hit box for bosses 3, 4, 5 and 7 uses twice their width.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss3.m_nScrX,
						m_play.m_boss3.m_nScrY,
						m_play.m_boss3.m_nWidth*2,
						m_play.m_boss3.m_nHeight)) // 相碰
				{
					if (m_play.m_boss3.m_nLife > 1)
						m_play.m_boss3.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 4 && m_play.m_boss4 != null && m_play.m_boss4.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss4.m_nScrX,
						m_play.m_boss4.m_nScrY,
						m_play.m_boss4.m_nWidth*2,
						m_play.m_boss4.m_nHeight)) // 相碰
				{
					if (m_play.m_boss4.m_nLife > 1)
						m_play.m_boss4.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 5 && m_play.m_boss5 != null && m_play.m_boss5.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss5.m_nScrX,
						m_play.m_boss5.m_nScrY,
						m_play.m_boss5.m_nWidth*2,
						m_play.m_boss5.m_nHeight)) // 相碰
				{
					if (m_play.m_boss5.m_nLife > 1)
						m_play.m_boss5.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 6 && m_play.m_boss6 != null && m_play.m_boss6.m_bLive) {

				// The hit box for boss 6 leaves out 40 px of its height.
				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss6.m_nScrX,
						m_play.m_boss6.m_nScrY,
						m_play.m_boss6.m_nWidth,
						m_play.m_boss6.m_nHeight-40)) // 相碰
				{
					if (m_play.m_boss6.m_nLife > 1)
						m_play.m_boss6.m_nLife-=10;
				}
			}else if (ZoneMain.m_nCurrentStage == 7 && m_play.m_boss7 != null && m_play.m_boss7.m_bLive) {

				if (m_play.RegionCombine(	ZonePlay.m_pHero2P.m_nScrX,
						ZonePlay.m_pHero2P.m_nScrY,
						ZonePlay.m_pHero2P.m_nBoyWidth,
						ZonePlay.m_pHero2P.m_nBoyHeight,
						m_play.m_boss7.m_nScrX,
						m_play.m_boss7.m_nScrY,
						m_play.m_boss7.m_nWidth*2,
						m_play.m_boss7.m_nHeight)) // 相碰
				{
					if (m_play.m_boss7.m_nLife > 1)
						m_play.m_boss7.m_nLife-=10;
				}
			}

			// Without ground under the hero, it starts falling (state 7) with its move count
			// reset.
			if(!CheckHeroDropTile()){
				ZonePlay.m_pHero2P.m_byState =7;
				ZonePlay.m_pHero2P.m_nMoveCount=0;

			}
			ZonePlay.m_pHero2P.m_nCurFrame++;
			// The frame counter wraps to 0 after 10000.
			if (ZonePlay.m_pHero2P.m_nCurFrame> 10000) {  // 防止溢出
				ZonePlay.m_pHero2P.m_nCurFrame = 0;
			}

			break;

		case 2:

			// hero生命减低状态
			ZonePlay.m_pMain.vibrate(100);
			ZonePlay.m_pHero2P.m_SkillEnable = 0;

			ZoneMain.sound.playerDie(8 * 3);
			// 制作受伤特使
			CEffect newEff = new CEffect(ZonePlay.m_pHero2P,
					(byte) 4,
					(byte) 3,
					ZonePlay.m_pHero2P.m_nScrX + ZonePlay.m_pHero2P.m_nBoyWidth / 2,
					ZonePlay.m_pHero2P.m_nScrY + ZonePlay.m_pHero2P.m_nBoyHeight /2);
			// 获取特效动画张数
			newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];

			// 把产生的Effect指针加入Scope中
			for (int i=0; i<m_play.EFFECT_MAX; i++) {
				// The effect is stored in the first free slot. If every slot is full, it is
				// dropped.
				if (m_play.m_arrEffect [i]==null) {
					m_play.m_arrEffect [i] = newEff;
					break;
				}
			}

			// 对碰到的怪物造成伤害，扣除血量
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {
				if (ZonePlay.m_pEnemy[i] != null && ZonePlay.m_pEnemy[i].m_byState != 2
						&& ZonePlay.m_pEnemy[i].m_bLive && ZonePlay.m_pEnemy[i].m_byState!=3) {
					TEnemy enemy=ZonePlay.m_pEnemy[i];
					// A hit hero costs each touching enemy 1 life, except for the listed types.
					if (ZonePlay.m_pEnemy[i].m_byRegNum != 55 && ZonePlay.m_pEnemy[i].m_byRegNum != 22&&ZonePlay.m_pEnemy[i].m_byRegNum != 23
							&& ZonePlay.m_pEnemy[i].m_byRegNum != 25&& ZonePlay.m_pEnemy[i].m_byRegNum != 26&& ZonePlay.m_pEnemy[i].m_byRegNum != 51 && ZonePlay.m_pEnemy[i].m_byRegNum != 56
							&& ZonePlay.m_pEnemy[i].m_byRegNum != 61
							&& m_play.RegionCombine(
							ZonePlay.m_pHero2P.m_nScrX,
							ZonePlay.m_pHero2P.m_nScrY,
							ZonePlay.m_pHero2P.m_nBoyWidth,
							ZonePlay.m_pHero2P.m_nBoyHeight,
							enemy.m_nScrX,
							enemy.m_nScrY,
							enemy.m_nBoyWidth,
							enemy.m_nBoyHeight)) {

						if (ZonePlay.m_pEnemy[i].m_nLife>1)
							ZonePlay.m_pEnemy[i].m_nLife--;

						if (ZonePlay.m_pEnemy[i].m_nLife<=1) {  // 血没了，死掉的怪物
							ZonePlay.m_nHeroValue[2]+=ZoneMain.m_byMonDB_Info[ZonePlay.m_pEnemy[i].m_byRegNum * 11 + 9];

							// 目标死亡
							ZonePlay.m_pEnemy[i].m_byState= 2;
							ZonePlay.m_pEnemy[i].m_nCurFrame = 0;

							ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(ZonePlay.m_pEnemy[i].m_byRegNum));
						}
					}
				}
			}
			ZoneMain.sound.playShoot(-1,4);
			break;

		case 3:
			// hero死亡状态
			if(ZonePlay.m_nHeroValue2P[0]==0){

				// All of this runs only once the second player's count in m_nHeroValue2P[0]
				// reaches 0.
				if(TitleBlue.TeamVS){

					if (ZoneMain.coin>0) {
						ZonePlay.m_pHero2P.m_byState = 100;
						ZonePlay.m_pHero2P.m_bLive=false;
						ZonePlay.m_bHeroClear2P = true;
						if (m_play.m_bHeroClear) {

							// Both players out leads to state 400. Only this player out leads to
							// state 100.
							ZonePlay.SET_STATE(-1, 400, -1, -1, -1);

							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet=false;
							ZoneMain.sound.playBGM(13, 2);
							ZonePlay.m_bHeroClear2P = true;
							ZonePlay.m_nContinueCount = 0;
						} else if (!m_play.m_bHeroClear) {
							ZoneMain.sound.stopSound();
							ZoneMain.sound.isBullet=false;
							ZoneMain.sound.playBGM(13, 2);
							ZonePlay.m_bHeroClear2P = true;
							// Only the first non-null effect is removed.
							for (int i = 0; i < m_play.EFFECT_MAX; i++) {
								if (m_play.m_arrEffect[i] == null)
									continue;

								else if (m_play.m_arrEffect[i] != null) {
									m_play.m_arrEffect[i] = null;
									break;
								}
							}
							ZonePlay.SET_STATE(-1, 100, -1, -1, -1);
						}
					}else{
						if (TitleBlue.TeamVS) {
							ZonePlay.m_pHero2P.m_bLive=false;
							ZonePlay.m_bHeroClear2P = true;
							// m_bHeroClear2P was just set, so the result depends only on
							// m_play.m_bHeroClear.
							if (!ZonePlay.m_bHeroClear2P || !m_play.m_bHeroClear) {
								ZonePlay.SET_STATE(-1, 100, -1, -1, -1);
							} else if (ZonePlay.m_bHeroClear2P && m_play.m_bHeroClear) {
								ZonePlay.m_nContinueCount = 0;
								ZonePlay.SET_STATE(-1, 400, -1, -1, -1);
								ZoneMain.sound.stopSound();
								ZoneMain.sound.isBullet=false;
								ZoneMain.sound.playBGM(13, 2);

								m_play.m_bHeroClear=true;
								ZonePlay.m_pHero2P.m_byState = 100;// hero  out
							}
						}
					}

					break;
				}

				ZonePlay.SET_STATE(-1, 400, -1, -1, -1);


				ZoneMain.sound.stopSound();
				ZoneMain.sound.isBullet=false;
				ZoneMain.sound.playBGM(13, 2);

				m_play.m_bHeroClear=true;
				ZonePlay.m_nContinueCount = 0;


			}
			break;

		case 5: // 炸弹
			ZonePlay.m_pMain.vibrate(100);
			// 全屏杀怪
			for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++) {
				// The bomb hits only enemies outside the listed types and states and at m_nScrY of
				// -70 or lower on screen. It costs 5 life per frame for as long as state 5 lasts.
				if (ZonePlay.m_pEnemy[i] != null && ZonePlay.m_pEnemy[i].m_bLive&& ZonePlay.m_pEnemy[i].m_byState != 2&& ZonePlay.m_pEnemy[i].m_byState != 2
						&& ZonePlay.m_pEnemy[i].m_byState != 3
						&& ZonePlay.m_pEnemy[i].m_byRegNum !=14
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 22&& ZonePlay.m_pEnemy[i].m_byRegNum != 23
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 25&& ZonePlay.m_pEnemy[i].m_byRegNum != 26
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 36 && ZonePlay.m_pEnemy[i].m_byRegNum != 33
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 34 && ZonePlay.m_pEnemy[i].m_byRegNum != 35
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 55&& ZonePlay.m_pEnemy[i].m_byRegNum != 56
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 51 && ZonePlay.m_pEnemy[i].m_byRegNum != 49
						&& ZonePlay.m_pEnemy[i].m_byRegNum != 61
						&&ZonePlay.m_pEnemy[i].m_byState != 9 &&ZonePlay.m_pEnemy[i].m_byState != 12
						&&ZonePlay.m_pEnemy[i].m_byState != 13
						&&ZonePlay.m_pEnemy[i].m_nScrY>=-70 )
				{
					if (ZonePlay.m_pEnemy[i].m_nLife > 1)
						ZonePlay.m_pEnemy[i].m_nLife-=5;  // -5

					if (ZonePlay.m_pEnemy[i].m_nLife <= 1) {
						// 目标死亡
						ZonePlay.m_pEnemy[i].m_byState= 2;
						ZonePlay.m_pEnemy[i].m_nCurFrame = 0;
					}
				}
			}

			switch (ZoneMain.m_nCurrentStage) {
			case 2:
				if (m_play.m_boss2 != null && m_play.m_boss2.m_bLive && m_play.m_boss2.m_nLife > 1) {
					m_play.m_boss2.m_nLife-=5;
				}
				break;
			case 3:
				if (m_play.m_boss3 != null && m_play.m_boss3.m_bLive && m_play.m_boss3.m_nLife > 1) {
					m_play.m_boss3.m_nLife-=5;
				}
				break;
			case 4:
				if (m_play.m_boss4 != null && m_play.m_boss4.m_bLive && m_play.m_boss4.m_nLife > 1) {
					m_play.m_boss4.m_nLife-=5;
					m_play.m_boss4.destroyShoot();
				}
				break;
			case 5:
				if (m_play.m_boss5 != null && m_play.m_boss5.m_bLive && m_play.m_boss5.m_nLife > 1) {
					m_play.m_boss5.m_nLife-=5;
				}
				break;
			case 6:
				if (m_play.m_boss6 != null && m_play.m_boss6.m_bLive && m_play.m_boss6.m_nLife > 1) {
					m_play.m_boss6.m_nLife-=5;
				}
				break;
			case 7:
				if (m_play.m_boss7 != null && m_play.m_boss7.m_bLive && m_play.m_boss7.m_nLife > 1) {
					m_play.m_boss7.m_nLife-=5;

					// Boss 7's parts each lose 5 as well. These values are not checked against 1.
					m_play.m_boss7.subMonster.nLeftLife-=5;
					m_play.m_boss7.subMonster.nRightLife-=5;
					m_play.m_boss7.subMonster.nKnifeLife-=5;

					m_play.m_boss7.destroyShoots();
				}
				break;
			default:
				break;
			}

			// 删除怪弹
			for (int i = 0; i < m_play.SHOOT_MAX; i++) {
				// Every enemy shot is removed on each bomb frame, not only the first.
				if (m_play.m_pEnemyShoot[i] != null) {
					m_play.m_pEnemyShoot [i] = null;
				}
			}

			if (ZonePlay.m_pHero2P.m_SkillEnable>0) { // 设置炸弹状态长度
				ZonePlay.m_pHero2P.m_SkillEnable--;
			}else
				ZonePlay.m_pHero2P.m_byState =1;

			ZonePlay.m_pHero2P.m_nCurFrame++;
			if (ZonePlay.m_pHero2P.m_nCurFrame> 10000) {  // 防止溢出
				ZonePlay.m_pHero2P.m_nCurFrame = 0;
			}

			break;

		case 7:
			// 掉落中
			ZonePlay.m_pHero2P.m_SkillEnable = 0;
			moveDropingHero();
			ZonePlay.m_pHero2P.m_nMoveCount++;
			// A fall lasts 21 frames, then the hero enters the dead state.
			if (ZonePlay.m_pHero2P.m_nMoveCount >= 21) {
				ZonePlay.m_pHero2P.m_byState = 3;
				ZoneMain.sound.playShoot(-1, 5);
			}
			break;
		default:
			break;
		}

		// 防止溢出
		if (ZonePlay.m_pHero2P!=null&& ZonePlay.m_pHero2P.m_nCurFrame> 10000) {

			ZonePlay.m_pHero2P.m_nCurFrame = 0;
		}
	}


}
