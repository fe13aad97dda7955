/*
 * Runs the title screen's rotating tile menu. Update and Render branch on STATE[2]: 1 slides the
 * tile wheel in from the right, 2 slides it out and then switches to the screen for the chosen
 * entry, and 3 holds the wheel still and lets it take touches. _BeginState does each phase's
 * one-time setup while BeginState[2] is set, then clears the flag. In phase 3 touches go to
 * SlipTile, which calls back SlipTileRender to draw and OnForeachTile to hit-test. OnForeachTile
 * stores the picked tile in m_CurrentSelectIndex, which phase 2 reads once the slide-out ends.
 */
package com.lanbevio.OutZone.GameMenu;

import android.util.Log;

import com.lanbevio.OutZoneBlue.Graphics;
import com.lanbevio.OutZoneBlue.MainActivity;
import com.lanbevio.OutZoneBlue.R;
import com.lanbevio.OutZoneBlue.ZoneMain;

public class TitleMenu extends GlobalClass implements FinalMember3,SlipTileHelper
{

 // Variable
 XGraphic  m_Graphic;
 /**
  * Six text images, where slot i is drawn for the tile whose m_Index is i.
  */
 XImage    m_TextImage[];  
 
 SlipTile m_SlipTitle;
 /**
  * Slide speed in pixels per second, scaled by deltatime each frame.
  */
 float    m_SlipMoveSpeed;
 float    m_SlipTilePosX;
 
 XImage m_About;
 XImage m_Help;
 /**
  * Tile under the last TOUCH_DOWN, or -1 when no tap is pending; more than 10 move events over a
  * tile also set it to -1, so a drag is not taken as a tap.
  */
 int m_TouchDownIndex;
 int m_CurrentSelectIndex;
 int m_MoveCounter;
 public static boolean About = false;
 public static boolean QuickJoin = false;
 
 public static String path = null;
 
 ZoneMain m_Main;  
 

 XImage BlueTooth;
 public TitleMenu(ZoneMain _Main, XGraphic _g)
 {
  
  // Bluetooth is turned off whenever a title menu is built; the bluetooth button later asks for it
  // to be enabled again.
  if(MainActivity._bluetooth.isEnabled())
  {
	  MainActivity._bluetooth.disable();
  }
  
  m_Graphic = _g;
  m_Main = _Main;
  m_SlipTitle = new SlipTile(this);
  m_SlipMoveSpeed = 100;
  
  // The static path is read from the string resource only once and shared by every instance.
  if(path == null)
   path = Graphics.m_activity.getString(R.string.pathNameTitleMenu);
  
  m_CurrentSelectIndex = 0;
 }
 
 /**
  * Image i is drawn for the tile whose m_Index is i, so tile indices must stay within 0..5.
  * Existing text images are released and replaced, so calling this again with another path reloads
  * the text. The button images load only while missing.
  */
 public void _Init(String path)
 {
  if(GameMenu.goMenu == true)
	  ZoneMain.m_pPlay.clearBoss();
  
  if( m_TextImage == null ) 
   m_TextImage = new XImage[6];  
  if( m_Help == null )
   m_Help = m_Graphic.createImage("game_ui/help.png");
  if( m_About == null )
   m_About = m_Graphic.createImage("game_ui/about.png");
  if( BlueTooth == null )
   BlueTooth = m_Graphic.createImage("game_ui/bluetooth.png");
  
  for(int i = 0; i < 6; ++i )
  {
   if( m_TextImage[i] == null )
    m_TextImage[i]  = m_Graphic.createImage("game_ui/" + path + "/" + i + ".png" );
   else 
   {
    m_TextImage[i].Release(m_TextImage[i]);
    m_TextImage[i] = null;
    m_TextImage[i]  = m_Graphic.createImage("game_ui/" + path + "/" + i + ".png" );
   }
  }
 }
 
