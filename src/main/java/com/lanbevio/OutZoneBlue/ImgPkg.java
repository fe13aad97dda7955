/*
 * Loads a package of images laid out as a grid of palettes and graphics, and hands them out in
 * either order or one palette at a time. The stream starts with two single-byte counts, each 0 to
 * 255, followed by Palette_Count times graphic_count length-prefixed images. Entries are stored
 * palette-fastest: graphic k in palette i sits at Palette_Count*k + i.
 */
package com.lanbevio.OutZoneBlue;

import android.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;

public class ImgPkg
{
    int graphic_count,Palette_Count;
    Image[] m_img = null;
    String m_FilePath = "";

    public void EpgFileLoad( String FilePath )
    {
    	// A repeat load of the path already loaded, with images present, only logs and keeps the
    	// current array.
    	if( m_FilePath.compareTo(FilePath)==0 && m_img!=null )
    	{
    		Log.e("","");
    	}
    	else
    	{
	    	m_FilePath = FilePath.substring(0);
	    	GetPltGrpArray(FilePath);
    	}
    }
    
    public Image[] GetPltGrpArray(String FilePath)
    {
        InputStream is = Graphics.getResourceAsStream( FilePath );
    	
       try
       {
    	   if (is != null)
    	   {
	    	   Palette_Count = is.read();
	           graphic_count = is.read();
	           m_img = new Image[Palette_Count*graphic_count];
	           // Each entry: 16-bit little-endian length followed by the encoded image
	           for (int m = 0; m < Palette_Count*graphic_count; m++) {
	        	   int sizebuf0 = is.read();
	        	   int sizebuf1 = is.read();
	        	   int size = sizebuf0 | (sizebuf1<<8);
	               byte[] buffer = new byte[size];
	               new DataInputStream(is).readFully(buffer);
	               m_img[m] = Image.createImage(buffer, 0, size);
	           }
	    	   is.close();
    	   }    	   
    	   else
    	   {
    		   Log.d("Epg","GetGrpPltArray is null");
    		   // The previous file's images go, so they are not taken for this one.
    		   m_img = null;
    		   return null;
    	   }
       }
       catch (Exception e)
       {
           e.printStackTrace();
           // On failure returns null and keeps no partly filled array; the stream is closed.
           m_img = null;
           try { is.close(); } catch (Exception e2) { }
           return null;
       }
       return m_img;
    }

    public Image[] GetPltGrpArray()
    {
        return m_img;
    }

    /**
     * Reorders the images into graphic-fastest order at index graphic_count*i + k; a loaded array
     * is needed. Example: with 2 palettes and 3 graphics, graphic 1 in palette 1 moves from index
     * 3 to index 4.
     */
    public Image[] GetGrpPltArray()
    {
        int i, k;

        Image[] temp = new Image[Palette_Count*graphic_count];
        for (i = 0; i < Palette_Count; i++)
        {
            for (k = 0; k < graphic_count; k++)
            {
            	temp[graphic_count*i+k] = m_img[Palette_Count*k + i];
            }
        }
        return temp;
    }

    public Image[] GetGrpArray(int Palette)
    {
        // Returns null when nothing is loaded or the palette is past the last one; otherwise it
        // returns that palette's graphics in order.
        if (m_img == null || Palette > Palette_Count - 1)
            return null;
        Image[] GrpImage = new Image[graphic_count];
        for (int i = 0; i < graphic_count; i++)
            GrpImage[i] = m_img[Palette_Count * i + Palette];

        return GrpImage;
    }

    /**
     * Drops the array without recycling its bitmaps, so a later EpgFileLoad of the same path loads
     * it again.
     */
    public void Release()
    {
    	m_img = null;
    }
};
