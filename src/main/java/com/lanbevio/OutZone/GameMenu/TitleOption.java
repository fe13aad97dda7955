/*
 * Runs the options screen. Taps cycle sound volume, speed and vibration or open the language
 * dialog, and a tap on the right side leaves. It uses the same STATE[2] phases as the title menu
 * (1 slide in, 2 slide out, 3 idle) with one-time setup in _BeginState. soundVol, m_bySpeed and
 * m_byVib are not declared here; this class changes, draws and saves them when leaving. Images
 * that depend on language come from the path folder, and the rest come from the fixed option
 * folder.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class TitleOption extends GlobalClass implements FinalMember3
{
 XImage VibOpen; 
 XImage VibClose;
 XImage VibBaseImage;
 XImage Language;
 XImage LanguageName; 
 
 
 XImage m_SoundScaleImage;
 XImage m_SpeedScaleImage;
 XImage m_SpeedBaseImage;
 XImage m_SoundBaseImage;
 XImage m_BGImage;
 
 XImage m_SoundOpen; 
 XImage m_SoundClose;
 /**
  * Clip widths that show part of the volume scale for soundVol 1 to 4, indexed by soundVol - 1.
  * For example, volume 3 reveals 32 px.
  */
 int[] m_SoundRange  = { 10, 20, 32, 44 };
 
 float    m_BaseMoveSpeed;
 /**
  * Advanced only to time the phase changes; _Render draws at fixed positions and does not read it.
  */
 float    m_BaseTranslatePosX;
 
 XGraphic m_g;
 ZoneMain m_Main;  
 
 public static String path = null;
 
 public TitleOption(ZoneMain _Main, XGraphic _g)
 {
  m_Main = _Main;
  m_g = _g;
  
  if(path == null)
  {
   
   path = Graphics.m_activity.getString(R.string.pathNameOption);      
  }
 }
 
 /**
  * Reloads the five language-dependent images from game_ui/<path>, releasing any earlier copy
  * first, so calling it with another folder switches the language.
  */
 public void _InitLanguage(String path)
 {
  if(LanguageName == null)
   LanguageName = m_g.createImage("game_ui/" + path + "/L-2.png" );
  else
  {
   LanguageName.Release(LanguageName);
   LanguageName = null;
   LanguageName = m_g.createImage("game_ui/" + path + "/L-2.png" );
  }
  
  if(Language == null)
   Language = m_g.createImage("game_ui/" + path + "/L-1.png" );
  else
  {
	  Language.Release(Language);
	  Language = null;
	  Language = m_g.createImage("game_ui/" + path + "/L-1.png" );
  }
  if(VibBaseImage == null)
   VibBaseImage = m_g.createImage("game_ui/" + path + "/F-1.png" );
  else
  {
   VibBaseImage.Release(VibBaseImage);
   VibBaseImage = null;
   VibBaseImage = m_g.createImage("game_ui/" + path + "/F-1.png" );
  }
  
  if(m_SoundBaseImage == null)
   m_SoundBaseImage = m_g.createImage("game_ui/" + path + "/Y-1.png" );
  else
  {
   m_SoundBaseImage.Release(m_SoundBaseImage);
   m_SoundBaseImage = null;
   m_SoundBaseImage = m_g.createImage("game_ui/" + path + "/Y-1.png" );
  }
  
  if(m_SpeedBaseImage == null)
   m_SpeedBaseImage = m_g.createImage("game_ui/" + path + "/S-1.png" );
  else
  {
   m_SpeedBaseImage.Release(m_SpeedBaseImage);
   m_SpeedBaseImage = null;
   m_SpeedBaseImage = m_g.createImage("game_ui/" + path + "/S-1.png" );
  }
 }
 
 /**
  * Loads the language-independent images only while they are missing, so calling it again is
  * cheap.
  */
 public void _Init()
 {
 
  if(VibOpen == null)
   VibOpen = m_g.createImage("game_ui/" + "option/F-1-2" + ".png" );
  if(VibClose == null)
   VibClose = m_g.createImage("game_ui/" + "option/F-1-3" + ".png" );
  
  if(m_SoundOpen == null)
   m_SoundOpen = m_g.createImage("game_ui/" + "option/Y-2-2" + ".png" );
  if(m_SoundClose == null)
   m_SoundClose = m_g.createImage("game_ui/" + "option/Y-2-1" + ".png" );
 

  if(m_SoundScaleImage == null)
   m_SoundScaleImage = m_g.createImage("game_ui/" + "option/soundscale" + ".png" );
  if(m_SpeedScaleImage == null)
   m_SpeedScaleImage = m_g.createImage("game_ui/" + "option/speedscale" + ".png" );
  
  if(m_BGImage == null)
  {
   m_BGImage = m_g.createImage("game_ui/" + "option/Z-1" + ".png" );
  }
 }
 

 public void Release(boolean OnlyImage)
 {

  if(Language != null)
  {
   Language.Release(Language);
   Language = null;
  }
  if(LanguageName != null)
  {
   LanguageName.Release(LanguageName);
   LanguageName = null;
  }
  if(VibOpen != null)
  {
   VibOpen.Release(VibOpen);
   VibOpen = null;
  }
  if(VibClose != null)
  {
   VibClose.Release(VibClose);
   VibClose = null;
  }
  if(VibBaseImage != null)
  {
   VibBaseImage.Release(VibBaseImage);
   VibBaseImage = null;
  }
  if(m_SoundScaleImage != null)
  {
   m_SoundScaleImage.Release(m_SoundScaleImage);
   m_SoundScaleImage = null;
  }
  if(m_SpeedScaleImage != null)
  {
   m_SpeedScaleImage.Release(m_SpeedScaleImage);
   m_SpeedScaleImage = null;
  }
  if(m_SoundBaseImage != null)
  {
   m_SoundBaseImage.Release(m_SoundBaseImage);
   m_SoundBaseImage = null;
  }
  if(m_SpeedBaseImage != null)
  {
   m_SpeedBaseImage.Release(m_SpeedBaseImage);
   m_SpeedBaseImage = null;
  }
  if(m_BGImage != null)
  {
   m_BGImage.Release(m_BGImage);
   m_BGImage = null;
  }
  if(m_SoundOpen != null)
  {
   m_SoundOpen.Release(m_SoundOpen);
   m_SoundOpen = null;
  }
  if(m_SoundClose != null)
  {
   m_SoundClose.Release(m_SoundClose);
   m_SoundClose = null;
  }
  
  // With OnlyImage set, m_g and m_Main are kept, so _BeginState can load the images again later.
  if(!OnlyImage)
  {
   m_Main = null;
   m_g = null;
  }
 }
 
 public void Update(float deltatime)
 {
	 
	 Log.e("","TitleOptionTitleOptionTitleOptionTitleOptionTitleOption");
	  
	  Log.e("","STATE[2]========================"+STATE[2]);
  switch(STATE[2])
  {
   case 1:
    _BeginState();
    // Phase 1 starts at -120 and speed 500, losing 10% per frame while above 100. At 30 fps the
    // first frame moves 450 × 0.033 ≈ 15 px, to about -105. Once past 0 the screen goes idle.
    if(m_BaseMoveSpeed > 100 )
    {
     m_BaseMoveSpeed -= m_BaseMoveSpeed * 0.1f;
    }
    m_BaseTranslatePosX += m_BaseMoveSpeed * deltatime;
    
    if(m_BaseTranslatePosX > 0)
     SET_STATE(-1,-1,3,-1,-1);    
    break;
   case 2:
    _BeginState();
    // Phase 2 starts at 0 and speed 200, growing 10% per frame. Below -200 it returns to MS_MENU
    // with STATE[3] = 1 from the title, or to GM_MENU from the game menu; TitleMenu reads that
    // STATE[3] value to start its wheel at angle index 1.
    m_BaseMoveSpeed += m_BaseMoveSpeed * 0.1f;
    m_BaseTranslatePosX -= m_BaseMoveSpeed * deltatime;
    if(m_BaseTranslatePosX < -200)
    {
     if(STATE[0] == GS_TITLE)
     SET_STATE(-1,MS_MENU,1,1,-1);  
     else if(STATE[0] == GS_GAMEMENU)
      SET_STATE(-1,GM_MENU,1,-1,-1);  
    }
    
    break;
   case 3:
    _BeginState();
    break;
  }
 }
 
 public void Render(XGraphic _g)
 {
  switch(STATE[2])
  {
   case 1:
   case 2:
    _BeginState();
    _Render(_g);
    break;
   case 3:
    _BeginState();
    _Render(_g);
    break;
   default:
    break;
  }
 }
 
 private void _Render(XGraphic _g)
 {
  {
   // Four background strips 142 px apart around mid-screen. For an 800 px height they sit at y
   // 238, 380, 522 and 664.
   int x = 0, y = _g.GetLcdHei() / 2 - 162,
    y2 = _g.GetLcdHei() / 2 - 20,
    y3 = _g.GetLcdHei() / 2 + 122,
    y4 = _g.GetLcdHei() / 2 + 122 + 142;
   _g.drawImage(m_BGImage, x , y , 20);
   _g.drawImage(m_BGImage, x , y2, 20);
   _g.drawImage(m_BGImage, x , y3, 20);
    _g.drawImage(m_BGImage, x , y4, 20);
  }
  
  {
   // Labels sit 90 px in and 66 px above each strip, at y 172, 314, 456 and 598 for an 800 px
   // height.
   int x = 90, y = _g.GetLcdHei() / 2 - 228,
    y2 = _g.GetLcdHei() / 2 - 86,
    y3 = _g.GetLcdHei() / 2 - 86 + 142,
    y4 = _g.GetLcdHei() / 2 - 86 + 142 + 142;
   _g.drawImage(m_SoundBaseImage, x , y , 20);
   _g.drawImage(m_SpeedBaseImage, x , y2, 20);
   _g.drawImage(VibBaseImage, x , y3, 20);
    _g.drawImage(Language, x , y4, 20);
  }
  
  if(soundVol == 0)
  {
   int x = 210, y = _g.GetLcdHei() / 2 - 185,
    addx = 64, addy = 0;
   
   _g.drawImage(m_SoundClose, x + addx, y + addy, 3);
 
  }
  else
  {
   int x = 210, y = _g.GetLcdHei() / 2 - 185,
    addx = 36, addy = -23;
   // The clip shows only the first m_SoundRange[soundVol-1] px of the scale image. The full-screen
   // clip is restored right after so later images are not cut.
   _g.setClip(x + addx + 5, y + addy + 5, m_SoundRange[soundVol-1], 60 );
   
   _g.drawImage(m_SoundScaleImage, x + addx + 5, y + addy + 5, 20);
   _g.setClip(0,0,_g.GetLcdWid(),_g.GetLcdHei() );
  }
  
  
  {
   int x = 209, y = _g.GetLcdHei() / 2 - 59;
   
   // Draws m_bySpeed + 1 segments 23 px apart, so speeds 0 to 2 show 1 to 3 segments.
   for(int i = 0; i < m_bySpeed + 1; ++i )
   {
    _g.drawImage(m_SpeedScaleImage, i * 23 + x, y, 20);    
   }
  }
  
  
  {
   int x = 240, y = _g.GetLcdHei() / 2 - 86 + 142,
    addx = 0, addy = 20;
   if(m_byVib > 0)
   {
 
    _g.drawImage(VibOpen, x + addx + 5, y + addy, 20);
   }
   else
   {
    _g.drawImage(VibClose, x + addx, y + addy - 5, 20);
   }
  }
  {
   int x = 240, y = _g.GetLcdHei() / 2 - 86 + 142 + 142,
    addx = -10, addy = 35;
   
   _g.drawImage(LanguageName, x + addx, y + addy, 20);
  }
  _g.setClip(0,0,MainActivity.Width,MainActivity.Height );
  
 }
 
 
 public void OnTouch(float x, float y, int Type)
 {
  switch(STATE[2])
  {
   case 3:
    if(Type == TOUCH_UP)
    {
     // Touch rows are fixed 90 px bands in screen coordinates and do not scale with GetLcdHei as
     // the drawing does.
     if(x > 100 && x < 330)
     {
      if(y > 180 && y < 270)
      {
       // Volume cycles 0 to 4 and wraps to 0. SetVolume receives three times the level, so 0, 3,
       // 6, 9 or 12.
       soundVol ++;
       if(soundVol >= 5)
       {
           soundVol = 0;
       }
       ZoneMain.sound.SetVolume((soundVol)*3);
       ZoneMain.sound.playClickMenu();
      }
      if(y > 320 && y < 410)
      {
       m_bySpeed ++;
       // Speed cycles 0, 1, 2 and wraps to 0.
       if(m_bySpeed >=3)
       {
           m_bySpeed = 0;
       }
       ZoneMain.sound.playClickMenu();
      }
      if(y > 462 && y < 552)
      {
       if(m_byVib > 0)
       {
           m_byVib = 0;
       }
       else
       {
           m_byVib = 1;
       }
       ZoneMain.sound.playClickMenu();
      }
      if(y > 604 && y < 694)
      {
       
       Graphics.m_activity.showDialog(MainActivity.Language); 
       ZoneMain.sound.playClickMenu();
      }
     }
     // Any release right of x 420, at any height, starts the slide-out.
     if(x > 420)
     {
      SET_STATE(-1, -1, 2, -1, -1);

      ZoneMain.sound.playClickMenu();
     }
    }
    
    break;
  }
 }
 

 
 //------------------------------------------------------
 private void _BeginState()
 {
  switch(STATE[2])
  {
   case 1:
    if( BeginState[2] )
    {
     m_BaseTranslatePosX = -120;
     m_BaseMoveSpeed = 500;
     
     _Init();
     _InitLanguage(path);
     
     BeginState[2] = false;
    }
    break;
   case 2:
    if( BeginState[2] )
    {
     m_BaseTranslatePosX= 0;
     m_BaseMoveSpeed = 200;
     // leaving: the settings are kept for the next start
     ZoneMain.m_Graphics.SaveValue("soundVol", soundVol);
     ZoneMain.m_Graphics.SaveValue("bySpeed", m_bySpeed);
     ZoneMain.m_Graphics.SaveValue("byVib", m_byVib);
     
     BeginState[2] = false;
    }
    break;
   default:
    // Phase 3 setup reloads the language images even when they are already loaded; _Init skips the
    // ones that exist.
    if( BeginState[2] )
    {
     _Init();
     _InitLanguage(path);
     BeginState[2] = false;
    }
    break;
  }
 }
 


}
