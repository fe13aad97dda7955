package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass
	implements FinalMember, FinalMember2, FinalMember3
{	
	public static int m_byMapWidth; 
    public static int m_byMapHeight; 
    int m_nMapFirstTileX; 
    int m_nMapFirstTileY;	
    public static int m_nStartTileX; 
    public static int m_nStartTileY; 
    int m_nKeyCode;
	
	public static ZoneMain    m_pMain;   
	
	 short[]            m_byBlock;
    public static CHero       m_pHero;
    public static TEnemy[]    m_pEnemy;
    CEffect[] m_arrEffect;
    boolean m_bElevator;
    boolean m_bHeroClear;
    
	public static int m_nMoveX; 
    public static int m_nMoveY; 
    
    /**
     * Fills the half-open area [X1,X2) by [Y1,Y2). Indices past the end of m_byBlock are skipped,
     * so coordinates must not be negative.
     */
    public void setHeroBlock( int nTileX1, int nTileY1, int nTileX2, int nTileY2, int value )
    { 
        for( int j=nTileY1; j<nTileY2; j++ )
            for( int i=nTileX1; i<nTileX2; i++ )
            {
                int nTemp = m_byMapWidth * j + i;
                if( nTemp < m_byBlock.length )
                    m_byBlock[nTemp] = (short) value;
            }
    }
    
    public void CreateMap( int nMap, int zoneMap )
    {
    	// In team play a joined client does not load the region file itself, but the fire reset
    	// runs in both modes.
    	if ( TitleBlue.TeamVS )        
    	{            
    		if ( !TitleBlue.HaveJoin )                
    			m_pMain.LoadRegFile( 60, nMap, zoneMap );           
    		RemoveFire();            
    		inintFire();        
    	}        
    	else        
    	{            
    		m_pMain.LoadRegFile( 60, nMap, zoneMap );           
    		RemoveFire();            
    		inintFire();        
    	}
    	}

    
    
    public void SettingHero( int byPrevGate )
    { 
    	
        m_pHero.m_nTileX = m_pMain.BACK_X/2 - 2; 
       
        m_pHero.m_byState = 0;    
        GameUI_E.m_DirCode = 8;
        if(byPrevGate < 7)
        {
        	m_pHero.m_nTileY = 5;
        }
        else 
        {
        	// In an elevator the hero is placed next to m_pEnemy[0] and the function returns
        	// early. This skips the move, direction and screen-position reset below.
        	if( m_bElevator)
        	{
        		m_pHero.m_nScrX = (m_pEnemy[0].m_nScrX) + 50;
        		m_pHero.m_nScrY = (m_pEnemy[0].m_nScrY) + 55;
    	        return;
        	}
    		m_pHero.m_nTileY = m_nStartTileY + 15; 
        }
        m_pHero.m_nMoveCount = 0;
        m_pHero.m_byState = 0;
        m_pHero.m_byDir = 0;
    	Graphics.Log("ZonePlay", "SettingHero nGate "  + byPrevGate );
        if( byPrevGate >= 7 )
        {        	
        	// 근처에서 막히지 않은 위치를 찾아 놓는다.
        	for( int i=0; i<=13; ++i )
        	{
        		for( int j=0; j<i; ++j )
        		{
        			if( IsCorrectPos( m_pHero.m_nTileX-j, m_pHero.m_nTileY-i ) )
        			{
        				m_pHero.m_nTileX -= j;
            			m_pHero.m_nTileY -= i;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX+j, m_pHero.m_nTileY-i ) )
        			{
        				m_pHero.m_nTileX += j;
            			m_pHero.m_nTileY -= i;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX-i, m_pHero.m_nTileY-j ) )
        			{
        				m_pHero.m_nTileX -= i;
            			m_pHero.m_nTileY -= j;
            			i = 15;
            			break;
        			}
        			else if( IsCorrectPos( m_pHero.m_nTileX+i, m_pHero.m_nTileY-j ) )
        			{
        				m_pHero.m_nTileX += i;
            			m_pHero.m_nTileY -= j;
            			i = 15;
            			break;
        			}
        		}
        	}
        }
        Graphics.Log("ZonePlay", "SettingHero m_nTileX"  + m_pHero.m_nTileX + "m_nTileY "+ m_pHero.m_nTileY );
        CalcChaScreenPos( m_pHero );
    }
   
  
    
    /**
     * Tests a 4-tile-wide, 5-tile-tall footprint reaching down from nTileY and right from nTileX.
     * Any tile value above 7 blocks it, and every index it touches must lie inside m_byBlock.
     */
    public boolean IsCorrectPos( int nTileX, int nTileY )
    {
    	for( int i=0; i<5; ++i )
		{
			for( int j=0; j<4; ++j )
			{
				int nIdx = (nTileY-i)*m_byMapWidth + (nTileX+j);
				if( m_byBlock[nIdx] > 7 )
				{
					return false;
				}
			}
		}
    	return true;
    }


