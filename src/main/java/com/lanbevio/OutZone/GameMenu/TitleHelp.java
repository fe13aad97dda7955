/*
 * Shows the help screen: a frame with a clipped, scrolling text image, or a single About image
 * when TitleMenu.About is set. Update drives the same slide states as the other menus: 1 slides
 * in, 2 slides out to the main menu, and 3 is idle. _BeginState loads the images on entry to state
 * 1. A tap on the right edge starts the slide-out and releases the images.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class TitleHelp extends GlobalClass implements FinalMember3 {
	ZoneMain m_Main;
	XGraphic m_g;
	XImage m_FrameImage,m_About;	
	XImage m_TextImage;
	XImage m_SliderImage;
	
	Tile m_Slider;
	public int help_x=0;
	public int help_Y=0;
	int m_SliderBegin;
	int m_SliderRange;
	int m_TextRange;
	float m_SliderPercent;
	float m_BaseTranslatePosX;
	float m_BaseMoveSpeed;
	public static String path = null;
	/**
	 * Added to help_Y each rendered frame; this class only reads it.
	 */
	public float speed;
	
	public TitleHelp(ZoneMain _Main, XGraphic _g) {
		m_g = _g;
		m_Main = _Main;
		m_Slider = new Tile();
		
		m_Slider.m_x1 = 342;
		m_Slider.m_y1 = 242;
		
		m_SliderBegin = 242;
		m_SliderRange = 270;
		m_TextRange = 1012;
		
		m_SliderPercent = 0;
		if (path == null) {
			path = Graphics.m_activity.getString(R.string.pathNameHelp);
		}
	}

	/**
	 * About mode loads only the about image. Otherwise the frame and slider load once, and the
	 * text is recreated from the current path on each call.
	 */
	public void _Init(String path) {
		Log.e("", "ddddddddddddddddddddddddddddddddddddddd");
		
		if(TitleMenu.About){
			if (m_About == null) {
				m_About = m_g.createImage("game_ui/lanbevio.png");	
			}	
		}else{
			if (m_FrameImage == null) {
				m_FrameImage = m_g.createImage("game_ui/help/b-2.png");	
			}
			if (m_TextImage == null) {
				m_TextImage = m_g.createImage("game_ui/" + path + "/b-1.png");
				
			} else {
				m_TextImage = null;
				m_TextImage = m_g.createImage("game_ui/" + path + "/b-1.png");
			}
			if (m_SliderImage == null) {
				m_SliderImage = m_g.createImage("game_ui/help/b-3.png");
			}	
		}
		
	}

	public void Release(boolean OnlyImage) {
		Log.e("", "gggggggggggggggggggggggggggggggggggg");
		if (m_About != null) {
			m_About.Release(m_About);	
			m_About = null;
		}	
		
		if (m_FrameImage != null) {
			m_FrameImage.Release(m_FrameImage);
			m_FrameImage = null;
		}

		if (m_TextImage != null) {
			m_TextImage.Release(m_TextImage);
			m_TextImage = null;
		}
		if (m_SliderImage != null) {
			m_SliderImage.Release(m_SliderImage);
			m_SliderImage = null;
		}
	}

	/**
	 * Same motion as the Bluetooth menu; the slide-out returns to MS_MENU with 3 in the fourth
	 * slot.
	 */
	public void Update(float deltatime) {
		switch (STATE[2]) {
			case 1:
				_BeginState();			
				if (m_BaseMoveSpeed > 100) {
					m_BaseMoveSpeed -= m_BaseMoveSpeed * 0.1f;
				}
				
				m_BaseTranslatePosX += m_BaseMoveSpeed * deltatime;
				
				if (m_BaseTranslatePosX > 0) {
					SET_STATE(-1, -1, 3, -1, -1);
				}		
				break;
			
			case 2:
				_BeginState();
				m_BaseMoveSpeed += m_BaseMoveSpeed * 0.1f;
				m_BaseTranslatePosX -= m_BaseMoveSpeed * deltatime;
				
				if (m_BaseTranslatePosX < -200) {
					if (STATE[0] == GS_TITLE) {
						SET_STATE(-1, MS_MENU, 1, 3, -1);
					} else if (STATE[0] == GS_GAMEMENU) {
						SET_STATE(-1, GM_MENU, 1, -1, -1);
					}
					
				}		
	
				break;
			
			case 3:
				_BeginState();
				
		
			default:
				break;
			
		}		
	}
	

	/**
	 * _BeginState runs before drawing, so images exist for whichever state Render meets first.
	 */
	public void Render(XGraphic _g) {
		
		switch (STATE[2]) {
    		case 1:   			
    		case 2:       		
    			_BeginState();
    			_Render(_g);
                break;
    		
    		case 3:
    			_BeginState();
    			_Render(_g);
    			
			default:
			    break;
			
    	
		}
	}
	

	/**
	 * On 854-high screens count shifts the clip and text down 23 pixels.
	 */
	public void _Render(XGraphic _g) {
	    int count = 0;
	    if(MainActivity.Height == 854){
	    	count = 23;
	    }
		if (TitleMenu.About) {
			_g.drawImage(m_About, (float) 0.0, _g.GetLcdHei()/2, 6);
		} else {
					// scroll the help text, clamped to its range
					help_Y += speed;
					// help_Y is an int, so the compound add drops the fraction each frame; a speed
					// of 0.5 never moves the text.
					if(help_Y < 0){
						help_Y = 0;
					}else if(help_Y > 780){
						help_Y = 780;
					}
					Log.e("", "help_Y=========================" + help_Y);
					_g.drawImage(m_FrameImage, (float) 0.0, _g.GetLcdHei()/2, 6);
					// The text is drawn at the clip top minus help_Y, so a larger help_Y scrolls
					// it up; help_Y 100 on an 854 screen puts its top at y 43.
					_g.setClip(80.0f , count + 120 , 450, count + 500);
					_g.drawImage(m_TextImage, 80.0f , count + 120	- help_Y , 20);
						
		}
		// The clip is reset in both branches so later drawing covers the whole screen.
		_g.setClip(0, 0, MainActivity.Width, MainActivity.Height);
	}
	/**
	 * Unlike the Bluetooth menu this reacts on TOUCH_DOWN, and images are released as the
	 * slide-out begins.
	 */
	public void OnTouch(float x, float y, int Type) {
		if (STATE[2] == 3) {
			if (x > 420 && Type == TOUCH_DOWN) {			
				SET_STATE(-1, -1, 2, -1, -1);
				Release(false);
				ZoneMain.sound.playClickMenu();		
			}		
		
		}
	}	
	
	/**
	 * Other states only clear the flag, so images load only when state 1 is entered.
	 */
	private void _BeginState() {
		switch (STATE[2]) {
			case 1:	
				if (BeginState[2]) {
					m_BaseTranslatePosX = -120;
					m_BaseMoveSpeed = 500;
					
					_Init(path);
					BeginState[2] = false;
				}					
				break;
			
			case 2:		
				if (BeginState[2]) {					
					m_BaseTranslatePosX = 0;
					m_BaseMoveSpeed = 200;
					BeginState[2] = false;
				}	
				
				break;						

			default:
				if (BeginState[2]) {
					BeginState[2] = false;
				}					
				break;
		}
	}

}
