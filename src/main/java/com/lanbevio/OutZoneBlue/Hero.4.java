package com.lanbevio.OutZoneBlue;

public class Hero {
   /**
    * Shared by every Hero instance. The value 8 is the idle command that keeps the current facing.
    */
   public static int Hero2PState = 8;
   ZonePlay m_play;

   public void DemoHeroMoveLogic2(boolean TeachType) {
      // Saves the position before any movement this frame.
      ZonePlay.m_pHero2P.m_nScrOldX = ZonePlay.m_pHero2P.m_nScrX;
      ZonePlay.m_pHero2P.m_nScrOldY = ZonePlay.m_pHero2P.m_nScrY;
      int DirCode = this.m_play.m_nKeyCode2P;
      ZonePlay.m_pHero2P.m_byCommand = (byte)DirCode;
      // Codes 0..7 map onto the 16-step facing dial. Code 8 keeps the current facing. Any other
      // value leaves the previous frame's target unchanged.
      switch(DirCode) {
         case 0:
            ZonePlay.m_HeroTargetDir2P = 0;
            break;
         case 1:
            ZonePlay.m_HeroTargetDir2P = 4;
            break;
         case 2:
            ZonePlay.m_HeroTargetDir2P = 8;
            break;
         case 3:
            ZonePlay.m_HeroTargetDir2P = 12;
            break;
         case 4:
            ZonePlay.m_HeroTargetDir2P = 6;
            break;
         case 5:
            ZonePlay.m_HeroTargetDir2P = 10;
            break;
         case 6:
            ZonePlay.m_HeroTargetDir2P = 2;
            break;
         case 7:
            ZonePlay.m_HeroTargetDir2P = 14;
            break;
         case 8:
            ZonePlay.m_HeroTargetDir2P = ZonePlay.m_pHero2P.m_byDir;
      }

      if(DirCode != 8) {
         if(ZonePlay.m_pHero2P.m_byDir != ZonePlay.m_HeroTargetDir2P && !ZonePlay.isNewBullet_2P) {
            int tempvalue = this.m_play.GetNextDir(ZonePlay.m_pHero2P.m_byDir, ZonePlay.m_HeroTargetDir2P);
            // The turn advances one step per frame toward the target. A -1 entry in m_FirDirArray
            // means this step fires no shot.
            int tempvalue2 = ZonePlay.m_FirDirArray[this.m_play.TurnDirCode(ZonePlay.m_pHero2P.m_byDir)][this.m_play.TurnDirCode(tempvalue)];
            if(tempvalue2 != -1) {
               this.CreateHeroShoot(tempvalue2, TeachType, 4);
            }

            ZonePlay.m_pHero2P.m_byDir = (byte)tempvalue;
         } else if(!TeachType) {
            this.HeroMoving(ZonePlay.m_pHero2P);
         }
      }

      CHero hero = ZonePlay.m_pHero2P;
      hero.m_nMoveCount = hero.m_nMoveCount + 1;
      if(ZonePlay.m_pHero2P.m_nMoveCount >= 10) {
         ZonePlay.m_pHero2P.m_nMoveCount = 0;
      }

   }

