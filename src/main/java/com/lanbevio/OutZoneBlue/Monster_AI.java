package com.lanbevio.OutZoneBlue;

// TODO(skeleton)
public class Monster_AI
{
	public Monster_AI(ZoneMain main) { }
	public void Update(ZonePlay play) { }
	public void EnemyAI() { }
	public TEnemy createMon(byte reg, int tileX, int tileY, byte item, short spec, int scrX, int scrY, byte dir, byte moveStep, byte stage) { return null; }
}
