package com.lanbevio.OutZoneBlue;

import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;
import java.io.InputStream;

/**
 * Play state of a zone. It loads level maps, keeps the effect and dropped-item slot arrays, and in
 * team play sends random drops to the peer. Hero fields and map size are static and shared across
 * instances.
 */
public class ZonePlay extends GlobalClass implements FinalMember , FinalMember2 , FinalMember3{

    public static boolean isNewBullet = false;       //全屏幕爆炸
    public static boolean speed = false;        //高速移动
    public static CHero m_pHero2P;
    public static int[] m_nHeroValue = new int[3];
    public static boolean m_bHeroClear2P=false;
    short[] m_byMap;
    short[] m_byBlock;
    int m_nDTCheck;
    public static boolean m_bHeroShield=false;
    boolean m_bHeroClear;

    boolean m_bHeroExEnergy;
    public static CHero m_pHero;
    public static ZoneMain m_pMain;
    public static int		m_byMapHeight;
    /**
     * After LoadMixMap this and m_byMapHeight hold tile counts, not pixels.
     */
    public static int       m_byMapWidth;
    byte [] m_byImgTileX;
    byte m_byMaxTileImg;
    short[] m_byEndImgTileIndex;
    byte [] m_byImgTileNum;
    byte [] m_byImgStopTileX;
    byte m_byMaxStopTileImg;
    short[] m_byEndImgStopTileIndex;
    byte [] m_byImgStopTileNum;
    byte [] m_byImgDropTileX;
    byte m_byMaxDropTileImg;
    short[] m_byEndImgDropTileIndex;
    byte [] m_byImgDropTileNum;
    byte [] m_byImgHighTileX;
    byte m_byMaxHighTileImg;
    short[] m_byEndImgHighTileIndex;
    byte [] m_byImgHighTileNum;
    byte		m_nTileSizeX;
    byte		m_nTileSizeY;		//타일사이즈

    CEffect [] m_arrEffect;

    byte[] heroInfo;
    public short[] btmMap;

    public static int m_nMon61Move;