   public void HeroMoveLogic2(boolean TeachType) {
      ZonePlay.m_pHero2P.m_nScrOldX = ZonePlay.m_pHero2P.m_nScrX;
      ZonePlay.m_pHero2P.m_nScrOldY = ZonePlay.m_pHero2P.m_nScrY;
      int i = Hero2PState;
      ZonePlay.m_pHero2P.m_byCommand = (byte)Hero2PState;
      // Records the command every frame, including the idle value 8.
      this.m_play.m_GameEditor.Record(Hero2PState);
      switch(Hero2PState) {
         case 0:
            ZonePlay.m_HeroTargetDir2P = 0;
            break;
         case 1:
            ZonePlay.m_HeroTargetDir2P = 4;
            break;
         case 2:
            ZonePlay.m_HeroTargetDir2P = 8;
            break;
         case 3:
            ZonePlay.m_HeroTargetDir2P = 12;
            break;
         case 4:
            ZonePlay.m_HeroTargetDir2P = 6;
            break;
         case 5:
            ZonePlay.m_HeroTargetDir2P = 10;
            break;
         case 6:
            ZonePlay.m_HeroTargetDir2P = 2;
            break;
         case 7:
            ZonePlay.m_HeroTargetDir2P = 14;
            break;
         case 8:
            ZonePlay.m_HeroTargetDir2P = ZonePlay.m_pHero2P.m_byDir;
      }

      if(Hero2PState != 8) {
         if(ZonePlay.m_pHero2P.m_byDir != ZonePlay.m_HeroTargetDir2P && !ZonePlay.isNewBullet_2P) {
            int tempvalue = this.m_play.GetNextDir(ZonePlay.m_pHero2P.m_byDir, ZonePlay.m_HeroTargetDir2P);
            int tempvalue2 = ZonePlay.m_FirDirArray[this.m_play.TurnDirCode(ZonePlay.m_pHero2P.m_byDir)][this.m_play.TurnDirCode(tempvalue)];
            // Shot types 5, 6 and 7 never fire while turning.
            if(tempvalue2 != -1 && ZonePlay.m_pHero2P.m_nShoot != 5 && ZonePlay.m_pHero2P.m_nShoot != 6 && ZonePlay.m_pHero2P.m_nShoot != 7) {
               this.CreateHeroShoot(tempvalue2, TeachType, 5);
            }

            ZonePlay.m_pHero2P.m_byDir = (byte)tempvalue;
            CHero turningHero = ZonePlay.m_pHero2P;
            // Here the move counter advances only when turning or moving, not on idle frames. In
            // DemoHeroMoveLogic2 it advances every frame.
            turningHero.m_nMoveCount = turningHero.m_nMoveCount + 1;
         } else if(!TeachType) {
            this.HeroMoving(ZonePlay.m_pHero2P);
            CHero movingHero = ZonePlay.m_pHero2P;
            movingHero.m_nMoveCount = movingHero.m_nMoveCount + 1;
         }
      }

      // Scrolling runs every non-teaching frame, even when idle.
      if(!TeachType) {
         this.MapScrollUp();
      }

      // Keeps m_nMoveCount in 0..9.
      if(ZonePlay.m_pHero2P.m_nMoveCount >= 10) {
         ZonePlay.m_pHero2P.m_nMoveCount = 0;
      }

   }

