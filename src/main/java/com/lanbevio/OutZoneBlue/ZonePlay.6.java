package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;
import com.lanbevio.OutZone.GameMenu.TitleBlue;

public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
    public static int m_nMoveY;
    public static CHero m_pHero;
    public static CHero m_pHero2P;
    public static boolean m_bHeroClear2P;

    public static boolean isNewBullet = false;

    byte m_LoadLevel;		// Loading level

    public static TEnemy[] m_pEnemy;		// Pointer to the enemy airplane
    public static int m_nChaMaxCount;		// Maximum number of characters
    public byte SHOOT_MAX;	// Maximum number of enemy shots
    TEnemy[] m_pEnemyShoot;		// Enemy shell pointer
    public static int m_nGameOverCount;	// Time interval before game over
    CEffect[] m_arrEffect;		// Display effect pointer
    public Image[][] m_nEffectImage;		// Presentation pattern
    public static int m_nContinueCount;		// Continue time

    byte DRAGON_MAX;	// Maximum number of dragons
    Dragon[] m_arrDragon;		// Dragon pointer
    byte EFFECT_MAX;	// Maximum number of effects
    public static Image[] m_imgHero;		// Picture of your character
    Image[] m_imgState;			// State character image
    Image[] m_imgSkill;			// Skill picture
    public static int[] m_nHeroValue = new int[3];
    public static int[] m_nHeroValue2P = new int[3];
    // 0 : hero down count
    // 1 : BombGage
    // 2 : Score

    public static boolean m_bStageClear;
    public static int[] Item_num;
    boolean nameshow = false;
    int name_x;
    int name_y;


    char tempLetter;			// Accept the current character momentarily
    String m_strUserName;		// User name

    public static int m_nStartTileY;		// Draw the start tile Y coordinate
    public static int m_byMapHeight;		// Map height

    public static ZoneMain m_pMain;

    // Story screen
    int m_nStoryShipSpeed = 32;
    int m_nStoryBGOffX;
    int m_nFrame;
    boolean isRunT;

    // Image
    Image[] Gun_Fire;
    Image Gun_fily;

    // fire x,y
    int[] Gun_Fire_Top_x;

    int[] Gun_Fire_Left_x;
    int[] Gun_Fire_Left_y;

    int[] Gun_Fire_Right_x;
    int[] Gun_Fire_Right_y;

    int[] Gun_Fire_Down_x;
    int[] Gun_Fire_Down_y;

    public void drawHighEffect()
    {
        int i;
        CEffect eff;
        Image mirroImg;

        int SkillX, SkillY;
        // The clip is widened to the full screen so effects near the edges are not cut off by an
        // earlier clip.
        ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);

        // Draw the highlight effect.
        for (i = 0; i < EFFECT_MAX; ++i)
        {
            eff = m_arrEffect[i];
            // Only effects registered as type 4 are drawn here. Empty slots are skipped.
            if (eff == null || eff.m_byRegNum != 4)
            {
                continue;
            }

            eff.m_byCurFrame++;
            mirroImg = m_nEffectImage[eff.m_byImgNum][eff.m_byMoveCount];
            m_pMain.MoDrawImg(mirroImg, eff.m_nCenterX - (mirroImg.getWidth() / 2), eff.m_nCenterY - (mirroImg.getHeight() / 2));

            // The animation advances one image every 2 calls. The slot is freed once the image
            // index reaches its maximum, so m_byMaxActionCount must not exceed the row length in
            // m_nEffectImage.
            if (eff.m_byCurFrame % 2 == 0)
            {
                ++eff.m_byMoveCount;
            }
            if (eff.m_byMoveCount >= eff.m_byMaxActionCount)
            {
                m_arrEffect[i] = null;
            }
        }

        // Using skills
        if (m_pHero.m_SkillEnable != 0)
        {
            if (m_pHero.m_SkillEnable == 18)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 400;
                // A 160-pixel-wide image gives x = ((480 - 160) / 2) / 16 = 10.
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 17)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 16)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 400;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 15)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 14)
            {
                mirroImg = m_imgSkill[1];
                SkillY = 360;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 13)
            {
                mirroImg = m_imgSkill[2];
                SkillY = 320;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 12)
            {
                mirroImg = m_imgSkill[3];
                SkillY = 280;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 11)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 10)
            {
                mirroImg = m_imgSkill[0];
                SkillY = 240;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 9)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 8)
            {
                mirroImg = m_imgSkill[1];
                SkillY = 200;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 7)
            {
                mirroImg = m_imgSkill[2];
                SkillY = 160;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 6)
            {
                mirroImg = m_imgSkill[3];
                SkillY = 120;
                SkillX = ((480 - mirroImg.getWidth()) / 2) / 16;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 5)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 4)
            {
                mirroImg = m_imgSkill[5];
                SkillY = 60;
                SkillX = 46;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 3)
            {
                m_pMain.MoClear(-256, 0, 0, 480, 854);
                ZoneMain.m_Graphics.StartVibrator(100);
            }
            else if (m_pHero.m_SkillEnable == 2)
            {
                mirroImg = m_imgSkill[4];
                SkillY = 60;
                SkillX = ((480 - mirroImg.getWidth()) / 2) + 50;
                m_pMain.MoDrawImg(mirroImg, SkillX, SkillY - mirroImg.getHeight());
            }
            else if (m_pHero.m_SkillEnable == 1)
            {
            }
        }
        ZoneMain.m_Graphics.setClip(0, 0, MainActivity.Width, MainActivity.Height);
    }

    // Release all enemies.
    public void DestroyAll()
    {
        int j;
        // Extinction enemy planes
        for (j = 0; j < m_nChaMaxCount; ++j)
        {
            if (m_pEnemy[j] != null)
            {
                // Enemies registered as type 36 survive this clear. Every bullet and dragon slot
                // is emptied.
                if (m_pEnemy[j].m_byRegNum != 36)
                {
                    m_pEnemy[j] = null;
                }
            }
        }


        // Bullet destruction
        for (int i = 0; i < SHOOT_MAX; ++i)
        {
            m_pEnemyShoot[i] = null;
        }

        // Dragon destruction
        for (int i = 0; i < DRAGON_MAX; ++i)
        {
            m_arrDragon[i] = null;
        }
    }

    public void DrawMapInter()
    {
        int hero, hero2p, top, i;
        hero = m_nHeroValue[2];
        top = ZoneMain.m_nRankingValue[0];
        if (top < 20000)
            top = 20000;
        if (hero > top)
            top = hero;

        hero2p = m_nHeroValue2P[2];
        if (hero2p > top)
            top = hero2p;

        i = 0;
        while ((top / 10) != 0)
        {
            top /= 10;
            i++;
        }

        // i is the number of digits minus one, so the array holds one slot per decimal digit of
        // the largest score shown.
        int[] topList = new int[i + 1];

        hero = m_nHeroValue[2];
        top = ZoneMain.m_nRankingValue[0];
        if (top < 20000)
            top = 20000;
        if (hero > top)
            top = hero;

        hero2p = m_nHeroValue2P[2];
        if (hero2p > top)
            top = hero2p;

        // Split the top score into its decimal digits, most significant first.
        for (int h = i; h >= 0; h--)
        {
            if (h != 0)
            {
                int plus = 1;
                for (int p = 0; p < h; p++)
                    plus *= 10;
                topList[i - h] = top / plus;
                top %= plus;
            }
            else
                topList[i - h] = top;
        }

        if (TitleBlue.TeamVS)
        {
            if (TitleBlue.JoinSussice)
                drawGameUI_2P();
            else if (TitleBlue.ServerSussice)
                drawGameUI_1P();
        }
        else
            drawGameUI_1P();
        // While the stage is not cleared
        if (m_bStageClear == false)
        {

            // Display the top score.
            Image mirroImg = m_imgState[13];
            // The number grows leftward by 8 pixels per extra digit, so its right end stays fixed.
            // Five digits start at x = 130 - 4 * 8 = 98.
            int x = 130 - (topList.length - 1) * 8, y = 20;
            int k = 0;

            // The label is drawn so that its right edge sits at x = 260.
            ZoneMain.m_Graphics.drawImage(topImg, 260 - topImg.getTrueWidth(), y, 0);
            while (k < topList.length)
            {
                // The digit sheet holds 7x7 glyphs side by side, so digit d is cut from source x =
                // d * 7.
                m_pMain.MoDrawImgClip(mirroImg, x + k * 8, y, topList[k] * 7, 0, 7, 7);
                k++;
            }

            if (nameshow)
            {
                // The name banner slides 8 pixels per frame away from its starting half. It is
                // hidden and reset once it passes the far edge.
                if (name_x < 240)
                {
                    ZoneMain.m_Graphics.drawImage(spname, (name_x - 10) + m_nTextFrame * 8, name_y - 10, 0);
                }
                else if (name_x > 240)
                {
                    ZoneMain.m_Graphics.drawImage(spname, (name_x - 10) - m_nTextFrame * 8, name_y - 10, 0);

                }
                if (name_x < 240)
                {
                    if (name_x - 10 + m_nTextFrame * 8 > 480)
                    {
                        nameshow = false;
                        m_nTextFrame = 0;
                        name_x = 0;
                        name_y = 0;
                    }
                }
                else if (name_x > 240)
                {
                    if (name_x - 10 - m_nTextFrame * 8 < 0)
                    {
                        nameshow = false;
                        m_nTextFrame = 0;
                        name_x = 0;
                        name_y = 0;
                    }
                }
                m_nTextFrame++;
            }

            return;
        }


        // If the map is completed, the new map processing.

        m_pHero.m_SkillEnable = 0;
        if (TitleBlue.TeamVS)
        {
            m_nMoveY = 0;
            m_pHero2P.m_SkillEnable = 0;
            m_pHero2P.m_byState = 0;
            Hero.Hero2PState = 8;
        }

        GameUI_E.m_DirCode = 8;

        m_pHero.m_byState = 0;

        StageClearStep = 0;

        SET_STATE(-1, 200, -1, -1, -1);

        ZoneMain.sound.stopSound();


        ZoneMain.sound.playBGM(-1, 200);
        m_bStageClear = false;
    }

    public void Draw_Hero(boolean TeachType)
    {

        Image mirroImg;
        int x, y;
        int index;

        x = m_pHero.m_nScrX;
        if (TeachType)
            y = 80;
        else
            y = m_pHero.m_nScrY;

        switch (m_pHero.m_byState)
        {
            case 0:
            case 1:
            case 5:
                if (m_pHero.m_byRegNum == 0)
                {
                    if (isNewBullet == true)
                        index = 0 + m_pHero.m_nMoveCount % 5;
                    else
                        index = m_pHero.m_byDir / 2 * 5 + m_pHero.m_nMoveCount % 5;

                    if (m_pHero.m_byDir % 4 == 1)
                        index += 5;
                    // Draw the flashing
                    if (m_pHero.m_nIncredible > 0)
                    {
                        // The flashing set sits 52 images after the normal set and is shown on 6
                        // of every 9 frames (remainders 3 to 8) while invincible.
                        if (m_pHero.m_nCurFrame % 9 > 2)
                        {
                            index = index + 52;
                        }
                    }
                    mirroImg = m_imgHero[index];
                    m_pMain.MoDrawImg(mirroImg, x, y);

                    // Muzzle flashes are drawn only for shot type 22, and only for the even
                    // directions 0 to 14. Odd directions draw no flash.
                    switch (m_pHero.m_nShoot)
                    {
                        case 22:
                            switch (m_pHero.m_byDir)
                            {
                                case 0:
                                    if (m_pHero.m_nMoveCount < Gun_Fire_Top_x.length)
                                        m_pMain.MoDrawImg(Gun_Fire[0], x + Gun_Fire_Top_x[m_pHero.m_nMoveCount], y);
                                    break;
                                case 2:
                                    m_pMain.MoDrawImg(Gun_Fire[1], x + 9 + 3, y + 2);
                                    break;
                                case 4:
                                    // Unlike direction 0, these offset tables are indexed by
                                    // m_nMoveCount without a length check, so the move count must
                                    // stay below their lengths while shooting.
                                    m_pMain.MoDrawImg(Gun_Fire[2], x + Gun_Fire_Right_x[m_pHero.m_nMoveCount], y + Gun_Fire_Right_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 6:
                                    m_pMain.MoDrawImg(Gun_Fire[3], x + 4, y + 12);
                                    break;
                                case 8:
                                    m_pMain.MoDrawImg(Gun_Fire[4], x + Gun_Fire_Down_x[m_pHero.m_nMoveCount], y + Gun_Fire_Down_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 10:
                                    m_pMain.MoDrawImg(Gun_Fire[5], x - 2, y + 6);
                                    break;
                                case 12:
                                    m_pMain.MoDrawImg(Gun_Fire[6], x - Gun_Fire_Left_x[m_pHero.m_nMoveCount], y + Gun_Fire_Left_y[m_pHero.m_nMoveCount]);
                                    break;
                                case 14:
                                    m_pMain.MoDrawImg(Gun_Fire[7], x + 8, y - 3);
                                    break;
                            }
                            break;
                    }

                }
                else if (m_pHero.m_byRegNum == 1)
                {
                    if (m_pHero.m_nIncredible > 0)
                    {
                        // The second character uses frames 40 to 44, and 92 to 96 on its flashing
                        // frames.
                        if (m_pHero.m_nCurFrame % 9 > 2)
                            mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 92];
                        else
                            mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 40];
                    }
                    else
                        mirroImg = m_imgHero[m_pHero.m_nMoveCount % 5 + 40];
                    m_pMain.MoDrawImg(mirroImg, x, y);
                }
                if (isNewBullet == true)
                    m_pMain.MoDrawImg(Gun_fily, x + 14, y);
                break;
        }
    }

    public void Draw_DropingHero()
    {
        // If you are sinking a character, draw it.
        if (m_pHero.m_byState == 7)
        {
            // Each sinking frame is held for 3 move counts, starting at image 45. The image is
            // centred on the point (15, 20) from the hero's corner.
            Image mirroImg = m_imgHero[m_pHero.m_nMoveCount / 3 + 45];
            int x = m_pHero.m_nScrX + 15 - mirroImg.getWidth() / 2;
            int y = m_pHero.m_nScrY + 20 - mirroImg.getHeight() / 2;

            m_pMain.MoDrawImg(mirroImg, x, y);

        }
    }



    // Process the story screen.
    public void ProcessStory()
    {
        // After 120 counted frames the story ends and the stage starts with its music. The offset
        // and speed are reset so the next story starts fresh.
        if (m_nFrame > 120)
        {
            // Move to the stage.
            m_nFrame = 0;
            m_nStoryBGOffX = 0;
            m_nStoryShipSpeed = 32;
            SET_STATE(-1, 100, -1, -1, -1);
            ZoneMain.sound.playStageBGM(ZoneMain.m_nCurrentStage, 1);
            return;
        }

        // The ship slows by 1 every 4 frames, from 32 to about 1 by frame 120.
        if (m_nFrame % 4 == 0)
            --m_nStoryShipSpeed;

        m_nStoryBGOffX -= m_nStoryShipSpeed;
        // The background repeats every 64 pixels, so the offset is kept within 64 of zero. One
        // addition is enough while the speed is at most 64.
        if (m_nStoryBGOffX + 64 <= 0)
            m_nStoryBGOffX += 64;

        if (isRunT)
            ++m_nFrame;
    }

    // Continue processing
    public void ProcessContinue()
    {
        // In team play, if the second player has not cleared, play resumes at once without a
        // countdown.
        if (TitleBlue.TeamVS && !m_bHeroClear2P)
        {
            SET_STATE(-1, 100, -1, -1, -1);
            return;
        }

        // The countdown advances only while isRunT is set. Reaching 200 goes to game over with its
        // counter reset.
        if (m_nContinueCount < 200 && isRunT)
        {
            m_nContinueCount++;
            return;
        }
        else if (m_nContinueCount >= 200)
        {
            SET_STATE(-1, 500, -1, -1, -1);
            m_nGameOverCount = 0;
            ZoneMain.sound.playBGM(11, 1);
            return;
        }
    }
    // Handle keys during name input.
    public void NameInputKey(int KeyCode)
    {

        switch (KeyCode)
        {
            case -5:
            case -6:
            {
                // Confirm appends the pending letter only while the name is under 5 characters,
                // then submits the score.
                if (m_strUserName.length() < 5)
                {
                    m_strUserName += tempLetter;
                }
                m_pMain.addHighScore(m_strUserName, m_nHeroValue[2]);

                break;
            }
            case -2:		// ^

                tempLetter++;
                // Up and down cycle the pending letter through 'a' to 'z', wrapping at both ends.
                if (tempLetter > 'z')
                {
                    tempLetter = (char) ('a');
                }
                break;
            case -1:		// v
                tempLetter--;
                if (tempLetter < 'a')
                {
                    tempLetter = (char) ('z');
                }
                break;
            case -4:		// RIGHT
                // Right commits the pending letter only while the name has fewer than 2
                // characters.
                if (m_strUserName.length() < 2)
                {
                    m_strUserName += tempLetter;
                    tempLetter = 'a';
                }
                else if (m_strUserName.length() >= 2 && m_strUserName.length() < 3)
                {
                    tempLetter = 'a';
                }
                else
                    tempLetter = 0;

                break;
            case -3:		// LEFT
                int temp = m_strUserName.length();
                // Left pulls the last committed letter back into the pending letter for editing.
                // An empty name is left unchanged.
                if (temp >= 1)
                {
                    tempLetter = m_strUserName.charAt(temp - 1);
                    m_strUserName = m_strUserName.substring(0, temp - 1);
                }
                break;
            default:break;
        }
    }

    // Processing game over
    public void ProcessGameOver()
    {
        // Game over holds for 40 calls before ranking is checked.
        if (m_nGameOverCount >= 40)
        {
            m_nGameOverCount = 0;

            int k;
            // k stops at the first of the top 5 scores the player beat, so k == 5 means no ranking
            // place.
            for (k = 0; k < 5; ++k)
            {
                if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[2])
                    break;
            }
            // Completion is a percentage: about 100/7 per finished stage plus up to 10 for map
            // progress. Stage 3 with start tile 50 of 100 gives 200 / 7 + 5 = 33. m_byMapHeight
            // must not be zero here.
            m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + (m_nStartTileY * 10 / m_byMapHeight);
            // If you did not rank in it, end the game.
            if (k == 5)
            {
                // The game is quit and resources released before the state switch, so the title
                // state starts without this play's data.
                Graphics.m_activity.QuiteGame();
                Release();
                SET_STATE(3, 11, 1, -1, -1);
                return;
            }

            tempLetter = 'a';
            m_strUserName = "";				// User name
            SET_STATE(-1, 800, 1, -1, -1);
            return;
        }
        ++m_nGameOverCount;
    }

    // Screen Drawing Game Over
    private void Draw_GameOver()
    {
        Image mirroImg = m_imgState[28];
        int x = (m_pMain.m_nWorkWidth - mirroImg.getWidth()) / 2;
        // The image is centred horizontally, with its top edge at mid-height.
        int y = m_pMain.m_nWorkHeight / 2;
        m_pMain.MoDrawImg(mirroImg, x, y);
    }

    int nBonus;
    int ShowStageTime;
    int StageClearStep;

    public void ProcessStageClear2()
    {

        switch (StageClearStep)
        {
            case 0:
                // Each bomb gauge point is worth 5000. A negative ShowStageTime marks that a bonus
                // is being counted.
                nBonus = m_nHeroValue[1] * 5000;
                if (nBonus == 0)
                    ShowStageTime = 3000;
                else
                    ShowStageTime = -1;

                StageClearStep = 1;

                ZoneMain.sound.playShoot(-1, 3);


                ZoneMain.sound.m_SoundShootPool.LoadSound(43, 0x08);
                ZoneMain.sound.m_SoundShootPool.PlaySound(150);

                break;
            case 1:
                if (ShowStageTime < 0)
                {
                    if (nBonus > 0)
                    {
                        // The bonus moves into the score 100 per call, so 2 gauge points (10000)
                        // take 100 calls. The score gains exactly the bonus because it is a
                        // multiple of 100.
                        nBonus -= 100;
                        m_nHeroValue[2] += 100;
                    }
                    else
                    {
                        nBonus = 0;
                        StageClearStep = 2;

                        if (m_ShootSoundType == 1)
                            ZoneMain.sound.m_SoundShootPool.delete();
                        else
                            ZoneMain.sound.m_SoundShootPool.LoadSound(40, 0x08);

                    }

                }
                else ShowStageTime -= 100;
                break;
            case 2:

                if (Item_num[0] == 1)
                {
                    if (ZoneMain.m_nCurrentStage < 7)
                    {
                        // Map load
                        ReleaseMap();
                        ReleaseCharacter();
                        ZoneMain.m_nCurrentStage++;
                        // Map loading level
                        m_LoadLevel = 0;

                        // Loading status
                        StageClearStep = 3;
                        m_pMain.m_CompleteArea = (ZoneMain.m_nCurrentStage - 1) * 100 / 7 + (m_nStartTileY * 10 / m_byMapHeight);
                    }
                    else
                    {
                        m_pMain.m_bEnableContinue = false;
                        byte k;
                        // High score ranking has been achieved.
                        for (k = 0; k < 10; k++)
                        {
                            if (ZoneMain.m_nRankingValue[k] < m_nHeroValue[2])
                                break;
                        }
                        if (k == 10)
                        {
                            // No ranking place: wait in step 4 until a touch returns to the title,
                            // handled in OnTouchProcessStageClear.
                            StageClearStep = 4;
                            break;
                        }

                        tempLetter = 'a';

                        m_strUserName = "";

                        ZoneMain.m_nCurrentStage = 1;
                        m_pMain.m_CompleteArea = 100;
                        SET_STATE(-1, 800, 1, -1, -1);
                    }
                }
                else
                    StartFree(0);

                break;
        }
    }

    public void OnTouchProcessStageClear()
    {
        // Only step 4 reacts to a touch. Other steps advance on their own in ProcessStageClear2.
        switch (StageClearStep)
        {
            case 4:
                ZoneMain.m_nCurrentStage = 1;
                SET_STATE(3, 11, 1, -1, -1);
                break;
        }
    }

    Image spname;
    int m_nTextFrame;
    Image topImg;

}
