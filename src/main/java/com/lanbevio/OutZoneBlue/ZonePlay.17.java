package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

/**
 * Per-frame logic for the hero's shots. Each shot runs a small state machine: state 1 is flying,
 * state 2 has just hit something, and state 3 is removed. While flying it is tested against the
 * tile map, the stage-7 flow monsters and the enemies.
 */
public class ZonePlay extends GlobalClass implements FinalMember,FinalMember2,FinalMember3{

    public static ZoneMain m_pMain;

    /**
     * Map block values, read through the indexes from GetNextBlockIndexs. Values 8 to 0x7CD act as
     * walls for shots.
     */
    short[] m_byBlock;

    public static int m_nStartTileX;
    public static int m_nStartTileY;
    public static int m_nEndTileY;

    int m_nFlowStep;
    /**
     * Rows 6 and 7 are used on stage 7. Entries 0 to 3 hold the left, top, right and bottom tiles
     * of each flow.
     */
    int[][] m_nFlowTile;

    public TEnemy[] m_pHeroShoot;

    public byte SHOOT_MAX;

    public static TEnemy[] m_pEnemy;
    public static int m_nChaMaxCount;
    /**
     * Index 2 collects kill scores.
     */
    public static int[] m_nHeroValue = new int[3];

    // block offsets checked for walls, per shot type and direction group
    int[][][] nShootNextIndexDB;
    // the same for shot types 22 and 23
    int[][][] nShootNextIndexDB_Extra;

    /**
     * Indexed by flow 0-1 and then monster 0-5. A monster is tested only while its entry is true,
     * and a hit clears it.
     */
    boolean[][] m_bFlowMon;

    /**
     * One flag per type-50 chain index 0 to 12. True sends hits to the tail, false sends them to
     * the head.
     */
    boolean mosterDie;
    boolean mosterDie_1;
    boolean mosterDie_2;
    boolean mosterDie_3;
    boolean mosterDie_4;
    boolean mosterDie_5;
    boolean mosterDie_6;
    boolean mosterDie_7;
    boolean mosterDie_8;
    boolean mosterDie_9;
    boolean mosterDie_10;
    boolean mosterDie_11;
    boolean mosterDie_12;

