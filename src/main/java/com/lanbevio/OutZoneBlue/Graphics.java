/*
 * Runs the game's drawing surface on a fixed logical screen of 480 by 800 pixels. On larger
 * screens each frame is drawn into an off-screen bitmap that is stretched to the real screen, and
 * touch positions are scaled back by the same ratio. The first unpaused paint builds ZoneMain and
 * two map bitmaps; every frame after that resets the logical sizes, lets ZoneMain paint through
 * this object, then overlays the exit popup. The drawing helpers share m_canvas, m_paintColor,
 * m_matrix and the m_x_offset/m_y_offset pair. The Map methods draw into whichever of the two map
 * bitmaps is current, and DrawMap stacks both bitmaps onto the frame.
 */
package com.lanbevio.OutZoneBlue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;

import com.lanbevio.OutZone.GameMenu.GameMenu;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.XGraphic;
import com.lanbevio.OutZone.GameMenu.XImage;
import com.lanbevio.database.DataBaseDao;

import java.io.DataInputStream;
import java.io.InputStream;

public class Graphics extends MagicView implements XGraphic {
	/**
	 * Scratch top-left position written by _set_JavaType and _set_GnexType and read by the draw
	 * call that runs right after them.
	 */
	float 						m_x_offset, m_y_offset;
	/**
	 * Anchor bits are combined with OR. In the anchor math, HCENTER wins over RIGHT and VCENTER
	 * wins over BOTTOM when both bits are set.
	 */
	public static final int 	SOLID 			= 0;
	public static final int 	DOTTED 			= 1;
	public static final short 	HCENTER      	= 1;
	public static final short 	VCENTER      	= 2;
	public static final short 	LEFT     		= 4;
	public static final short 	RIGHT        	= 8;
	public static final short 	TOP      		= 16;
	public static final short 	BOTTOM    		= 32 ;
	public static final int 	BASELINE      	= 64;
	
	Canvas						myCanvas;

	/**
	 * Exact anchor combinations used as switch cases in drawRegion(Bitmap, ...). For example, BL
	 * is 32|4, which is 36.
	 */
	static final int 			BL=(BOTTOM|LEFT),      	VCL=(VCENTER|LEFT),      BHC=(BOTTOM|HCENTER);
    static final int 			VCHC=(VCENTER|HCENTER),	BR=(BOTTOM|RIGHT),       VCR=(VCENTER|RIGHT);
    static final int			TL=(TOP|LEFT),			THC=(TOP|HCENTER),       TR=(TOP|RIGHT);
	
	/**
	 * Asset folder that holds the popup images. It stays null until start fills it from a string
	 * resource, unless it was set before then.
	 */
	String path = null;
	
	/**
	 * Target canvas for all non-map drawing in the current frame. It is either the screen canvas
	 * or m_LocalCanvas.
	 */
	public Canvas				m_canvas;
	/**
	 * Set once start has run, so ZoneMain and the map bitmaps are built only once.
	 */
	boolean 					_Initalize;
	public static MainActivity 	m_activity;
	Matrix 						m_matrix;
	RectF 						Rect;
	Rect 						rect_src;
	Rect 						rect_dst;
	DataBaseDao 				m_DataBaseDao;
	
	/**
	 * These back-buffer fields are created only for screens larger than 480x800. Otherwise they
	 * stay null, and paint reads them only under that same screen-size test.
	 */
	Bitmap						m_BackBuffer;
	Canvas						m_LocalCanvas;
	Paint						m_BackBufferpaint;
	Rect						BackBufferSrc;
	Rect						BackBufferDst;
	
	/**
	 * Static logical sizes. paint reassigns them on every frame, so they are zero until the first
	 * unpaused paint.
	 */
	public static int m_cx,m_cy;
	public static int m_lcdwid,m_lcdhei;
	public static int	m_ScreenHei;
	public ZoneMain		m_pZoneMain;
	
	 /**
	  * The two 480x800 map bitmaps and their canvases. start creates them, and ExChangeMap swaps
	  * them as pairs.
	  */
	 Bitmap	m_GameMap_Buffer0,m_GameMap_Buffer1;
	 Canvas m_GameMap_Canvas0,m_GameMap_Canvas1;
	 /**
	  * Target canvas for every Map* method. It stays null until SetMapCanvas0 or SetMapCanvas1 is
	  * called.
	  */
	 public Canvas m_GameMap_CurrentCanvas;
	 
	 /**
	  * Shared decode options. The constructor sets RGB_565 here, so loadImage and
	  * createImage(byte[]...) both decode with that preference.
	  */
	 public static BitmapFactory.Options				m_sBmpOption		= new BitmapFactory.Options( );
	 
	 /**
	  * Paint used by drawScaleImage and drawAnimImage. Bitmap filtering on this paint smooths
	  * images drawn at non-unit scale.
	  */
	 Paint m_AnimPaint;
	 
