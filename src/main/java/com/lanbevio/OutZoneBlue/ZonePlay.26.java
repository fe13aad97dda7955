package com.lanbevio.OutZoneBlue;

import android.content.Intent;
import android.util.Log;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.free.BuyItem;

import java.io.FileInputStream;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
	public static boolean bSetMonLife = false;
	public static int m_nEndTileY;
	// LoadItem()에서 파일로부터 읽어 들이는 아이템 수 4개
	public static int[] Item_num;
	public boolean setMonsterLife2P(TEnemy eMon)
	{
		// 몬스터사용시
		if(eMon.m_bLive) return true; 
		else if(!bSetMonLife && eMon.m_byRegNum==1) return false; //다시 한번더 검사를 한다.
		else
		{
			// A monster 16 pixels high starts only on row m_nEndTileY+5.
			if(eMon.m_nStartY == m_nEndTileY+(eMon.m_nBoyHeight/8)+3)
			{
				// Height 16 gives -16+8-24 = -32, above the top of the screen.
				eMon.m_nScrY = -eMon.m_nBoyHeight + 8 - 24;
				// 특수 몬스터가 나와야 하는 시작블럭에 있을 경우
				if(eMon.m_byRegNum==10 ||
						eMon.m_byRegNum==16||
						eMon.m_byRegNum==29||
						eMon.m_byRegNum==41||
						eMon.m_byRegNum==49
				)
						setMonStopBlock(eMon);	//벽에부닺치면 멈춘다.
			}
			 
			return eMon.m_bLive;
		}
	}
	
	public static boolean LoadItem(String file_name)
	{
		try
		{
			FileInputStream fis = Graphics.m_activity.openFileInput(file_name);
			// Each read gives one byte (0-255), or -1 once the file ends, so a short file leaves
			// -1 in the later slots. Item_num must already hold four slots; otherwise the
			// exception is caught and false is returned.
			Item_num[0] = (int)(fis.read());
			Item_num[1] = (int)(fis.read());
			Item_num[2] = (int)(fis.read());
			Item_num[3] = (int)(fis.read());
			
			fis.close();
		 }catch (Exception e)
		 {
			 Log.i("Load Option File", "Open File Exception!!");
			 return false;
		 }
		return true;		
	}//end of LoadItem()
	
	public void StartFree(int Item_Code)
	{
		Intent mIntent = null;
		
		mIntent = new Intent(Graphics.m_activity, BuyItem.class);
		mIntent.putExtra("ItemCode", Item_Code);
		mIntent.putExtra("Path", MainActivity.Path);
		Graphics.m_activity.startActivity(mIntent);
	}
	
	class loading implements Runnable
	{
		public loading()
		{
			Log.e("","");
			// The constructor starts load() on a separate thread.
			Thread th = new Thread(this);
			th.start();
		}

		public void run()
		{
			load();
		}
	}//end of class loading

}//end of Class ZonePlay