    public void createEffect(TEnemy enemy, byte effNum, byte effImgNum, int scrX, int scrY){

        // Effect number 0 means no effect is created.
        if(effNum == 0)	return;
        int i;
        CEffect pEffect = new CEffect(enemy, effNum, effImgNum, scrX, scrY);
        // The effect table holds two entries per registration number, and the second one is the
        // max action count. For example, regNum 3 reads index 7.
        pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum*2+1];
        // When all EFFECT_MAX slots are taken, the new effect is dropped without notice.
        for(i = 0; i < EFFECT_MAX; i++){
            if(m_arrEffect[i] == null){
                m_arrEffect[i] = pEffect; break;
            }
        }
    }
    public void createMonDamageEffect(TEnemy enemy, int effindex){

        int i;
        // The damage effect is centred on the enemy body, so scrX 100 with width 32 gives 116. It
        // is created with m_pHero as its first argument, and its slot rules match createEffect.
        CEffect pEffect = new CEffect(m_pHero, enemy.m_byDamageEffect, enemy.m_byDamageEffImgNum, enemy.m_nScrX + enemy.m_nBoyWidth/2, enemy.m_nScrY + enemy.m_nBoyHeight/2);
        pEffect.m_byMaxActionCount = ZoneMain.m_byEffDBInfo[pEffect.m_byRegNum*2+1];
        for(i = 0; i < EFFECT_MAX; i++){
            if(m_arrEffect[i] == null){
                m_arrEffect[i] = pEffect; break;
            }
        }
    }

    byte DROP_ITEM_MAX;

    byte		EFFECT_MAX;
    TAniObj [] m_pItem;
    public byte [][] track1;
    public byte [][] track20;

    public void checkDropItem(TEnemy pEnemy){
        int j;

        if(!TitleBlue.TeamVS && !ZoneMain.demoPlay) {
            int[] item = {2, 3, 4, 5, 6,7,8};
        // Enemy type 50 always drops item 5, whatever its own drop value.
        if(pEnemy.m_byRegNum==50){
            pEnemy.m_nDropItem=5;
        }
        // Drop values outside 0 to 8 mean no drop.
        if(pEnemy.m_nDropItem < 0 || pEnemy.m_nDropItem > 8)	return;
        TAniObj _AniObj = new TAniObj();

        {
            // Ids 0 to 3 are placed as given. Any other drop value is replaced by a random id from
            // the list above.
            if(pEnemy.m_nDropItem == 3||pEnemy.m_nDropItem==0||pEnemy.m_nDropItem==1||pEnemy.m_nDropItem==2) {
                _AniObj.m_byRegNum = (byte) (pEnemy.m_nDropItem);
                _AniObj.m_bLive = true;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

            }else{
            if(ZoneMain.demoPlay){
                return;
            }
            int id=0;
            // items the hero already has are taken out of the random pick
            while(id==0) {
                // Index a here lines up with item[a]. For example, speed at index 2 removes item
                // 4, and isNewBullet at index 6 removes item 8. A removed entry becomes 0, and the
                // loop keeps drawing until it hits a nonzero id.
                boolean[] condition = {m_pHero.m_nShoot==3||m_pHero.m_nShoot==6, m_nHeroValue[1]>=10,speed,m_pHero.m_nShoot==22,m_bHeroExEnergy,m_bHeroShield,isNewBullet};
                for(int a=0;a<condition.length;a++){
                    if(condition[a]){
                        item[a]=0;
                    }
                }
                 id = item[ZoneMain.random(0, item.length-1)];
                }
            _AniObj.m_byRegNum=(byte)id;}
            _AniObj.m_bLive = true;

            _AniObj.m_nTileX = pEnemy.m_nTileX;
            _AniObj.m_nTileY = pEnemy.m_nTileY;

            _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth/2;
            _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight/2;

            // Ids below 4 get a 16-pixel box, the rest get 24.
            _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
            _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

            _AniObj.m_nCurFrame = 0;

            // This finds the first empty slot and empties, along the way, any slot whose item has
            // fallen more than 8 pixels below the work height. A slot emptied in this scan is only
            // reused by a later call. If no slot is empty, the drop is lost.
            for(j = 0; j < DROP_ITEM_MAX; j++){
                if(m_pItem[j] == null){
                    m_pItem[j] = _AniObj; return;
                }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                    m_pItem[j] = null;
                }
            }
        }
    }else{
            // This branch is reached in team play, and also in demo play outside team play. The
            // same type 50 and 0 to 8 range rules apply as above.
            int[] item = {2, 3, 4, 5, 6,7,8};
            if(pEnemy.m_byRegNum==50){
                pEnemy.m_nDropItem=5;
            }
            if(pEnemy.m_nDropItem < 0 || pEnemy.m_nDropItem > 8)	return;
            TAniObj _AniObj = new TAniObj();
            TAniObj _AniObj2 = new TAniObj();
            if(pEnemy.m_nDropItem == 0) {
                _AniObj.m_byRegNum = (byte) (pEnemy.m_nDropItem);
                _AniObj.m_bLive = true;
                _AniObj.Item2p=false;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                _AniObj.m_nCurFrame = 0;

                // This loop uses break instead of return so the 2P copy below is still placed. If
                // it finds no slot, only the 2P copy can be kept.
                for (j = 0; j < DROP_ITEM_MAX; j++) {
                    if (m_pItem[j] == null) {
                        m_pItem[j] = _AniObj;
                        break;
                    } else if (m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) {
                        m_pItem[j] = null;
                    }
                    }

                // second copy of the item for the 2P hero, placed beside the first
                _AniObj2.m_byRegNum = (byte) (pEnemy.m_nDropItem);
                _AniObj2.m_bLive = true;
                _AniObj2.Item2p=true;
                // A tile X above 120 puts the copy 16 to the left, otherwise 16 to the right. The
                // screen offset is chosen on its own: with scrX 10, 10-16 is not above 0, so the
                // copy goes 16 to the right of the centre.
                if(pEnemy.m_nTileX>120){
                    _AniObj2.m_nTileX = pEnemy.m_nTileX-16;}
                else{
                    _AniObj2.m_nTileX =pEnemy.m_nTileX+16 ;
                }
                _AniObj2.m_nTileY = pEnemy.m_nTileY;
                if(pEnemy.m_nScrX-16>0){
                    _AniObj2.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth/2-16;}
                else{
                    _AniObj2.m_nScrX =pEnemy.m_nScrX+pEnemy.m_nBoyWidth/2+16;
                }
                _AniObj2.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj2.m_nBoyHeight = 16;
                _AniObj2.m_nBoyWidth = 16;

                _AniObj2.m_nCurFrame = 0;
                for(j = 0; j < DROP_ITEM_MAX; j++){
                    if(m_pItem[j] == null){
                        m_pItem[j] = _AniObj2; return;
                    }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                        m_pItem[j] = null;
                    }
                }
                }else if(pEnemy.m_nDropItem == 3||pEnemy.m_nDropItem==1||pEnemy.m_nDropItem==2) {
                _AniObj.m_byRegNum = (byte) (pEnemy.m_nDropItem);
                _AniObj.m_bLive = true;
                _AniObj.Item2p=false;
                _AniObj.m_nTileX = pEnemy.m_nTileX;
                _AniObj.m_nTileY = pEnemy.m_nTileY;
                _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;

                _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                _AniObj.m_nCurFrame = 0;

                for(j = 0; j < DROP_ITEM_MAX; j++){
                    if(m_pItem[j] == null){
                        m_pItem[j] = _AniObj; return;
                    }else if(m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8){
                        m_pItem[j] = null;
                    }
                }
            }else{
            // Demo play adds no random item here. Without ServerSussice the id is drawn, but no
            // item is added on this side.
            if(!ZoneMain.demoPlay) {
                int id=0;
                boolean[] condition = {m_pHero.m_nShoot==3||m_pHero.m_nShoot==6, m_nHeroValue[1]>=10,speed,m_pHero.m_nShoot==22,m_bHeroExEnergy,m_bHeroShield,isNewBullet};
                for(int a=0;a<condition.length;a++){
                    if(condition[a]){
                        item[a]=0;
                    }
                }
                while (id == 0) {
                    id = item[ZoneMain.random(0, item.length - 1)];
                }
                // only the server picks the random item and sends it to the peer
                if (TitleBlue.ServerSussice) {
                    _AniObj.m_byRegNum = (byte) id;
                    _AniObj.m_bLive = true;
                    _AniObj.Item2p = false;
                    _AniObj.m_nTileX = pEnemy.m_nTileX;
                    _AniObj.m_nTileY = pEnemy.m_nTileY;
                    _AniObj.m_nScrX = pEnemy.m_nScrX + pEnemy.m_nBoyWidth / 2;
                    _AniObj.m_nScrY = pEnemy.m_nScrY + pEnemy.m_nBoyHeight / 2;
                    // Byte 69 carries the item id, and the four positions follow as ints four
                    // bytes apart at 70, 74, 78 and 82, so heroInfo must reach at least index 85.
                    // The message goes out with type 2.
                    heroInfo[69] = (byte) id;
                    intToBytes(heroInfo, 70, _AniObj.m_nTileX);
                    intToBytes(heroInfo, 74, _AniObj.m_nTileY);
                    intToBytes(heroInfo, 78, _AniObj.m_nScrX);
                    intToBytes(heroInfo, 82, _AniObj.m_nScrY);
                    // JoinSussice is tested first, so a device with both flags set sends through
                    // the client.
                    if (TitleBlue.JoinSussice) {
                        Graphics.m_activity.client.outPutByteClient(heroInfo, (byte) 2);
                    } else if (TitleBlue.ServerSussice) {
                        Graphics.m_activity.server.outPutByteServer(heroInfo, (byte) 2);
                    }
                    _AniObj.m_nBoyHeight = _AniObj.m_byRegNum < 4 ? 16 : 24;
                    _AniObj.m_nBoyWidth = _AniObj.m_nBoyHeight;

                    _AniObj.m_nCurFrame = 0;

                    for (j = 0; j < DROP_ITEM_MAX; j++) {
                        if (m_pItem[j] == null) {
                            m_pItem[j] = _AniObj;
                            return;
                        } else if (m_pItem[j].m_nScrY > m_pMain.m_nWorkHeight + 8) {
                            m_pItem[j] = null;
                        }
                    }
                }
            }
        }
    }
    }

    public void InitImgBackBuf() {

    }

    public void InitMap(int byLevel) {
        // In team play a clear flag is reset only for a hero still alive with life left. In single
        // play it is always reset.
        if (TitleBlue.TeamVS) {
            if (m_pHero2P.m_nLife > 0 && m_pHero2P.m_bLive) {
                m_bHeroClear2P = false;
            }
            if (m_pHero.m_nLife > 0 && m_pHero.m_bLive) {
                m_bHeroClear = false;
            }
        } else {
            m_bHeroClear = false;
        }

                m_nDTCheck = -1;
                ReleaseMap();
                LoadMixMap(byLevel);
                // Levels outside 1 to 7 keep the tracks of the previous level. Levels that set
                // only one track keep the other, so level 6 keeps track1.
                if (byLevel == 1) {
                    track1 = mon1_tk;

                } else if (byLevel == 2) {
                    track1 = mon2_tk;

                } else if (byLevel == 3) {
                    track1 = mon3_tk;
                    track20 = mon20_tk3;
                    // btmMap gets its own copy, so changes to it leave the static btmMap3
                    // unchanged for the next load of level 3.
                    btmMap = new short[btmMap3.length];
                    for(int a=0;a<btmMap3.length;a++){
                        btmMap[a]=btmMap3[a];
                    }
                } else if (byLevel == 4) {
                    track1 = mon4_tk;
                    track20 = mon20_tk4;
                    m_nMon61Move = -1;
                } else if (byLevel == 5) {
                    track1 = mon5_tk;
                } else if (byLevel == 6) {
                    track20 = mon20_tk6;
                } else if (byLevel == 7) {
                    track1 = mon7_tk;
                    track20 = mon20_tk7;
                }
            }

    public void LoadMixMap(int byLevel) {
        int i;
        String strName;
        InputStream dis = null;
        byte [] byTempBuf = null;

        try
        {
            byte [] byHeader = new byte[2];
            strName = new String("dat/map/" + String.valueOf(byLevel) + ".map");

            dis = Graphics.getResourceAsStream(strName);

            // get map width
            dis.read(byHeader, 0, 2);
            // The two bytes are swapped before GetInt16, so the file stores each 16-bit value in
            // the opposite byte order from the one GetInt16 decodes. Every 16-bit read below does
            // the same swap.
            byte temp = byHeader[0];
            byHeader[0] = byHeader[1];
            byHeader[1] = temp;
            m_byMapWidth = ZoneUtil.GetInt16(byHeader, 0);

            // get map height
            dis.read(byHeader, 0, 2);
            temp = byHeader[0];
            byHeader[0] = byHeader[1];
            byHeader[1] = temp;
            m_byMapHeight = ZoneUtil.GetInt16(byHeader, 0);

            //get tile size
            dis.read(byHeader, 0, 2);
            m_nTileSizeX = byHeader[0];
            m_nTileSizeY = byHeader[1];

            // The header gives width and height in pixels, and dividing by the tile size turns
            // them into tile counts. For example, a width of 240 with tile size 16 gives 15
            // columns. A tile size of zero throws here, and the catch below leaves the rest of the
            // map unloaded.
            m_byMapWidth /= m_nTileSizeX;
            m_byMapHeight /= m_nTileSizeY;

            byTempBuf = null; byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            // Each of the four tile tables is a signed count byte, then that many X bytes, then
            // that many swapped 16-bit end indices, then that many num bytes. The reads must stay
            // in exactly this order. A count above 127 reads as negative, and the array allocation
            // then throws.
            m_byMaxTileImg = byHeader[0];

            m_byImgTileX = new byte[m_byMaxTileImg];
            m_byEndImgTileIndex = new short[m_byMaxTileImg];
            m_byImgTileNum = new byte[m_byMaxTileImg];
            byHeader=new byte [2];
            dis.read(m_byImgTileX, 0, m_byImgTileX.length);
            for(i = 0; i < m_byEndImgTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgTileNum, 0, m_byImgTileNum.length);
            byHeader = new byte[1];; dis.read(byHeader, 0, 1);
            m_byMaxStopTileImg = byHeader[0];

            m_byImgStopTileX = new byte[m_byMaxStopTileImg];
            m_byEndImgStopTileIndex = new short[m_byMaxStopTileImg];
            m_byImgStopTileNum = new byte[m_byMaxStopTileImg];
            dis.read(m_byImgStopTileX, 0, m_byImgStopTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgStopTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgStopTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgStopTileNum, 0, m_byImgStopTileNum.length);
            byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            m_byMaxDropTileImg = byHeader[0];

            m_byImgDropTileX = new byte[m_byMaxDropTileImg];
            m_byEndImgDropTileIndex = new short[m_byMaxDropTileImg];
            m_byImgDropTileNum = new byte[m_byMaxDropTileImg];

            dis.read(m_byImgDropTileX, 0, m_byImgDropTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgDropTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgDropTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgDropTileNum, 0, m_byImgDropTileNum.length);
            byHeader = new byte[1]; dis.read(byHeader, 0, 1);
            m_byMaxHighTileImg = byHeader[0];

            m_byImgHighTileX = new byte[m_byMaxHighTileImg];
            m_byEndImgHighTileIndex = new short[m_byMaxHighTileImg];
            m_byImgHighTileNum = new byte[m_byMaxHighTileImg];
            dis.read(m_byImgHighTileX, 0, m_byImgHighTileX.length);
            byHeader=new byte [2];
            for(i = 0; i < m_byEndImgHighTileIndex.length; i++){
                dis.read(byHeader, 0, byHeader.length);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byEndImgHighTileIndex[i] = (short) ZoneUtil.GetInt16(byHeader, 0);
            }

            dis.read(m_byImgHighTileNum, 0, m_byImgHighTileNum.length);

            // Both layers hold one 16-bit value per tile, width times height entries. The map
            // layer comes first in the file, then the block layer.
            m_byMap = new short[m_byMapWidth*m_byMapHeight];
            m_byBlock = new short[m_byMapWidth*m_byMapHeight];

            byHeader=new byte [2];
            for(i = 0; i < m_byMapWidth*m_byMapHeight; i++){
                dis.read(byHeader, 0, 2);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byMap[i]= (short) ZoneUtil.GetInt16(byHeader, 0);

            }

            for(i = 0; i < m_byMapWidth*m_byMapHeight; i++){
                dis.read(byHeader, 0, 2);
                temp = byHeader[0];
                byHeader[0] = byHeader[1];
                byHeader[1] = temp;
                m_byBlock[i] = (short) ZoneUtil.GetInt16(byHeader, 0);

            }

        }catch(Exception e)
        {
            // Any read or format failure is only printed. The method still goes on to the
            // level-specific setHeroBlock calls.
            e.printStackTrace();
        } finally
        {
            if ( dis != null){
                try{
                    dis.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        // These calls run after the stream is read and closed, so they apply on top of the loaded
        // data.
        if(byLevel==1){
            setHeroBlock(0,192,14,210,1999);
            setHeroBlock(26,192,30,210,1999);
            setHeroBlock(0,190,1,192,1999);
            setHeroBlock(0,230,6,248,1999);
            setHeroBlock(18,230,30,248,1999);
        }else if(byLevel==2){
            setHeroBlock(12,344,20,348,1997);
            setHeroBlock(0,412,8,416,1997);
            setHeroBlock(24,412,30,416,1997);
        }else if(byLevel==7){
            setHeroBlock(0,119,20,150,1999);
            setHeroBlock(8,183,30,214,1999);
            setHeroBlock(11,386,19,424,1997);
        }

    }

    /**
     * Level 3 copies this into btmMap on each InitMap.
     */
    static final short[] btmMap3;

}