	 public Graphics(Context context)
	 {
		super(context);
		
		m_matrix = new Matrix();
		Rect = new RectF();
		rect_src = new Rect();
		rect_dst = new Rect();
		// The context must be a MainActivity, or this cast throws. The static asset loaders reach
		// the assets through this static reference.
		m_activity = (MainActivity)context;
		m_sBmpOption.inPreferredConfig = Bitmap.Config.RGB_565;
		
		_Initalize = false;
		
		m_DataBaseDao = new DataBaseDao(m_activity);
		
		m_AnimPaint = new Paint();
		m_AnimPaint.setDither(true);
		m_AnimPaint.setAntiAlias(true);
		m_AnimPaint.setFilterBitmap(true);

		// Screens larger than 480x800 draw into an off-screen buffer that is scaled up
		if (MainActivity.Width>480||MainActivity.Height>800)
		{
			// The back buffer is always the logical size. paint stretches it to the real screen
			// after each frame.
			m_BackBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			m_LocalCanvas = new Canvas(m_BackBuffer);
			m_BackBufferpaint = new Paint();
			m_BackBufferpaint.setFilterBitmap(true);
			BackBufferSrc = new Rect();
			BackBufferDst = new Rect();
		}
		
		// The thread is started last, so all fields above are already set when it begins running
		// this view.
		Thread m_Thread = new Thread(this);
		m_Thread.start();
	}

