package com.lanbevio.OutZone.GameMenu;

/**
 * Callbacks of the title wheel (SlipTile); TitleMenu implements them.
 */
public interface SlipTileHelper
{
	void SlipTileRender(Tile tile);
	void OnSelectTile(Tile tile);
	void OnForeachTile(Tile tile, float x, float y, int Type);
	void OnRotateIndex();
}
