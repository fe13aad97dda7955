/*
 * Hosts the game's full-screen Graphics view and connects Android input, lifecycle, storage and
 * dialogs to the game's static state. Touches go from the view to onTouch, which adjusts the
 * on-screen joystick and then feeds a GestureDetector whose onDown and onScroll callbacks move the
 * joystick and dispatch taps in the scaled 480x800 space. The Back key, the language and Bluetooth
 * dialogs built in onCreateDialog, and the move helpers all read or write shared statics such as
 * GlobalClass.STATE, ZoneMain, ZonePlay, TitleBlue and GameUI_E. Values are saved to the
 * "GameSave" preferences, which exist only after onCreate has run.
 */
package com.lanbevio.OutZoneBlue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanbevio.OutZone.GameMenu.GameMenu;
import com.lanbevio.OutZone.GameMenu.GameRegName;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import com.lanbevio.OutZone.GameMenu.TitleHelp;
import com.lanbevio.OutZone.GameMenu.TitleMenu;
import com.lanbevio.OutZone.GameMenu.TitleOption;
import com.lanbevio.OutZone.GameMenu.TitleRank;
import com.lanbevio.OutZone.GameMenu.UI_Manager;
import com.lanbevio.blue.BlueClient;
import com.lanbevio.blue.BlueServer;
import com.lanbevio.imdevil.moregame.MoreGameActivity;

import java.util.Locale;

/*
 *  2D  动作射击游戏类
 * */
public class MainActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener
{
    /**
     * Set in onCreate; getMemoryInfo uses it to refill outInfo, so outInfo only holds current
     * figures right after getMemoryInfo has been called.
     */
    ActivityManager activityManager;
    public ActivityManager.MemoryInfo outInfo;

    private static final int CWJ_HEAP_SIZE = 6291456;
    /**
     * Holds the dialog most recently built by onCreateDialog; each case overwrites it and the
     * method returns it.
     */
    AlertDialog alert;

    /**
     * Read from the launching intent's "Game" extra in onCreate; when it is false the activity
     * finishes as soon as onCreate ends.
     */
    private boolean  Game = false ;//判断是否开启游戏状态
    public static boolean  isBuy = false;


    /**
     * The "GameSave" preferences, assigned in onCreate; until then the Save and Load methods skip
     * writing and return the given defaults.
     */
    private SharedPreferences settings;

    /**
     * Built in onCreate with this activity as its listener; onTouch passes it every touch event so
     * that onDown and onScroll fire.
     */
    GestureDetector mGestureDetector;
    float FLING_MIN_DISTANCE = 30.0f;
    float FLING_MIN_VELOCITY = 5.0f;
    float MOVEX = 4.0f;
    float MOVEY = 4.0f;
    /**
     * The adapter's name as it was at onCreate; onDestroy writes it back, so any change to the
     * device name made while the activity is alive is undone.
     */
    public static String BlueName;

    public static final String PROTOCOL_SCHEME_RFCOMM = "lanbevio";

    /**
     * Both are created in onCreate with this activity; the dialogs in onCreateDialog start
     * scanning, connect and shut them down.
     */
    public BlueServer server;
    public BlueClient client;

    /**
     * Order matters: the position picked in the Language dialog (0, 1, 2) selects English,
     * Japanese or Korean in that order.
     */
    public String[] LanguageList = { "English", "日本語", "한국어" };

    /**
     * Dialog ids for showDialog and onCreateDialog; Net has the same value as Dialog_CREAT_GAME,
     * so showDialog(Dialog_CREAT_GAME) builds the Bluetooth search prompt of the Net case.
     */
    public final static int Language = 0;
    public final static int Net = 1;

    /**
     * The single content view; the lifecycle callbacks forward pause, resume and destroy to it,
     * and it is also the source of all touch input.
     */
    private Graphics  m_View;
    private Vibrator m_Vibrator;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The title feature must be requested before setContentView, which is why the window setup
        // comes ahead of creating and setting m_View.
        super.onCreate(savedInstanceState)	;

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//.FEATURE_NO_TITLE设置应用程序全屏

        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        outInfo = new ActivityManager.MemoryInfo();


        // The real screen size is stored in the static Width and Height, which onDown uses to
        // scale touch points to 480x800.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Width  = dm.widthPixels;
        Height = dm.heightPixels;


