package com.lanbevio.OutZoneBlue;

import android.app.Activity;

// TODO(skeleton)
public class UDSound
{
	public boolean isBullet;
	public ShootPool m_SoundShootPool = new ShootPool();
	public class ShootPool {
		public void LoadSound(int a, int b) { }
		public void PlaySound(int a) { }
		public void delete() { }
	}
	public UDSound(Activity activity) { }
	public void SetVolume(int v) { }
	public void Update(int v) { }
	public void playBGM(int a, int b) { }
	public void playStageBGM(byte stage, int b) { }
	public void playShoot(int a, int b) { }
	public void playSE_(int a) { }
	public void playGetItemSE(int a) { }
	public void playerDie(int a) { }
	public int BombIndex(byte reg) { return 0; }
	public void playDie(int a) { }
	public void playClickMenu() { }
	public void playRotateMenu() { }
	public void stopAll() { }
	public void stopSound() { }
	public void Release() { }
}