    /**
     * Runs one step for every shot slot below SHOOT_MAX. m_pHeroShoot must have at least SHOOT_MAX
     * entries. The order is: tile position, off-screen removal, wall probe, then flow monsters and
     * enemies. A shot's slot is only freed in state 3.
     */
    public void ShootLogic()
    {
        int block = 0;

        for( int i=0; i<SHOOT_MAX; i++ )
        {
            if(m_pHeroShoot[i] != null)
            {
                // Screen pixels are converted to map tiles at 8 pixels per tile, with Y flipped so
                // tile rows count up from the bottom of the work area. For example, with work
                // height 320, scrY 300 and start tile Y 40: 20 / 8 + 40 - 1 = 41. This is
                // recomputed every frame before any probe reads it.
                m_pHeroShoot[i].m_nTileX = m_pHeroShoot[i].m_nScrX / 8 + m_nStartTileX;
                m_pHeroShoot[i].m_nTileY = (m_pMain.m_nWorkHeight - m_pHeroShoot[i].m_nScrY) / 8 + m_nStartTileY - 1;

                // m_Shoot and m_ShootForward point to the same shot object. Each tile shift made
                // through m_ShootForward below moves the shot itself, so it must be undone
                // straight after the probe. A speed set through m_ShootForward slows the shot
                // itself.
                TEnemy m_Shoot = m_pHeroShoot[i];
                TEnemy m_ShootForward = m_pHeroShoot[i];

                if( m_Shoot.m_nScrX > m_pMain.m_nWorkWidth || m_Shoot.m_nScrX <  -m_Shoot.m_nBoyWidth ||
                    m_Shoot.m_nScrY > m_pMain.m_nWorkHeight || m_Shoot.m_nScrY <  -m_Shoot.m_nBoyHeight )
                {
                    // The slot is freed in this same pass, because the switch below reaches case
                    // 3. A shot counts as gone only once it is fully past an edge. For example, a
                    // shot 16 wide stays at scrX -16 and goes at -17.
                    m_Shoot.m_byState = 3;
                }

                switch( m_Shoot.m_byState )
                {
                    case 1:
                    {
                        int[] nNextIndex = GetNextBlockIndexs(m_Shoot, m_Shoot.m_byDir, 1);

                        if( null == nNextIndex )
                        {
                            m_Shoot.m_byState = 3;
                            // This break ends case 1 itself, so a shot with no block indexes skips
                            // all collision checks. Its slot is freed on the next pass.
                            break;
                        }

                        // on stage 7 the shot passes walls inside tile rows 98-128 and 162-198
                        switch(m_Shoot.m_byDir)
                        {
                            case 0:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        // A block value from 8 up to 0x7CD stops the shot; values
                                        // up to 7 and from 0x7CE up let it pass. Every index is
                                        // checked, not just up to the first wall.
                                        if (nNextIndex[j] < m_byBlock.length && m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Probe one tile ahead before moving. Tile Y grows upward, so
                                    // direction 0 looks at Y+1. Directions run clockwise from 0 =
                                    // up, one quarter turn per 4 steps. The shift is undone before
                                    // the null check, so no early break leaves it in place.
                                    m_ShootForward.m_nTileY += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        // This break leaves only the direction switch. The flow
                                        // and enemy checks after it still run this frame for a
                                        // shot already marked 3.
                                        break;
                                    }

                                    // Inside the stage-7 pass-through rows the slowdown probe is
                                    // skipped. The break leaves only the direction switch.
                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    // slow down just before a wall
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            // Drops the shot to speed 1 when the tile one step
                                            // ahead is a wall. Nothing in this method raises the
                                            // speed again.
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 1:
                            case 2:
                            case 3:
                            {
                                int[] nNextIndexs;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    // For diagonal groups, the shot type's row picks which probe
                                    // indexes to test. Directions 1-3 use slot 1, 5-7 use slot 3,
                                    // 9-11 use slot 2 and 13-15 use slot 0. Shot types 22 and 23
                                    // read row regNum - 22 of the extra table instead.
                                    nNextIndexs = nShootNextIndexDB[m_Shoot.m_byRegNum][1];
                                }
                                else
                                {
                                    nNextIndexs = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][1];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexs.length; j++)
                                    {
                                        // An index of 0, or one at or past the end of the map,
                                        // marks the shot for removal instead of being read. The
                                        // loop still continues.
                                        if (nNextIndex[nNextIndexs[j]] < m_byBlock.length && nNextIndex[nNextIndexs[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexs[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 1-3 probe one tile right and one tile up.
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexs.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexs[j]] < m_byBlock.length && nNextIndexForward[nNextIndexs[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexs[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 4:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && nNextIndex[j] > 0 &&
                                            m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 4 probes one tile right.
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && nNextIndexForward[j] > 0 &&
                                            m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 5:
                            case 6:
                            case 7:
                            {
                                int[] nNextIndexs2;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexs2 = nShootNextIndexDB[m_Shoot.m_byRegNum][3];
                                }
                                else
                                {
                                    nNextIndexs2 = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][3];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexs2.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexs2[j]] < m_byBlock.length && nNextIndex[nNextIndexs2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexs2[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 5-7 probe one tile right and one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX += 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX -= 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexs2.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexs2[j]] < m_byBlock.length && nNextIndexForward[nNextIndexs2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexs2[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 8:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 8 probes one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 9:
                            case 10:
                            case 11:
                            {
                                int[] nNextIndexss;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexss = nShootNextIndexDB[m_Shoot.m_byRegNum][2];
                                }
                                else
                                {
                                    nNextIndexss = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][2];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexss.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexss[j]] < m_byBlock.length && nNextIndex[nNextIndexss[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexss[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 9-11 probe one tile left and one tile down.
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexss.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexss[j]] < m_byBlock.length && nNextIndexForward[nNextIndexss[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexss[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            case 12:
                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndex.length; j++)
                                    {
                                        if (nNextIndex[j] < m_byBlock.length && nNextIndex[j] > 0 &&
                                            m_byBlock[nNextIndex[j]] > 0x07 && m_byBlock[nNextIndex[j]] < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Direction 12 probes one tile left.
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexForward.length; j++)
                                    {
                                        if (nNextIndexForward[j] < m_byBlock.length && nNextIndexForward[j] > 0 &&
                                            m_byBlock[nNextIndexForward[j]] > 0x07 && m_byBlock[nNextIndexForward[j]] < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                        }
                                    }
                                }
                                break;
                            case 13:
                            case 14:
                            case 15:
                            {
                                int[] nNextIndexss2;
                                if(m_Shoot.m_byRegNum != 22 && m_Shoot.m_byRegNum != 23)
                                {
                                    nNextIndexss2 = nShootNextIndexDB[m_Shoot.m_byRegNum][0];
                                }
                                else
                                {
                                    nNextIndexss2 = nShootNextIndexDB_Extra[m_Shoot.m_byRegNum - 22][0];
                                }

                                if ( ZoneMain.m_nCurrentStage != 7 || (m_Shoot.m_nTileY < 98 || m_Shoot.m_nTileY > 128) &&
                                    (m_Shoot.m_nTileY < 162 || m_Shoot.m_nTileY > 198) )
                                {
                                    for (int j = 0; j < nNextIndexss2.length; j++)
                                    {
                                        if (nNextIndex[nNextIndexss2[j]] < m_byBlock.length && nNextIndex[nNextIndexss2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndex[nNextIndexss2[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_Shoot.m_byState = 2;
                                            m_Shoot.m_nCurFrame = 0;
                                            break;
                                        }
                                    }
                                }
                                if(m_Shoot.m_byState != 2)
                                {
                                    // Directions 13-15 probe one tile left and one tile up.
                                    m_ShootForward.m_nTileY += 1;
                                    m_ShootForward.m_nTileX -= 1;
                                    int[] nNextIndexForward = GetNextBlockIndexs(m_ShootForward, m_ShootForward.m_byDir, 1);
                                    m_ShootForward.m_nTileY -= 1;
                                    m_ShootForward.m_nTileX += 1;

                                    if( null == nNextIndexForward )
                                    {
                                        m_pHeroShoot[i].m_byState = 3;
                                        break;
                                    }

                                    if ( ZoneMain.m_nCurrentStage == 7 && ((m_Shoot.m_nTileY >= 98 && m_Shoot.m_nTileY <= 128) ||
                                        (m_Shoot.m_nTileY >= 162 && m_Shoot.m_nTileY <= 198)) )
                                        break;
                                    for (int j = 0; j < nNextIndexss2.length; j++)
                                    {
                                        if (nNextIndexForward[nNextIndexss2[j]] < m_byBlock.length && nNextIndexForward[nNextIndexss2[j]] > 0)
                                        {
                                            block = m_byBlock[nNextIndexForward[nNextIndexss2[j]]];
                                        }
                                        else
                                        {
                                            m_pHeroShoot[i].m_byState = 3;
                                        }
                                        if (block > 0x07 && block < 0x7CE)
                                        {
                                            m_ShootForward.m_nShootSpeed = 1;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }

                        // j is declared outside the loops because both the flow loop and the enemy
                        // loop below reuse it.
                        int j;
                        if (ZoneMain.m_nCurrentStage == 7)
                        {
                            // Two flows of six monsters each. Flow k reads its tile bounds from
                            // row k + 6 of m_nFlowTile.
                            for (int k = 0; k < 2; k++)
                            {
                                for (j = 0; j < 6; j++)
                                {
                                    if (m_bFlowMon[k][j])
                                    {
                                        int nLeftPos = m_nFlowTile[k + 6][0] * 8;
                                        int nRightPos = m_nFlowTile[k + 6][2] * 8;
                                        // Tile rows become screen Y as (end tile Y - tile + 2) *
                                        // 8. For example, end tile 200 and tile 190 give 96.
                                        // Monsters sit 64 pixels apart, shifted by m_nFlowStep,
                                        // and monster 0 starts 64 above the top. For example, j =
                                        // 2 with step 10 and top 96 gives 64 + 10 + 96 = 170. Each
                                        // box is 55 by 47, starting 3 pixels right of the left
                                        // edge. A flow is tested only while its vertical span
                                        // overlaps the work area.
                                        int nUpPos = (m_nEndTileY  - m_nFlowTile[k + 6][1] + 2) * 8;
                                        int nBottomPos = (m_nEndTileY  - m_nFlowTile[k + 6][3] + 2) * 8;

                                        // a shot hitting a monster on the flow removes it
                                        if (nBottomPos > 0 && nUpPos < m_pMain.m_nWorkHeight &&
                                            RegionCombine(m_Shoot.m_nScrX, m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                                nLeftPos + 3, (j - 1) * 64 + m_nFlowStep + nUpPos, 55, 47))
                                        {
                                            // Killing a flow monster does not stop the shot, so it
                                            // can still hit an enemy below in the same frame.
                                            m_bFlowMon[k][j] = false;
                                        }
                                    }
                                }
                            }
                        }

                        // This scans enemy slots 0 to m_nChaMaxCount - 1, and m_pEnemy must hold
                        // at least that many. A single shot can damage several overlapping enemies
                        // in one frame, because finding a hit does not end the loop.
                        for (j = 0; j < m_nChaMaxCount; j++)
                        {
                            TEnemy m_mon = m_pEnemy[j];
                            // Enemies in state 2 or 3, the listed types, and type 27 until its
                            // move count reaches 13 cannot be hit. Shots pass through them.
                            if( m_mon != null && m_mon.m_bLive && m_mon.m_byState != 2 && m_mon.m_byState != 2 &&
                                m_mon.m_byState != 3 && m_mon.m_byRegNum != 33 &&
                                m_mon.m_byRegNum != 34 && m_mon.m_byRegNum != 35 && m_mon.m_byRegNum != 36 &&
                                m_mon.m_byRegNum != 49 && m_mon.m_byRegNum != 55 && m_mon.m_byRegNum != 56 &&
                                m_mon.m_byRegNum != 59 && m_mon.m_byRegNum != 60 && m_mon.m_byRegNum != 61 &&
                                (m_mon.m_byRegNum != 27 || m_mon.m_nMoveCount >= 13) )
                            {
                                boolean bCol ;

                                if(m_Shoot.m_byRegNum == 22)
                                {
                                    // Type 22 is placed by its centre, so its box is shifted left
                                    // and up by half its size. For example, a shot 16 wide at scrX
                                    // 100 has a box starting at x 92.
                                    bCol = RegionCombine(m_Shoot.m_nScrX - m_Shoot.m_nBoyWidth / 2, m_Shoot.m_nScrY - m_Shoot.m_nBoyHeight / 2, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                        m_mon.m_nScrX, m_mon.m_nScrY, m_mon.m_nBoyWidth, m_mon.m_nBoyHeight);
                                }
                                else
                                {
                                    bCol = RegionCombine(m_Shoot.m_nScrX, m_Shoot.m_nScrY, m_Shoot.m_nBoyWidth, m_Shoot.m_nBoyHeight,
                                        m_mon.m_nScrX, m_mon.m_nScrY, m_mon.m_nBoyWidth, m_mon.m_nBoyHeight);
                                }

                                if( bCol )
                                {
                                    // Types 51, 25, 26 and 56 stop the shot without losing any
                                    // life.
                                    if(m_mon.m_byRegNum != 51 && m_mon.m_byRegNum != 25
                                        && m_mon.m_byRegNum != 26
                                        && m_mon.m_byRegNum != 56)
                                    {
                                        // The shot stops here even when the enemy's life is
                                        // already 0.
                                        m_Shoot.m_byState = 2;
                                        m_Shoot.m_nCurFrame = 0;

                                        if( m_pEnemy[j].m_nLife > 0 )
                                        {
                                            if(m_pEnemy[j].m_byRegNum != 50)
                                            {
                                                // The shot table holds 5 bytes per shot type, and
                                                // the fifth is the damage. For example, type 3 reads
                                                // index 3 * 5 + 4 = 19. Damage applies only while
                                                // life is above 0.
                                                m_pEnemy[j].m_nLife -= ZoneMain.m_byShootDBInfo[m_Shoot.m_byRegNum * 5 + 4];
                                                m_pEnemy[j].m_nCurFrame = 0;

                                                if(m_pEnemy[j].m_byRegNum == 39)
                                                {
                                                    // Type 39 reacts only when a hit leaves its life
                                                    // exactly at 0, 10, 20 or 30. For example, from 14 a
                                                    // 4-damage hit reaches 10 and triggers, while a
                                                    // 5-damage hit reaches 9 and does not.
                                                    switch(m_mon.m_nLife)
                                                    {
                                                        case 0:
                                                        case 10:
                                                        case 20:
                                                        case 30:
                                                            m_mon.head = true;
                                                            m_mon.mosl -= 1;
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }

                                                // Every damaging hit restarts the enemy's animation
                                                // in state 4, not only a killing one.
                                                m_pEnemy[j].m_byState = 4;
                                            }
                                            else
                                            {
                                                // segmented monster: damage the head or tail segment of the same chain
                                                m_pEnemy[j].bHit = true;

                                                // Every type-50 segment sharing the hit segment's
                                                // m_monsterIndex restarts its animation and enters
                                                // state 4, unless it is already in state 2. The hit
                                                // segment itself takes no shot damage; only the
                                                // current head or tail loses 5 life per hit.
                                                for (int k = 0; k < m_nChaMaxCount; k++)
                                                {
                                                    TEnemy mon = m_pEnemy[k];
                                                    if (null != mon)
                                                    {
                                                        if(mon.m_byRegNum == 50 && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                        {
                                                            mon.m_nCurFrame = 0;
                                                            if(mon.m_byState != 2)
                                                            {
                                                                mon.m_byState = 4;
                                                            }
                                                        }
                                                        boolean sidie = false;
                                                        // The per-chain flag is chosen by m_monsterIndex 0
                                                        // to 12; any other index reads as false. False
                                                        // damages the head and true damages the tail.
                                                        switch(m_mon.m_monsterIndex)
                                                        {
                                                            case 0:
                                                                sidie = mosterDie;
                                                                break;
                                                            case 1:
                                                                sidie = mosterDie_1;
                                                                break;
                                                            case 2:
                                                                sidie = mosterDie_2;
                                                                break;
                                                            case 3:
                                                                sidie = mosterDie_3;
                                                                break;
                                                            case 4:
                                                                sidie = mosterDie_4;
                                                                break;
                                                            case 5:
                                                                sidie = mosterDie_5;
                                                                break;
                                                            case 6:
                                                                sidie = mosterDie_6;
                                                                break;
                                                            case 7:
                                                                sidie = mosterDie_7;
                                                                break;
                                                            case 8:
                                                                sidie = mosterDie_8;
                                                                break;
                                                            case 9:
                                                                sidie = mosterDie_9;
                                                                break;
                                                            case 10:
                                                                sidie = mosterDie_10;
                                                                break;
                                                            case 11:
                                                                sidie = mosterDie_11;
                                                                break;
                                                            case 12:
                                                                sidie = mosterDie_12;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        if(!sidie)
                                                        {
                                                            for(int f = 0;f < m_nChaMaxCount;f++)
                                                            {
                                                                if(m_pEnemy[f] == null || m_pEnemy[f].m_monsterDie == m_mon.m_monsterDie + 2)
                                                                {
                                                                }
                                                            }
                                                            if(mon.head && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                            {
                                                                mon.m_nLife -= 5;

                                                                // When the head dies, the segment whose m_monsterDie
                                                                // is one higher becomes the new head. At 5 per hit,
                                                                // a head with 12 life goes 7, 2, -3 and falls on the
                                                                // third hit.
                                                                if(mon.m_nLife <= 0)
                                                                {
                                                                    for(int s = 0; s < m_nChaMaxCount;s++)
                                                                    {
                                                                        TEnemy mosInfo= m_pEnemy[s];
                                                                        if(null != mosInfo && mosInfo.m_byRegNum == 50 &&
                                                                            mosInfo.m_monsterDie == mon.m_monsterDie + 1 &&
                                                                            mosInfo.m_monsterIndex == m_mon.m_monsterIndex)
                                                                        {
                                                                            mosInfo.head = true;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            if(mon.tail && mon.m_monsterIndex == m_mon.m_monsterIndex)
                                                            {
                                                                mon.m_nLife -= 5;

                                                                // When the tail dies, the segment whose m_monsterDie
                                                                // is one lower becomes the new tail.
                                                                if(mon.m_nLife <= 0)
                                                                {
                                                                    for(int s = 0; s < m_nChaMaxCount;s++)
                                                                    {
                                                                        TEnemy mosInfo= m_pEnemy[s];
                                                                        if(null != mosInfo && mosInfo.m_byRegNum == 50 &&
                                                                            mosInfo.m_monsterDie == mon.m_monsterDie - 1 &&
                                                                            mosInfo.m_monsterIndex == m_mon.m_monsterIndex)
                                                                        {
                                                                            mosInfo.tail = true;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if( m_pEnemy[j].m_nLife <= 0 )
                                        {
                                            // The monster table holds 11 bytes per type, and the
                                            // tenth is the kill score. For example, type 4 reads
                                            // index 4 * 11 + 9 = 53. The score is added for every
                                            // hit that finds life at or below zero.
                                            int kill_score = ZoneMain.m_byMonDB_Info[m_pEnemy[j].m_byRegNum * 11 + 9];
                                            m_nHeroValue[2] += kill_score;

                                            m_pEnemy[j].m_byState = 4;
                                            m_pEnemy[j].m_nCurFrame = 0;

                                            // The death sound is looked up from the enemy type. It
                                            // plays once for each hit that finds life at or below
                                            // zero.
                                            ZoneMain.sound.playDie(ZoneMain.sound.BombIndex(m_pEnemy[j].m_byRegNum));
                                        }
                                    }
                                    else
                                    {
                                        m_Shoot.m_byState = 2;
                                        m_Shoot.m_nCurFrame = 0;
                                    }
                                }
                                else
                                {
                                    // bHit is cleared whenever this shot misses that enemy, even
                                    // if an earlier shot in this pass set it.
                                    m_pEnemy[j].bHit = false;
                                }
                            }
                        }
                        break;
                    }
                    case 2:
                        // A shot in state 2 shows its damage effect once (type 22 gets none) and
                        // is freed on the following pass, so a stopped shot holds its slot for two
                        // more passes.
                        if( m_Shoot.m_byRegNum != 22 )
                            createShootDamageEffect( m_pHeroShoot[i] );
                        m_Shoot.m_byState = 3;
                        break;
                    case 3:
                        // A null slot is skipped by the loop at the top.
                        m_pHeroShoot[i] = null;
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