 public void Release(boolean OnlyImage)
 {
  
  if( m_TextImage != null )
  {
   for(int i = 0; i < m_TextImage.length; ++i )
   {
    if( m_TextImage[i] != null )
    {
     m_TextImage[i].Release(m_TextImage[i]);
     m_TextImage[i] = null;
    }
   }
   m_TextImage = null;
  }
  if( m_Help != null )
  {
   m_Help.Release(m_Help);
   m_Help = null;
  }
  if( m_About != null )
  {
   m_About.Release(m_About);
   m_About = null;
  }
  if( BlueTooth != null )
  {
   BlueTooth.Release(BlueTooth);
   BlueTooth = null;
  }
  
  if(!OnlyImage)
  {  
   m_Graphic = null;
   m_SlipTitle.Release();
   m_SlipTitle = null;
   m_Main = null;
  }
 }
 
 
 public void Update(float deltatime)
 {
  switch(STATE[2])
  {
   case 1:
    _BeginState();
    
    // Phase 1 starts at position 100 and speed 500. Each frame removes 10% of the speed while it
    // is above 100 (500, 450, 405...). Once the position drops below 0, phase 3 takes over and
    // draws without translation, so a small overshoot is not shown.
    if(m_SlipMoveSpeed > 100)
     m_SlipMoveSpeed -= m_SlipMoveSpeed * 0.1f;    
    m_SlipTilePosX -= m_SlipMoveSpeed * deltatime;
    m_SlipTitle.Update(deltatime); 
    if(m_SlipTilePosX < 0 )
    {
     SET_STATE(-1,-1,3,-1,-1);
    }
    break;
   case 2:
    _BeginState();
    // Phase 2 starts at position 0 and speed 200 and gains 10% per frame while moving right. The
    // next screen is chosen only after the position passes 100.
    m_SlipMoveSpeed += m_SlipMoveSpeed * 0.1f;    
    m_SlipTilePosX += m_SlipMoveSpeed * deltatime;
    m_SlipTitle.Update(deltatime); 
    if(m_SlipTilePosX > 100)
    {
     // Selection map: 0 MS_BLUE, 1 loading, 2 MS_OPTION, 3 MS_RANKING, 5 exit. Index 4 changes no
     // state here.
     if(m_CurrentSelectIndex == 3)
      SET_STATE(-1,MS_RANKING,1,-1,-1);
     else if(m_CurrentSelectIndex == 4)
     {
      // handled by ShowNet on touch
     }
     else if(m_CurrentSelectIndex == 2)
     {
      SET_STATE(-1,MS_OPTION,1,-1,-1);
     }
     else if(m_CurrentSelectIndex == 0)
     {
      SET_STATE(-1,MS_BLUE,1,-1,-1);
     }
     else if(m_CurrentSelectIndex == 1)
     {
      SET_STATE(GS_LOADING,-1,-1,-1,2);  
     }
     else if(m_CurrentSelectIndex == 5)
     {
	      SET_STATE(GS_EXIT,-1,-1,-1,-1); 
	  }
    }
    
    break;
   case 3:
    _BeginState();
    m_SlipTitle.Update(deltatime); 
    break;
  }
 }
 
 public void Render(XGraphic _g)
 {
  m_Graphic = _g;
  switch(STATE[2])
  {
   case 1:
   case 2:
    _BeginState();
	
    // The translation is undone after the wheel draws, so later drawing in the frame is not
    // shifted.
    m_Graphic.translate((int)m_SlipTilePosX,0); 
    m_SlipTitle.Render(_g);
    
    m_Graphic.translate(-(int)m_SlipTilePosX,0); 
    break;
   case 3:
    _BeginState();
    m_SlipTitle.Render(_g); 
    break;
   default:
    break;
  }
 }
 
 @Override
 public void SlipTileRender(Tile _tile) 
 {
  
  // Text is drawn 140 px left of the tile's x1. The three buttons are drawn inside this per-tile
  // callback at fixed positions.
  m_Graphic.drawScaleImage(m_TextImage[_tile.m_Index], 
    _tile.m_x1 -140, _tile.m_y1, 0, _tile.m_Scale, _tile.m_Color);
  
   m_Graphic.drawImage(m_About,20,10,20);
   m_Graphic.drawImage(m_Help,m_About.getTrueWidth() + 10 + 60 ,10,20);
   m_Graphic.drawImage(BlueTooth,0,m_Graphic.GetLcdHei(),36);
 }
 
 @Override
 public void OnSelectTile(Tile _tile) 
 {
 }
 
