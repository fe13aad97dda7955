/*
 * Keeps the high scores in one SQLite table behind an SQLiteOpenHelper: InsertResult adds one row
 * per call, GetResults reads the top rows back as a cursor, and OnDestroy closes the helper and
 * its database.
 */
package com.lanbevio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanbevio.OutZoneBlue.MainActivity;

/**
 * The high-score table. Columns 0..3: _id, name, level, score.
 */
public class DataBaseDao
{
	static final String DB_NAME    = "rank.db";
	static final String TABLE_NAME = "rank";
	static final int    RANK_MAX   = 5; // ZoneMain keeps five rows

	SQLiteOpenHelper m_Helper;

	public DataBaseDao(MainActivity activity)
	{
		// Version 1; onCreate runs only when the database file is first made.
		m_Helper = new SQLiteOpenHelper(activity, DB_NAME, null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE " + TABLE_NAME
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, level INTEGER, score INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	/**
	 * The best five, best first.
	 */
	public Cursor GetResults()
	{
		return m_Helper.getReadableDatabase().query(TABLE_NAME,
				new String[] { "_id", "name", "level", "score" },
				null, null, null, null, "score DESC, _id ASC", String.valueOf(RANK_MAX));
	}

	public void InsertResult(String name, int score, int level)
	{
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("level", level);
		values.put("score", score);
		// Opens, or on first use creates, the database file.
		m_Helper.getWritableDatabase().insert(TABLE_NAME, null, values);
	}

	public void OnDestroy()
	{
		m_Helper.close();
	}
}
