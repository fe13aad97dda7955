package com.lanbevio.OutZoneBlue;

/**
 * Drives the second player's shots. Each shot's m_byState is 1 while flying, 2 once it has hit
 * something (the impact is handled on the next call), and 3 when its slot is to be freed.
 */
public class Hero {
	ZonePlay m_play;
	
	/**
	 * Per-frame terrain and enemy collision for every shot slot. A shot set to 3 here is nulled
	 * within the same call, because the state switch reads the new value at once.
	 */
	public void ShootLogic() {
		int block = 0;
		for (int ix = 0; ix < m_play.SHOOT_MAX; ix ++){
			if (m_play.m_pHeroShoot2P[ix] != null){

				// Tiles are 8 px wide. For example, scrX 40 with m_nStartTileX 100 gives tile X
				// 105.
				m_play.m_pHeroShoot2P[ix].m_nTileX = (m_play.m_pHeroShoot2P[ix].m_nScrX/8) + m_play.m_nStartTileX + 0 ;
				// Tile Y counts upward while screen Y counts downward, hence the flip. For
				// example, a work height of 320 and scrY 300 give 20/8 = 2, plus m_nStartTileY -
				// 1.
				m_play.m_pHeroShoot2P[ix].m_nTileY = ((m_play.m_pMain.m_nWorkHeight - m_play.m_pHeroShoot2P[ix].m_nScrY)/8) + m_play.m_nStartTileY - 1 -0  ;

				TEnemy m_Shoot = m_play.m_pHeroShoot2P[ix];
				// This is the same object as m_Shoot. Its tile is nudged one step to probe further
				// ahead and then put back, so every nudge must be undone before the tile is read
				// again.
				TEnemy m_ShootForward = m_play.m_pHeroShoot2P[ix];
				// A shot that is further off screen than its own size is released.
				if( m_Shoot.m_nScrX > m_play.m_pMain.m_nWorkWidth || m_Shoot.m_nScrX < -m_Shoot.m_nBoyWidth || m_Shoot.m_nScrY > m_play.m_pMain.m_nWorkHeight || m_Shoot.m_nScrY < -m_Shoot.m_nBoyHeight )   m_play.m_pHeroShoot2P[ix].m_byState = 3;
				switch( m_Shoot.m_byState )
				{
				case 1 :

					// A null result means there are no neighbour tiles to test, so the shot is
					// dropped.
					int[] nNextIndex = m_play.GetNextBlockIndexs( m_Shoot, m_Shoot.m_byDir, 1 );
					if(nNextIndex==null){
						m_Shoot.m_byState   = 3;
						break;
					}
					// Directions 0..15 step 22.5 degrees each. The probes below step tile Y+ for
					// 0, X+ for 4, Y- for 8 and X- for 12.
					switch( m_Shoot.m_byDir )
					{
					case 1 :
					case 2 :
					case 3 :
						int[] nNextIndex_UR;
						// Shot types 22 and 23 use the extra table at row regNum-22. The column is
						// picked by direction group: 0 for 13-15, 1 for 1-3, 2 for 9-11 and 3 for
						// 5-7. It lists which entries of nNextIndex are tested.
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UR = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][1];
						}else{
							nNextIndex_UR = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][1];
						}
						// On stage 7, terrain is ignored while tile Y is within 98..128 or
						// 162..198.
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UR.length; j++ )
							{
								// An index of 0 or one past the block map releases the shot
								// instead of reading a block.
								if( nNextIndex[ nNextIndex_UR[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UR[j] ]> 0 )
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UR[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}
								// Block values 8 through 1997 stop a shot, since 1999-1 is an
								// exclusive bound.
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
									break;
								}
							}
						}
						// If nothing is adjacent, probe one more tile diagonally. A wall there
						// only drops the speed to 1 for the next move, and ShootAI restores it to
						// 2.
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								// This break leaves only the direction switch. The stage-7 and
								// enemy checks below still run for this shot.
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UR.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UR[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UR[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UR[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}
						break;
					case 13 :
					case 14 :
					case 15 :
						int[] nNextIndex_UL;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UL = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][0];
						}else{
							nNextIndex_UL = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][0];	
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UL.length; j++ )
							{
								if( nNextIndex[ nNextIndex_UL[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UL[j] ]> 0 )
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UL[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;

									break;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UL.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UL[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UL[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UL[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}
						break;
					case 5 :
					case 6 :
					case 7 :
						int[] nNextIndex_DL;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_DL = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][3];
						}else{
							nNextIndex_DL = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][3];	
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_DL.length; j++ )
							{
								if( nNextIndex[ nNextIndex_DL[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_DL[j] ]>0)
								{
									block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_DL[j] ] ];
								}else{
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								}	
								if( block > 7 && block < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
									break;
								}
							}	
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_DL.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_DL[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_DL[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_DL[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}						
							}
						}
						break;
					case 0 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							// Straight directions test every returned index rather than a column
							// subset, and they do not stop at the first hit.
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 8 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 4 :
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex.length; j++ )
							{
								if( nNextIndex[ j ]<m_play.m_byBlock.length&&nNextIndex[ j ]>0&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
								{
									m_Shoot.m_byState   = 2;
									m_Shoot.m_nCurFrame = 0;
								}
							}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileX++;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileX--;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndexForward.length; j++ )
								{
									if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&nNextIndexForward[ j ]>0&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
									}
								}
							}
						}
						break;
					case 12 :
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex.length; j++ )
									{
										if( nNextIndex[ j ]<m_play.m_byBlock.length&&nNextIndex[ j ]>0&&m_play.m_byBlock[ nNextIndex[ j ] ] > 7 && m_play.m_byBlock[ nNextIndex[ j ] ] < 1999-1 )
									{
										m_Shoot.m_byState   = 2;
										m_Shoot.m_nCurFrame = 0;
									}
								}
						}
						if( m_Shoot.m_byState != 2 )
						{
								m_ShootForward.m_nTileX--;
								int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
								m_ShootForward.m_nTileX++;
								if(nNextIndexForward==null){
									m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									break;
								}if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
									for( int j=0; j<nNextIndexForward.length; j++ )
									{
										if( nNextIndexForward[ j ]<m_play.m_byBlock.length&&nNextIndexForward[ j ]>0&&m_play.m_byBlock[ nNextIndexForward[ j ] ] > 7 && m_play.m_byBlock[ nNextIndexForward[ j ] ] < 1999-1 )
										{
											m_ShootForward.m_nShootSpeed = 1;
										}
									}
								}
						}
						break;
					case 9 :
					case 10 :
					case 11 :
						int[] nNextIndex_UL_1;
						if(m_Shoot.m_byRegNum==22||m_Shoot.m_byRegNum==23){
							nNextIndex_UL_1 = m_play.nShootNextIndexDB_Extra[m_Shoot.m_byRegNum-22][2];
						}else{
							nNextIndex_UL_1 = m_play.nShootNextIndexDB[m_Shoot.m_byRegNum][2];
						}
						if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
							for( int j=0; j<nNextIndex_UL_1.length; j++ )
								{
									if( nNextIndex[ nNextIndex_UL_1[j] ]<m_play.m_byBlock.length&&nNextIndex[ nNextIndex_UL_1[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndex[ nNextIndex_UL_1[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}
									if( block > 7 && block < 1999-1 )
									{
										m_Shoot.m_byState   = 2;
										m_Shoot.m_nCurFrame = 0;

										break;
									}
								}
						}
						if( m_Shoot.m_byState != 2 )
						{
							m_ShootForward.m_nTileY--;
							m_ShootForward.m_nTileX--;
							int[] nNextIndexForward = m_play.GetNextBlockIndexs( m_ShootForward, m_ShootForward.m_byDir, 1 );
							m_ShootForward.m_nTileY++;
							m_ShootForward.m_nTileX++;
							if(nNextIndexForward==null){
								m_play.m_pHeroShoot2P[ix].m_byState   = 3;
								break;
							}
							if(ZoneMain.m_nCurrentStage!=7||((m_Shoot.m_nTileY<98||m_Shoot.m_nTileY>128)&&((m_Shoot.m_nTileY<162||m_Shoot.m_nTileY>198)))){
								for( int j=0; j<nNextIndex_UL_1.length; j++ )
								{
									if( nNextIndexForward[ nNextIndex_UL_1[j] ]<m_play.m_byBlock.length&&nNextIndexForward[ nNextIndex_UL_1[j] ]> 0)
									{
										block 	= m_play.m_byBlock[ nNextIndexForward[ nNextIndex_UL_1[j] ] ];
									}else{
										m_play.m_pHeroShoot2P[ix].m_byState   = 3;
									}if( block > 7 && block < 1999-1 )
									{
										m_ShootForward.m_nShootSpeed = 1;
										break;
									}
								}
							}
						}					
						break;
					}	
					// Stage 7 flow monsters come in two groups, taken from m_nFlowTile rows 6 and
					// 7. Each group has six slots 64 px apart, shifted by m_nFlowStep. A hit only
					// clears the slot's flag; the shot flies on.
					if(ZoneMain.m_nCurrentStage==7){
						for(int kt=0;kt<2;kt++){
							for(int jt=0;jt<6;jt++){
								if(m_play.m_bFlowMon[kt][jt]==true){
									int x1=m_play.m_nFlowTile[kt+6][0]*8;
									int i1=m_play.m_nFlowTile[kt+6][2]*8;
									// Tile rows are turned into screen pixels measured from
									// m_nEndTileY, with a two-tile offset.
									int y1=(m_play.m_nEndTileY-m_play.m_nFlowTile[kt+6][1]+2)*8;
									int y2=(m_play.m_nEndTileY-m_play.m_nFlowTile[kt+6][3]+2)*8;
									// Only a group whose span is on screen can be hit. Its box is
									// 55 by 47 px, placed 3 px right of the tile edge.
									if(y2>0&&y1<m_play.m_pMain.m_nWorkHeight&&m_play.RegionCombine(m_Shoot.m_nScrX,m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,x1+3,(jt-1)*64+m_play.m_nFlowStep+y1,55,47)){
										m_play.m_bFlowMon[kt][jt]=false;
									}
								}
							}
						}
					}
					// The loop does not stop at the first hit, so one shot can damage every enemy
					// it overlaps in this frame.
					for (int i = 0; i <  m_play.m_nChaMaxCount; i++) {
						TEnemy enemy = m_play.m_pEnemy[i];
						// Skipped: empty slots, dead, dying or released enemies, the listed reg
						// numbers, and type 27 before its 13th move.
						if(enemy==null || !enemy.m_bLive || enemy.m_byState == 2 || enemy.m_byState == 2 || enemy.m_byState == 3 || enemy.m_byRegNum==33
								||enemy.m_byRegNum==34||enemy.m_byRegNum==35||enemy.m_byRegNum==36||enemy.m_byRegNum==49||enemy.m_byRegNum==55||enemy.m_byRegNum==56
								||enemy.m_byRegNum==59||enemy.m_byRegNum==60||enemy.m_byRegNum==61||(enemy.m_byRegNum==27&&enemy.m_nMoveCount<13))	continue;
						// A type 22 shot's box is centred on its position. Other shots use the
						// position as the top-left corner.
						if(m_Shoot.m_byRegNum==22){
							if(m_play.RegionCombine( m_Shoot.m_nScrX -(m_Shoot.m_nBoyWidth /2), m_Shoot.m_nScrY -(m_Shoot.m_nBoyHeight /2), m_Shoot.m_nBoyWidth , m_Shoot.m_nBoyHeight, enemy.m_nScrX , enemy.m_nScrY, enemy.m_nBoyWidth , enemy.m_nBoyHeight)){
								// These enemies stop the shot but lose no life.
								if(enemy.m_byRegNum == 51||enemy.m_byRegNum==25||enemy.m_byRegNum==26||enemy.m_byRegNum==56){
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
								}else{
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
									// An enemy already at zero life or below still stops the shot
									// but takes no damage.
									if(m_play.m_pEnemy[i].m_nLife > 0){	
										if(m_play.m_pEnemy[i].m_byRegNum != 50){
											// m_byShootDBInfo holds 5 bytes per shot type, and
											// byte 4 is the damage. For example, type 3 reads
											// index 19.
											m_play.m_pEnemy[i].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum*5+4];
											m_play.m_pEnemy[i].m_nCurFrame = 0;
											if(m_play.m_pEnemy[i].m_byRegNum==39){
												// Only a life landing exactly on 0, 10, 20 or 30
												// sets head and lowers mosl. A hit that skips past a
												// multiple of ten does neither.
												switch(enemy.m_nLife){
												case 0:enemy.head=true;enemy.mosl--;break;
												case 10:enemy.head=true;enemy.mosl--;break;
												case 20:enemy.head=true;enemy.mosl--;break;
												case 30:enemy.head=true;enemy.mosl--;break;
												}
											}
											m_play.m_pEnemy[i].m_byState = 4;
										}
										else{
											// Type 50 pieces that share m_monsterIndex form one
											// body. A hit on any piece restarts the animation of
											// all of them, sets state 4 on each piece that is not
											// in state 2, and damages only the body's current head
											// or tail piece.
											m_play.m_pEnemy[i].bHit=true;
											for(int s=0;s<m_play.m_nChaMaxCount;s++){
												if(m_play.m_pEnemy[s]==null) continue;
												if(m_play.m_pEnemy[s].m_byRegNum==50&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
													m_play.m_pEnemy[s].m_nCurFrame = 0;
													if(m_play.m_pEnemy[s].m_byState  != 2)
														m_play.m_pEnemy[s].m_byState = 4;
												}
												boolean sidie=false;
												// The mosterDie flag for body index 0..12 picks the
												// end: false damages the head, true damages the
												// tail. Any other index counts as false.
												switch(enemy.m_monsterIndex){
												case 0:sidie=m_play.mosterDie;break;
												case 1:sidie=m_play.mosterDie_1;break;
												case 2:sidie=m_play.mosterDie_2;break;
												case 3:sidie=m_play.mosterDie_3;break;
												case 4:sidie=m_play.mosterDie_4;break;
												case 5:sidie=m_play.mosterDie_5;break;
												case 6:sidie=m_play.mosterDie_6;break;
												case 7:sidie=m_play.mosterDie_7;break;
												case 8:sidie=m_play.mosterDie_8;break;
												case 9:sidie=m_play.mosterDie_9;break;
												case 10:sidie=m_play.mosterDie_10;break;
												case 11:sidie=m_play.mosterDie_11;break;
												case 12:sidie=m_play.mosterDie_12;break;
												}
												if(!sidie){
													if(m_play.m_pEnemy[s].head&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														// Each hit takes 5 from the head piece. At zero, the
														// piece whose m_monsterDie is one higher also
														// becomes a head; the old piece keeps its flag.
														m_play.m_pEnemy[s].m_nLife-=5;
														if(m_play.m_pEnemy[s].m_nLife<=0){
															for(int l=0;l<m_play.m_nChaMaxCount;l++){
																if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie+1&&
																		m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																	m_play.m_pEnemy[l].head=true;
																}
															}
														}
													}
												} else {
													// The tail works the same way, handing on to the
													// piece whose m_monsterDie is one lower.
													if(m_play.m_pEnemy[s].tail&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
															if(m_play.m_pEnemy[s].m_nLife<=0){
																for(int l=0;l<m_play.m_nChaMaxCount;l++){
																	if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie-1&&
																			m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																		m_play.m_pEnemy[l].tail=true;
																	}
																}
															}
													}
												}
											}
										}
									}
								}
							}else {
								// bHit is cleared for every enemy that this shot misses.
								m_play.m_pEnemy[i].bHit=false;
							}
						}else{
							// The same damage rules apply below, with the shot box at its top-left
							// corner.
							boolean bCol = m_play.RegionCombine( m_Shoot.m_nScrX , m_Shoot.m_nScrY , m_Shoot.m_nBoyWidth , m_Shoot.m_nBoyHeight, enemy.m_nScrX , enemy.m_nScrY, enemy.m_nBoyWidth , enemy.m_nBoyHeight);
							if( bCol  )
							{				
								// 产生子弹被打到的爆炸效果
								if(enemy.m_byRegNum == 51||enemy.m_byRegNum==25||enemy.m_byRegNum==26||enemy.m_byRegNum==56){
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
								}else{
									m_Shoot.m_byState = 2;
									m_Shoot.m_nCurFrame = 0;
									if(m_play.m_pEnemy[i].m_nLife > 0){		
										if(m_play.m_pEnemy[i].m_byRegNum != 50){
											m_play.m_pEnemy[i].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum*5+4];
											m_play.m_pEnemy[i].m_nCurFrame = 0;
											if(m_play.m_pEnemy[i].m_byRegNum==39){
												switch(enemy.m_nLife){
												case 0:enemy.head=true;enemy.mosl--;break;
												case 10:enemy.head=true;enemy.mosl--;break;
												case 20:enemy.head=true;enemy.mosl--;break;
												case 30:enemy.head=true;enemy.mosl--;break;
												}
											}
											m_play.m_pEnemy[i].m_byState = 4;
										}
										else{
											m_play.m_pEnemy[i].bHit=true;
											for(int s=0;s<m_play.m_nChaMaxCount;s++){
												if(m_play.m_pEnemy[s]==null) continue;
												if(m_play.m_pEnemy[s].m_byRegNum==50&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
													m_play.m_pEnemy[s].m_nCurFrame = 0;
													if(m_play.m_pEnemy[s].m_byState  != 2)
														m_play.m_pEnemy[s].m_byState = 4;
												}
												boolean sidie=false;
												switch(enemy.m_monsterIndex){
												case 0:sidie=m_play.mosterDie;break;
												case 1:sidie=m_play.mosterDie_1;break;
												case 2:sidie=m_play.mosterDie_2;break;
												case 3:sidie=m_play.mosterDie_3;break;
												case 4:sidie=m_play.mosterDie_4;break;
												case 5:sidie=m_play.mosterDie_5;break;
												case 6:sidie=m_play.mosterDie_6;break;
												case 7:sidie=m_play.mosterDie_7;break;
												case 8:sidie=m_play.mosterDie_8;break;
												case 9:sidie=m_play.mosterDie_9;break;
												case 10:sidie=m_play.mosterDie_10;break;
												case 11:sidie=m_play.mosterDie_11;break;
												case 12:sidie=m_play.mosterDie_12;break;
												}
												if(!sidie){
													if(m_play.m_pEnemy[s].head&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
														if(m_play.m_pEnemy[s].m_nLife<=0){
															for(int l=0;l<m_play.m_nChaMaxCount;l++){
																if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie+1&&
																		m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																	m_play.m_pEnemy[l].head=true;
																}
															}
														}
													}
												} else {
													if(m_play.m_pEnemy[s].tail&&m_play.m_pEnemy[s].m_monsterIndex==enemy.m_monsterIndex){
														m_play.m_pEnemy[s].m_nLife-=5;
															if(m_play.m_pEnemy[s].m_nLife<=0){
																for(int l=0;l<m_play.m_nChaMaxCount;l++){
																	if(m_play.m_pEnemy[l]!=null&&m_play.m_pEnemy[l].m_byRegNum==50&&m_play.m_pEnemy[l].m_monsterDie==m_play.m_pEnemy[s].m_monsterDie-1&&
																			m_play.m_pEnemy[l].m_monsterIndex==enemy.m_monsterIndex){
																		m_play.m_pEnemy[l].tail=true;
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
							else {
								m_play.m_pEnemy[i].bHit=false;
							}
						}
					}
					break;
				case 2 :
					// Type 22 leaves no impact effect. Either way the slot is freed on the next
					// call.
					if(m_Shoot.m_byRegNum != 22)
						m_play.createShootDamageEffect(m_play.m_pHeroShoot2P[ix]);
					m_Shoot.m_byState   = 3;
					break;
				case 3 :
					m_play.m_pHeroShoot2P[ix] = null; 
					break;
				default :
					break;
				}
			}

		}
	}

	/**
	 * byValue must index a non-null slot below SHOOT_MAX, since there is no null check.
	 */
	public void DrawHeroShoot( byte byValue )
	{
		CHero tCha      = m_play.m_pHeroShoot2P[byValue];
		if( tCha.m_bLive )
		{
			int x 		= tCha.m_nScrX;
			int y 			= tCha.m_nScrY;
			m_play.DrawHeroShootAniCha( tCha, x, y );
		}
	}
	
	public void ShootAI()
	{
		for( int ix = 0; ix < m_play.SHOOT_MAX; ix++ )
		{		
			TEnemy m_Shoot = m_play.m_pHeroShoot2P[ix];
			if( m_Shoot != null && m_Shoot.m_byState != 2 && m_Shoot.m_byState != 3 )
			{

				if( m_Shoot.m_byRegNum == 23 )
				{
					// Converts direction to degrees counter-clockwise from the right. Direction 0
					// gives 450 % 360 = 90 (up), and 4 gives 0 (right). The cast truncates, so
					// direction 1 gives 67.
					int aim = (int) ((270 + 180 - 22.5*m_Shoot.m_byDir) % 360);

					// The sin and cos results are divided by 1000, giving 16 px per frame from the
					// player. Screen Y grows downward, so sin is subtracted. For example, frame 3
					// at 90 degrees is 48 px above the player.
					m_Shoot.m_nScrX =  ZonePlay.m_pHero2P.m_nScrX + m_play.m_pMain.getCos(aim) * m_Shoot.m_nCurFrame * 16 / 1000;
					m_Shoot.m_nScrY =  ZonePlay.m_pHero2P.m_nScrY - m_play.m_pMain.getSin(aim) * m_Shoot.m_nCurFrame * 16 / 1000;
					// This shot stays attached to the player and ends after frame 5.
					if( m_Shoot.m_nCurFrame > 5 )   m_Shoot.m_byState = 3;					
				}
				else
				{

					// Type 22 expires after frame 10 but still moves during this call.
					if( m_Shoot.m_byRegNum == 22 && m_Shoot.m_nCurFrame > 10 )   m_Shoot.m_byState = 3;


					// The speed is read before the reset below, so a slowdown to 1 lasts exactly
					// one move.
					byte m_ShootSpeed = m_Shoot.m_nShootSpeed;
					// The scroll gap shifts every moving shot once. It is cleared after the loop
					// so it is not applied twice.
					m_play.m_pHeroShoot2P[ix].m_nScrY += m_play.m_nHeroShootScrGap;

					// mon1_move holds a dx, dy pair per direction.
					m_Shoot.m_nScrX += m_play.mon1_move[m_Shoot.m_byDir * 2   ] * m_ShootSpeed;
					m_Shoot.m_nScrY += m_play.mon1_move[m_Shoot.m_byDir * 2 +1] * m_ShootSpeed;

					// Type 22 keeps whatever speed it was given.
					if( m_Shoot.m_byRegNum != 22 && m_Shoot.m_nShootSpeed != 2 )   m_Shoot.m_nShootSpeed = 2;
				}
			}
		}


		// Only a positive gap is consumed; a negative gap is left in place.
		if( m_play.m_nHeroShootScrGap > 0 )   m_play.m_nHeroShootScrGap = 0;
	}



}
