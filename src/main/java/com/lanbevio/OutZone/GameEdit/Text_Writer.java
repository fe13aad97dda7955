package com.lanbevio.OutZone.GameEdit;

// TODO(skeleton)
public class Text_Writer
{
	public void OpenFile(String name) { }
	public void WriteText(String text) { }
	public void CloseFile() { }
}
