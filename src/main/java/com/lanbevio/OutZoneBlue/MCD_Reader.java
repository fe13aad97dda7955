/*
 * Draws text from per-character PNG glyphs: a character's position in searchStr picks its image in
 * two parallel arrays that load() fills, and load() must run before glyph characters are measured
 * or drawn. drawString scales the logical position by ZoneMain._cs and shifts it by the anchor
 * bits, using the scaled string width and charHeight, then hands off to drawStr. drawStr walks the
 * string and moves a pen right by each glyph's width. Digits can instead be drawn with the
 * ZonePlay.OverFint images, through drawStrPzc or color 3.
 */
package com.lanbevio.OutZoneBlue;

import java.io.IOException;

public class MCD_Reader {
		
	public static MCD_Reader mcd_R;
	/**
	 * Anchor bit flags tested with AND in drawString; LEFT and TOP cause no shift, and when both
	 * centre and edge bits are set, the centre wins.
	 */
	public static short LEFT = 4;
	public static short HCENTER = 1;
	public static short RIGHT = 8;
	public static short TOP = 16;
	public static short VCENTER = 2;
	public static short BOTTOM = 32;
	
	/**
	 * Glyph height in unscaled units; drawString multiplies it by ZoneMain._cs for vertical
	 * anchors, while getHeight returns it unscaled.
	 */
	final int charHeight=12;
	
	String searchStr = "按确认键继续载入中开始游戏设置积分排行帮助退出返回号进演示声音乐效量震动关速度慢快重新将丢失已有存档定吗是否控制角色移炸弹左软菜单右暂停道具能补满为战士充护盾让抵挡一次枪击火焰喷射器的超强武但在狭小地方无法发挥威力跳过向或子加切换币公元年人类终于不住对球侵略了他们使最后手段派传说机输名字生命高得abcdefghijklmnopqrstuvwxyz0123456789:?!-/,.*#%";
	
	String searchStr1 = "0123456789";
	
	/**
	 * Element i holds the glyph for the character at searchStr index i; font1Img widths are used
	 * for measuring and advancing even when font2Img is drawn.
	 */
	Image[] font1Img = new Image[searchStr.length()];
	Image[] font2Img = new Image[searchStr.length()];
	
	// Only glyphs from index 148 on (Latin letters, digits, symbols) have images
	void load()
	{
		for( int i = 0 ; i < font1Img.length ; i++ )
		{
			if( i >= 148 )
			{
				try 
				{
					// File names are 1-based, so index 148 loads 149.png; a failed load is
					// swallowed and leaves that slot null.
					font1Img[i] = Image.createImage( "/Img/font/h/"+(i+1)+".png" );
					font2Img[i] = Image.createImage( "/Img/font/y/"+(i+1)+".png" );

				} catch (Exception e) 
				{
				}
			}
				
		}
	}
	
	public void loadMCD( String MCD_Name ) throws IOException
	{

	}
	
	
	
	public MCD_Reader() {

	}

	public void drawString(String str, float x, float y, int anc, int color) {
		float fix_x = x * ZoneMain._cs;
		float fix_y = y * ZoneMain._cs;
		/**
		 * 水平方向居中 HCENTER
		 */
		if ((HCENTER & anc) > 0) {
			// stringTrueWidth is already scaled, so it is halved straight away; integer division
			// drops an odd pixel.
			fix_x -= stringTrueWidth(str) / 2;
		}
		/**
		 * 水平方向靠右 RIGHT
		 */
		else if ((RIGHT & anc) > 0) {
			fix_x -= stringTrueWidth(str);
		}
		/**
		 * 垂直方向居中 VCENTER
		 */
		if ((VCENTER & anc) > 0) {
			// Example: with _cs of 2, VCENTER lifts y by 12 * 2 / 2 = 12.
			fix_y -= charHeight * ZoneMain._cs / 2;
		}
		/**
		 * 垂直方向靠下 BOTTOM
		 */
		else if ((BOTTOM & anc) > 0) {
			fix_y -= charHeight * ZoneMain._cs;
		}
		
		drawStr(str, fix_x, fix_y, color);
	}

