package com.lanbevio.OutZoneBlue;
import com.lanbevio.OutZone.GameMenu.FinalMember3;
import com.lanbevio.OutZone.GameMenu.GlobalClass;

/**
 * This function handles the main action interface
 * All actions set in the game are done in this class
 */
public class ZonePlay extends GlobalClass implements FinalMember, FinalMember2, FinalMember3
{
	public static ZoneMain m_pMain;                     //The main interface
	public static CHero m_pHero;                         //main character
	public static CHero m_pHero2P;
	public static TEnemy[] m_pEnemy;                       //enemy pointer

	public static int m_nStartTileX;                   //starting cell number
	public static int m_nStartTileY;
	public static int m_nMoveY; //Number of vertical movements (pixels) current picture

	// Main character data
	public static float MOVE_VALUE = 8f;  //Move speed per frame


	// current map traffic features
	short[] m_byBlock;
	// Whether the checked blocks leave the way free
	boolean flag1;
	boolean flag2;

	// Movement steps per direction used by the monster tracks
	byte[] mon1_move;

	private boolean CalcChaMoving(CHero tCha, byte direction)
	{
		//Calculate the number of columns in the tile unit game map
		tCha.m_nTileX = (tCha.m_nScrX + 7) / 8 + m_nStartTileX;
		// Screen Y grows downward while map rows grow upward, so the row is counted from the
		// bottom of the work area. Tiles round up: m_nScrX 9 gives (9+7)/8 = 2 columns past
		// m_nStartTileX.
		tCha.m_nTileY = (m_pMain.m_nWorkHeight - tCha.m_nScrY + 7) / 8 + m_nStartTileY - 1;


		//Below, the block coordinates are utilized to calculate and block the character, if not blocked, then move.
		//Calculate the number of blocks in the horizontal and vertical directions
		int nBlockX = tCha.m_nBoyWidth / 8 - 1;
		int nBlockY = tCha.m_nBoyHeight / 8 - 1;

		//Get the check block index value to be used
		int[] nNextIndex = GetNextBlockIndexs(tCha, direction, 1);
		
		
		//If there is no next block index, only the direction is taken over.
		if (nNextIndex == null)
			tCha.m_byDir = direction;
		else
		{
			// Both flags are fields and are reset before every check. When both sides of a
			// diagonal are blocked, nothing moves, but the direction is still stored.
			flag2 = true;
			flag1 = true;
			switch (direction)
			{
			case 0:
				for (int i = 0; i < nBlockX; i++)
				{
					//   Blocks from 8 to 1999 stop the movement.
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveUp(tCha);
				break;
			case 2:
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				// For diagonals, the first nBlockX indexes decide the vertical move, the next
				// nBlockY decide the horizontal move, and index nBlockX + nBlockY is the corner.
				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveUp(tCha);
					}
					else
					{
						ChaMoveUpRight(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize up
					{
						ChaMoveUp(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveRight(tCha);
					}
				break;
			case 4:
				for (int i = 2; i < nBlockY + 1; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveRight(tCha);
				break;
			case 6:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveDown(tCha);
					}
					else
					{
						ChaMoveDownRight(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize down
					{
						ChaMoveDown(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveRight(tCha);
					}
			}
			break;
			case 8:
				for (int i = 0; i < nBlockX; i++)
				{
					if (m_byBlock[nNextIndex[i]] > 7 && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveDown(tCha);
				break;
			case 10:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveDown(tCha);
					}
					else
					{
						ChaMoveDownLeft(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize down
					{
						ChaMoveDown(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveLeft(tCha);
					}
			}
			break;
			case 12:
				for (int i = 2; i < nBlockY + 1; i++)
				{
					if (m_byBlock[nNextIndex[i]] > 7 && (m_byBlock[nNextIndex[i]] < 2000))
					{
						flag1 = false;
						break;
					}
				}
				if (flag1)
					ChaMoveLeft(tCha);
				break;
			case 14:
			{
				for (int i = 0; i < nBlockX; i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag1 = false;
				}

				for (int i = nBlockX; i < (nBlockX + nBlockY); i++)
				{
					if ((m_byBlock[nNextIndex[i]] > 7) && (m_byBlock[nNextIndex[i]] < 2000))
						flag2 = false;
				}

				if (flag1 && flag2)
				{
					//   If the corner block stops the movement, go straight
					if ((m_byBlock[nNextIndex[nBlockX + nBlockY]] > 7) && (m_byBlock[nNextIndex[nBlockX + nBlockY]] < 2000))
					{
						ChaMoveDown(tCha);
					}
					else
					{
						ChaMoveUpLeft(tCha);
					}
				}
				else //If one of them is obstacle
					if (flag1 && !flag2) //Prioritize up
					{
						ChaMoveUp(tCha);
					}
					else if (!flag1 && flag2)
					{
						ChaMoveLeft(tCha);
					}
			}
			break;
			default:
				break;
			}
			tCha.m_byDir = direction;
		}
		// Always returns false.
		return false;
	}

	/**
	 * Move towards the top left
	 */
	public void ChaMoveUpLeft(CHero tCha)
	{
		// Each axis is guarded on its own, so at an edge the character slides along it. The
		// compound assignment casts the float step back, giving 8 pixels.
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 14;
	}

	/**
	 * moving towards the top right
	 */
	public void ChaMoveUpRight(CHero tCha)
	{
		if (tCha.m_nScrY > 0)
			tCha.m_nScrY -= MOVE_VALUE;
		if (tCha.m_nScrX < m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 2;
	}

	/**
	 * moving towards bottom right
	 */
	public void ChaMoveDownRight(CHero tCha)
	{
		if ((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight)
			tCha.m_nScrY += MOVE_VALUE;
		if (tCha.m_nScrX < m_pMain.m_nWorkWidth - tCha.m_nBoyWidth)
			tCha.m_nScrX += MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 6;
	}

	/**
	 * moving to the bottom left
	 */
	public void ChaMoveDownLeft(CHero tCha)
	{
		if ((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight)
			tCha.m_nScrY += MOVE_VALUE;
		if (tCha.m_nScrX > 0)
			tCha.m_nScrX -= MOVE_VALUE;
		tCha.m_byState = 1;
		tCha.m_byDir = 10;
	}

	/**
	 * move upwards
	 */
	public void ChaMoveUp(CHero tCha)
	{
		// This method never changes the hero's Y; the top-edge guard applies only to the hero.
		// Other characters move 3 pixels with no bound.
		if (!(tCha.m_nScrY > 0
				|| tCha != m_pHero))
			return;

		if (tCha != m_pHero)
			tCha.m_nScrY -= 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 0;
	}

	/**
	 * move to the right
	 */
	public void ChaMoveRight(CHero tCha)
	{
		if (!(tCha.m_nScrX < 480 - tCha.m_nBoyWidth
				|| tCha != m_pHero))
			return;

		// The hero moves MOVE_VALUE + 3 = 11 pixels and stops at a fixed 480-pixel width, not
		// m_nWorkWidth.
		if (tCha == m_pHero)
			tCha.m_nScrX += MOVE_VALUE + 3;
		else
			tCha.m_nScrX += 3;
		tCha.m_byState = 1;
		tCha.m_byDir = 4;
	}

	/**
	 * move down
	 */
	public void ChaMoveDown(CHero tCha)
	{
		if (!((tCha.m_nScrY + tCha.m_nBoyHeight) < m_pMain.m_nWorkHeight
				|| tCha != m_pHero))
			return;

		if (tCha != m_pHero)
			tCha.m_nScrY += 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 8;
	}

	/**
	 * moving to the left
	 */
	public void ChaMoveLeft(CHero tCha)
	{
		// The hero needs at least 8 pixels on the left. Other characters move 3 pixels with no
		// bound.
		if (!(tCha.m_nScrX >= 8
				|| tCha != m_pHero))
			return;

		if (tCha == m_pHero)
			tCha.m_nScrX -= MOVE_VALUE + 3;
		else
			tCha.m_nScrX -= 3;

		tCha.m_byState = 1;
		tCha.m_byDir = 12;
	}

	/**
	 * moving to the left by one tile
	 */
	public void ChaMoveLeft2(CHero tCha, int nAdd)
	{
		if (!(tCha.m_nTileX > 0))
			return;

		tCha.m_nTileX--;

		tCha.m_byState = 1;
		tCha.m_nMoveCount = 0;
		tCha.m_byDir = 12;
	}

	/**
	 * Carries the hero along with the given elevator
	 */
	public void moveElevator_hero(TEnemy enemy, int moveX, int moveY)
	{
		// A hero in state 7 is never carried. The hero box is inset 8 pixels at the left and top
		// and shrunk by 16 and 15 in total before testing overlap.
		if ((m_pHero.m_byState != 7)
				&& RegionCombine(m_pHero.m_nScrX + 8, m_pHero.m_nScrY + 8, m_pHero.m_nBoyWidth - 16, m_pHero.m_nBoyHeight - 15,
				enemy.m_nScrX, enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight))
		{
			m_pHero.m_nScrX += moveX;
			m_pHero.m_nScrY += moveY;
			// Only the X move is undone when it reaches either side of the work area; the Y move
			// stays.
			if (m_pHero.m_nScrX + m_pHero.m_nBoyWidth >= m_pMain.m_nWorkWidth
					|| m_pHero.m_nScrX <= 0)
				m_pHero.m_nScrX -= moveX;
		}
	}

	/**
	 * Carries the second player's hero along with the given elevator
	 */
	public void moveElevator_hero2P(TEnemy enemy, int moveX, int moveY)
	{
		if ((m_pHero2P.m_byState != 7)
				&& RegionCombine(m_pHero2P.m_nScrX + 8, m_pHero2P.m_nScrY + 8, m_pHero2P.m_nBoyWidth - 16, m_pHero2P.m_nBoyHeight - 15,
				enemy.m_nScrX, enemy.m_nScrY, enemy.m_nBoyWidth, enemy.m_nBoyHeight))
		{
			m_pHero2P.m_nScrX += moveX;
			m_pHero2P.m_nScrY += moveY;
			if (m_pHero2P.m_nScrX + m_pHero2P.m_nBoyWidth >= m_pMain.m_nWorkWidth
					|| m_pHero2P.m_nScrX <= 0)
				m_pHero2P.m_nScrX -= moveX;
		}
	}

	/**
	 * Tile offset that opcode 100 subtracts from the scrolled distance.
	 */
	int nStopPos_ls;

	/* direction from (x, y) towards the hero */
	public byte getMonDir(int x, int y, boolean bSharp)
	{
		byte dir;
		int[] a;
		int[] d;
		int c;
		if (!bSharp)
		{
			a = new int[]
					{
							11, 79
					};
			d = new int[2];
			c = 2;
		}
		else
		{
			a = new int[]
					{
							11, 34, 56, 79
					};
			d = new int[4];
			c = 1;
		}
		// Offsets are measured to the hero's centre, while the side tests below use its top-left
		// corner.
		int offsetX = m_pHero.m_nScrX + m_pHero.m_nBoyWidth / 2 - x;
		int offsetY = m_pHero.m_nScrY + m_pHero.m_nBoyHeight / 2 - y;
		int i;
		for (i = 0; i < d.length; i++)
		{
			if (offsetX > 0)
				d[i] = m_pMain.tan[a[i]] * offsetX;
			else
				d[i] = -offsetX * m_pMain.tan[a[i]];
		}
		// Comparing |dy|*1000 with tan*|dx| treats the table as tangents scaled by 1000. The first
		// boundary the slope falls under picks sector i; otherwise the direction stays straight
		// down (8) or up (0).
		if (offsetY > 0)
			offsetY *= 1000;
		else
			offsetY *= -1000;
		if (y < m_pHero.m_nScrY)
			dir = 8;
		else
			dir = 0;
		for (i = 0; i < d.length; i++)
			if (offsetY < d[i])
			{
				// Steps of c turn the horizontal code toward 8 or 0. The sharp form has four
				// boundaries and can give odd codes; the plain form has two and gives even codes
				// only.
				if (x < m_pHero.m_nScrX)
				{
					dir = 4;
					if (y < m_pHero.m_nScrY)
						dir += i * c;
					else
						dir -= i * c;
				}
				else
				{
					dir = 12;
					if (y < m_pHero.m_nScrY)
						dir -= i * c;
					else
						dir += i * c;
				}
				break;
			}
		return dir;
	}

	public void ReplaceMon(int id1, int id2)
	{
		// Swapping keeps each enemy's m_nID equal to its slot. Either slot may be null.
		TEnemy tmp = m_pEnemy[id1];
		m_pEnemy[id1] = m_pEnemy[id2];
		m_pEnemy[id2] = tmp;
		if (m_pEnemy[id1] != null)
			m_pEnemy[id1].m_nID = id1;
		if (m_pEnemy[id2] != null)
			m_pEnemy[id2].m_nID = id2;
	}

	/*	move monster */
	public int moveMon(TEnemy enemy, byte[][] track, int sp0, int sp1)
	{
		// Each track row is three bytes: a count or coordinate, a direction or second value, and
		// an opcode. The spec modulo 100 picks the track, and running past its last row kills the
		// enemy and returns -100.
		int spec = enemy.m_nSpec % 100;
		if (enemy.m_byMoveStep >= track[spec].length / 3)
		{
			enemy.m_bLive = false;
			return -100;
		}
		byte tkInfo0 = track[spec][enemy.m_byMoveStep * 3 + 0];
		byte tkInfo1 = track[spec][enemy.m_byMoveStep * 3 + 1];
		byte tkInfo2 = track[spec][enemy.m_byMoveStep * 3 + 2];

		// Opcode 100 waits until the view has scrolled tkInfo0 tiles past nStopPos_ls.
		if (tkInfo2 == 100)
		{
			if (m_nMoveY / 8 - nStopPos_ls >= tkInfo0)
				enemy.m_byMoveStep++;
			enemy.m_byDir = tkInfo1;
		}

		else if (tkInfo2 == 101)
		{
			enemy.m_nIndex++;
			// mon1_move holds an x,y pair per direction code, scaled by sp0/sp1 with integer
			// truncation. A step of 4 with sp0=3 and sp1=2 gives 6; a step of -3 with 1/2 gives
			// -1.
			enemy.m_nScrX += mon1_move[tkInfo1 * 2] * sp0 / sp1;
			enemy.m_nScrY += mon1_move[tkInfo1 * 2 + 1] * sp0 / sp1;
			if (enemy.m_nIndex >= tkInfo0)
			{
				enemy.m_nIndex = 0;
				enemy.m_byMoveStep++;
			}
			enemy.m_byDir = tkInfo1;
		}

		else if (tkInfo2 == 103)
		{
			// Opcode 103 waits for m_nMoveY / 8 to reach 4 * tkInfo0.
			if (m_nMoveY / 8 - tkInfo0 * 4 >= 0)
				enemy.m_byMoveStep++;
			enemy.m_byDir = tkInfo1;
		}
		else
		{
			if (tkInfo2 == 104)
			{
				enemy.m_nScrX += tkInfo0 * 8;
				enemy.m_nScrY += tkInfo1 * 8;
				enemy.m_byMoveStep++;
				// Rewriting the opcode runs the 102 wait below in this same frame with this row's
				// bytes, so the step can advance twice and 102 is returned.
				tkInfo2 = 102;
			}
			if (tkInfo2 == 102)
			{
				if (enemy.m_nMoveCount >= tkInfo1 + 8)
					enemy.m_byMoveStep++;
				enemy.m_byDir = tkInfo1;
			}
			else
			{
				if (tkInfo2 == 13)
				{
					enemy.m_nScrX += tkInfo0 * 8;
					enemy.m_nScrY += tkInfo1 * 8;
					enemy.m_byMoveStep++;
				}
				if (tkInfo2 < 10)
				{
					enemy.m_nScrX += mon1_move[tkInfo1 * 2] * sp0 / sp1;
					enemy.m_nScrY += mon1_move[tkInfo1 * 2 + 1] * sp0 / sp1;
					enemy.m_nIndex++;
					if (enemy.m_nIndex >= tkInfo0)
					{
						enemy.m_nIndex = 0;
						// Opcode 0 moves to the next row. Any other value below 10 jumps back that
						// many rows to loop, e.g. 2 at row 5 resumes at row 3. A negative value
						// jumps forward.
						if (tkInfo2 == 0)
							enemy.m_byMoveStep++;
						else
							enemy.m_byMoveStep -= tkInfo2;
					}
				}
				else if (tkInfo2 == 10 || tkInfo2 == 12)
				{
					// A count of zero or less never advances the row here.
					if (tkInfo0 > 0)
					{
						enemy.m_nIndex++;
						if (enemy.m_nIndex >= tkInfo0)
						{
							enemy.m_nIndex = 0;
							enemy.m_byMoveStep++;
						}
					}
				}
				else if (tkInfo2 == 11)
				{
					// Follows the hero's X at 2 pixels per frame with a 4-pixel dead zone, clamped
					// to tiles tkInfo0..tkInfo1, while moving down 4 pixels per frame. This opcode
					// never advances the row.
					int dx = m_pHero.m_nScrX - enemy.m_nScrX;
					if (dx > 4)
						enemy.m_nScrX += 2;
					else if (dx < -4)
						enemy.m_nScrX -= 2;
					if (enemy.m_nScrX < tkInfo0 * 8)
						enemy.m_nScrX = tkInfo0 * 8;
					else if (enemy.m_nScrX > tkInfo1 * 8)
						enemy.m_nScrX = tkInfo1 * 8;
					enemy.m_nScrY += 4;
				}
				else if (tkInfo2 == 14)
				{
					// When the hero is in state 3 or 7, homing stops and the row is skipped.
					if (m_pHero.m_byState == 3
							|| m_pHero.m_byState == 7)
						enemy.m_byMoveStep++;
					else
					{
						int dir = getMonDir(enemy.m_nScrX, enemy.m_nScrY, true);
						enemy.m_nScrX += mon1_move[dir * 2] * sp0 / sp1;
						enemy.m_nScrY += mon1_move[dir * 2 + 1] * sp0 / sp1;
						enemy.m_nIndex++;
						if (enemy.m_nIndex >= tkInfo0)
						{
							enemy.m_nIndex = 0;
							enemy.m_byMoveStep++;
						}
					}
				}
				else if (tkInfo2 == 15)
				{
					// On the first frame only, the enemy in slot tkInfo1 is flagged and receives
					// this enemy's ID in its m_nIndex.
					if (enemy.m_nIndex == 0)
					{
						m_pEnemy[tkInfo1].m_nFlag = 1;
						m_pEnemy[tkInfo1].m_nIndex = enemy.m_nID;
					}
					enemy.m_nIndex++;
					if (enemy.m_nIndex >= tkInfo0)
					{
						enemy.m_nIndex = 0;
						enemy.m_byMoveStep++;
					}
				}
				// The direction byte is stored even for opcode 11, where it holds the right bound.
				enemy.m_byDir = tkInfo1;
			}
		}
		return tkInfo2;
	}

}
