/*
 * Records integer commands to a text file as a comma-separated list wrapped in braces, switched on
 * and off by touching a 60-by-60 corner region. OnTouch opens the file and writes "{", Record
 * appends values only while both m_Active and m_beginRecord are set, a second touch writes "};"
 * and closes the file, and Render shows which mode is on.
 */
package com.lanbevio.OutZone.GameEdit;

import com.lanbevio.OutZoneBlue.Graphics;

public class GameEditor
{
	boolean          m_Active;

	Text_Writer      m_TextWriter;

	boolean          m_beginRecord;

	public GameEditor()
	{
		m_Active     = false;
		m_TextWriter = new Text_Writer();
		m_beginRecord= false;
	}

	public void Update(float deltatime)
	{
		if(!m_Active)
			return;

	}

	public void Record(int command)
	{
		// Example: Record(3) then Record(7) write "3,7," after the opening brace, so the stop
		// touch leaves "{3,7,};".
		if(m_Active && m_beginRecord)
		{
			m_TextWriter.WriteText(command + ",");
		}

	}

	public void Render(Graphics _g)
	{
		if(!m_Active)
			return;

		if(m_beginRecord)
		{
			_g.DrawText("RECORD", 30, 30, 0xFFFFFF00);
		}
		else
		{
			_g.DrawText("STOP", 30, 30, 0xFFFFFF00);

		}

	}

	public void OnTouch(float x, float y)
	{
		if(!m_Active)
			return;

		// 左上角按钮切换录制开关
		if(x > 0 && x < 60 && y > 0 && y < 60)
		{
            if(m_beginRecord)
            {
          	  m_TextWriter.WriteText("};");
          	  m_TextWriter.CloseFile();
          	  m_beginRecord = false;

            }
            else
            {
          	  m_TextWriter.OpenFile("/sdcard/download/record.txt");
          	  m_TextWriter.WriteText("{");
          	  m_beginRecord = true;
            }
		}

	}
	
}