	public int charWidth(char c) {
		int ret = -1 ;
		// Characters missing from searchStr give -1.
		int index = searchStr.indexOf( c ) ;
		
		if( index != -1 )
			ret = font1Img[index].getWidth();
		
		return ret;
	}
	
    public int getHeight()
    {
    	return charHeight;
    }

	public int stringWidth(String str) {
		int strW =0 ;

		for( int i = 0 ; i < str.length() ; i++ )
		{
			int index = searchStr.indexOf( str.charAt(i) );

			if( index == -1 )
			{
				// Characters not in searchStr count as 14 units, the same step that drawStr uses
				// for spaces and red boxes.
				strW += 14 ;
			}
			else
			{
				strW += font1Img[index].getWidth();
			}
		}

		return strW;
	}
	
	public int stringTrueWidth( String str ) {
		// Example: two glyphs 10 and 12 wide with _cs of 2 give 44.
		return stringWidth(str)* ZoneMain._cs ;
	}
	
	public void drawStrPzc( String str , float x , float y , int color )
	{
		int useStrW = 0;
		for( int i = 0 ; i < str.length() ; i++ )
		{
		// Only the ten digits match, and each digit's index equals its value, which is also its
		// OverFint slot.
		int index = searchStr1.indexOf( str.charAt(i) );

		if( index == -1 )
		{
			if (str.charAt(i) == ' ')
			{
				// Spaces only move the pen 19 pixels; nothing is drawn.
				useStrW+=19;
			}
			else{
				// Unknown characters are shown as a red box
				ZoneMain.m_Graphics.setColor(0xff0000);
					ZoneMain.m_Graphics.fillRect( useStrW + x , y, 19 , 19 );
					useStrW+=19;
			}
			
		}
		else
		{
				ZoneMain.m_Graphics.drawImage(ZonePlay.OverFint[index] , useStrW + x , y, 0);
				// Coordinates are used as given, with no _cs scaling, and the pen moves by the
				// image's own width.
				useStrW += ZonePlay.OverFint[index].getTrueWidth(); 
		}
		}
	}
	

    public void drawStr( String str , float x , float y , int color )
	{
		int useStrW = 0;
		int useStrW1 = 0;
		for( int i = 0 ; i < str.length() ; i++ )
		{
			int index = searchStr.indexOf( str.charAt(i) );

			if( index == -1 )
			{
				if (str.charAt(i) == ' ')
				{
					useStrW+=14;
				}
				else{
					// Unknown characters are shown as a red box
					ZoneMain.m_Graphics.setColor(0xff0000);
						// The red box has the same size as the 14-unit space step, so text after
						// it stays aligned with stringWidth.
						ZoneMain.m_Graphics.fillRect( useStrW + x , y, 14 , 14 );
						useStrW+=14;
				}
				
			}
			else
			{
				if ( color == 3 )
				{
					// Digits drawn with the OverFint images
					if( index >= 174 && index < 184)
					{
							// index - 174 turns searchStr positions 174..183 into OverFint slots
							// 0..9; this case keeps its own pen, useStrW1.
							ZoneMain.m_Graphics.drawImage(ZonePlay.OverFint[index-174] , useStrW1 + x , y, 0);
							useStrW1 += ZonePlay.OverFint[index-174].getTrueWidth(); 
					}
				}
				else if ( color == 0 )
				{
					// Glyphs below 148 have no images, so they are neither drawn nor counted in
					// the pen advance.
					if( index >= 148)
						ZoneMain.m_Graphics.drawImage(font1Img[index] , useStrW + x , y, 0);
				}else
				{
					if( index >= 148)
						ZoneMain.m_Graphics.drawImage(font2Img[index] , useStrW + x , y, 0);
				}
				// The pen always moves by the font1Img width, whichever array was drawn.
				if( index >= 148)
					useStrW += font1Img[index].getTrueWidth(); 
				
			}
		}
	}
	
}
