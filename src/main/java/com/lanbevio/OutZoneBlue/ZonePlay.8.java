package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

/**
 * Per-frame stage scripting keyed on the scroll position m_nEndTileY. Each SinarioStage method
 * checks tile thresholds and, once one is reached, spawns enemy chains, spawns dragons, changes
 * palettes or activates a boss. The step fields record which events have already fired.
 */
public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3 {
    /**
     * When true, every spawn stream still in its first step moves to step 1 on this call. Those
     * streams never spawn again from this method.
     */
    public static boolean m_PressBomb;
    public static int m_nEndTileY;
    public static TEnemy[] m_pEnemy;
    public static ZoneMain m_pMain;
    int dieCount;
    int dieCount_1;
    int dieCount_11;
    int dieCount_12;
    int dieCount_2;
    int dieCount_3;
    int dieCount_4;
    int dieCount_5;
    int dieCount_6;
    int dieCount_7;
    int dieCount_8;
    int dieCount_9;
    int mosterCCount;
    int mosterCCount_1;
    int mosterCCount_10;
    int mosterCCount_11;
    int mosterCCount_2;
    int mosterCCount_3;
    int mosterCCount_4;
    int mosterCCount_6;
    int mosterCCount_8;
    boolean mosterDie;
    boolean mosterDie_1;
    boolean mosterDie_10;
    boolean mosterDie_11;
    boolean mosterDie_12;
    boolean mosterDie_2;
    boolean mosterDie_3;
    boolean mosterDie_4;
    boolean mosterDie_5;
    boolean mosterDie_6;
    boolean mosterDie_7;
    boolean mosterDie_8;
    boolean mosterDie_9;
    public Boss4 m_boss4;
    public Boss5 m_boss5;
    public Boss6 m_boss6;
    byte m_MosterStep;
    byte m_MosterStep1;
    byte m_MosterStep3;
    byte m_MosterStep4;
    byte m_MosterStep5;
    byte m_MosterStep6;
    byte m_MosterStep7;
    byte m_MosterStep8;
    /**
     * Dragon waves advance one step at a time: 0 to 3, then 5 to 10. Value 4 is never assigned, so
     * the chain jumps from 3 to 5.
     */
    byte m_byDragonStep = 0;
    /**
     * Stage 5 sets this to 1 only after the last dragon wave fires. That gates the palette change
     * at 392 and the boss at 1024.
     */
    byte m_bySinarioStep = 0;
    byte m_MosterStep2 = 0;

    /**
     * Each stream counts calls, not tiles, once its threshold is reached. A segment spawns on
     * every 7th call. Chains of one monster end at count 105, which is 15 segments. Paired chains
     * end at 49, which is 7 segments each.
     */
    public void SinarioStage5() {
        // A threshold uses >= rather than ==, so the stream keeps spawning after the scroll passes
        // it, until its step leaves 0.
        if (m_nEndTileY >= 320) {
            byte byStep8 = this.m_MosterStep8;
            if (byStep8 == 0) {
                // A bomb sets the step to 1 but does not stop this call. If the count reaches a
                // multiple of 7 now, a segment still spawns. The counter is not reset, and no
                // segment gets tail.
                if (m_PressBomb) {
                    this.m_MosterStep8 = (byte) (this.m_MosterStep8 + 1);
                }
                this.mosterCCount_11++;
                if (this.mosterCCount_11 % 7 == 0) {
                    // Spawn y is the offset from a fixed tile times 8. At m_nEndTileY 320 this
                    // gives (320-290)*8 = 240 and (320-315)*8 = 40.
                    int nIndex2 = createMon((byte) 50, 0, 0, (byte) 15, (short) 11, 20, (m_nEndTileY - 290) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                    int nIndex3 = createMon((byte) 50, 0, 0, (byte) 15, (short) 12, 150, (m_nEndTileY - 315) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                    // Only the first pair, at count 7, is flagged head. Later segments clear head
                    // and tail, so only the last pair carries tail.
                    if (this.mosterCCount_11 == 7) {
                        m_pEnemy[nIndex2].head = true;
                        m_pEnemy[nIndex3].head = true;
                    } else {
                        m_pEnemy[nIndex2].head = false;
                        m_pEnemy[nIndex2].tail = false;
                        m_pEnemy[nIndex3].head = false;
                        m_pEnemy[nIndex3].tail = false;
                    }
                    TEnemy[] tEnemyArr = m_pEnemy;
                    tEnemyArr[nIndex3].m_monsterIndex = 12;
                    // Zero-based position of the segment in its chain. At count 21 this is 21/7-1
                    // = 2, the third pair.
                    tEnemyArr[nIndex3].m_monsterDie = (this.mosterCCount_11 / 7) - 1;
                    tEnemyArr[nIndex2].m_monsterIndex = 11;
                    tEnemyArr[nIndex2].m_monsterDie = (this.mosterCCount_11 / 7) - 1;
                    this.dieCount_11 = (this.mosterCCount_11 / 7) - 1;
                    this.dieCount_12 = (this.mosterCCount_11 / 7) - 1;
                    // The seventh pair, at 49/7 = 7, closes both chains. The counter returns to 0
                    // and step 1 disables the block, because this method never sets the step back
                    // to 0.
                    if (this.mosterCCount_11 >= 49) {
                        tEnemyArr[nIndex2].tail = true;
                        m_pEnemy[nIndex3].tail = true;
                        this.dieCount_11 = 7;
                        this.mosterDie_11 = true;
                        this.dieCount_12 = 7;
                        this.mosterDie_12 = true;
                        this.mosterCCount_11 = 0;
                        this.m_MosterStep8 = (byte) 1;
                    }
                }
            }
        }
        // A single chain, with the same 7-call spacing as above.
        if (m_nEndTileY >= 294 && this.m_MosterStep7 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep7 = (byte) (this.m_MosterStep7 + 1);
            }
            this.mosterCCount_10++;
            if (this.mosterCCount_10 % 7 == 0) {
                int nIndex4 = createMon((byte) 50, 0, 0, (byte) 15, (short) 10, 20, (m_nEndTileY - 290) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_10 == 7) {
                    m_pEnemy[nIndex4].head = true;
                } else {
                    m_pEnemy[nIndex4].head = false;
                    m_pEnemy[nIndex4].tail = false;
                }
                m_pEnemy[nIndex4].m_monsterIndex = 10;
                m_pEnemy[nIndex4].m_monsterDie = (this.mosterCCount_10 / 7) - 1;
                // mostercount is set to the enemy's own slot index, and bHit is cleared on every
                // segment. Only this stream and the monster-0 stream do this.
                m_pEnemy[nIndex4].mostercount = nIndex4;
                m_pEnemy[nIndex4].bHit = false;
                // 105/7 = 15 segments. This stream sets dieCount, not a numbered counter. The
                // monster-0 stream below also sets dieCount to 15.
                if (this.mosterCCount_10 >= 105) {
                    m_pEnemy[nIndex4].tail = true;
                    this.dieCount = 15;
                    this.mosterDie_10 = true;
                    this.mosterCCount_10 = 0;
                    this.m_MosterStep7 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 260 && this.m_MosterStep6 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep6 = (byte) (this.m_MosterStep6 + 1);
            }
            this.mosterCCount_8++;
            if (this.mosterCCount_8 % 7 == 0) {
                int nIndex5 = createMon((byte) 50, 0, 0, (byte) 15, (short) 8, 35, (m_nEndTileY - 242) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex6 = createMon((byte) 50, 0, 0, (byte) 15, (short) 9, 240, (m_nEndTileY - 260) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_8 == 7) {
                    m_pEnemy[nIndex5].head = true;
                    m_pEnemy[nIndex6].head = true;
                } else {
                    m_pEnemy[nIndex5].head = false;
                    m_pEnemy[nIndex5].tail = false;
                    m_pEnemy[nIndex6].head = false;
                    m_pEnemy[nIndex6].tail = false;
                }
                TEnemy[] tEnemyArr2 = m_pEnemy;
                tEnemyArr2[nIndex6].m_monsterIndex = 9;
                tEnemyArr2[nIndex6].m_monsterDie = (this.mosterCCount_8 / 7) - 1;
                tEnemyArr2[nIndex5].m_monsterIndex = 8;
                tEnemyArr2[nIndex5].m_monsterDie = (this.mosterCCount_8 / 7) - 1;
                this.dieCount_8 = (this.mosterCCount_8 / 7) - 1;
                this.dieCount_9 = (this.mosterCCount_8 / 7) - 1;
                // The pair closes at 49 calls, 7 segments each, as in the first block.
                if (this.mosterCCount_8 >= 49) {
                    tEnemyArr2[nIndex5].tail = true;
                    m_pEnemy[nIndex6].tail = true;
                    this.dieCount_8 = 7;
                    this.mosterDie_8 = true;
                    this.dieCount_9 = 7;
                    this.mosterDie_9 = true;
                    this.mosterCCount_8 = 0;
                    this.m_MosterStep6 = (byte) 1;
                }
            }
        }
        // Lowest threshold in the stage, so this stream starts first. Block order does not change
        // the result, because each stream has its own counter and step.
        if (m_nEndTileY >= 45 && this.m_MosterStep == 0) {
            if (m_PressBomb) {
                this.m_MosterStep = (byte) (this.m_MosterStep + 1);
            }
            this.mosterCCount++;
            if (this.mosterCCount % 7 == 0) {
                int nIndex7 = createMon((byte) 50, 0, 0, (byte) 15, (short) 0, 50, (m_nEndTileY - 56) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount == 7) {
                    m_pEnemy[nIndex7].head = true;
                } else {
                    m_pEnemy[nIndex7].head = false;
                    m_pEnemy[nIndex7].tail = false;
                }
                m_pEnemy[nIndex7].m_monsterIndex = 0;
                m_pEnemy[nIndex7].m_monsterDie = (this.mosterCCount / 7) - 1;
                m_pEnemy[nIndex7].mostercount = nIndex7;
                m_pEnemy[nIndex7].bHit = false;
                if (this.mosterCCount >= 105) {
                    m_pEnemy[nIndex7].tail = true;
                    this.dieCount = 15;
                    this.mosterDie = true;
                    this.mosterCCount = 0;
                    this.m_MosterStep = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 80 && this.m_MosterStep1 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep1 = (byte) (this.m_MosterStep1 + 1);
            }
            this.mosterCCount_1++;
            if (this.mosterCCount_1 % 7 == 0) {
                int nIndex9 = createMon((byte) 50, 0, 0, (byte) 15, (short) 1, 240, (m_nEndTileY - 82) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_1 == 7) {
                    m_pEnemy[nIndex9].head = true;
                } else {
                    m_pEnemy[nIndex9].head = false;
                    m_pEnemy[nIndex9].tail = false;
                }
                m_pEnemy[nIndex9].m_monsterIndex = 1;
                m_pEnemy[nIndex9].m_monsterDie = (this.mosterCCount_1 / 7) - 1;
                // Unlike the monster-0 and monster-10 streams, this one tracks its segment
                // position in its own dieCount_1.
                this.dieCount_1 = (this.mosterCCount_1 / 7) - 1;
                if (this.mosterCCount_1 >= 105) {
                    m_pEnemy[nIndex9].tail = true;
                    this.dieCount_1 = 15;
                    this.mosterDie_1 = true;
                    this.mosterCCount_1 = 0;
                    this.m_MosterStep1 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 120 && this.m_MosterStep2 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep2 = (byte) (this.m_MosterStep2 + 1);
            }
            this.mosterCCount_2++;
            if (this.mosterCCount_2 % 7 == 0) {
                // x is -30, left of 0, unlike the other streams.
                int nIndex10 = createMon((byte) 50, 0, 0, (byte) 15, (short) 2, -30, (m_nEndTileY - 120) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_2 == 7) {
                    m_pEnemy[nIndex10].head = true;
                } else {
                    m_pEnemy[nIndex10].head = false;
                    m_pEnemy[nIndex10].tail = false;
                }
                m_pEnemy[nIndex10].m_monsterIndex = 2;
                m_pEnemy[nIndex10].m_monsterDie = (this.mosterCCount_2 / 7) - 1;
                this.dieCount_2 = (this.mosterCCount_2 / 7) - 1;
                if (this.mosterCCount_2 >= 105) {
                    m_pEnemy[nIndex10].tail = true;
                    this.dieCount_2 = 15;
                    this.mosterDie_2 = true;
                    this.mosterCCount_2 = 0;
                    this.m_MosterStep2 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 141 && this.m_MosterStep3 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep3 = (byte) (this.m_MosterStep3 + 1);
            }
            this.mosterCCount_3++;
            if (this.mosterCCount_3 % 7 == 0) {
                int nIndex11 = createMon((byte) 50, 0, 0, (byte) 15, (short) 3, 240, (m_nEndTileY - 153) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_3 == 7) {
                    m_pEnemy[nIndex11].head = true;
                } else {
                    m_pEnemy[nIndex11].head = false;
                    m_pEnemy[nIndex11].tail = false;
                }
                m_pEnemy[nIndex11].m_monsterIndex = 3;
                m_pEnemy[nIndex11].m_monsterDie = (this.mosterCCount_3 / 7) - 1;
                this.dieCount_3 = (this.mosterCCount_3 / 7) - 1;
                if (this.mosterCCount_3 >= 105) {
                    m_pEnemy[nIndex11].tail = true;
                    this.dieCount_3 = 15;
                    this.mosterDie_3 = true;
                    this.mosterCCount_3 = 0;
                    this.m_MosterStep3 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 184 && this.m_MosterStep4 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep4 = (byte) (this.m_MosterStep4 + 1);
            }
            this.mosterCCount_4++;
            if (this.mosterCCount_4 % 7 == 0) {
                int nIndex12 = createMon((byte) 50, 0, 0, (byte) 15, (short) 4, 50, (m_nEndTileY - 154) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex13 = createMon((byte) 50, 0, 0, (byte) 15, (short) 5, 180, (m_nEndTileY - 178) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_4 == 7) {
                    m_pEnemy[nIndex12].head = true;
                    m_pEnemy[nIndex13].head = true;
                } else {
                    m_pEnemy[nIndex12].head = false;
                    m_pEnemy[nIndex12].tail = false;
                    m_pEnemy[nIndex13].head = false;
                    m_pEnemy[nIndex13].tail = false;
                }
                TEnemy[] tEnemyArr3 = m_pEnemy;
                tEnemyArr3[nIndex13].m_monsterIndex = 5;
                tEnemyArr3[nIndex13].m_monsterDie = (this.mosterCCount_4 / 7) - 1;
                tEnemyArr3[nIndex12].m_monsterIndex = 4;
                tEnemyArr3[nIndex12].m_monsterDie = (this.mosterCCount_4 / 7) - 1;
                this.dieCount_4 = (this.mosterCCount_4 / 7) - 1;
                this.dieCount_5 = (this.mosterCCount_4 / 7) - 1;
                if (this.mosterCCount_4 >= 49) {
                    tEnemyArr3[nIndex12].tail = true;
                    m_pEnemy[nIndex13].tail = true;
                    this.dieCount_4 = 7;
                    this.mosterDie_4 = true;
                    this.dieCount_5 = 7;
                    this.mosterDie_5 = true;
                    this.mosterCCount_4 = 0;
                    this.m_MosterStep4 = (byte) 1;
                }
            }
        }
        if (m_nEndTileY >= 212 && this.m_MosterStep5 == 0) {
            if (m_PressBomb) {
                this.m_MosterStep5 = (byte) (this.m_MosterStep5 + 1);
            }
            this.mosterCCount_6++;
            if (this.mosterCCount_6 % 7 == 0) {
                int nIndex14 = createMon((byte) 50, 0, 0, (byte) 15, (short) 6, 70, (m_nEndTileY - 212) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                int nIndex15 = createMon((byte) 50, 0, 0, (byte) 15, (short) 7, 150, (m_nEndTileY - 212) * 8, (byte) 4, (byte) 0, (byte) 4, 4);
                if (this.mosterCCount_6 == 7) {
                    m_pEnemy[nIndex14].head = true;
                    m_pEnemy[nIndex15].head = true;
                } else {
                    m_pEnemy[nIndex14].head = false;
                    m_pEnemy[nIndex14].tail = false;
                    m_pEnemy[nIndex15].head = false;
                    m_pEnemy[nIndex15].tail = false;
                }
                TEnemy[] tEnemyArr4 = m_pEnemy;
                tEnemyArr4[nIndex15].m_monsterIndex = 7;
                tEnemyArr4[nIndex15].m_monsterDie = (this.mosterCCount_6 / 7) - 1;
                tEnemyArr4[nIndex14].m_monsterIndex = 6;
                tEnemyArr4[nIndex14].m_monsterDie = (this.mosterCCount_6 / 7) - 1;
                this.dieCount_6 = (this.mosterCCount_6 / 7) - 1;
                this.dieCount_7 = (this.mosterCCount_6 / 7) - 1;
                if (this.mosterCCount_6 >= 49) {
                    tEnemyArr4[nIndex14].tail = true;
                    m_pEnemy[nIndex15].tail = true;
                    this.dieCount_6 = 7;
                    this.mosterDie_6 = true;
                    this.dieCount_7 = 7;
                    this.mosterDie_7 = true;
                    this.mosterCCount_6 = 0;
                    this.m_MosterStep5 = (byte) 1;
                }
            }
        }
        // Dragon waves need m_nEndTileY to equal each tile exactly while the step matches. If a
        // value is skipped, that wave and every later one never fire, and m_bySinarioStep stays 0.
        // The else-if chain fires at most one wave per call.
        if (m_nEndTileY == 54 && this.m_byDragonStep == 0) {
            CreateDragon(0, 56, (byte) 0, (byte) 4, (byte) 15, (byte) 3);
            this.m_byDragonStep = (byte) 1;
        } else if (m_nEndTileY == 84 && this.m_byDragonStep == 1) {
            CreateDragon(210, 81, (byte) 1, (byte) 12, (byte) 16, (byte) 2);
            this.m_byDragonStep = (byte) 2;
        } else if (m_nEndTileY == 116 && this.m_byDragonStep == 2) {
            CreateDragon(0, 121, (byte) 0, (byte) 4, (byte) 15, (byte) 6);
            this.m_byDragonStep = (byte) 3;
        } else if (m_nEndTileY == 154 && this.m_byDragonStep == 3) {
            CreateDragon(190, 153, (byte) 2, (byte) 12, (byte) 16, (byte) 3);
            // Moves straight to 5, skipping 4. The next branch tests 5.
            this.m_byDragonStep = (byte) 5;
        } else if (m_nEndTileY == 178 && this.m_byDragonStep == 5) {
            CreateDragon(32, 153, (byte) 3, (byte) 4, (byte) 8, (byte) 3);
            CreateDragon(145, 177, (byte) 4, (byte) 12, (byte) 8, (byte) 6);
            this.m_byDragonStep = (byte) 6;
        } else if (m_nEndTileY == 214 && this.m_byDragonStep == 6) {
            CreateDragon(65, 212, (byte) 5, (byte) 12, (byte) 8, (byte) 3);
            CreateDragon(137, 213, (byte) 6, (byte) 4, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 7;
        } else if (m_nEndTileY == 263 && this.m_byDragonStep == 7) {
            CreateDragon(198, 262, (byte) 7, (byte) 12, (byte) 8, (byte) 3);
            CreateDragon(36, 246, (byte) 8, (byte) 0, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 8;
        } else if (m_nEndTileY == 295 && this.m_byDragonStep == 8) {
            CreateDragon(5, 290, (byte) 9, (byte) 0, (byte) 16, (byte) 3);
            this.m_byDragonStep = (byte) 9;
        } else if (m_nEndTileY == 315 && this.m_byDragonStep == 9) {
            CreateDragon(10, 286, (byte) 10, (byte) 0, (byte) 8, (byte) 3);
            CreateDragon(130, 312, (byte) 11, (byte) 4, (byte) 8, (byte) 3);
            this.m_byDragonStep = (byte) 10;
            // The final wave is the only place that starts the stage's scenario steps.
            this.m_bySinarioStep = (byte) 1;
        }
        // Runs once, because the step moves to 2 in the same call.
        if (m_nEndTileY >= 392 && this.m_bySinarioStep == 1) {
            this.m_pMain.mon1_BasePal = 6;
            this.m_bySinarioStep = (byte) 2;
        }
        // Needs step 2, so the boss activates only if every dragon wave and the palette change
        // have already fired.
        if (m_nEndTileY >= 1024 && this.m_bySinarioStep == 2) {
            this.m_boss5.m_bLive = true;
            this.m_bySinarioStep = (byte) 3;
        }
        // Called on every call, whatever step the stage is in.
        moveCameraY(1019, 1024);
    }

    /**
     * Stage 6 script: one palette change, then the boss.
     */
    public void SinarioStage6() {
        // Fires once, because the step leaves 0 here.
        if (m_nEndTileY >= 709 && this.m_bySinarioStep == 0) {
            this.m_pMain.mon20_BasePal = 0;
            this.m_bySinarioStep = (byte) 1;
        }
        // An exact match with no step check. The boss flag is set again on every call while the
        // position stays at 1014. The step is also forced to 1, even if the palette change never
        // fired.
        if (m_nEndTileY == 1014) {
            this.m_boss6.m_bLive = true;
            this.m_bySinarioStep = (byte) 1;
        }
    }

    /**
     * Stage 4 script. Both events use exact tile matches with no step guard, so each repeats on
     * every call while m_nEndTileY stays on that tile. Each fires only if that tile is hit
     * exactly.
     */
    public void SinarioStage4() {
        if (m_nEndTileY == 675) {
            this.m_pMain.mon1_BasePal = 1;
        }
        if (m_nEndTileY == 885) {
            this.m_boss4.m_bLive = true;
        }
    }
}
