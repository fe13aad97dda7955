package com.lanbevio.OutZoneBlue;

public interface FinalMember2
{
	// TODO(skeleton)
	static final short[] m_byMonDB_Info = new short[704];
	static final byte[] m_byShootDBInfo = new byte[120];
	static final byte[] m_byEffDBInfo = new byte[34];
	static final byte[][] m_StageMonRegInfo = new byte[7][1];
	static final byte[][] m_StageShootRegInfo = new byte[7][1];
	static final byte[][] m_StageEffRegInfo = new byte[7][1];
}
