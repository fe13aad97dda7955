package com.lanbevio.OutZone.GameMenu;

/**
 * An image the menu screens draw; Image implements it.
 */
public interface XImage
{
	void Release(XImage img);
	int getWidth();
	int getHeight();
	int getTrueWidth();
	int getTrueHeight();
}
