package com.lanbevio.OutZone.GameEdit;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the editor's record to a text file. Write errors are dropped, like the editor's other
 * failures.
 */
public class Text_Writer
{
	FileWriter m_Writer;

	public void OpenFile(String name)
	{
		try
		{
			m_Writer = new FileWriter(name);
		}
		catch (IOException e)
		{
			m_Writer = null;
		}
	}

	public void WriteText(String text)
	{
		if (m_Writer == null)
			return;
		try
		{
			m_Writer.write(text);
		}
		catch (IOException e)
		{
		}
	}

	public void CloseFile()
	{
		if (m_Writer == null)
			return;
		try
		{
			m_Writer.close();
		}
		catch (IOException e)
		{
		}
		m_Writer = null;
	}
}
