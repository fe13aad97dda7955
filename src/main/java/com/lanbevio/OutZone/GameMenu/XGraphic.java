/*
 * Drawing calls the menu screens make: they create images, draw them at anchor codes and read the
 * screen size to place them.
 */
package com.lanbevio.OutZone.GameMenu;

/**
 * The drawing surface the menu screens use; Graphics implements it.
 */
public interface XGraphic
{
	void setColor(int nColor);
	void fillRect(float nLeft, float nTop, int nWidth, int nHeight);
	void setClip(float x, float y, int wid, int hei);
	void drawImage(XImage img, float x, float y, int anc);
	/**
	 * TitleRank undoes each translate with its negative after drawing, so offsets must not stay in
	 * force between screens.
	 */
	void translate(float x, float y);
	XImage createImage(String fileName);
	void drawScaleImage(XImage img, float x, float y, int anc, float Scale, int Color);
	void drawAnimImage(XImage img, float x, float y, int Color);
	int GetLcdWid();
	int GetLcdHei();
}
