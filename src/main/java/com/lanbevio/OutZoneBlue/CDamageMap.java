/*
 * Records an image number and centre point for one damage mark; the constructor does not set
 * m_img.
 */
package com.lanbevio.OutZoneBlue;

public class CDamageMap
{
	byte	m_byImgNum;		// 图片编号
	Image[]	m_img;
	int		m_nCenterX;		// 中心坐标
	int		m_nCenterY;

	public CDamageMap(byte ImgNum, int x, int y)// 构造函数
	{
		m_byImgNum = ImgNum;
		m_nCenterX = x;
		m_nCenterY = y;
	}
}