/**
 * Tile Y grows upward on screen, e.g. a work height of 320 with a tile 10 rows above m_nStartTileY
 * gives 320 - (80+8) = 232.
 */
public void CalcChaScreenPos( CHero tCha )
 {
    	if(TitleBlue.TeamVS || ZoneMain.demoPlay )
    	{
        if(TitleBlue.JoinSussice)
        {
    	
        	// When m_nStartTileY is 0, the joined side shifts 20 pixels right and the server or
        	// demo side shifts 20 pixels left. In team play with neither flag set, m_nScrX is left
        	// as it was.
        	if(m_nStartTileY == 0)
        		tCha.m_nScrX = (tCha.m_nTileX * 8 )+20;
    		else
    			tCha.m_nScrX = tCha.m_nTileX * 8 ;
        }
        else if(TitleBlue.ServerSussice || ZoneMain.demoPlay )
        {
            	if(m_nStartTileY == 0)
            		tCha.m_nScrX = (tCha.m_nTileX * 8 ) - 20;
        		else
        			tCha.m_nScrX = tCha.m_nTileX * 8 ;
        }
    	}
        else
        {
        	tCha.m_nScrX = tCha.m_nTileX * 8;
        }
        tCha.m_nScrY = m_pMain.m_nWorkHeight - 
		((tCha.m_nTileY - m_nStartTileY ) * 8 + 8);
    }

    
    public void SettingFirstMoveMap( int nX, int nY )
    {
        m_nMapFirstTileX = nX;
        m_nMapFirstTileY = nY; 
        m_nKeyCode = 0; 

      if(ZoneMain.m_bCheat)
      	m_nMapFirstTileY = nY + 0; 

      	  m_nMoveX = 0;
      	  // Scrolling starts 6 tiles below the first tile and is clamped at 0, e.g. nY = 4 gives
      	  // -16, which becomes 0.
      	  m_nMoveY = (m_nMapFirstTileY -6) * 8;
        if ( m_nMoveX < 0 ) m_nMoveX = 0; 
        if ( m_nMoveY < 0 ) m_nMoveY = 0; 
        CalcRenderTile( 2 ); 
     
        // This is the inverse of CalcChaScreenPos. The +7 rounds a partial tile up, and the -1
        // undoes the +8 row offset.
        m_pHero.m_nTileX = (m_pHero.m_nScrX + 7) / 8 + m_nStartTileX; 
        m_pHero.m_nTileY = (m_pMain.m_nWorkHeight - m_pHero.m_nScrY + 7)
        	/ 8 + m_nStartTileY - 1;
    }

    
    int MonsterShoottempvalue;
    /**
     * Returns the map indices a character of this size would touch on its next step in direction
     * byDir (0 to 15). Cases 0, 4, 8 and 12 return one row or one column, or null when that line
     * lies off the map. The other cases return nBlockX row entries, then nBlockY column entries,
     * then one diagonal corner entry, with 2000 in any slot that lies off the map.
     */
    public int[] GetNextBlockIndexs( CHero tCha, byte byDir, int nAddY )
    { 
    	int[] nNexts = null;      
    	 // Sizes are rounded up to whole 8-pixel tiles, e.g. a width of 20 gives (20+7)/8 = 3
    	 // tiles.
    	 int nBlockX = (tCha.m_nBoyWidth + 7)/8; 
        int nBlockY = (tCha.m_nBoyHeight + 7) /8; 

        int nV, nV1; 
        switch( byDir ) 
        { 
            case 0: 

                nV = tCha.m_nTileY + nAddY; 
                if (nV <= m_byMapHeight)
                {
	                nNexts  = new int[nBlockX]; 
	                for( int i=0; i<nBlockX; i++ ) 
	                    nNexts[i] = m_byMapWidth * nV + tCha.m_nTileX + i; 
                }
                else
                	return null; 
                break; 

            case 1: 
            case 2: 
            case 3: 
	            // The extra slot at index nBlockX + nBlockY holds the diagonal corner tile.
	            nNexts  = new int[nBlockX + nBlockY + 1]; 
           
            	nV = tCha.m_nTileY + nAddY;
	         	if( nV > m_byMapHeight - 1)
	         	{
               for( int i=0; i<nBlockX; i++ )
                    	nNexts[i] = 2000;
               }
	         	else
	         	{
	             for( int i=0; i<nBlockX; i++ )
                    {
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
	                }
	         	}
	         	nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8;
                if( nV1 > m_byMapWidth - 1 )
                {
                	for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		nNexts[i] = 2000;
                }
                else
                {
                	for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		{
                		nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1;
               }
                }
               
                // 그 다음엔 대각선.  
                if (nV > m_byMapHeight - 1 || nV1 > m_byMapWidth - 1)
               {
               		 nNexts[nBlockX + nBlockY] = 2000;
                }    
                else
                {
                	 nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                	}
               
                break; 

            case 4: 
                nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8;
                if( nV1 > m_byMapWidth-1 )
                	return null;
                else
                {
                	nNexts  = new int[nBlockY+1];                   
	                for( int i=0; i<nBlockY+1; i++ )
	                    nNexts[i] = (tCha.m_nTileY-i) * m_byMapWidth + nV1;
                }
                 
                break; 
            case 5: 
            case 6: 
            case 7: 
	             nNexts  = new int[nBlockX + nBlockY + 1]; 
		         nV = tCha.m_nTileY - tCha.m_nBoyHeight/8 - nAddY;
		         if( nV < 0 )
                {
                  for( int i=0; i<nBlockX; i++ )
                    	nNexts[i] = 2000;
                }
              else
                {
                 for( int i=0; i<nBlockX; i++ )
                     {
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
                       
                     }
                 }

                nV1 = tCha.m_nTileX + tCha.m_nBoyWidth/8; 
                if( nV1 > m_byMapWidth-1 ) 
                   	// 전부 경계 바깥쪽에 있음. 
                { 
                	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                 	 nNexts[i] = 2000; 
                } 
                else 
                { 
	                for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                    { 
	             			nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1; 
                    } 
	         	} 
                // 그 다음엔 대각선. 
                if( nV < 0 || nV1 > m_byMapWidth - 1 ) 
                {
                
                	nNexts[nBlockX + nBlockY] = 2000;
                }
                else
                {
                     nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                     
                }
                break; 

            case 8: 
                nV = tCha.m_nTileY - nBlockY - nAddY;
                if( nV >= 0 )
                {
                	nNexts  = new int[nBlockX];
                	for( int i=0; i<nBlockX; i++ )
                		nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
                }
                else
                	return null;
                break; 

            case 9: 
            case 10: 
            case 11: 
              nNexts  = new int[nBlockX + nBlockY + 1]; 
                    nV = tCha.m_nTileY - tCha.m_nBoyHeight/8 - nAddY;
                   if( nV < 0 )
                	{
                       // 전부 경계 바깥쪽에 있음. 
                      	 for( int i=0; i<nBlockX; ++i )
                	      { 
                     		nNexts[i] = 2000; 
                     	  }    
                	   }
                   else
	                   {
	                     for( int i=0; i<nBlockX; ++i )
	                     { 
	                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i); 
			           	   }
		                }
                	 
	                nV1= tCha.m_nTileX - nAddY;	           		
                        
	                if( nV1 < 0 )
                     { 
                        // 전부 경계 바깥쪽에 있음. 
                    	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                        { 
                    		   nNexts[i] = 2000; 
                   	  	}
                    	}
                   else
                    	{                   	 				
                          	for( int i=nBlockX; i<nBlockX+nBlockY; ++i ) 
                            	{ 
                                 nNexts[i] = (tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth + nV1; 
              				  	}
                   		}
                
	                if (nV < 0 ||  nV1 < 0)
                    {
	                	 nNexts[nBlockX + nBlockY] = 2000;
                    }
                    else
                    {
                        nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
                    }
	                
                break; 

            case 12: 
                     nV1 = tCha.m_nTileX - nAddY;
                    if( nV1 < 0 )
                    { 
                    	return null;
                    	
                    }
                    else
                    {
                    	nNexts  = new int[nBlockY + 1]; 
                    	 for( int i=0; i<nBlockY + 1; ++i ) 
                         { 
                         nNexts[i] = (tCha.m_nTileY - i) * m_byMapWidth + nV1; 
                       		}      
                    }
                
                break; 

            case 13: 
            case 14: 
            case 15: 
				 nNexts  = new int[nBlockX + nBlockY + 1]; 

                   nV = tCha.m_nTileY + nAddY;
	         	if( nV > m_byMapHeight - 1)
	         	{
               		for( int i=0; i<nBlockX; i++ )
                    		nNexts[i] = 2000;
               	}
	         	else
	         	{
	            	for( int i=0; i<nBlockX; i++ )
           	 		{
                        nNexts[i] = m_byMapWidth * nV + (tCha.m_nTileX + i);
	                }
	         	}
	         	nV1= tCha.m_nTileX - nAddY;
	         		      	
                if( nV1 < 0)
                {
                	 for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                	 {
                	 	nNexts[i] = 2000;
                	 }
                }
                else
                {	
                		for( int i=nBlockX; i<nBlockX+nBlockY; i++ )
                		{
                		   nNexts[i] = ((tCha.m_nTileY - (i - nBlockX)) * m_byMapWidth) + nV1;
                		}
               		}
               		
                if (nV > m_byMapHeight - 1 ||  nV1 < 0)
                {
                	nNexts[nBlockX + nBlockY] = 2000;
                }
                else
                {
					 nNexts[nBlockX + nBlockY] = (nV) * m_byMapWidth + nV1;
				}  
                    
                break;       

        } 
        

		return nNexts;
    }

    
 ////////////////////////////////////////////////////////////////////////////           
    public byte SHOOT_MAX;
    byte EFFECT_MAX;
    int shootCount;
    public static boolean m_bHeroShield;
    int m_bHeroShieldCount;
    int m_nShieldFrame;
    TEnemy[] m_pEnemyShoot;
   
    public void MonsterShootLogic()
    {   
    	for(int i=0; i<SHOOT_MAX; ++i )
        {        	
        	TEnemy tempShoot = m_pEnemyShoot[i];
        	if( tempShoot != null )
        	{
        		tempShoot.m_nTileX = tempShoot.m_nScrX / 8 + m_nStartTileX;
        		tempShoot.m_nTileY = (m_pMain.m_nWorkHeight - tempShoot.m_nScrY ) / 8 + m_nStartTileY - 1;
        		if(tempShoot.m_nScrX > m_pMain.m_nWorkWidth || tempShoot.m_nScrX < - tempShoot.m_nBoyWidth 
                ||tempShoot.m_nScrY > m_pMain.m_nWorkHeight || tempShoot.m_nScrY < - tempShoot.m_nBoyHeight )
        		{
        			// Off-screen shots go straight to state 3 and are removed in this same pass by
        			// the switch below.
        			tempShoot.m_byState = 3;
        		}
        		// The counter is wrapped so it never grows without bound.
        		if( m_pEnemyShoot[i].m_nCurFrame > 10000 )
        			m_pEnemyShoot[i].m_nCurFrame = 0;
        		// Shot states go from 1 (flying) to 2 (hit, spawn an effect) to 3 (free the slot),
        		// one step per call.
        		switch(tempShoot.m_byState)
        		{
        		 case 1:
        		 {
        		 	
        		 	m_pEnemyShoot[i].m_nCurFrame ++;
        		 	if( ZoneMain.m_nCurrentStage == 7 ) 
	            	{
	            		// On stage 7 these tile bands skip both the wall test and the hero test
	            		// for this frame. The frame counter has already been advanced.
	            		if( tempShoot.m_nTileY >= 98 && tempShoot.m_nTileY <= 128 )
		            	{
		            		if( tempShoot.m_nTileX <= 20 )
		            			continue;
		            	}
		            	else if( tempShoot.m_nTileY >= 162 && tempShoot.m_nTileY <= 198 )
		            	{
		            		if( tempShoot.m_nTileX >= 8 )
		            			continue;
		            	}
	            	}
        		 	int[] nNextIndex = GetNextBlockIndexs( tempShoot, tempShoot.m_byDir, -1 );            
	                
	                // A null result means the shot has reached the map edge, so it is removed.
	                if( nNextIndex == null )
	                {
	                	tempShoot.m_byState = 3;
	                	continue;
	                }
	                
	                    try
	                    {
	                        for( int j=0; j<nNextIndex.length; j++ )
	                        {
	                			if( m_byBlock!=null && nNextIndex[j] < m_byBlock.length)
	                			{
	                				MonsterShoottempvalue = nNextIndex[j];	
	                				// Values 8 to 1998 block a shot, and 2000 is the off-map
	                				// marker, so it never counts as a hit.
	                				if( m_byBlock[nNextIndex[j]] > 7 && m_byBlock[nNextIndex[j]] < 1999)
	                				{	
	                					tempShoot.m_byState = 2;                			
	                					tempShoot.m_nCurFrame = 0;              	
	                					break;
	                				}
	                			}
	                        }
	                    }
	                	catch( Exception ex )
	                	{
	                	}
	                   	if( !ZoneMain.m_bCheat )
        				{
		        		    if( m_pHero!=null && m_pHero.m_bLive )
			                {
			                	if( m_pHero.m_byState != 2 && 
				                m_pHero.m_byState != 3 && !m_bHeroClear )
				                {
				                	// Both boxes are shrunk by 3 pixels on each side before the
				                	// overlap test, e.g. a 16x16 shot at (100,50) is tested as
				                	// 10x10 at (103,53).
				                	byte m_adjVal = 3;
									if( RegionCombine( tempShoot.m_nScrX+ m_adjVal, tempShoot.m_nScrY+m_adjVal, 
														tempShoot.m_nBoyWidth-2*m_adjVal, tempShoot.m_nBoyHeight-2*m_adjVal,
														m_pHero.m_nScrX+m_adjVal, m_pHero.m_nScrY+m_adjVal,
														m_pHero.m_nBoyWidth-2*m_adjVal, m_pHero.m_nBoyHeight-2*m_adjVal ) )
									{
										 tempShoot.m_byState = 2;
										 tempShoot.m_nCurFrame = 0;
										// Damage is only taken when the hero is not invincible,
										// has no active skill and has no shield.
										if( m_pHero.m_nIncredible < 1 && m_pHero.m_SkillEnable <= 0 )
										{
											if( m_bHeroShield )
											{
												// This is a post-decrement, so the shield absorbs
												// m_bHeroShieldCount+1 hits. The hit that finds the
												// count at 0 is still absorbed, then the shield
												// drops and the count is reset to 5 for the next
												// shield.
												if( m_bHeroShieldCount-- == 0 )
												{			
													m_bHeroShield = false;
													m_nShieldFrame = 0;
													m_bHeroShieldCount = 5;		
												}
												
											}
											else
											{
												m_pHero.LifeSub(shootCount);  
											
											}
								    	}
						    	    }
		                		}
       						}
        			}
        			
        			break;
        		}
        		 case 2:
        		 {
        		 	
        		 	createShootDamageEffect( m_pEnemyShoot[i] );
        		 	m_pEnemyShoot[i].m_byState = 3;
        		 	// The slot is cleared on the next call, after the effect has been spawned.
        		 	break;
        		 }   
        		 case 3:
        		 {
        		 	m_pEnemyShoot[i] = null;
        		 	break;
        		 }
        		}
        	}
        }
        
        
    }

    public void createShootDamageEffect( TEnemy enemy )
    {
            CEffect newEff = new CEffect( enemy, enemy.m_byDamageEffect, enemy.m_byDamageEffImgNum, enemy.m_nScrX, enemy.m_nScrY );
           
                // Each registration number has two entries in m_byEffDBInfo, and the second one is
                // the action count.
                newEff.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[newEff.m_byRegNum*2+1];
         
            // If all EFFECT_MAX slots are in use, the new effect is dropped.
            for( int i=0; i<EFFECT_MAX; i++ )
            {
                if( m_arrEffect[i] == null )
                {
                    m_arrEffect[i] = newEff;
                    
                    break;
                }
            }
    }

}