        // Captured before any Bluetooth work starts, so onDestroy has the original name to
        // restore.
        BlueName = _bluetooth.getName();

        Game = getIntent().getBooleanExtra("Game", false);
        // The language resource string decides the starting flag and asset prefix; if it matches
        // none of the three, the flags and Path keep whatever values the statics already held.
        if(getString(R.string.language).compareTo("English") == 0)
        {
            English = true;
            Path = "free";
        }

        if(getString(R.string.language).compareTo("Japanese") == 0)
        {
            Japanese = true;
            Path = "freej";
        }

        if(getString(R.string.language).compareTo("Korean") == 0)
        {
            Korean = true;
            Path = "freek";
        }


        server = new BlueServer(this);
        client = new BlueClient(this);

        // Mode 0 is private to this app; all SaveValue and Load calls go through this one file.
        settings = getSharedPreferences("GameSave", 0);

        //初始化手势类
        mGestureDetector = new GestureDetector(this);



        // The view routes its touches to onTouch in this activity instead of handling them itself.
        m_View = new Graphics(this);
        m_View.setOnTouchListener(this);
        // Because onDown returns false, onTouch reports the down event as not handled, and a
        // long-clickable view then consumes it itself, which keeps the rest of the gesture (moves,
        // up) coming to the listener.
        m_View.setLongClickable(true);//解决手势不能用的问题
        setContentView(m_View);

