/*
 * Wraps an Android Bitmap as an XImage whose reported size is half its pixel size, while
 * getTrueWidth and getTrueHeight give the full size. The static factories build the bitmap through
 * Graphics from encoded bytes, a resource path or a width and height.
 */
package com.lanbevio.OutZoneBlue;

import android.graphics.Bitmap;

import com.lanbevio.OutZone.GameMenu.XImage;

public class Image implements XImage 
{
    Bitmap m_img;
    
    static Graphics m_grp;
    static void SetGraphic(Graphics grp)
    {
    	m_grp = grp;
    }
    
    public void Release(XImage img)
    {
    	
    }
    
    /**
     * A 64 x 48 bitmap reports 32 x 24, and with no bitmap the size is 0.
     */
    public int getWidth()
    {
    	return m_img!=null?m_img.getWidth()/2:0;
    }

    public int getHeight()
    {
    	return m_img!=null?m_img.getHeight()/2:0;
    }
    
    public int getTrueWidth()
    {
    	return m_img!=null?m_img.getWidth():0;
    }

    public int getTrueHeight()
    {
    	return m_img!=null?m_img.getHeight():0;	
    }
    
    public static Image createImage(byte[] colors,int offset,int size)
    {
    	Image _image = new Image();
    	_image.m_img = Graphics.createImage(colors,offset,size);
    	return _image;
    }
    
    public static Image createImage( String str )
    {
    	Image _image = new Image();
    	_image.m_img = Graphics.loadImage("res"+str);
    	return _image;
    }
    
    public static Image createImage( int w ,int h)
    {
    	Image _image = new Image();
    	_image.m_img =  Graphics.createImage(w,h);
    	return _image;
    }
    
    public Graphics getGraphics()
    {
    	return null;
    }
    
    /**
     * Recycles the given image's bitmap once; a bitmap that is absent or already recycled is left
     * alone. The XImage overload above does nothing.
     */
    public void Release( Image img )
    {
    	if ( img.m_img != null && !img.m_img.isRecycled() )
    		img.m_img.recycle();
    }
};
