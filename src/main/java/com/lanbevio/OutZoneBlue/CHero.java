/*
 * Holds a player's combat state on top of TAniObj: life, weapon counters, invincibility and skill
 * flags. LifePlus adds life capped at m_nMaxLife. LifeSub takes damage scaled by the current
 * stage, calls StartVibrator, and puts the hero into state 2 when life reaches 0 or below.
 */
package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class CHero extends TAniObj{
	public byte m_byShootImgNum;

	public byte m_byCommand;// 主角指令
	public short m_nSpec;// 各种武器特征
	public int m_nID;// ID

	public int m_nLife;// 生命值
	public int m_nMaxLife;// 最大生命值

	public byte m_byState;	// 状态

	public byte m_nDelayCount;// 武器延时计数器
	public byte m_nShootSpeed = 1;// 射击速度
	public byte m_nAttackMaxFrame = 50;// 攻击时内部窗口

	public byte m_nShoot;// 武器数量

	public byte m_nFlag;
	public byte m_byShootTime = 5;// 射击时内部窗口
	/**
	 * Starts at 32; Boss6 lets a reach hit through only when this is below 1.
	 */
	public byte m_nIncredible = 32;// 无敌计数

	public byte m_SkillEnable; // 大绝灵技无敌状态采用
	public int EnemyId; // 1P 2P 判定
	public byte m_nLevel;

	
	public void AniInit()
	{
		m_byDir = 2;// 方向
		m_nCurFrame = 0;
		m_byState = 0;		
	}

	public void LifePlus(int nValue)
	{
		m_nLife += nValue;
		if( m_nLife > m_nMaxLife )
			m_nLife = m_nMaxLife;
	}

	/**
	 * The damage kind picks a multiplier of the stage number: 12 for 0; 36 for 7, 9, 11, 14 and
	 * any unlisted kind; 48 for 8, 10, 12, 13, 15 and 16; 96 for 1000. Example: stage 3 with kind
	 * 8 costs 144 life. Team VS games with a joining player take no damage.
	 */
	public void LifeSub(int SubState)
	{
		if(TitleBlue.TeamVS && (TitleBlue.StartJoin || TitleBlue.HaveJoin))
			return ;
		
		switch(SubState)
		{
		case 0:
			m_nLife -= ZoneMain.m_nCurrentStage*12;
			ZoneMain.m_Graphics.StartVibrator( 200 );
			break;		
		case 7:
		case 9:
		case 11:
		case 14:
			m_nLife -= ZoneMain.m_nCurrentStage*36;
			ZoneMain.m_Graphics.StartVibrator( 300 );
			break; 
		case 8:
		case 10:
		case 12:
		case 13:
		case 15:
		case 16:
			m_nLife -= ZoneMain.m_nCurrentStage*48;
			ZoneMain.m_Graphics.StartVibrator( 400 );
			break; 
		case 1000:
			m_nLife -= ZoneMain.m_nCurrentStage*96;
			ZoneMain.m_Graphics.StartVibrator( 400 );
			break; 
		default:
			m_nLife -= ZoneMain.m_nCurrentStage*36;
			ZoneMain.m_Graphics.StartVibrator( 300 );
			break;
		}
		
		if( m_nLife <= 0 )
		{
			m_byState	= 2;
			m_nCurFrame	= 0;
		}
	}

}
