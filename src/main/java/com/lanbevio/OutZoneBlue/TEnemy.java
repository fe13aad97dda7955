/*
 * Adds to CHero what an enemy, shot or item needs: start point, dropped item, effects with their
 * image slots, and per-frame movement.
 */
package com.lanbevio.OutZoneBlue;

/**
 * An enemy, a shot or an item on the map.
 */
public class TEnemy extends CHero
{
	public int     m_nStartX, m_nStartY;
	/**
	 * Dragon sets this on its last segment before checkDropItem.
	 */
	public byte    m_nDropItem;
	public byte    m_byMoveEffect, m_byDamageEffect, m_byShootEffect;
	public byte    m_byMoveEffImgNum, m_byDamageEffImgNum, m_byShootEffImgNum;
	public byte    m_byMoveStep;
	/**
	 * Ints despite the prefix; Monster_AI adds them to the screen position each frame when no
	 * track applies.
	 */
	public int     m_byMoveX, m_byMoveY;
	public int     m_nOffsetX, m_nOffsetY;
	public int     m_nAlpha;
	public int     m_nIndex;
	public byte    m_Id;
	public int     mosl;
	public int     mostercount;
	public int     m_monsterDie;
	public int     m_monsterIndex;
	public boolean bHit, head, tail;
}
