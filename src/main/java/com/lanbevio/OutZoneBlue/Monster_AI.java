package com.lanbevio.OutZoneBlue;

/**
 * Enemy behaviour each frame: moves the live enemies along row m_nSpec % 100 of the stage's track
 * (FinalMember), animates them and lets them shoot at the hero. EnemyLogic then handles hits,
 * death and removal.
 */
public class Monster_AI
{
	ZoneMain m_pMain;
	ZonePlay m_play;

	public Monster_AI(ZoneMain main)
	{
		m_pMain = main;
	}

	public void Update(ZonePlay play)
	{
		m_play = play;
	}

	public void EnemyAI()
	{
		// 11号和15号的帧
		m_play.m_byMon11[7] = (byte)((m_play.m_byMon11[7] + 1) % 20);
		m_play.m_byMon15[1] = (byte)(m_play.m_nFrameCount / 4 % 4);

		for (int i = 0; i < ZonePlay.m_nChaMaxCount; i++)
		{
			TEnemy e = ZonePlay.m_pEnemy[i];
			if (e == null || !e.m_bLive || e.m_byState == 2 || e.m_byState == 3)
				continue;
			// 2号和30号在状态0里显示, 53号在状态1里显示
			if (e.m_byState == 1 && (e.m_byRegNum == 2 || e.m_byRegNum == 30))
				e.m_byState = 0;
			else if (e.m_byState == 0 && e.m_byRegNum == 53)
				e.m_byState = 1;

			// 轨道走完的怪物让出位置
			if (MoveMon(e) == -100)
				ZonePlay.m_pEnemy[i] = null;
			else
				ShootMon(e);
		}
	}

	/* 沿轨道移动 */
	int MoveMon(TEnemy e)
	{
		int ret = 0;
		// Registration 20 follows track20 on the stages that have one. Stage 6 has no track1 of
		// its own (InitMap keeps the last stage's), so its other enemies walk at random around
		// the blocks. A spec past the track's rows stays where the map puts it.
		int nStage = ZoneMain.m_nCurrentStage;
		byte[][] track = m_play.track1;
		if (e.m_byRegNum == 20 && nStage != 1 && nStage != 2 && nStage != 5)
			track = m_play.track20;
		else if (nStage == 6)
			track = null;
		if (track != null && e.m_nSpec % 100 < track.length)
			ret = m_play.moveMon(e, track, 1, 3);
		else if (track == null)
		{
			if (e.m_nMoveCount % 16 == 0 || !m_play.checkLoactionBlock(e))
				m_play.getAIDir(e);
			e.m_nScrX += e.m_byMoveX;
			e.m_nScrY += e.m_byMoveY;
		}

		// 1号和20号的走路帧只有两张
		if (e.m_byRegNum == 1 || e.m_byRegNum == 20)
			e.m_nMoveCount = m_play.m_nFrameCount / 4 % 2;
		else
			e.m_nMoveCount++;
		if (e.m_byRegNum == 27 && e.m_nMoveCount >= 0)
			e.m_nFlag = 1;
		if (e.m_byRegNum == 52)
			e.m_monsterDie++;
		if (e.m_byRegNum == 5)
			m_play.makeMoveMap(e);
		return ret;
	}

	/* 发射子弹 */
	void ShootMon(TEnemy e)
	{
		if (e.m_nShoot <= 0 || e.m_nScrY < 0 || e.m_nScrY > m_pMain.m_nWorkHeight - e.m_nBoyHeight)
			return;
		if (e.m_byRegNum == 11)
			m_play.m_byMon11[6] = e.m_byShootTime;
		// 8号跟着全局的射击计时
		if (e.m_byRegNum == 8)
		{
			if (m_play.m_byShoot8[0] != 0 || m_play.m_byShoot8[1] > 7)
				return;
		}
		else if (--e.m_byShootTime > 0)
			return;
		e.m_byShootTime = (byte)ZoneMain.random(50, 70);

		TEnemy shoot = m_play.CreateMonShoot(e, 0, -1, e.m_nBoyWidth / 2, e.m_nBoyHeight / 2, 1, 2);
		if (shoot == null)
			return;
		m_play.CalcMonsterShootMove(shoot);
		m_play.createEffect(e, e.m_byShootEffect, e.m_byShootEffImgNum, e.m_nScrX + e.m_nBoyWidth / 2, e.m_nScrY + e.m_nBoyHeight / 2);
	}

	public TEnemy createMon(byte reg, int tileX, int tileY, byte item, short spec, int scrX, int scrY, byte dir, byte moveStep, byte stage)
	{
		int k = m_play.createMon(reg, tileX, tileY, item, spec, scrX, scrY, dir, moveStep, stage, 0);
		return k < 0 ? null : ZonePlay.m_pEnemy[k];
	}
}
