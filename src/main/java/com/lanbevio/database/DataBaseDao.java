package com.lanbevio.database;

import android.database.Cursor;
import com.lanbevio.OutZoneBlue.MainActivity;

// TODO(skeleton)
public class DataBaseDao
{
	public DataBaseDao(MainActivity activity) { }
	public Cursor GetResults() { return null; }
	public void InsertResult(String name, int score, int level) { }
	public void OnDestroy() { }
}
