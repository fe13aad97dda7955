package com.lanbevio.OutZoneBlue;

public class ZoneUtil
{
	/**
	 * Unsigned 16-bit value, low byte first.
	 */
	public static int GetInt16(byte[] buf, int off)
	{
		return (buf[off] & 0xFF) | ((buf[off + 1] & 0xFF) << 8);
	}
}