	/**
	 * While this is true, paint does nothing at all: no start, no drawing and no back-buffer copy.
	 */
	public static boolean m_GamePause = false;
	@Override
	protected void paint(Canvas canvas) {

		if (!m_GamePause) {
			// start is deferred to the first unpaused paint, and ZoneMain does not exist before
			// it.
			if (_Initalize == false) {
				start();
				Log.d("GSCanvas", "start");
				_Initalize = true;
			}
			if (MainActivity.Width > 480 || MainActivity.Height > 800) {
				m_canvas = m_LocalCanvas;
			} else {
				m_canvas = canvas;
			}

			// The logical height is 800, but the game area below is 480x640, which puts m_cx at
			// 240 and m_cy at 320. ZoneMain's size is half of that, 240x320.
			m_ScreenHei = 800;
			m_lcdwid = 480;
			m_lcdhei = 640;
			ZoneMain.Width = 240;
			ZoneMain.Height = 320;
			m_cx = m_lcdwid / 2;
			m_cy = m_lcdhei / 2;

			if (m_canvas == null) {
				Log.d("paint", "m_canvas null");
			} else {
				m_pZoneMain.paint(this);
				DrawExitUI();
			}
			
			// Example: on a 1080x1920 screen, the 480x800 source is stretched by 2.25 across and
			// 2.4 down. eraseColor(0) then clears the buffer to transparent, so the next frame
			// starts empty.
			if (MainActivity.Width>480||MainActivity.Height>800)
			{
				BackBufferSrc.left = 0;
				BackBufferSrc.top = 0;
				BackBufferSrc.right = 480;
				BackBufferSrc.bottom = 800;
				
				BackBufferDst.left = 0;
				BackBufferDst.top = 0;
				BackBufferDst.right = MainActivity.Width;
				BackBufferDst.bottom = MainActivity.Height;
				canvas.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst, m_BackBufferpaint);
				
				m_BackBuffer.eraseColor(0);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are mapped back into logical space. A touch at x=540 on a 1080-wide screen
		// becomes 540/2.25, which is 240.
		float nPosX = event.getX();
		float nPosY = event.getY();
		if (MainActivity.Height>800||MainActivity.Width>480)
		{
			nPosX /= (MainActivity.Width*1.0f/480.0f);
			nPosY /= (MainActivity.Height*1.0f/800.0f);
		}
		
		// While the exit popup is shown, only ACTION_UP is handled, as a release with type 2. The
		// game receives no touches at all.
		if(m_ShowExitUI)
		{
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				PressExitUI(nPosX, nPosY,2);
				break;
			}
			
		}else {
			// Once a team match has started, touches are not passed on
			if(TitleBlue.TeamVS && GlobalClass.STATE[0] == 1)
			{
				// As a joined client, touches stop once StartJoin is set. Otherwise they stop when
				// ServerSussice and HaveJoin are both set.
				if(TitleBlue.JoinSussice)
				{
					if(TitleBlue.StartJoin)
					{
						return true;
					}
				}else {
					if(TitleBlue.ServerSussice && TitleBlue.HaveJoin)
					{
						return true;
					}
				}
			}
			// The game is built by the first unpaused frame; a touch before it has nothing to reach.
			if (m_pZoneMain == null)
				return true;
			// Only down, move and up reach the game. Every event is reported as consumed, handled
			// or not.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				m_pZoneMain.OnTouchPress(nPosX, nPosY);
					break;
			case MotionEvent.ACTION_MOVE:
				m_pZoneMain.OnTouchMove(nPosX, nPosY);
					break;
			case MotionEvent.ACTION_UP:
				m_pZoneMain.OnTouchRelease(nPosX, nPosY);
				break;
			}
			
		}
		
		
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		float Current_X = event.getX();
		float Current_Y = event.getY();
		// Trackball actions are passed on as codes: 1 for down, 3 for move and 2 for up.
		// Coordinates are not rescaled. Before the first unpaused frame there is no game to pass them to.
		if (m_pZoneMain == null)
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			m_pZoneMain.onTrackballEvent(Current_X, Current_Y,1);
			break;
		case MotionEvent.ACTION_MOVE:
			m_pZoneMain.onTrackballEvent(Current_X, Current_Y,3);
			break;
		case MotionEvent.ACTION_UP:
			m_pZoneMain.onTrackballEvent(Current_X, Current_Y,2);
			break;
		}
		return true;
	}
	
	public void start() {
		// ZoneMain is built first, then both map bitmaps, then the popup images are loaded from
		// the folder named by path.
		m_pZoneMain = new ZoneMain(m_activity,this);
		m_GameMap_Buffer0 = Bitmap.createBitmap(480,800 ,Bitmap.Config.RGB_565);
		m_GameMap_Canvas0 = new Canvas(m_GameMap_Buffer0);
		m_GameMap_Buffer1 = Bitmap.createBitmap(480,800, Bitmap.Config.RGB_565);
		m_GameMap_Canvas1 = new Canvas(m_GameMap_Buffer1);
		if (path==null) {
			path = m_activity.getString(R.string.pathNameBackui);
		}
		initBackui(path);
	}

	/**
	 * The pause image always comes from game_ui/pause.png. The popup base, OK and Cancel images
	 * come from game_ui/<path>/t-1.png, t-2.png and t-3.png. Any popup bitmap already loaded is
	 * recycled before its replacement, so a later call with another folder swaps the popup images.
	 * A failed load leaves that field null.
	 */
	public void initBackui(String path) {
		m_PauseImg = loadImage("game_ui/pause.png");
		if (m_PopupBaseImg != null) {
			m_PopupBaseImg.recycle();
			m_PopupBaseImg = null;
			m_PopupBaseImg = loadImage("game_ui/"+path+"/t-1.png");
		} else {
			m_PopupBaseImg = loadImage("game_ui/"+path+"/t-1.png");
		}
		if (m_OkImg != null) {
			m_OkImg.recycle();
			m_OkImg = null;
			m_OkImg = loadImage("game_ui/"+path+"/t-2.png");
		} else {
			m_OkImg = loadImage("game_ui/"+path+"/t-2.png");
		}
		if (m_CancelImg != null) {
			m_CancelImg.recycle();
			m_CancelImg = null;
			m_CancelImg = loadImage("game_ui/"+path+"/t-3.png");
		} else {
			m_CancelImg = loadImage("game_ui/"+path+"/t-3.png");
		}
	}

	public static void Log(String tag, String message) {
		Log.d(tag, message);
	}

	public void ShowMemInfo() {
		m_activity.getMemoryInfo();
		// Shifting right by 20 turns bytes into mebibytes. For example, 209715200 >> 20 is 200.
		Log.d("Graphics", "availMem" + (m_activity.outInfo.availMem >> 20)	+ "M");
		Log.d("Graphics", "Is LowMem" + m_activity.outInfo.lowMemory);
	}

	/**
	 * m_ShowExitUI shows the popup. The other two flags highlight the OK and Cancel buttons while
	 * they are pressed.
	 */
	boolean m_ShowExitUI,m_ActiveOK,m_ActiveCancel;
	Bitmap m_OkImg,m_CancelImg,m_PopupBaseImg,m_PauseImg;
	
	/**
	 * Highlights are cleared each time the popup opens, so a stale press is never drawn.
	 */
	public void ShowExitUI()
	{
		m_ActiveOK = false;
		m_ActiveCancel = false;
		m_ShowExitUI = true;
	}
	
	/**
	 * Dims the whole logical screen, then centres the pause image. setColor(0) leaves alpha at
	 * zero, so the alpha of 70 out of 255 is set afterwards. A 200-pixel-wide image lands at
	 * x=(480-200)/2, which is 140.
	 */
	void DrawPause() {
		if (ZoneMain.m_ShowPause) {
			setClip(0, 0, 480, 800);
			setColor(0);
			m_paintColor.setAlpha(70);
			fillRect(0, 0, 480, 800);
			drawImage(m_PauseImg, (480-m_PauseImg.getWidth())/2,
					(800-m_PauseImg.getHeight())/2);
		}
	}

	/**
	 * The clip is reset to the full logical area first, because earlier drawing may have narrowed
	 * it. Button highlights are drawn only while active.
	 */
	void DrawExitUI()
	{
		if(m_ShowExitUI)
		{
			setClip(0, 0, 480, 800);
			drawImage(m_PopupBaseImg, 69, 282);
			if(m_ActiveOK)
				drawImage(m_OkImg, 109, 441);
			if(m_ActiveCancel)
				drawImage(m_CancelImg, 293, 441);
			
			
		}
	}

	/**
	 * Type 1 is a press that sets highlights, and type 2 is a release that acts; onTouchEvent here
	 * only sends type 2. Both buttons share the row from y=400 to y=520. OK spans x=90 to 210 and
	 * Cancel spans x=270 to 390, so a point between 210 and 270 hits neither. For example, a
	 * release at (300, 450) closes the popup and plays the click sound.
	 */
	void PressExitUI(float x,float y,int type)
	{
		if(type == 1)
		{
			if ((y >= 400 && y <= 520))
				{
					if(x>=90&&x<=210)
						{
							m_ActiveOK = true;
						}
						
					if(x>=270&&x<=390)
						{
							m_ActiveCancel = true;
							ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
							GameMenu.SET_STATE(-1, 11, 1, 4, -1);
						}
				}
		}else if(type == 2)
		{
			if ((y >= 400 && y <= 520))
			{
				if(x>=90&&x<=210)
				{
					// Confirming quit tells the activity to quit, then kills the app's own
					// process.
					m_activity.QuiteGame();
					android.os.Process.killProcess(android.os.Process.myPid());
					m_ShowExitUI = false;
				}
					
				if(x>=270&&x<=390)
				{
					m_ShowExitUI = false;
					ZoneMain.sound.playClickMenu();
				}
			}
			
			// After any release, both highlights are cleared, whether or not a button was hit.
			m_ActiveOK = false;
			m_ActiveCancel = false;
		}
		
	}
	
	/**
	 * The value load and save methods below pass straight through to MainActivity with the same
	 * arguments.
	 */
	public void SaveValue(String Key, int value) {
		m_activity.SaveValue(Key, value);
	}

	public int LoadIntValue(String Key, int defvalue) {
		return m_activity.LoadIntValue(Key, defvalue);
	}

	public void SaveValue(String Key, boolean value) {
		m_activity.SaveValue(Key, value);
	}

	public boolean LoadBooleanValue(String Key, boolean defvalue) {
		return m_activity.LoadBooleanValue(Key, defvalue);
	}
	
	/**
	 * Scores are stored through DataBaseDao, and GetDabaBaseResult returns that DAO's result
	 * cursor.
	 */
	public void InsertResult(String name, int result, int level) {
		m_DataBaseDao.InsertResult(name, result, level);
	}

	public Cursor GetDabaBaseResult() {
		return m_DataBaseDao.GetResults();
	}
	
	/**
	 * All sound is stopped first. When ZonePlay.STATE[0] is 1, heroInfo[189] is set to 1 and the
	 * array is sent with code 2 through both the server and the client link. Setting m_GamePause
	 * then halts paint.
	 */
	void Pause() {
		ZoneMain.sound.stopAll();
		if (ZonePlay.STATE[0]==1) {
			ZoneMain.m_pPlay.heroInfo[189] = 1;
			m_activity.server.outPutByteServer(ZoneMain.m_pPlay.heroInfo,
					(byte) 2);
			m_activity.client.outPutByteClient(ZoneMain.m_pPlay.heroInfo,
					(byte) 2);
		}
		m_GamePause = true;
	}

	void Resume() {
		// This mirrors Pause: heroInfo[189] goes back to 0 and is sent on both links. Stage music
		// restarts only in that same state.
		if (ZonePlay.STATE[0]==1) {
			ZoneMain.m_pPlay.heroInfo[189] = 0;
			m_activity.server.outPutByteServer(ZoneMain.m_pPlay.heroInfo,
					(byte) 2);
			m_activity.client.outPutByteClient(ZoneMain.m_pPlay.heroInfo,
					(byte) 2);
			ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
		}
		m_GamePause = false;
	}

	@Override
	public void onDestroy() {
		// The database is closed before the view's own teardown.
		m_DataBaseDao.OnDestroy();
		super.onDestroy();
	}
	
	public void Quit() {
		// The process is killed immediately, without the activity's quit step that PressExitUI
		// runs first.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	 /**
	  * The whole asset, sized by available(), is read to its end. Any exception is logged and
	  * yields null.
	  */
	 public final static byte [] loadBinary( String strFileName )
	 {
		 byte [] byResult = null; 
		 try {
			 
			 InputStream is = m_activity.getAssets( ).open( strFileName );
			 
			 if ( is != null )
			 {
			   // available() is taken as the asset's full length, and readFully fills exactly that
			   // many bytes.
			   byResult = new byte[ is.available( ) ];
			   new DataInputStream( is ).readFully( byResult );
			   is.close( );
			 }
		 }
		 catch ( Exception e ) 
		 {
			 Graphics.Log( "loadBinary", "strFileName = " + strFileName );
			 byResult = null;   
		 }
		 return ( byResult );
	 }
	 
	 /**
	  * Returns null when the asset cannot be read or the decode throws. Otherwise the bitmap is
	  * decoded with m_sBmpOption.
	  */
	 public static Bitmap loadImage( String strFileName )
	 {
	  byte [] byData = loadBinary( strFileName );
	  Bitmap img = null;
	  
	  if ( byData == null )
	  {
	    img = null;
	  }
	  else
	  {
	    img = null;
	    try
	    {
	    	img = BitmapFactory.decodeByteArray( byData, 0, byData.length, m_sBmpOption );
	    }
	    catch ( Exception e )
	    {
	    	e.printStackTrace();
	    }
	  }
	  return ( img );
	 }
	 
	 /**
	  * Opens an asset under the "res/" folder and returns null on failure. The caller owns the
	  * returned stream and must close it.
	  */
	 public static InputStream getResourceAsStream( String strFileName )
	 {
	  InputStream is = null;
	  
	  try
	  {
		  is = m_activity.getAssets( ).open( "res/" + strFileName );
	    if ( is == null )
	    	Graphics.Log( "getResourceAsStream", "strFileName = " + strFileName );
	  }
	  catch ( Exception e )
	  {
		  Graphics.Log( "getResourceAsStream", "strFileName = " + strFileName );
	    is = null;     
	  }
	  return ( is );
	 }

	 public static Bitmap createImage( byte[] colors, int offset, int size )
	 {
	  Bitmap img = null;
	  // A null array yields null without attempting a decode.
	  if ( colors == null )
	  {
	    img = null;
	  }
	  else
	  {
	    img = null;
	    try
	    {
	    	// The size bytes of colors from offset on are decoded.
	    	img = BitmapFactory.decodeByteArray( colors, offset, size, m_sBmpOption );
	    }
	    catch ( Exception e )
	    {
	    	e.printStackTrace();
	    	Log( "Graphics", "createImage size" + size );
	      
	    }
	  }
	  return ( img );
	 }

	 public static Bitmap createImage( int w, int h )
	 {
		 // A blank bitmap in RGB_565, which has no alpha channel.
		 return ( Bitmap.createBitmap( w, h, Bitmap.Config.RGB_565 ) );
	 }

	
	
    /**
     * Unpacks an ARGB int into its four channels. For example, 0x80FF0000 gives A=128, R=255, G=0,
     * B=0. Passing 0 gives fully transparent black.
     */
    @Override
    public void setColor( int nColor )
    {
        int nA = ( nColor >>> 24 ) & 0xFF;
        int nR = ( nColor >>> 16 ) & 0xFF;
        int nG = ( nColor >>>  8 ) & 0xFF;
        int nB = ( nColor        ) & 0xFF;

        setColorAlpha( nA, nR, nG, nB );
    }

    public final void setColorAlpha( int nA, int nR, int nG, int nB )
    {
        m_paintColor.setARGB( nA, nR, nG, nB );
    }
	
    @Override
    public void fillRect( float nLeft, float nTop, int nWidth, int nHeight )
    {
        // The FILL style stays on the shared paint after this call returns.
        m_paintColor.setStyle( Paint.Style.FILL );
        m_canvas.drawRect( nLeft, nTop , nLeft + nWidth , nTop + nHeight , m_paintColor );
    }

    public void setColor(int nR, int nG, int nB) {
		// This variant always sets alpha to 255, fully opaque.
		m_paintColor.setARGB(255, nR, nG, nB);
	}
    
    public void drawLine( int x1, int y1, int x2, int y2 )
    {
        m_canvas.drawLine( x1, y1, x2, y2, m_paintColor );
    }

	/**
	 * Region.Op.REPLACE discards any earlier clip, so each call sets an absolute clip in canvas
	 * coordinates.
	 */
	@Override
	public void setClip(float x, float y, int wid, int hei) {
		if(m_canvas == null)
			Log.d("Graphics", "m_canvas null");
		else 
			m_canvas.clipRect(x, y, x + wid, y+ hei, Region.Op.REPLACE);
	}
	
	/**
	 * Turns an anchor point into a top-left corner using the image's true size. Example: VCHC at
	 * (240, 400) on a 100x60 image gives (190, 370).
	 */
	public void _set_JavaType(Image img , float x , float y , int anc)
    {
        m_x_offset  = x; 
        m_y_offset  = y; 
        if ((anc & Graphics.HCENTER) 	> 0)     
        	m_x_offset -= (float)(img.getTrueWidth() / 2);
        else if ( ( anc & Graphics.RIGHT ) > 0 ) 
        	m_x_offset -= (float)img.getTrueWidth();
        
        if ((anc & Graphics.VCENTER) 	> 0)    
        	m_y_offset -= (float)(img.getTrueHeight() / 2 );
        else if ( ( anc & Graphics.BOTTOM )    > 0 ) 
        	m_y_offset -= (float)img.getTrueHeight();
 
    }
	
	/**
	 * Pre-shifts the origin for drawFlipImage, whose negative scale draws left of or above its
	 * translate point. Code 1 adds the height, code 2 adds the width and code 3 adds both; any
	 * other code leaves the origin as it is. With that shift, the flipped image lands in the box
	 * the anchor chose.
	 */
	void _set_GnexType(Image img, float x , float y, int type)
    {
        m_x_offset = x ; 
        m_y_offset = y ;         
        switch( type )
        {
        	case 1:
        		m_y_offset += (float)img.getTrueHeight();
				break;
			case 2:
				m_x_offset += (float)img.getTrueWidth();
				break;
			case 3:
				m_x_offset += (float)img.getTrueWidth();
	    		m_y_offset += (float)img.getTrueHeight();
				break;	
        }
    }

    public void drawImage(Image img , float x , float y , int anc)
    {
    	if ( img != null ){ 
    		_set_JavaType(img , x , y , anc );
    		drawImage( img.m_img , m_x_offset , m_y_offset);
    	}
    }
    
	/**
	 * The XImage must be an Image, or the cast throws.
	 */
	@Override
    public void drawImage(XImage img , float x , float y , int anc)
    {
    	if ( img != null ){ 
    		_set_JavaType( (Image)img , x , y , anc );
    		drawImage( ((Image)img).m_img , m_x_offset , m_y_offset);
    	}
    }
	
    /**
     * Null bitmaps are skipped, and drawing uses no paint.
     */
    public void drawImage( Bitmap img , float x, float y)
    {   	
        if ( img != null ){     		
        	m_canvas.drawBitmap(img , x , y , null);
        }    	
    }
    
    /**
     * Same anchor math as _set_JavaType, but based on the bitmap's own size.
     */
    public void drawImage( Bitmap img , float x, float y , int anc )
    {   
        if ( img != null ){
        	if ((anc & Graphics.HCENTER) 	> 0)     
        		x -= (float)(img.getWidth() / 2);
            else if ( ( anc & Graphics.RIGHT ) > 0 ) 
            	x -= (float)img.getWidth();
            
            if ((anc & Graphics.VCENTER) 	> 0)    
            	y -= (float)(img.getHeight() / 2 );
            else if ( ( anc & Graphics.BOTTOM )    > 0 ) 
            	y -= (float)img.getHeight();
            
        	m_canvas.drawBitmap(img , x , y , null);
        }    	
    }
    
    /**
     * Unlike drawImage, this has no null check, and it overwrites m_matrix. Example: flp 2 at
     * x=100 on a 50-wide image covers x=50 to 100, which is why callers pre-shift x.
     */
    public void drawFlipImage( Bitmap img , float x , float y , int flp )
    {    	
        switch ( flp )
        {      
        	default: 
        	    m_canvas.drawBitmap( img , x, y, null );
        		break;
			case 1:
				m_matrix.setScale(1f, -1f);
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap( img, m_matrix, null );
				break;
			case 2:
				m_matrix.setScale(-1f, 1f);
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap( img, m_matrix, null );
				break;
			case 3:
				m_matrix.setScale(-1f, -1f);				
				m_matrix.postTranslate(x, y);
				m_canvas.drawBitmap( img, m_matrix, null );
				break;        	
        }
    }

	/**
	 * The image is placed by its anchor, its origin is moved for the flip code, and then it is
	 * drawn through drawFlipImage.
	 */
	public void drawRegion( Image img , int x1 ,int y1 ,int w, int h, int flp , int x ,int y , int anc )
	{
    	if ( img != null )
    	{ 
    		_set_JavaType( img , x , y , anc );
    		_set_GnexType( img , m_x_offset , m_y_offset , flp );
    		drawFlipImage( img.m_img , m_x_offset , m_y_offset , flp);
    	}        
	}
	
    /**
     * Draws with whatever style m_paintColor has at that moment, such as the FILL left by
     * fillRect.
     */
    public void fillRoundRect(int x, int y, int w, int h, int rx, int ry )
    {
    	Rect.top	= y;
		Rect.left	= x;	
		Rect.bottom	= y + h;
		Rect.right	= x + w;
		
    	m_canvas.drawRoundRect(Rect , rx , ry , m_paintColor);
    }
    
    public void drawRoundRect(int x, int y, int w, int h, int rx, int ry )
    {
    	Rect.top	= y;
		Rect.left	= x;	
		Rect.bottom	= y + h;
		Rect.right	= x + w;
		
		// The style is saved and restored, so outlining here does not turn later fills into
		// outlines.
		Paint.Style style = m_paintColor.getStyle();
		m_paintColor.setStyle( Paint.Style.STROKE );
    	m_canvas.drawRoundRect(Rect , rx , ry , m_paintColor);
    	m_paintColor.setStyle( style );
    }
    
    @Override
	public void translate(float x, float y) {
		// Translations add up on m_canvas across calls.
		m_canvas.translate(x, y);
	}

    public void SetMapCanvas0()
    {
    	m_GameMap_CurrentCanvas =  m_GameMap_Canvas0;
    }
    
    public void SetMapCanvas1()
    {
    	m_GameMap_CurrentCanvas =  m_GameMap_Canvas1;
    }
    
    /**
     * Each bitmap is swapped together with its canvas, so every canvas still draws into its own
     * bitmap. m_GameMap_CurrentCanvas keeps the same canvas object, which now sits in the other
     * slot, so callers must select a target again.
     */
    public void ExChangeMap()
    {
    	Bitmap tempbuffer = m_GameMap_Buffer0;
    	m_GameMap_Buffer0 = m_GameMap_Buffer1;
    	m_GameMap_Buffer1 = tempbuffer;
    	
    	Canvas tempcanvas = m_GameMap_Canvas0;
    	m_GameMap_Canvas0 = m_GameMap_Canvas1;
    	m_GameMap_Canvas1 = tempcanvas;
    }
    
    /**
     * Buffer 1 is drawn exactly one buffer height above buffer 0, so the two tile seamlessly. At
     * y=300, buffer 0 covers rows 300 to 1100 and buffer 1 covers rows -500 to 300.
     */
    public void DrawMap(int x,int y)
    {
    	if(m_canvas != null)
    	{
    		m_canvas.drawBitmap(m_GameMap_Buffer0, x,y, null);
    		
    		m_canvas.drawBitmap(m_GameMap_Buffer1,x, y-800, null);
    	}
    }
    
	/**
	 * Draws into the current map canvas with no null checks.
	 */
	public void DrawImg(Image img, int nX, int nY)
	{
		m_GameMap_CurrentCanvas.drawBitmap(img.m_img, nX, nY, null);
	}
	
	/**
	 * The clip is limited to the destination box and the image is shifted back by the cull offset,
	 * so only the tile at (nCullX, nCullY) shows at (nX, nY). Example: a 32x32 tile at cull (64,
	 * 0) drawn at (10, 20) places the image at (-54, 20). The clip is then reset to m_lcdwid by
	 * m_lcdhei.
	 */
	public void DrawMapTile(Image img,int nX,int nY,int nCullX,int nCullY,int nWidth,int nHeight)
	{
		MapsetClip(nX, nY, nWidth, nHeight);
		MapdrawImage(img, nX-nCullX, nY-nCullY);
		MapsetClip(0, 0, m_lcdwid, m_lcdhei);
	}
	
	/**
	 * x, width and height are doubled, while y is used as given.
	 */
	public void MapsetClip2Scale(int x, int y, int wid, int hei)
	{
		MapsetClip(x*2, y, wid*2, hei*2);
	}
	
	public void MapsetClip(int x, int y, int wid, int hei) {
		if (m_GameMap_CurrentCanvas == null)
			Log.d("Graphics", "MapsetClip m_canvas null");
		else 
			m_GameMap_CurrentCanvas.clipRect(x, y, x + wid, y+ hei, Region.Op.REPLACE);
	}
	
    public void MapfillRect(int x, int y, int wid, int hei,int color) {
    	// The colour stays on the shared paint for later draws, and the style is left unchanged.
    	m_paintColor.setColor(color);
    	m_GameMap_CurrentCanvas.drawRect(x, y, x + wid, y + hei, m_paintColor);
    }
    
    public void MapdrawImage2Scale(Image img, int nX, int nY, int Anc)
    {
        	// Only x is doubled; y passes through unchanged.
        	MapdrawImage(img, nX*2, nY);
    }
	
	public void MapdrawImage(Image img, int nX, int nY)
    {
        if (img != null && img.m_img != null)
        {
        	m_GameMap_CurrentCanvas.drawBitmap(img.m_img, nX, nY, null);
        }
    }
	
	public void MapdrawRegion2Scale( Image img , int x1 ,int y1 ,int w, int h, int flp , int x ,int y , int anc )
	{
		// Both coordinates are doubled, then the same anchor and flip steps as
		// drawRegion(Image...) run against the map canvas.
		x = x*2;
		y = y*2;
    	if ( img != null )
    	{ 
    		_set_JavaType( img , x , y , anc );
    		_set_GnexType( img , m_x_offset , m_y_offset , flp );
    		MapdrawFlipImage( img.m_img , m_x_offset , m_y_offset , flp);
    	}        
	}
	
    public void MapdrawFlipImage( Bitmap img , float x , float y , int flp )
    {    	
        switch ( flp )
        {      
        	default: 
        		m_GameMap_CurrentCanvas.drawBitmap( img , x, y, null );
        		break;
			case 1:
				{
					m_matrix.setScale(1f, -1f);
					m_matrix.postTranslate(x, y);
					m_GameMap_CurrentCanvas.drawBitmap( img, m_matrix, null );
				}
				break;
			case 2:
				{
					m_matrix.setScale(-1f, 1f);
					m_matrix.postTranslate(x, y);
					m_GameMap_CurrentCanvas.drawBitmap( img, m_matrix, null );
				}
				
				break;
			case 3:
				{
					m_matrix.setScale(-1f, -1f);				
					m_matrix.postTranslate(x, y);
					m_GameMap_CurrentCanvas.drawBitmap( img, m_matrix, null );
				}
				break;        	
        }
    }
	
    @Override
	public XImage createImage(String fileName) {
		// An Image is always returned, but its m_img is null when loading fails.
		Image _img = new Image();
		_img.m_img = Graphics.loadImage(fileName);
		return _img;
	}

	@Override
	public void drawScaleImage(XImage img, float x, float y, int anc, float Scale, int Color) {
    	if ( img != null ){
            // The scaled image is centred on (x, y). Example: a 100x80 image at Scale 1.5 starts
            // 75 left of x and 60 above y. The alpha of Color sets the bitmap's opacity through
            // m_AnimPaint.
            float tempx = x - (int)(img.getWidth() / 2 * Scale);
            float tempy = y - (int)(img.getHeight() / 2 * Scale);
    		m_matrix.setScale(Scale, Scale);
    		m_matrix.postTranslate(tempx, tempy);
    		m_AnimPaint.setColor(Color);
            m_canvas.drawBitmap( ((Image)img).m_img , m_matrix, m_AnimPaint);
            // The matrix is reset after drawing, so the next user starts from identity.
            m_matrix.reset();
    	}
	}
	
	@Override
	public void drawAnimImage( XImage img, float x, float y, int Color) {
    	if ( img != null ){
            // Draws with m_AnimPaint as drawScaleImage last left it.
            m_canvas.drawBitmap( ((Image)img).m_img , x, y, m_AnimPaint);
    	}
	}
	
	@Override	
	public int GetLcdWid(){	return 480;	}
	@Override
	public int GetLcdHei(){ return m_ScreenHei; }

	@Override
	public void Release()
	{
		Log.d("Graphics", "Release ");
		
		m_pZoneMain.Release();
	}
	
	public void DrawText(String str,int x,int y,int color)
	{
		// The colour stays on m_TextPaint after the call.
		m_TextPaint.setColor(color);
		m_canvas.drawText(str, x, y, m_TextPaint);
	}
	
	public void SetSencerValue(float x,float y,float z)
	{
		// The values are always stored, but they are forwarded only once the play screen and its
		// UI exist.
		m_SencerX = x;
		m_SencerY = y;
		m_SencerZ = z;
		if (m_pZoneMain != null && ZoneMain.m_pPlay!= null && ZoneMain.m_pPlay.m_GameUI != null) {
			ZoneMain.m_pPlay.m_GameUI.SencerDir(x,y,z);
		}
	}
	
	public void StartVibrator(long time)
	{
		// Vibration happens only when the vibration setting is above zero.
		if (GlobalClass.m_byVib>0) {
			m_activity.SetVibrator(time);
		}
	}
	
	public void StartGame(boolean OpenSound) {
		ZoneMain.m_UI_Manager.StartGame(OpenSound);
	}
	
	public void ShowAlertDialog(String str) {
		m_activity.ShowAlertDialog(str);
	}
	
	public void drawRegion( Bitmap img , int x_src, int y_src, int width, int height,
			int transform, int x_dest, int y_dest, int anchor) {
		// The anchor must equal one of the exact combinations. Other values, such as HCENTER
		// alone, fall to default and are placed like TL. Example: BHC (33) with a 64x32 region at
		// (240, 400) is drawn at (208, 368).
		switch (anchor) {
		case THC: // 17
			x_dest -= width / 2;
			break;
		case BL: // 36
			y_dest -= height;
			break;
		case TL: // 20
			
			break;
		case TR: // 24
			x_dest -= width;
			break;
		case VCHC: // 3
			x_dest -= width / 2;
			y_dest -= height / 2;
			break;
		case BR: // 40
			x_dest -= width;
			y_dest -= height;
			break;
		case BHC: // 33
			x_dest -= width / 2;
			y_dest -= height;
			break;
		case VCL: // 6
			y_dest -= height / 2;
			break;
		case VCR: // 10
			x_dest -= width;
			y_dest -= height / 2;
			break;
		default:
			break;
		}
		
		// The source rect cuts the region from the sheet, and the destination is the same size, so
		// there is no scaling.
		rect_src.left = x_src;
		rect_src.right = x_src + width;
		rect_src.top = y_src;
		rect_src.bottom = y_src + height;
		
		rect_dst.left = x_dest;
		rect_dst.right = x_dest + width;
		rect_dst.top = y_dest;
		rect_dst.bottom = y_dest + height;
		
		// Each mirror or rotation pivots on the destination box, or on one of its centre lines for
		// a mirror, so the result stays over that box. Code 0 is no transform, 1 mirrors
		// top-to-bottom, 2 mirrors left-to-right and 3 does both. Code 5 rotates 90 degrees and 6
		// rotates 270; codes 4 and 7 mirror first and then rotate by 90 and 270. save and restore
		// keep the transform from leaking, and any other code draws nothing.
		switch (transform) {
		case 0:
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			break;
		case 1:
			m_canvas.save();
			m_matrix.setScale(1f, -1f, x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 2:
			m_canvas.save();
			m_matrix.setScale(-1f, 1f, width / 2 + x_dest, y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 3:
			m_canvas.save();
			m_matrix.setScale(-1f, -1f, width / 2 + x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 4:
			m_canvas.save();
			m_matrix.setScale(1f, -1f, x_dest, height / 2 + y_dest);
			m_matrix.postRotate(90, width / 2 + x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 5:
			m_canvas.save();
			m_matrix.setRotate(90, width / 2 + x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 6:
			m_canvas.save();
			m_matrix.setRotate(270, width / 2 + x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		case 7:
			m_canvas.save();
			m_matrix.setScale(1f, -1f, x_dest, height / 2 + y_dest);
			m_matrix.postRotate(270, width / 2 + x_dest, height / 2 + y_dest);
			m_canvas.concat(m_matrix);
			
			m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
			m_canvas.restore();
			break;
		default:
			break;
		}
	}
}
