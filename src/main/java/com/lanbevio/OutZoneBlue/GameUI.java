/*
 * Declares the touch handlers, each returning an int code, plus direction input from the track
 * ball and sensor, drawing and resetting.
 */
package com.lanbevio.OutZoneBlue;

/**
 * The on-screen controls of play; GameUI_E implements them.
 */
public interface GameUI
{
	int OnTouchPress(float x, float y);
	int OnTouchRelease(float x, float y);
	int OnTouchMove(float x, float y);
	int GetDirCode();
	void TrackBallDir(float x, float y);
	void Clear();
	void DrawHander();
	void SetType(int Type);
	void Release();
	void ClearActiveFlag();
	void SencerDir(float x, float y, float z);
}