   public void CreateHeroShoot(int dirFlag, boolean TeachType, int indexshoot) {
      // Nothing spawns while a new 2P bullet is pending or while the cheat flag is set.
      if(!ZonePlay.isNewBullet_2P) {
         ZoneMain mainRef = ZonePlay.m_pMain;
         if(!ZoneMain.m_bCheat) {
            int j;
            if(ZonePlay.m_pHero2P.m_byRegNum == 0) {
               TEnemy newShoot = new TEnemy();
               newShoot.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
               // Type 22 takes the second-to-last image slot of the current stage. It moves at
               // speed 1 when the command is idle (8) and at speed 2 otherwise.
               if(newShoot.m_byRegNum == 22) {
                  mainRef = ZonePlay.m_pMain;
                  byte[][] stageShootRegInfo = ZoneMain.m_StageShootRegInfo;
                  ZoneMain stageMain = ZonePlay.m_pMain;
                  newShoot.m_imgNum = (byte)(stageShootRegInfo[ZoneMain.m_nCurrentStage - 1].length - 2);
                  if(ZonePlay.m_pHero2P.m_byCommand == 8) {
                     newShoot.m_nShootSpeed = 1;
                  } else {
                     newShoot.m_nShootSpeed = 2;
                  }

                  newShoot.m_nCurFrame = 0;
               } else {
                  newShoot.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  this.m_play.setShootEffectImgNum(newShoot);
               }

               // A dirFlag of 0 means "use the hero's facing", so facing 0 cannot be requested
               // explicitly.
               if(dirFlag == 0) {
                  newShoot.m_byDir = ZonePlay.m_pHero2P.m_byDir;
               } else {
                  newShoot.m_byDir = (byte)dirFlag;
               }

               newShoot.m_byState = 1;
               mainRef = ZonePlay.m_pMain;
               // The shot table uses 5 bytes per type, with width at offset 1 and height at offset
               // 2. For example, type 3 reads bytes 16 and 17.
               newShoot.m_nBoyWidth = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 1];
               mainRef = ZonePlay.m_pMain;
               newShoot.m_nBoyHeight = ZoneMain.m_byShootDBInfo[newShoot.m_byRegNum * 5 + 2];
               // Picks one of the hero's 8 muzzle offsets from the 16-step facing. Odd facings 1,
               // 5, 9 and 13 round up, and 3, 7, 11 and 15 round down. For example, facing 5 gives
               // 5/2 = 2, plus 1, so index 3; facing 7 gives index 3 as well.
               int index = ZonePlay.m_pHero2P.m_byDir / 2;
               if(ZonePlay.m_pHero2P.m_byDir % 4 == 1) {
                  ++index;
               }

               newShoot.m_nScrX = ZonePlay.m_pHero2P.m_nScrX + this.m_play.m_nHeroOffsetScrX[index];
               if(!TeachType) {
                  newShoot.m_nScrY = ZonePlay.m_pHero2P.m_nScrY + this.m_play.m_nHeroOffsetScrY[index];
               } else {
                  // In teaching mode the shot starts from a fixed row 80 instead of the hero's Y.
                  newShoot.m_nScrY = 80 + this.m_play.m_nHeroOffsetScrY[index];
               }

               // Takes the first empty slot. If all SHOOT_MAX slots are used, the shot is silently
               // dropped.
               for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                  if(this.m_play.m_pHeroShoot2P[j] == null) {
                     this.m_play.m_pHeroShoot2P[j] = newShoot;
                     break;
                  }
               }
            } else if(ZonePlay.m_pHero2P.m_byRegNum == 1) {
               if(ZonePlay.m_pHero2P.m_nShoot != 23) {
                  TEnemy pItem = new TEnemy();
                  TEnemy pItem1 = new TEnemy();
                  TEnemy pItem2 = new TEnemy();
                  pItem.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  pItem.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  pItem.m_byDir = 15;
                  pItem.m_byState = 1;
                  mainRef = ZonePlay.m_pMain;
                  pItem.m_nBoyWidth = ZoneMain.m_byShootDBInfo[pItem.m_byRegNum * 5 + 1];
                  mainRef = ZonePlay.m_pMain;
                  pItem.m_nBoyHeight = ZoneMain.m_byShootDBInfo[pItem.m_byRegNum * 5 + 2];
                  pItem1.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  pItem1.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  pItem1.m_byDir = 0;
                  pItem1.m_byState = 1;
                  mainRef = ZonePlay.m_pMain;
                  pItem1.m_nBoyWidth = ZoneMain.m_byShootDBInfo[pItem1.m_byRegNum * 5 + 1];
                  mainRef = ZonePlay.m_pMain;
                  pItem1.m_nBoyHeight = ZoneMain.m_byShootDBInfo[pItem1.m_byRegNum * 5 + 2];
                  pItem2.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                  pItem2.m_imgNum = (byte)(ZonePlay.m_pHero2P.m_nShoot - 1);
                  pItem2.m_byDir = 1;
                  pItem2.m_byState = 1;
                  mainRef = ZonePlay.m_pMain;
                  pItem2.m_nBoyWidth = ZoneMain.m_byShootDBInfo[pItem2.m_byRegNum * 5 + 1];
                  mainRef = ZonePlay.m_pMain;
                  pItem2.m_nBoyHeight = ZoneMain.m_byShootDBInfo[pItem2.m_byRegNum * 5 + 2];
                  // Three-way spread facing 15, 0 and 1. The side shots sit 10 px left and 8 px
                  // right of the centre shot.
                  pItem1.m_nScrX = ZonePlay.m_pHero2P.m_nScrX + this.m_play.m_nHeroOffsetScrX[0] - 4;
                  pItem.m_nScrX = pItem1.m_nScrX - 10;
                  pItem2.m_nScrX = pItem1.m_nScrX + 8;
                  if(!TeachType) {
                     j = ZonePlay.m_pHero2P.m_nScrY + this.m_play.m_nHeroOffsetScrY[0];
                     pItem.m_nScrY = j;
                     pItem1.m_nScrY = j;
                     pItem2.m_nScrY = j;
                  } else {
                     j = 80 + this.m_play.m_nHeroOffsetScrY[0];
                     pItem.m_nScrY = j;
                     pItem1.m_nScrY = j;
                     pItem2.m_nScrY = j;
                  }

                  // Each shot takes its own free slot, so near capacity the later ones are
                  // dropped.
                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = pItem;
                        break;
                     }
                  }

                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = pItem1;
                        break;
                     }
                  }

                  for(j = 0; j < this.m_play.SHOOT_MAX; ++j) {
                     if(this.m_play.m_pHeroShoot2P[j] == null) {
                        this.m_play.m_pHeroShoot2P[j] = pItem2;
                        break;
                     }
                  }

                  this.m_play.setShootEffectImgNum(pItem);
                  this.m_play.setShootEffectImgNum(pItem1);
                  this.m_play.setShootEffectImgNum(pItem2);
                  CEffect pItem3 = null;
                  mainRef = ZonePlay.m_pMain;
                  // Only when random(0, 5) returns 0 is the muzzle effect added. It also needs a
                  // free effect slot.
                  if(ZoneMain.random(0, 5) == 0) {
                     pItem3 = new CEffect(ZonePlay.m_pHero2P, (byte)6, (byte)5, ZonePlay.m_pHero2P.m_nScrX, ZonePlay.m_pHero2P.m_nScrY);
                     mainRef = ZonePlay.m_pMain;
                     // The effect table uses 2 bytes per entry, with the action count at offset 1.
                     pItem3.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pItem3.m_byRegNum * 2 + 1];

                     for(j = 0; j < this.m_play.EFFECT_MAX; ++j) {
                        if(this.m_play.m_arrEffect[j] == null) {
                           this.m_play.m_arrEffect[j] = pItem3;
                           break;
                        }
                     }

                     return;
                  }
               } else {
                  int num = 0;

                  for(int i = 0; i < 4; ++i) {
                     TEnemy pItem4 = new TEnemy();
                     pItem4.m_byRegNum = ZonePlay.m_pHero2P.m_nShoot;
                     mainRef = ZonePlay.m_pMain;
                     byte[][] stageShootRegInfo = ZoneMain.m_StageShootRegInfo;
                     ZoneMain stageMain = ZonePlay.m_pMain;
                     // Type 23 uses the last image slot of the current stage's shot list.
                     pItem4.m_imgNum = (byte)(stageShootRegInfo[ZoneMain.m_nCurrentStage - 1].length - 1);
                     pItem4.m_nCurFrame = num;
                     pItem4.m_byState = 1;
                     mainRef = ZonePlay.m_pMain;
                     pItem4.m_nBoyWidth = ZoneMain.m_byShootDBInfo[pItem4.m_byRegNum * 5 + 1];
                     mainRef = ZonePlay.m_pMain;
                     pItem4.m_nBoyHeight = ZoneMain.m_byShootDBInfo[pItem4.m_byRegNum * 5 + 2];
                     pItem4.m_nScrX = ZonePlay.m_pHero2P.m_nScrX;
                     if(!TeachType) {
                        pItem4.m_nScrY = ZonePlay.m_pHero2P.m_nScrY;
                     } else {
                        pItem4.m_nScrY = 80;
                     }

                     // The four shots are 4 steps apart on the 16-step dial, a quarter turn each,
                     // starting from the hero's frame. For example, frame 3 gives directions 3, 7,
                     // 11 and 15. num is never changed, so it adds nothing.
                     pItem4.m_byDir = (byte)((ZonePlay.m_pHero2P.m_nCurFrame + i * 4 + num) % 16);

                     for(int k = 0; k < this.m_play.SHOOT_MAX; ++k) {
                        if(this.m_play.m_pHeroShoot2P[k] == null) {
                           this.m_play.m_pHeroShoot2P[k] = pItem4;
                           break;
                        }
                     }
                  }
               }
            }

         }
      }
   }

   private void moveDropingHero() {
      int xt0 = 0;
      int xt1 = 0;
      int yt0 = 0;
      int yt1 = 0;
      byte xtimerBlock = 3;
      byte xtimerBlock1 = 3;
      byte ytimerBlock = 5;
      byte ytimerBlock1 = 3;
      if(ZonePlay.m_pHero2P.m_nMoveCount <= 10) {
         ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;
         // Tile Y is counted up from the bottom of the work area, so it grows as m_nScrY shrinks.
         // Both axes round up to 8-pixel tiles. For example, with startTileX 0, m_nScrX 17 gives
         // (17 + 7) / 8 = tile 3.
         ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY - 1;
         int xt = ZonePlay.m_pHero2P.m_nTileX + 1;
         int yt = ZonePlay.m_pHero2P.m_nTileY - 2;
         int i;

         // count the run of tiles with block values 2000..3000 on each side of the hero
         for(i = yt; i < ZonePlay.m_nEndTileY; ++i) {
            int xtimerBlock2 = xt + ZonePlay.m_byMapWidth * i;
            if(this.m_play.m_byBlock[xtimerBlock2] < 2000 || this.m_play.m_byBlock[xtimerBlock2] > 3000) {
               break;
            }

            ++yt1;
         }

         // This loop also starts at yt, so the probe tile counts toward both yt0 and yt1 when it
         // is in range.
         for(i = yt; i > ZonePlay.m_nStartTileY; --i) {
            int xtimerBlock3 = xt + ZonePlay.m_byMapWidth * i;
            if(this.m_play.m_byBlock[xtimerBlock3] < 2000 || this.m_play.m_byBlock[xtimerBlock3] > 3000) {
               break;
            }

            ++yt0;
         }

         // The horizontal scan stops at column 30 and at column 0, whatever m_byMapWidth is.
         for(i = xt; i < 30; ++i) {
            int xtimerBlock4 = i + ZonePlay.m_byMapWidth * yt;
            if(this.m_play.m_byBlock[xtimerBlock4] < 2000 || this.m_play.m_byBlock[xtimerBlock4] > 3000) {
               break;
            }

            ++xt1;
         }

         for(i = xt; i >= 0; --i) {
            int xtimerBlock5 = i + ZonePlay.m_byMapWidth * yt;
            if(this.m_play.m_byBlock[xtimerBlock5] < 2000 || this.m_play.m_byBlock[xtimerBlock5] > 3000) {
               break;
            }

            ++xt0;
         }

         // Narrow regions need fewer clear tiles on each side. A span of 3 or less needs 1 left
         // and 2 right, 5 or less needs 2 and 3, and anything wider keeps 3 and 3.
         if(xt0 + xt1 <= 3) {
            xtimerBlock = 1;
            xtimerBlock1 = 2;
         } else if(xt0 + xt1 <= 5) {
            xtimerBlock = 2;
            xtimerBlock1 = 3;
         }

         if(yt0 + yt1 <= 5) {
            ytimerBlock = 3;
            ytimerBlock1 = 2;
         }

         // Pushes the hero 5 px away from whichever side has too short a run. The left side is
         // checked first, so only one nudge happens per call.
         if(xt0 < xtimerBlock) {
            ZonePlay.m_pHero2P.m_nScrX += 5;
         } else if(xt1 < xtimerBlock1) {
            ZonePlay.m_pHero2P.m_nScrX -= 5;
         }

         // A short run toward higher tile Y pushes the hero down the screen, which lowers tile Y.
         // Otherwise a short run the other way pushes the hero back up.
         if(yt1 < ytimerBlock) {
            ZonePlay.m_pHero2P.m_nScrY += 6;
         } else if(yt0 < ytimerBlock1) {
            ZonePlay.m_pHero2P.m_nScrY -= 5;
         }
      }

   }

   private boolean CheckHeroDropTile() {
      ZoneMain mainRef = ZonePlay.m_pMain;
      if(ZoneMain.m_bCheat) {
         return true;
      } else {
         ZonePlay.m_pHero2P.m_nTileX = (ZonePlay.m_pHero2P.m_nScrX + 7) / 8 + ZonePlay.m_nStartTileX;
         ZonePlay.m_pHero2P.m_nTileY = (ZonePlay.m_pMain.m_nWorkHeight - ZonePlay.m_pHero2P.m_nScrY + 7) / 8 + ZonePlay.m_nStartTileY - 1;
         if(this.m_play.m_bElevator) {
            // In elevator mode, flag 2 checks overlap with enemy 0 using the hero's box inset by 8
            // px on each side. Flag 3 checks only the tile row. Any other flag falls through to
            // the tile test.
            if(ZonePlay.m_pEnemy[0].m_nFlag == 2) {
               return this.m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8, ZonePlay.m_pHero2P.m_nScrY + 8, ZonePlay.m_pHero2P.m_nBoyWidth - 16, ZonePlay.m_pHero2P.m_nBoyHeight - 15, ZonePlay.m_pEnemy[0].m_nScrX, ZonePlay.m_pEnemy[0].m_nScrY, ZonePlay.m_pEnemy[0].m_nBoyWidth, ZonePlay.m_pEnemy[0].m_nBoyHeight);
            }

            if(ZonePlay.m_pEnemy[0].m_nFlag == 3) {
               return ZonePlay.m_pHero2P.m_nTileY < 1005;
            }
         }

         // This is the same probe tile moveDropingHero uses, two rows below and one column right
         // of the hero's tile. For example, tileY 10, tileX 4 and map width 30 give 8 * 30 + 5 =
         // 245.
         int nIdx = (ZonePlay.m_pHero2P.m_nTileY - 2) * ZonePlay.m_byMapWidth + (ZonePlay.m_pHero2P.m_nTileX + 1);
         // Returns true whenever the probe tile's block value is outside 2000..3000. Only inside
         // that range do the platform enemies decide.
         return this.m_play.m_byBlock[nIdx] >= 2000 && this.m_play.m_byBlock[nIdx] <= 3000?this.checkLocationOnEle():true;
      }
   }

   public boolean checkLocationOnEle() {
      for(int j = 0; j < ZonePlay.m_nChaMaxCount; ++j) {
         if(ZonePlay.m_pEnemy[j] != null && ZonePlay.m_pEnemy[j].m_bLive && ZonePlay.m_pEnemy[j].m_byState != 2 && ZonePlay.m_pEnemy[j].m_byState != 3 && (ZonePlay.m_pEnemy[j].m_byRegNum == 33 || ZonePlay.m_pEnemy[j].m_byRegNum == 34 || ZonePlay.m_pEnemy[j].m_byRegNum == 35 || ZonePlay.m_pEnemy[j].m_byRegNum == 36 || ZonePlay.m_pEnemy[j].m_byRegNum == 49 || ZonePlay.m_pEnemy[j].m_byRegNum == 55) && this.m_play.RegionCombine(ZonePlay.m_pHero2P.m_nScrX + 8, ZonePlay.m_pHero2P.m_nScrY + 8, ZonePlay.m_pHero2P.m_nBoyWidth - 16, ZonePlay.m_pHero2P.m_nBoyHeight - 15, ZonePlay.m_pEnemy[j].m_nScrX, ZonePlay.m_pEnemy[j].m_nScrY, ZonePlay.m_pEnemy[j].m_nBoyWidth, ZonePlay.m_pEnemy[j].m_nBoyHeight)) {
            // The first overlapping platform decides the result. Type 55 counts only while its
            // m_nFlag is outside 5..7.
            return ZonePlay.m_pEnemy[j].m_byRegNum != 55 || ZonePlay.m_pEnemy[j].m_nFlag < 5 || ZonePlay.m_pEnemy[j].m_nFlag > 7;
         }
      }

      // No live, overlapping platform enemy of the listed types was found.
      return false;
   }
}
