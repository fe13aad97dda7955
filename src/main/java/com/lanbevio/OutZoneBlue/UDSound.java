package com.lanbevio.OutZoneBlue;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * The game's sounds. Sound n (0..47) is the n-th R.raw.outzone_* file; music plays on a
 * MediaPlayer, effects on a SoundPool. Volume runs 0..12. The second argument of playBGM,
 * playStageBGM and playShoot only tells who called.
 */
public class UDSound
{
	// R's order: 001..046, 048, 049 (there is no 047)
	static final int[] RAW = {
		R.raw.outzone_001, R.raw.outzone_002, R.raw.outzone_003, R.raw.outzone_004, R.raw.outzone_005, R.raw.outzone_006,
		R.raw.outzone_007, R.raw.outzone_008, R.raw.outzone_009, R.raw.outzone_010, R.raw.outzone_011, R.raw.outzone_012,
		R.raw.outzone_013, R.raw.outzone_014, R.raw.outzone_015, R.raw.outzone_016, R.raw.outzone_017, R.raw.outzone_018,
		R.raw.outzone_019, R.raw.outzone_020, R.raw.outzone_021, R.raw.outzone_022, R.raw.outzone_023, R.raw.outzone_024,
		R.raw.outzone_025, R.raw.outzone_026, R.raw.outzone_027, R.raw.outzone_028, R.raw.outzone_029, R.raw.outzone_030,
		R.raw.outzone_031, R.raw.outzone_032, R.raw.outzone_033, R.raw.outzone_034, R.raw.outzone_035, R.raw.outzone_036,
		R.raw.outzone_037, R.raw.outzone_038, R.raw.outzone_039, R.raw.outzone_040, R.raw.outzone_041, R.raw.outzone_042,
		R.raw.outzone_043, R.raw.outzone_044, R.raw.outzone_045, R.raw.outzone_046, R.raw.outzone_048, R.raw.outzone_049
	};
	// The callers name the others: 2 story, 11 game over, 13 continue, 21..46 items, 24 hero
	// death, 27 start, 40 and 43 the stage clear's count, 47 the gun
	static final int SND_CLICK = 0, SND_ROTATE = 1, BGM_STAGE = 2, SND_BOMB = 14, SND_BOMB_BIG = 15;
	// The effects, loaded at once; stage n's music is BGM_STAGE + n
	static final int[] SE = { SND_CLICK, SND_ROTATE, SND_BOMB, SND_BOMB_BIG, 21, 23, 24, 27, 31, 32, 46, 47 };

	Activity    m_Activity;
	SoundPool   m_Pool;
	int[]       m_SoundId = new int[RAW.length];
	MediaPlayer m_Bgm;
	int         m_nBgm = -1;
	int         m_nShootStream;
	int         m_nVolume = -1;
	float       m_fVolume;
	public boolean isBullet;
	public ShootPool m_SoundShootPool = new ShootPool();

	/**
	 * One sound in its own pool: the stage clear's count.
	 */
	public class ShootPool
	{
		SoundPool m_ShootPool;
		int       m_nId;
		boolean   m_bLoaded, m_bPlay;
		float     m_fRate;

		// Frees the last sound and loads sound nSound into a pool of nMax streams
		public void LoadSound(int nSound, int nMax)
		{
			delete();
			m_ShootPool = new SoundPool(nMax, AudioManager.STREAM_MUSIC, 0);
			m_ShootPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				public void onLoadComplete(SoundPool pool, int id, int status)
				{
					m_bLoaded = status == 0;
					if (m_bPlay)
						PlaySound((int)(m_fRate * 100));
				}
			});
			m_nId = m_ShootPool.load(m_Activity, RAW[nSound], 1);
		}

		// Plays it at nRate percent speed, as soon as it is loaded
		public void PlaySound(int nRate)
		{
			m_fRate = nRate / 100f;
			m_bPlay = !m_bLoaded;
			if (m_bLoaded)
				m_ShootPool.play(m_nId, m_fVolume, m_fVolume, 1, 0, m_fRate);
		}

		public void delete()
		{
			if (m_ShootPool != null)
				m_ShootPool.release();
			m_ShootPool = null;
			m_bLoaded = m_bPlay = false;
		}
	}

	public UDSound(Activity activity)
	{
		m_Activity = activity;
		m_Pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SE.length; i++)
			m_SoundId[SE[i]] = m_Pool.load(activity, RAW[SE[i]], 1);
	}

	public synchronized void SetVolume(int v)
	{
		m_nVolume = v;
		m_fVolume = v / 12f;
		if (m_Bgm != null)
			m_Bgm.setVolume(m_fVolume, m_fVolume);
		m_Pool.setVolume(m_nShootStream, m_fVolume, m_fVolume);
	}

	// Every frame: takes up a volume changed elsewhere
	public void Update(int v)
	{
		if (v != m_nVolume)
			SetVolume(v);
	}

	/**
	 * Loops music nSound; -1 pauses the music. The same music goes on where it stopped.
	 */
	public synchronized void playBGM(int nSound, int nFrom)
	{
		if (nSound < 0)
		{
			if (m_Bgm != null && m_Bgm.isPlaying())
				m_Bgm.pause();
			return;
		}
		if (nSound != m_nBgm || m_Bgm == null)
		{
			if (m_Bgm != null)
				m_Bgm.release();
			m_nBgm = nSound;
			// null when the file can't be played
			m_Bgm = MediaPlayer.create(m_Activity, RAW[nSound]);
			if (m_Bgm == null)
				return;
			m_Bgm.setLooping(true);
		}
		m_Bgm.setVolume(m_fVolume, m_fVolume);
		m_Bgm.start();
	}

	public void playStageBGM(byte stage, int nFrom)
	{
		playBGM(BGM_STAGE + stage, nFrom);
	}

	/**
	 * Loops the gun sound nSound; -1 stops it.
	 */
	public void playShoot(int nSound, int nFrom)
	{
		stopSound();
		if (nSound >= 0)
			m_nShootStream = m_Pool.play(m_SoundId[nSound], m_fVolume, m_fVolume, 1, -1, 1f);
	}

	void playSE(int nSound)
	{
		m_Pool.play(m_SoundId[nSound], m_fVolume, m_fVolume, 1, 0, 1f);
	}

	public void playSE_(int nSound)
	{
		playSE(nSound);
	}

	public void playGetItemSE(int nSound)
	{
		playSE(nSound);
	}

	public void playerDie(int nSound)
	{
		playSE(nSound);
	}

	// The explosion of a monster: the big one for bodies wider than 32
	public int BombIndex(byte regNum)
	{
		return ZoneMain.m_byMonDB_Info[regNum * 11 + 2] > 32 ? SND_BOMB_BIG : SND_BOMB;
	}

	public void playDie(int nSound)
	{
		playSE(nSound);
	}

	public void playClickMenu()
	{
		playSE(SND_CLICK);
	}

	public void playRotateMenu()
	{
		playSE(SND_ROTATE);
	}

	// Stops the gun
	public void stopSound()
	{
		m_Pool.stop(m_nShootStream);
		m_nShootStream = 0;
	}

	public synchronized void stopAll()
	{
		playBGM(-1, 0);
		stopSound();
		m_SoundShootPool.delete();
	}

	public synchronized void Release()
	{
		stopAll();
		if (m_Bgm != null)
			m_Bgm.release();
		m_Bgm = null;
		m_Pool.release();
	}
}