 @Override
 public void OnForeachTile(Tile _tile, float x, float y, int Type) 
 {
  // bluetooth button in the lower-left corner
  if (x > 0 && x < 122&& y>730&&y<800&&Type == TOUCH_UP) 
  {
	  
   if (!MainActivity._bluetooth.isEnabled()) 
   {
    Graphics.m_activity.showDialog(MainActivity.Dialog_BLUE_OPEN);
   }
   else
   {
	   SET_STATE(-1,MS_BLUE,1,-1,-1);
	   TitleBlue.blue = true;
   }
	
	   // QuickJoin is set whether bluetooth was already on or only the enable dialog was shown.
	   QuickJoin = true;
  }
  
  // about button
  if (x > 0 && x < 120&& y>0&&y<110&&Type == TOUCH_UP) 
  {
	  About = true;
	 SET_STATE(-1,-1,2,-1,-1);
     SET_STATE(-1,MS_HELP,1,-1,-1);
 
  }

  // help button
  if (x > 120 && x < 220&& y>0&&y<110&&Type == TOUCH_UP) 
  {
	  About = false;
	 SET_STATE(-1,-1,2,-1,-1);
     SET_STATE(-1,MS_HELP,1,-1,-1);
  }


  
  // The hit box is 360 px wide, starting 350 px left of x1, and 120 px tall, centred on y1. For
  // example, x1 = 400 accepts x from 50 to 410.
  if ( x > _tile.m_x1 - 350 && x < _tile.m_x1 - 350 + 360 &&
		  y > _tile.m_y1 - 60 && y < _tile.m_y1 + 60) 
  {
     if(Type == TOUCH_DOWN)
	 {
	   m_TouchDownIndex = _tile.m_Index;
	   m_MoveCounter = 0;
	 }
	 else if(Type == TOUCH_MOVE)
	 {
	   m_MoveCounter ++;
	   if(m_MoveCounter > 10)
	   {
		m_TouchDownIndex = -1;
	   }
	 }
	 else if(Type == TOUCH_UP)
	 {
		if(x > 100 && x < 150 && y > 0 && y < 50)
		 {
		 SET_STATE(-1,-1,2,-1,-1);
	     SET_STATE(-1,MS_HELP,1,-1,-1);
		 }
	   
	  // A tap counts only when it is released on the same tile it was pressed on, with no long
	  // drag between.
	  if(m_TouchDownIndex == _tile.m_Index)
	  {
	   m_CurrentSelectIndex = _tile.m_Index;
	   
	   ZoneMain.sound.playClickMenu();	
	   
	   if(m_TouchDownIndex!=4)
	   SET_STATE(-1,-1,2,-1,-1);
	   else
		Graphics.m_activity.ShowNet();   
	  }
	 }
	 else if(Type == 4)
	 {
		 // A trackball press selects immediately, without the down/up pairing; index 4 opens
		 // ShowNet as a tap does.
		 m_CurrentSelectIndex = _tile.m_Index;
		 
		 ZoneMain.sound.playClickMenu();	
		   
		 if(m_CurrentSelectIndex != 4)
		 SET_STATE(-1,-1,2,-1,-1);
		 else
		  Graphics.m_activity.ShowNet();
	}

  }
 }
 
 @Override
 public void OnRotateIndex() 
 {
  ZoneMain.sound.playRotateMenu();
 }
 
 public void OnTouch(float x, float y, int Type) 
 {
	 Log.e("","x========================"+x);
	 if(!ZoneMain.demoPlay)
	{	
  switch(STATE[2])
  {
   case 3:
    if(Type == TOUCH_DOWN)
    { 
     m_SlipTitle.OnTouchDown(x,y);
    }
    else if(Type == TOUCH_UP)
    { 
     m_SlipTitle.OnTouchUp(x,y);
    }
    else if(Type == TOUCH_MOVE)
    { 
     m_SlipTitle.OnMouseMove(x,y);
    }
    
    m_SlipTitle.ForEachTile(x, y, 380, Type);
    
    break;
  }
   
}
 }
 
 public void onTrackballEvent(float x, float y, int Type)
 {

  if(Type == TOUCH_MOVE)
  {
   // Trackball moves within ±0.2 on y are ignored. Larger moves rotate the wheel one way or the
   // other depending on sign.
   if(y > 0.2f)
    m_SlipTitle.BeginRotate(-1);
   else if(y < -0.2f)
    m_SlipTitle.BeginRotate(1);    
  }
  else if(Type == TOUCH_UP)
  {
   // trackball press acts as a tap at a fixed point on the tile wheel
   m_SlipTitle.ForEachTile(210, 420, 380, 4);
  }
  
 }
 
 
 
 //------------------------------------------------------
 private void _BeginState()
 {
  switch(STATE[2])
  {
   case 1:
    // STATE[3] picks where the wheel starts. Each pair keeps m_Alpha1 equal to 60 times
    // m_AngleIndex; for example, 3 gives 300 and index 5. It is reset to -1 so a later entry
    // without a request leaves the wheel as Init set it.
    if( BeginState[2] )
    {
     m_SlipTilePosX = 100;
     m_SlipMoveSpeed = 500;
     m_SlipTitle.Init();
     if(STATE[3] == 1)
     {
      m_SlipTitle.m_Alpha1 = 60;
      m_SlipTitle.m_AngleIndex = 1;
     }
     else if(STATE[3] == 2)
     {
      m_SlipTitle.m_Alpha1 = 0;
      m_SlipTitle.m_AngleIndex = 0;
     
     }
     else if(STATE[3] == 3)
     {
      m_SlipTitle.m_Alpha1 = 300;
      m_SlipTitle.m_AngleIndex = 5;
     }
     else if(STATE[3] == 4)
     {
      m_SlipTitle.m_Alpha1 = 180;
      m_SlipTitle.m_AngleIndex = 3;
     }
     STATE[3] = -1;
     
     // The text images are reloaded on every phase-1 entry, so a changed path takes effect here.
     _Init(path);
     
     BeginState[2] = false;
    }
    break;
   case 2:
    if( BeginState[2] )
    {
     m_SlipTilePosX = 0;
     m_SlipMoveSpeed = 200;
     BeginState[2] = false;
    }
    break;
   default:
    // Phase 3 reloads the images too and clears any pending tap and rotation left from before.
    if( BeginState[2] )
    { 
    _Init(path);
    
     m_SlipTitle.m_RotateState = false;
     m_TouchDownIndex = -1;
     BeginState[2] = false;
    }
    break;
  }
 }

}