        m_Vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);



        Log.d("MainActivity", "onCreate");




        // The dialog cannot be cancelled, so the game starts only after one button is pressed: OK
        // calls StartGame(true), Close calls StartGame(false).
        new AlertDialog.Builder(this)
            .setTitle( R.string.dialogtitle )
            .setMessage( R.string.dialogmessage )
            .setCancelable(false)
            .setPositiveButton(R.string.dialogok, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    m_View.StartGame(true);
                }
            })
            .setNegativeButton(R.string.dialogclose, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    m_View.StartGame(false);
                }
            })
            .show() ;

        //判断是否开打game activity
        if(!Game) this.finish();
    }

    /**
     * Shows a system notice with msg; pressing OK sets the state to 1 only while STATE[0] is 7 and
     * otherwise just closes the dialog.
     */
    public void ShowAlertDialog(String msg)
    {

        new AlertDialog.Builder(this)
            .setTitle("系统提示")
            .setMessage(msg)
            .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    if(GlobalClass.STATE[0] == 7)
                    {
                        GlobalClass.SET_STATE(1, -1, -1, -1, -1);
                    }

                }
            }).show();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (m_View != null)
        {
            m_View.Pause();
        }
        Log.d("Activity", "onPause");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (m_View != null)
        {
            m_View.Resume();
        }
        Log.d("Activity", "onResume");
    }

    @Override
    protected void onDestroy()
    {
        if (m_View != null)
        {
            m_View.onDestroy();
        }

        super.onDestroy();
        Log.d("Activity", "onDestroy");

        //防止没有善后恢复
        _bluetooth.setName(BlueName);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Log.d("Activity", "onStop");
    }


    /**
     * Public entry to the activity's managed dialogs: the first call for an id runs
     * onCreateDialog, and later calls for the same id show the dialog that was built then.
     */
    public void showDialog_(int  id)
    {
        showDialog(id);
    }

    /**
     * Set by onCreate and by the Language dialog; the dialog always leaves exactly one of the
     * three true.
     */
    public static boolean English = false;
    public static boolean Japanese = false;
    public static boolean Korean = false;

    /**
     * Asset prefix for the current language: "free", "freej" or "freek".
     */
    public static String Path;


    /**
     * Built on Graphics.m_activity rather than this instance; Yes starts MoreGameActivity with the
     * English flag, finishes the game activity and then kills this process, No just cancels the
     * dialog.
     */
    public  void ShowNet()
    {

        new AlertDialog.Builder(Graphics.m_activity)
            .setTitle(Graphics.m_activity.getString(R.string.str_moregame))
            .setMessage(Graphics.m_activity.getString(R.string.str_connect))
            .setPositiveButton(Graphics.m_activity.getString(R.string.str_Yes),
                    new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    Intent intent = new Intent( Graphics.m_activity, MoreGameActivity.class);
                    intent.putExtra("English", MainActivity.English);

                    // 使用intent启动Activity
                    Graphics.m_activity.startActivity(intent);

                    Graphics.m_activity.finish();

                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            })
            .setNegativeButton(Graphics.m_activity.getString(R.string.str_No), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            })
            .show();
    }

    /**
     * Back is always consumed here (every branch returns true), so the framework never closes the
     * activity on Back; other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d("MainActivity", "KeyEvent.KEYCODE_BACK 4");
        if((keyCode == KeyEvent.KEYCODE_BACK))
        {
            // During demo play Back does nothing at all.
            if(ZoneMain.demoPlay) // Demo mode
            {
                return true;
            }

            // The action depends on STATE[1]; states 10 and 100 ignore Back entirely.
            switch(GlobalClass.STATE[1])
            {
                case 10:
                case 100:
                    break;

                // In these states Back sets the third state value to 2 and plays the menu click.
                case 12:
                case 15:
                case 51:
                {
                    ZoneMain.SET_STATE(-1, -1, 2, -1, -1);
                    ZoneMain.sound.playClickMenu();
                }
                break;

                // Same as the states above, but the help screen is released with false first.
                case 14:
                    ZoneMain.SET_STATE(-1, -1 , 2, -1,	-1);
                    ZoneMain.m_UI_Manager.m_TitleHelp.Release(false);
                    ZoneMain.sound.playClickMenu();
                    break;

                // Like state 14, but the help screen is released with true, after the click sound.
                case 52:
                    ZoneMain.SET_STATE(-1, -1, 2, -1, -1);
                    ZoneMain.sound.playClickMenu();
                    ZoneMain.m_UI_Manager.m_TitleHelp.Release(true);
                    break;

                // When Bluetooth is on and the screen was reached by quick join, it leaves the
                // screen and clears QuickJoin; when Bluetooth is on without quick join, TitleBlue
                // steps back on its own; when Bluetooth is off it always leaves the screen.
                case 17:
                {
                    if(TitleBlue.blue)
                    {
                        if(TitleMenu.QuickJoin)
                        {
                            ZoneMain.SET_STATE(-1, 11, 1, 4, -1);
                            ZoneMain.m_UI_Manager.m_TitleBlue.Release(false);

                            TitleMenu.QuickJoin = false;
                        }
                        else
                            ZoneMain.m_UI_Manager.m_TitleBlue.Return();
                    }
                    else
                    {
                        ZoneMain.SET_STATE(-1, 11, 1, 4, -1);
                        ZoneMain.m_UI_Manager.m_TitleBlue.Release(false);
                    }
                    ZoneMain.sound.playClickMenu();
                }
                break;

                // Resets the game menu selection to the first item and restarts the current
                // stage's music before changing the menu state.
                case 50:
                {
                    GameMenu.m_CurrentSelectIndex = 0;

                    ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, GlobalClass.STATE[1]);
                    GameMenu.SET_STATE(-1, -1, 2, -1,	-1);
                }
                break;
                // Any other state opens the view's exit prompt.
                default:
                    m_View.ShowExitUI();
                    break;

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fills the shared outInfo object in place; callers read outInfo after this returns.
     */
    public void getMemoryInfo()
    {
        activityManager.getMemoryInfo(outInfo);
    }


    /**
     * commit() writes to disk synchronously, so the value is stored by the time this returns;
     * nothing is written when settings is still null.
     */
    public void SaveValue(String Key, int value)
    {

        if(settings != null)
        {
            SharedPreferences.Editor edit = settings.edit();
            if(edit != null)
            {
                edit.putInt(Key, value).commit();
            }
        }
    }
    /**
     * Returns defvalue when the key is missing or when settings has not been created yet.
     */
    public int LoadIntValue(String Key, int defvalue)
    {

        if(settings != null)	return settings.getInt(Key, defvalue);
        return defvalue;
    }

    public void SaveValue(String Key, boolean value)
    {

        if(settings != null)
        {
            SharedPreferences.Editor edit = settings.edit();
            if(edit != null)
            {
                edit.putBoolean(Key, value).commit();
            }
        }
    }
    public boolean LoadBooleanValue(String Key, boolean defvalue)
    {

        if(settings != null)	return settings.getBoolean(Key, defvalue);
        return defvalue;
    }

    /**
     * time is the vibration length in milliseconds, passed straight to the system Vibrator.
     */
    public void SetVibrator(long time)
    {
        m_Vibrator.vibrate(time);
    }

    /**
     * Filled in onCreate from the display metrics and read by onDown for coordinate scaling.
     */
    public static int Width = 0;
    public static int Height = 0;

    /**
     * A move marks the touch as not a tap; lifting the finger while STATE is (1, 100) snaps the
     * joystick handle back to its centre and clears MapUp, then marks a tap and resets its
     * counter. Every event is then handed to the gesture detector and its result returned.
     */
    public boolean onTouch(View v, MotionEvent event)
    {

        //判断触摸事件
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                ZonePlay.isChick = false;
                break;
            case MotionEvent.ACTION_UP:
                if(GlobalClass.STATE[0] == 1 &&
                        GlobalClass.STATE[1] == 100)
                {

                    GameUI_E.m_Handler_x	= GameUI_E.m_CenterX;
                    GameUI_E.m_Handler_y	= GameUI_E.m_CenterY;

                    Hero.MapUp = false;
                }
                ZonePlay.isChick = true;
                ZonePlay.chickCount = 0;
                break;
        }

        //设置手势事件监听
        return mGestureDetector.onTouchEvent(event);
    }
    /**
     * Raw screen coordinates are used, so the point includes any offset of the view. Only while
     * STATE is (1, 100) is the touch passed on to the game UI.
     */
    public boolean onDown(MotionEvent e)
    {

        //获取下点位置
        float x  = e.getRawX();
        float y  = e.getRawY();

        if(GlobalClass.STATE[0] == 1 &&
                GlobalClass.STATE[1] == 100)
        {

            // 换算到 480x800 的坐标
            if(Height > 800 || Width > 480)
            {


                x = x / (Width * 1.0f/480.0f);
                y = y / (Height * 1.0f/800.0f);
            }
           ZoneMain.m_UI_Manager._OnTouch_Game(x, y);
        }

        // Returning false here is why the view's own long-click handling has to keep the gesture
        // alive.
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    public void onLongPress(MotionEvent e)
    {


    }

    /**
     * Player two's left step: sets its state to 3 and moves it left by touch_x pixels.
     */
    public static void move_Left2P()
    {
        Hero.Hero2PState = 3;
        Log.e("", "222222222222222222222222222222222");
        ZonePlay.m_pHero2P.m_nScrX -= touch_x;
    }

    /**
     * Sets the joystick direction to 3 (left) and shifts the hero by touch_x pixels.
     */
    public static void move_Left()
    {
        GameUI_E.m_DirCode = 3;
        ZonePlay.m_pHero.m_nScrX -= touch_x;
    }

    /**
     * The test runs before the step, so the y position can reach 307: for example 296 becomes 304,
     * and the next call no longer moves it.
     */
    public static void move_Down2P()
    {
        if(ZonePlay.m_pHero2P.m_nScrY < 300)
        {
            ZonePlay.m_pHero2P.m_nScrY += 8;
        }
    }

    /**
     * Same rule as move_Down2P for the first hero: 8 pixels while y is below 300.
     */
    public static void move_Down()
    {
        if(ZonePlay.m_pHero.m_nScrY < 300)
        {
            ZonePlay.m_pHero.m_nScrY += 8;
        }
    }

    /**
     * Player two's right step: sets its state to 1 and moves it right by touch_x pixels.
     */
    public static void move_Right2P()
    {
        Hero.Hero2PState = 1;
        Log.e("", "trtttttttttttttttttttttttttttttttttttttt");
        ZonePlay.m_pHero2P.m_nScrX += touch_x;
    }

    /**
     * Sets the joystick direction to 1 (right) and shifts the hero by touch_x pixels.
     */
    public static void move_Right()
    {
        GameUI_E.m_DirCode = 1;
        ZonePlay.m_pHero.m_nScrX += touch_x;
    }

    /**
     * Player two moves up 4 pixels per call while y is above 10, so it can stop as low as 7.
     */
    public static void move_Up2P()
    {
        if(ZonePlay.m_pHero2P.m_nScrY > 10)
        {
            ZonePlay.m_pHero2P.m_nScrY -= 4;
        }
    }

    /**
     * Moves up 8 pixels while y is above 10; from 12 the hero goes to 4 and then stops.
     */
    public static void move_Up()
    {
        if(ZonePlay.m_pHero.m_nScrY > 10)
        {
            ZonePlay.m_pHero.m_nScrY -= 8;
        }
    }

    /**
     * GestureDetector gives distance as previous minus current position, so subtracting it moves
     * the handle with the finger.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {

        switch(GlobalClass.STATE[1])
        {
            case 100:
            {
                // Marks the map as being dragged; onTouch clears it again when the finger lifts.
                Hero.MapUp = true;

                // 摇杆限制在中心点 75 像素范围内
                if(GameUI_E.m_Handler_x - distanceX >= GameUI_E.m_CenterX - 75 && GameUI_E.m_Handler_x - distanceX <= GameUI_E.m_CenterX + 75 && GameUI_E.m_Handler_y - distanceY >= GameUI_E.m_CenterY - 75 && GameUI_E.m_Handler_y - distanceY <= GameUI_E.m_CenterY + 75)
                {
                    GameUI_E.m_Handler_x -= distanceX;
                    GameUI_E.m_Handler_y -= distanceY;
                }

                float tmpx = Math.abs(GameUI_E.m_Handler_x - GameUI_E.m_CenterX);
                float tmpy = Math.abs(GameUI_E.m_Handler_y - GameUI_E.m_CenterY);

                // The larger of the two distances picks the axis, and a step must exceed 3 pixels
                // to change the direction code (0 up, 1 right, 2 down, 3 left); small steps keep
                // the previous code.
                if(Math.abs(distanceX) > Math.abs(distanceY))
                {
                    if(distanceX < 0)
                    {
                        if((distanceX) < -3)
                            GameUI_E.m_DirCode = 1;//右

                    }
                    else if(distanceX > 0)
                    {
                        if(distanceX > 3)
                            GameUI_E.m_DirCode = 3;//左
                    }
                }
                else
                {
                    if(distanceY > 0)
                    {
                        if((distanceY) > 3)
                            GameUI_E.m_DirCode = 0;//上

                    }
                    else if(distanceY < 0)
                    {
                        if((distanceY) < -3)
                            GameUI_E.m_DirCode = 2;//下
                    }
                }
            }
            break;
            // On the help screens the vertical scroll distance becomes the help screen's scroll
            // speed.
            case 52:
            case 14:
            {
                ZoneMain.m_UI_Manager.m_TitleHelp.speed = distanceY;
            }
            break;
        }

        // Returns false whatever the state, so scrolling never counts as handled here.
        return false;
    }

    public void onShowPress(MotionEvent e)
    {


    }

    public boolean onSingleTapUp(MotionEvent e)
    {


        return false;
    }



    /**
     * Called by the framework once per id; the dialog stored in alert is returned, and an id with
     * no case returns whatever alert held before.
     */
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch(id)
        {
            case Language:
            {
                builder.setTitle("ChooseLanguage");
                builder.setItems(LanguageList, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // which is the index into LanguageList.
                        switch(which)
                        {
                            case 0:

                                // Picking the language already active does nothing.
                                if(!English)
                                {
                                    // Each screen's asset prefix switches to the language's set
                                    // before any screen is reloaded, so the reloads below read the
                                    // new paths.
                                    Path = "free";

                                    English  = true;
                                    Japanese = false;
                                    Korean 	 = false;

                                    TitleOption.path = "option";
                                    TitleMenu.path = "menu";
                                    GameMenu.path = "gamemenu";
                                    m_View.path = "backui";
                                    UI_Manager.path = "popup";
                                    TitleHelp.path = "help";
                                    TitleRank.path = "rank";
                                    GameRegName.path = "regname";
                                    TitleBlue.path = "blue";
                                    ZoneMain.story = "story";

                                    // Screens are reloaded with the new asset paths only in states
                                    // 51 and 12. The locale changes in any state.
                                    if(GlobalClass.STATE[1] == 51 || GlobalClass.STATE[1] == 12)
                                    {

                                        ZoneMain.m_UI_Manager.m_TitleBlue._InitLanguage(TitleBlue.path);
                                        ZoneMain.m_UI_Manager.m_TitleOption._InitLanguage(TitleOption.path);
                                        ZoneMain.m_UI_Manager.m_GameMenu.init(GameMenu.path);
                                        ZoneMain.m_UI_Manager.initPop(UI_Manager.path);
                                        ZoneMain.m_UI_Manager.m_TitleRank.initRank(TitleRank.path);
                                        ZoneMain.m_pPlay.m_RegNameUI.initRegName(GameRegName.path);
                                        m_View.initBackui(m_View.path);
                                    }

                                    // Changing the configuration's locale and applying it makes
                                    // later resource string lookups in this app return the chosen
                                    // language.
                                    resources = getResources();//实例化Resource对象
                                    config = resources.getConfiguration();//获得设置对象
                                    dm = resources.getDisplayMetrics();//获得屏幕参数；主要是分辨率，像素等。
                                    config.locale = Locale.ENGLISH;  //英文语言
                                    resources.updateConfiguration(config, dm);  //语言更换生效
                                }
                                break;


                            // Same steps as English with the "j" asset sets and the Japanese
                            // locale.
                            case 1:
                                if(!Japanese)
                                {
                                    Path = "freej";


                                    English  = false;
                                    Japanese = true;
                                    Korean 	 = false;

                                    TitleOption.path = "optionj";
                                    TitleMenu.path = "menuj";
                                    GameMenu.path = "gamemenuj";
                                    m_View.path = "backuij";
                                    UI_Manager.path = "popupj";
                                    TitleHelp.path = "helpj";
                                    TitleRank.path = "rankj";
                                    GameRegName.path = "regnamej";
                                    ZoneMain.story = "storyj";
                                    TitleBlue.path = "bluej";

                                    if(GlobalClass.STATE[1] == 51
                                            || GlobalClass.STATE[1] == 12 )
                                    {
                                        ZoneMain.m_UI_Manager.m_TitleBlue._InitLanguage(TitleBlue.path);
                                        ZoneMain.m_UI_Manager.m_TitleOption._InitLanguage(TitleOption.path);
                                        ZoneMain.m_UI_Manager.m_GameMenu.init(GameMenu.path);
                                        ZoneMain.m_UI_Manager.initPop(UI_Manager.path);
                                        ZoneMain.m_UI_Manager.m_TitleRank.initRank(TitleRank.path);
                                        ZoneMain.m_pPlay.m_RegNameUI.initRegName(GameRegName.path);
                                        m_View.initBackui(m_View.path);
                                    }

                                    resources = getResources();//实例化Resource对象
                                    config = resources.getConfiguration();//获得设置对象
                                    dm = resources.getDisplayMetrics();//获得屏幕参数；主要是分辨率，像素等。
                                    config.locale = Locale.JAPANESE; //日文
                                    resources.updateConfiguration(config, dm);  //语言更换生效
                                }
                                break;

                            // Same steps with the "k" asset sets and the Korean locale; the
                            // screens are rebuilt in a slightly different order, which only
                            // matters if one init depends on another.
                            case 2:
                                if(!Korean)
                                {
                                    Path = "freek";


                                    English  = false;
                                    Japanese = false;
                                    Korean 	 = true;

                                    TitleOption.path = "optionk";
                                    TitleMenu.path = "menuk";
                                    GameMenu.path = "gamemenuk";
                                    m_View.path = "backuik";
                                    UI_Manager.path = "popupk";
                                    TitleHelp.path = "helpk";
                                    TitleRank.path = "rankk";
                                    GameRegName.path = "regnamek";
                                    ZoneMain.story = "storyk";
                                    TitleBlue.path = "bluek";

                                    if(GlobalClass.STATE[1] == 51
                                            || GlobalClass.STATE[1] == 12)
                                    {
                                        ZoneMain.m_UI_Manager.m_TitleBlue._InitLanguage(TitleBlue.path);
                                        ZoneMain.m_UI_Manager.m_TitleOption._InitLanguage(TitleOption.path);
                                        ZoneMain.m_UI_Manager.m_GameMenu.init(GameMenu.path);
                                        ZoneMain.m_UI_Manager.initPop(UI_Manager.path);
                                        m_View.initBackui(m_View.path);
                                        ZoneMain.m_UI_Manager.m_TitleRank.initRank(TitleRank.path);
                                        ZoneMain.m_pPlay.m_RegNameUI.initRegName(GameRegName.path);
                                    }

                                    resources = getResources();//实例化Resource对象
                                    config = resources.getConfiguration();//获得设置对象
                                    dm = resources.getDisplayMetrics();//获得屏幕参数；主要是分辨率，像素等。
                                    config.locale = Locale.KOREAN;  //韩语
                                    resources.updateConfiguration(config, dm);
                                }
                                break;
                        }
                    }});//某事件中的切换语言代码
                alert = builder.create();
            }
            break;



            // Prompt to search for a Bluetooth partner; No also clears the server-success flag,
            // Yes starts the server's scan.
            case Net:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.OpenBlueSearch );
                builder.setNegativeButton(R.string.Blue_No, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        dialog.dismiss();
                        TitleBlue.ServerSussice  = false;
                    }
                });
                builder.setPositiveButton(R.string.Blue_Yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        server.opScannige();// start search client
                    }
                });
                alert = builder.create();
            }
            break;


            // Shown when the server side goes away; Quit shuts down the client and resets the
            // Bluetooth screen, Create Server reacts only in states 100 and 17 and does nothing in
            // other states.
            case Dialog_ERROR:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.ServerClose );
                builder.setNegativeButton(R.string.QuiteBlue, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        client.shutdownClient();

                        TitleBlue.resFream();
                    }
                });
                builder.setPositiveButton(R.string.CreatServer, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        switch(GlobalClass.STATE[1])
                        {
                            case 100:
                            {
                                client.shutdownClient();
                                // Closing the client first keeps it from running alongside the new
                                // server search prompt.
                                showDialog(Dialog_CREAT_GAME);
                            }
                            break;

                            case 17:
                            {
                                client.shutdownClient();
                                TitleBlue.resFream();
                                showDialog(Dialog_CREAT_GAME);
                                // Set after the prompt is requested, marking that this device is
                                // now to act as the server.
                                TitleBlue.ServerSussice  = true;
                            }
                            break;
                        }
                    }});
                alert = builder.create();
            }
            break;

            // Shown to the hosting player when the client is gone; both buttons unpause and
            // restart stage music with state 50 before shutting down the server.
            case Dialog_ERRORServer_Game:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.ClientClose );
                builder.setNegativeButton(R.string.Single, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        ZoneMain.m_ShowPause = false;
                        ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
                        server.shutdownServer();
                        TitleBlue.resFream();
                    }
                });


                builder.setPositiveButton(R.string.WiteClient, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        ZoneMain.m_ShowPause = false;
                        ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
                        // Player two is marked dead and cleared before the server stops; the null
                        // check covers a lost client before player two was created.
                        if(ZonePlay.m_pHero2P != null)
                        {
                            ZonePlay.m_bHeroClear2P = true;
                            ZonePlay.m_pHero2P.m_bLive = false;
                        }

                        server.shutdownServer();
                        showDialog(Dialog_CREAT_GAME);

                    }});
                alert = builder.create();

            }
            break;


            // Shown to the joining player when the server is gone; both buttons unpause, restart
            // stage music and close the client.
            case Dialog_ERRORClient_Game:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.ServerClose );
                builder.setNegativeButton(R.string.ContinueGame, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);
                        ZoneMain.m_ShowPause = false;

                        client.shutdownClient();

                        TitleBlue.resFream();
                    }
                });
                builder.setPositiveButton(R.string.CreatServer, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 50);

                        ZoneMain.m_ShowPause = false;

                        if(ZonePlay.m_pHero2P != null)
                        {
                            ZonePlay.m_pHero2P.m_bLive = false;
                            ZonePlay.m_bHeroClear2P = true;



                            // Each sprite set is loaded, its array taken, entries 97 to 103 set to
                            // null, and the loader released before the next file is loaded, since
                            // both use the same loader.
                            ZonePlay.m_pMain.m_Epg.EpgFileLoad("Img/hero/hero2P.epg");
                            ZonePlay.m_imgHero2P= ZonePlay.m_pMain.m_Epg.GetGrpPltArray();
                            for(int i = 97; i < 104; i++)
                            {
                                ZonePlay.m_imgHero2P[i] = null;
                            }
                            ZonePlay.m_pMain.m_Epg.Release();

                            ZonePlay.m_pMain.m_Epg.EpgFileLoad("Img/hero/hero.epg");
                            ZonePlay.m_imgHero= ZonePlay.m_pMain.m_Epg.GetGrpPltArray();
                            for(int i = 97; i < 104; i++)
                            {
                                ZonePlay.m_imgHero[i] = null;
                            }
                            ZonePlay.m_pMain.m_Epg.Release();

                            // The joystick images are created again along with the hero sprites.
                            GameUI_E.m_HandlerBase = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton1.png");
                            GameUI_E.m_Handler = ZoneMain.m_Graphics.createImage("game_ui/onscreenbutton2.png");
                        }

                        // The client is closed only after the game state has been reset, then the
                        // server search prompt is shown.
                        client.shutdownClient();
                        showDialog(Dialog_CREAT_GAME);
                    }});
                alert = builder.create();
            }
            break;


            // Asks whether to turn Bluetooth on; No clears TitleBlue.blue, Yes goes through
            // openBlue.
            case Dialog_BLUE_OPEN:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.BlueOpen );
                builder.setNegativeButton(R.string.Blue_No, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        TitleBlue.blue = false;
                    }
                });
                builder.setPositiveButton(R.string.Blue_Yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int i)
                    {
                        openBlue();
                    }});
                alert = builder.create();
            }
            break;

            // An error notice with no buttons.
            case Dialog_ERROR_DISCOVERY:
            {
                builder.setTitle( R.string.Prompt );
                builder.setMessage( R.string.BlueError );
                alert = builder.create();
            }
            break;
        }
        return alert;
    }
    /**
     * Fetched once when the class loads and shared by every instance.
     */
    public static BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();


    public final static int Dialog_CREAT_GAME = 1;

    public final static int Dialog_BLUE_OPEN = 2;

    public final static int Dialog_ERROR = 3;

    public final static int Dialog_ERROR_DISCOVERY = 4;

    public final static int Dialog_ERRORClient_Game = 5;

    public final static int Dialog_ERRORServer_Game = 6;

    Resources resources;
    Configuration config; // Set up
    DisplayMetrics dm; // 屏幕

    /*blue open*/
    public static int  BLUE_OPEN = 1;

    /**
     * The request code that onActivityResult treats as a finished device search.
     */
    public static final int REQUEST_DISCOVERY = 1;

    public static int BLUE_DISCOVERABLE = 2;
    /*move step*/
    public static int touch_x = 0;
    public static int touch_y = 15;


    /**
     * The system enable request is only started here; TitleBlue.blue is set to true at once,
     * without waiting for the user's answer. On quick join the state goes straight to 17 and the
     * Bluetooth screen is reset first.
     */
    public void openBlue()
    {
        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enabler, BLUE_OPEN);

        if(TitleMenu.QuickJoin)//快速加入
        {
            TitleMenu.SET_STATE(-1, 17, 1, -1, -1);
            TitleBlue.resFream();
            TitleBlue.blue = true;
        }
        else TitleBlue.blue = true;

    }

    /**
     * Only a successful result with a data intent for REQUEST_DISCOVERY is used; the chosen device
     * is read from the extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if(requestCode == REQUEST_DISCOVERY)
        {
            if(data != null)
            {

                if(resultCode == RESULT_OK)
                {
                    final BluetoothDevice device = data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // The connection attempt runs on a new thread, so the main thread is not held
                    // while it is made.
                    new Thread()
                    {
                        public void run()
                        {
                            client.connect(device);
                        }
                    }.start();
                }
            }
        }
    }
    /**
     * Created along with the activity on the main thread, so work posted to it runs on the UI
     * thread.
     */
    public Handler _handler = new Handler();

    /**
     * Leaves the Bluetooth game through TitleBlue, resets that screen and marks Bluetooth play as
     * off.
     */
    public void QuiteGame() //离开游戏
    {
        ZoneMain.m_UI_Manager.m_TitleBlue.QueitGame();
        TitleBlue.resFream();
        TitleBlue.blue = false;
    }
}
