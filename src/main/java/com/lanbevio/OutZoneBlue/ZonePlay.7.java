package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.Loading;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
	
	public  static int              m_nChaMaxCount;
	public  static ZoneMain         m_pMain;
	public  static CHero            m_pHero;
	public  static int              m_nEndTileY;

	public  static TEnemy[]         m_pEnemy         = null; // 몬스터.
	public  static int[]            m_nHeroValue     = new int[3];					
	
	Image []		                m_imgState;	
	

	
	Loading 	           m_LoadingUI;

	 Dragon[] m_arrDragon;

	 int nBonus;	            // 스테이지 클리어 보너스 
	
	 //거대몬스터숫자
	 byte   DRAGON_MAX;
	 
	 int                 StageClearStep;
	 int mosterCCount ;
	 boolean mosterDie ;
	 int dieCount ;
	 int mosterCCount_1 ;
	 boolean mosterDie_1 ;
	 int dieCount_1 ;
	 int mosterCCount_2 ;
	 boolean mosterDie_2 ;
	 int dieCount_2 ;
	 int mosterCCount_3 ;
	 boolean mosterDie_3 ;
	 int dieCount_3 ;
	 int mosterCCount_4 ;
	 boolean mosterDie_4 ;
	 boolean mosterDie_5 ;
	 int dieCount_4 ;
	 int dieCount_5 ;
	 int mosterCCount_6 ;
	 boolean mosterDie_6 ;
	 boolean mosterDie_7 ;
	 int dieCount_6 ;
	 int dieCount_7 ;
	 int mosterCCount_8 ;
	 boolean mosterDie_8 ;
	 boolean mosterDie_9 ;
	 int dieCount_8 ;
	 int dieCount_9 ;
	 int mosterCCount_10 ;
	 boolean mosterDie_10 ;
	 int dieCount_10 ;
	 int mosterCCount_11 ;
	 boolean mosterDie_11 ;
	 int dieCount_11 ;
	 int mosterCCount_12 ;
	 boolean mosterDie_12 ;
	 int dieCount_12 ;

