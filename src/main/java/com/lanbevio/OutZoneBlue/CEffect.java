/*
 * Holds one effect instance: its image set and image numbers, centre point and optional parent
 * hero. The move count and frame start at 0, with a frame delay of 2.
 */
package com.lanbevio.OutZoneBlue;

public class CEffect
{
	CHero			m_pParent;
	Image[]			m_img;
	byte			m_byRegNum;		// 影像编号
	byte			m_byImgNum;		// 图片编号
	byte			m_byMoveCount;
	byte			m_byMaxActionCount;
	byte			m_byEffDelay	= 2;
	byte			m_byCurFrame;
	int				m_nCenterX;		// 中心坐标
	int				m_nCenterY;

	CEffect(CHero parent, byte regNum, byte ImgNum, int x, int y)// 构造函数
	{
		m_pParent = parent;			// 父对象
		m_byRegNum = regNum;
		m_byImgNum = ImgNum;
		m_byMoveCount = 0;
		m_byCurFrame = 0;

		m_nCenterX = x;
		m_nCenterY = y;
	}
}