///////////////////////// 스테이지 클리어 ////////////////////////////////////////
	
	public void Draw_StageClear2()
	{	
		switch ( StageClearStep ) {
			case 1:  // 클리어 통계 정보.
		
				// The game is drawn first so the clear statistics overlay it.
				Draw_Game();

				int h;
				int x;
				int y;
				int tx;
				Image mirroImg;

				// 숫자는 일의 자리부터 왼쪽으로 한 자리씩 그린다.
				mirroImg = m_imgState[13];
				x = 70;
				h = m_nHeroValue[2];
				// The do-while always draws at least one digit, so 0 shows as "0"; 305 puts 5 at x
				// 70, 0 at 62 and 3 at 54.
				do {
					int	d = h % 10;
					h /= 10;
					m_pMain.MoDrawImgClip(mirroImg, x, 20.0F, d*7, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				mirroImg = m_imgState[15];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth())/ 2;
				y = (m_pMain.m_nWorkHeight - mirroImg.getHeight())/ 2;
				y -= 75;
				m_pMain.MoDrawImg(mirroImg, x, y);

				mirroImg = m_imgState[16];
				x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
				y = (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2;
				m_pMain.MoDrawImg(mirroImg, x, y);

				mirroImg = m_imgState[30];
				// Offsets from the top-left of the centred panel drawn just above.
				x += 48;
				y += 48;
				tx = x;
				// The score shows 5000 per unit, so 3 draws "15000".
				h = (m_nHeroValue[1] * 5000);
				do {
					int	d = h % 10;
					h /= 10;
					m_pMain.MoDrawImgClip(mirroImg, x, y, d*8, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				// Resetting to tx right-aligns the bonus under the score, 16 pixels lower.
				x = tx;
				h = nBonus;
				do {
					int	d = h % 10;
					h = h / 10;
					m_pMain.MoDrawImgClip(mirroImg, x, y + 16, d*8, 0, mirroImg.getWidth() / 10, mirroImg.getHeight());
					x -= 8;
				} while (h != 0);

				// The image index is m_nHeroValue[1] + 5, so a value of 1 picks m_imgState[6].
				mirroImg = m_imgState[m_nHeroValue[1] + 5];
				x = m_pMain.m_nWorkWidth / 2 + 30;
				y = m_pMain.m_nWorkHeight / 2 - 15;
				m_pMain.MoDrawImg(mirroImg, x, y);

				DrawCoin();
				break;

			case 3:
				m_LoadingUI.Update();
				m_LoadingUI.Render( ZoneMain.m_Graphics );
				break;
			case 4:
				m_pMain.MoClear(0);
				mirroImg = m_imgState[32];
				m_pMain.MoDrawImg(mirroImg, (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2, (m_pMain.m_nWorkHeight - mirroImg.getHeight()) / 2);
				break;
			default:
				break;
		}
	}	
///////////////////////// 스테이지 클리어 ////////////////////////////////////////
	
	
	
	   public  int createMon ( 	                          	//한 루틴에서 모든 몬스터를 생성한다.
               byte byRegNum, 
               int TileX, int TileY, 
               byte item, short spec,          	                
               int ScrX, int ScrY,                                //자신의 화면 좌표
               byte Dir,                                          //보고있는 방향.
               byte MoveStep,                                     //진행 단계.
               byte nStage, 
               int index
           )       

				{
					int k;
					
					// Takes the first free slot and returns its index, or -1 when all
					// m_nChaMaxCount slots are in use.
					for (k = 0; k < m_nChaMaxCount ; k++) 
					{
						if ( m_pEnemy[k] == null ) 
						{
							m_pEnemy[k] = new TEnemy();

							TEnemy enmy = m_pEnemy[k];
							byte	m_byIt;
							int 	j;

							enmy.m_nID = k;

							enmy.m_byRegNum			= byRegNum;		                           //등록 캐릭터 번호.
							enmy.m_nStartX          = TileX;
							enmy.m_nStartY          = TileY;
							enmy.m_nDropItem		= item;
							enmy.m_nSpec			= spec;
							enmy.m_nTileX           = enmy.m_nStartX;
							enmy.m_nTileY           = enmy.m_nStartY;
							enmy.m_bLive            =true;
													
							enmy.m_nScrX            = ScrX;
							enmy.m_nScrY            = ScrY;
							enmy.m_byState          =1;
							
							enmy.m_byDir			= Dir;		                                     //방향.
							enmy.m_byMoveStep		= MoveStep;		                                 //단계.
							
					/////////요놈들은 몬스터 DB에서 등록된 값을 건내준다.	
							m_byIt = (byte)ZoneMain.m_StageMonRegInfo[nStage].length;
							for ( j = 0 ; j < m_byIt ; j++ )
							{
								// Only a registered number copies DB values; if it repeats in the
								// list, the last match sets m_imgNum.
								if ( enmy.m_byRegNum == ZoneMain.m_StageMonRegInfo[nStage][j] ) 
								{
									enmy.m_imgNum = (byte)j;
									
									   // The monster DB keeps 11 values per registration number,
									   // so number 3 reads indexes 33 to 43; offset 8 seeds both
									   // current and max life.
									   enmy.m_nBoyWidth = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 2 ];
									   enmy.m_nBoyHeight = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 3 ];
									   enmy.m_byMoveEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 4 ];		
									   enmy.m_byDamageEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 5 ];
									   enmy.m_byShootEffect = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 6 ];		
									   enmy.m_nLife = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 8 ]; 
									   enmy.m_nMaxLife = ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 8 ]; 
									   enmy.m_nShoot = (byte)ZoneMain.m_byMonDB_Info[ byRegNum * 11 + 7 ];
								}
							}
							
							// This lookup uses the m_nShoot just read from the DB, so it must run
							// after the loop above.
							m_byIt = (byte)ZoneMain.m_StageShootRegInfo[nStage].length;
							for ( j = 0; j < m_byIt ; j++ )
							{
								if ( enmy.m_nShoot == ZoneMain.m_StageShootRegInfo[nStage][j] )
									enmy.m_byShootImgNum = (byte)j;
							}
						
							m_byIt = (byte)ZoneMain.m_StageEffRegInfo[nStage].length;
							for ( j = 0; j < m_byIt ; j++ )
							{
								// The three checks are independent, so one entry can set several
								// image numbers, and a later match overrides an earlier one.
								if ( enmy.m_byMoveEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byMoveEffImgNum = (byte)j;

								if ( enmy.m_byDamageEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byDamageEffImgNum = (byte)j;

								if ( enmy.m_byShootEffect == ZoneMain.m_StageEffRegInfo[nStage][j] )
									enmy.m_byShootEffImgNum = (byte)j;
							}
							
							return k;
						}
					
					}
					
					return -1;
					}
	   
			public void CreateDragon( int posX ,int posY , byte spec , byte dir ,byte cntNode, byte item )
			{

			// One dragon per call; when all DRAGON_MAX slots are taken, the request is dropped.
			for ( int i=0; i<DRAGON_MAX; i++ )
			{
			    if ( m_arrDragon[i] == null )
			    {
			          // Tile rows are counted back from m_nEndTileY at 8 pixels each: end tile 100
			          // and posY 90 give y = 80.
			          int y = (m_nEndTileY - posY)*8;
			          Dragon newDragon = new Dragon(m_pMain ,m_pHero , this ,posX ,y ,spec ,dir ,cntNode,item);
			          m_arrDragon[i] = newDragon;
			          break;
			    }
			}
			}
			
			public void clearMoster()
			{
				mosterCCount = 0;
				mosterDie = false;
				dieCount = 0;
				
				mosterCCount_1 = 0;
				mosterDie_1 = false;
				dieCount_1 = 0;
				
				mosterCCount_2 = 0;
				mosterDie_2 = false;
				dieCount_2 = 0;
				
				mosterCCount_3 = 0;
				mosterDie_3 = false;
				dieCount_3 = 0;
				
				mosterCCount_4 = 0;
				mosterDie_4 = false;
				dieCount_4 = 0;
				
				// Groups 5, 7 and 9 have no count field, so they only reset their flag and die
				// count.
				mosterDie_5 = false;
				dieCount_5 = 0;
				
				mosterCCount_6 = 0;
				mosterDie_6 = false;
				mosterDie_7 = false;
				dieCount_6 = 0;
				dieCount_7 = 0;
				
				mosterCCount_8 = 0;
				mosterDie_8 = false;
				mosterDie_9 = false;
				dieCount_8 = 0;
				dieCount_9 = 0;
				
				mosterCCount_10 = 0;
				mosterDie_10 = false;
				dieCount_10 = 0;
				
				mosterCCount_11 = 0;
				mosterDie_11 = false;
				dieCount_11 = 0;
				
				mosterCCount_12 = 0;
				mosterDie_12 = false;
				dieCount_12 = 0;
			}
}
