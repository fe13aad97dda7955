/*
 * Draws a full-screen purchase screen in one of two layouts chosen by the owning activity's
 * buyCode, and starts a billing request when the player lifts a finger. Layout 0 is a single
 * activation offer over a cross-fading background; layout 1 is three coin packs that slide in from
 * the left. The constructor loads bitmaps from assets and starts a thread that calls
 * postInvalidate about every 50 ms, so each onDraw both renders a frame and advances the fade and
 * slide state held in fields. On screens larger than 800x480, frames are drawn into a fixed-size
 * off-screen bitmap that is stretched to the device, and touch coordinates are divided by the
 * device size over 480 by 800.
 */
package com.lanbevio.OutZone.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class BuyItemView extends View implements Runnable {

	/**
	 * Static so the static asset loaders can reach the asset manager; each constructor overwrites
	 * it.
	 */
	static BuyItem m_Activity;
	/**
	 * Shared decode options; loadImage sets inPurgeable on them before every decode.
	 */
	public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
	/**
	 * Logical design size; the constructor sets it to 480x320 when the device width is exactly
	 * 480, otherwise to 800x480.
	 */
	public static int sw = 800;
	public static int sh = 480;
	/**
	 * Coin row (0-2) under the finger in layout 1; the pressed button art is drawn at y =
	 * chickItem * 120 + 310.
	 */
	public int chickItem = 0;
	long m_LastUpdateTime;
	protected long mMoveDelay = 50L;
	/**
	 * Touches map button i to BuyName[i + 1], so entry 0 is not chosen by onTouchEvent.
	 */
	private String BuyName[] = { "android.test.purchased", "coins4", "coins10",
			"coins25" };
	float ratex = 0, ratey = 0;
	/**
	 * Alpha and pathState form the fade state machine: in state 0 Alpha drops by 15 per frame, and
	 * in state 1 it rises by 15.
	 */
	int Alpha = 255;
	int pathState = 0;
	/**
	 * Alignment flags combine by addition, e.g. THC = TOP + HCENTER = 16 + 1 = 17 and BL = BOTTOM
	 * + LEFT = 32 + 4 = 36.
	 */
	public static final int DOTTED = 1, HCENTER = 1, SOLID = 0, VCENTER = 2,
			TOP = 16, BOTTOM = 32, BASELINE = 64, LEFT = 4, RIGHT = 8;
	static final int THC = 17, BL = 36, BR = 40, VCHC = 3, VCL = 6, VCR = 10,
			TL = 20, TR = 24, BHC = 33;
	Bitmap active;
	Bitmap buy, buy1;
	Bitmap[] activeBg;
	private Canvas m_canvas;
	int BgIndex = 0;
	Bitmap m_BackBuffer = null;
	Paint m_paint = null;
	Bitmap bg = null;
	Bitmap[] Item_name = null;
	Bitmap[] button = null;
	boolean isPressDown = false;
	/**
	 * True when no press is shown; it is false between finger down and finger up, selecting the
	 * pressed artwork.
	 */
	boolean onClick = true;
	int goldIndex = 0;// 金币动画
	int[] gold_x = { 67, 159, 159 };
	int[] gold_y = { 146, 180, 180 };
	/**
	 * Horizontal offset of each coin row, starting at 414 and shrinking by 18 per frame; each row
	 * is drawn at x = -offset.
	 */
	int[] FreamItem = { 414, 414, 414 };
	/**
	 * StartItem[i] becomes true once row i has moved far enough for row i + 1 to begin sliding.
	 */
	boolean[] StartItem = new boolean[3];
	/**
	 * Gates all touch input; layout 0 starts enabled, while layout 1 enables it only after the
	 * third row stops.
	 */
	boolean canTouch = false;
	Paint m_paint1;
	Matrix m_matrix = new Matrix();
	Rect rect_src = new Rect();
	Rect rect_dst = new Rect();
	Canvas m_LocalCanvas;
	Paint m_BackBufferpaint;
	Rect BackBufferSrc;
	Rect BackBufferDst;
	boolean m_IsQuit;
	/**
	 * When true, onTouchEvent ignores every event.
	 */
	boolean CountBy = false;

	public BuyItemView(Context context) {
		super(context);
		m_Activity = (BuyItem) context;
		m_paint = new Paint();
		m_paint1 = new Paint();
		// 选中第几个项目
		chickItem = 0;
		// The back buffer exists only when the device exceeds 800x480 in either dimension; it is
		// landscape 800x480 for layout 0 and portrait 480x800 for layout 1.
		if (BuyItem.deviceWidth > 800 || BuyItem.deviceHeight > 480) {
			switch (m_Activity.buyCode) {
			case 0:
				m_BackBuffer = Bitmap.createBitmap(800, 480,
						Bitmap.Config.ARGB_8888);// 创建画布
				break;
			case 1:
				m_BackBuffer = Bitmap.createBitmap(480, 800,
						Bitmap.Config.ARGB_8888);// 创建画布
				break;
			}
			m_LocalCanvas = new Canvas(m_BackBuffer);
			m_BackBufferpaint = new Paint();
			m_BackBufferpaint.setFilterBitmap(true);
			BackBufferSrc = new Rect();
			BackBufferDst = new Rect();
		}
		if (BuyItem.deviceWidth == 480) {
			sw = 480;
			sh = 320;
		} else {
			sw = 800;
			sh = 480;
		}
		// 金币
		if (m_Activity.Path.equals("free")) {
			goldIndex = 0;
		} else if (m_Activity.Path.equals("freej")) {
			goldIndex = 1;
		} else if (m_Activity.Path.equals("freek")) {
			goldIndex = 2;
		}
		BgIndex = 0;
		ratex = BuyItem.deviceWidth * 1.0F / sw;
		ratey = BuyItem.deviceHeight * 1.0F / sh;
		initImg();

		if (m_Activity.buyCode == 0) {
			canTouch = true;
		} else {
			canTouch = false;
		}
		m_IsQuit = false;
		// Started after initImg, so the first invalidation already has its bitmaps.
		Thread m_Thread = new Thread(this);
		m_Thread.start();
	}

	/**
	 * Paths go through createImage, which prefixes "res/"; the active and label images also depend
	 * on m_Activity.Path. Layout 0 loads five background frames for the cross-fade; layout 1 loads
	 * two button states and four labels, where label 0 is the header and labels 1-3 belong to the
	 * rows.
	 */
	public void initImg() {
		switch (m_Activity.buyCode) {
		case 0: {
			bg = createImage("active/active.png");
			buy = createImage("active/buy.png");
			buy1 = createImage("active/buy1.png");
			activeBg = new Bitmap[5];
			for (int i = 0; i < activeBg.length; i++) {
				activeBg[i] = createImage("800/buy1/buy_ys_" + i + ".png");
			}
			active = createImage("active/" + m_Activity.Path + "/0.png");
		}
			break;
		case 1: {
			bg = createImage("gold/gold.png");
			button = new Bitmap[2];
			button[0] = createImage("gold/button.png");
			button[1] = createImage("gold/button1.png");
			Item_name = new Bitmap[4];
			for (int i = 0; i < Item_name.length; i++) {
				Item_name[i] = createImage("gold/" + m_Activity.Path + "/" + i
						+ ".png");
			}
		}
			break;
		}
	}

	/**
	 * Recycles and nulls every loaded bitmap, so later draws need initImg again.
	 */
	public void releaseImg() {
		if (bg != null) {
			bg.recycle();
			bg = null;
		}
		if (buy != null) {
			buy.recycle();
			buy = null;
		}
		if (buy1 != null) {
			buy1.recycle();
			buy1 = null;
		}
		if (button != null) {
			button[0].recycle();
			button[0] = null;
			button[1].recycle();
			button[1] = null;
			button = null;
		}
		if (Item_name != null) {
			for (int i = 0; i < Item_name.length; i++) {
				Item_name[i].recycle();
				Item_name[i] = null;
			}
			Item_name = null;
		}
		if (activeBg != null) {
			for (int i = 0; i < activeBg.length; i++) {
				activeBg[i].recycle();
				activeBg[i] = null;
			}
			activeBg = null;
		}
		if (active != null) {
			active.recycle();
			active = null;
		}

	}

	/**
	 * Renders one frame and advances the animation, so it must run exactly once per frame; extra
	 * calls speed the animation up.
	 */
	public void paint(Canvas canvas) {
		switch (m_Activity.buyCode) {
		case 0:
			canvas.drawBitmap(bg, 0, 0, null);
			canvas.drawBitmap(activeBg[BgIndex], 375, 38, m_paint);
			canvas.drawBitmap(active, 512, 262, null);
			if (onClick) {
				canvas.drawBitmap(buy, 0, 0, null);
			} else {
				canvas.drawBitmap(buy1, 0, 0, null);
			}
			// 透明值
			m_paint.setAlpha(Alpha);
			// Trace: Alpha falls from 255 to 45 in 14 frames; at 45 the background image advances
			// and the state flips; it then rises to 210 in 11 frames and falls again. The image
			// therefore changes only while it is faint.
			switch (pathState) {
			case 0: {
				if (Alpha > 45) {
					Alpha = Alpha - 15;
				} else {
					BgIndex++;
					if (BgIndex > 4) {
						BgIndex = 0;
					}
					Alpha = 45;
					pathState = 1;
				}
			}
				break;
			case 1: {
				if (Alpha < 210) {
					Alpha = Alpha + 15;
				} else {
					Alpha = 210;
					pathState = 0;
				}
			}
				break;
			}
			break;
		case 1:
			canvas.drawBitmap(bg, 0, 0, null);
			canvas.drawBitmap(Item_name[0], gold_x[goldIndex],
					gold_y[goldIndex], null);
			// Rows sit at y = 310, 430 and 550; onTouchEvent uses the same 120 px spacing with a
			// 115 px tall hit band.
			for (int i = 0; i < 3; i++) {
				canvas.drawBitmap(button[0], 0 - FreamItem[i], i * 120 + 310,
						null);
				canvas.drawBitmap(Item_name[i + 1], 97 - FreamItem[i], i * 120
						+ 310 + 58, null);
			}
			if (!onClick) {
				canvas.drawBitmap(button[1], 0, chickItem * 120 + 310, null);
			}
			// 相关项目展示
			if (FreamItem[0] > 0) {
				FreamItem[0] = FreamItem[0] - 18;
				if (FreamItem[0] < 314) {
					StartItem[0] = true;
				}
			}
			if (StartItem[0]) {
				if (FreamItem[1] > 0)
					FreamItem[1] = FreamItem[1] - 18;
				if (FreamItem[1] < 314) {
					StartItem[1] = true;
				}
			}
			if (StartItem[1]) {
				if (FreamItem[2] > 0)
					FreamItem[2] = FreamItem[2] - 18;
				else
					canTouch = true;
			}

			break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 创建一个画布
		if (BuyItem.deviceWidth > 800 || BuyItem.deviceHeight > 480) {
			// Rebuilds the buffer if it was cleared, using the same size rule as the constructor.
			if (m_BackBuffer == null) {
				switch (m_Activity.buyCode) {
				case 0:
					m_BackBuffer = Bitmap.createBitmap(800, 480,
							Bitmap.Config.ARGB_8888);// 创建画布
					break;
				case 1:
					m_BackBuffer = Bitmap.createBitmap(480, 800,
							Bitmap.Config.ARGB_8888);// 创建画布
					break;
				}
				m_LocalCanvas = new Canvas(m_BackBuffer);
			}
			m_canvas = m_LocalCanvas;
		} else {
			m_canvas = canvas;
		}
		// After quitting nothing is painted, but on large screens the cleared buffer is still
		// blitted.
		if (!m_IsQuit) {
			paint(m_canvas);
		}
		if (BuyItem.deviceWidth > 800 || BuyItem.deviceHeight > 480) {
			switch (m_Activity.buyCode) {
			case 0:
				BackBufferSrc.left = 0;
				BackBufferSrc.top = 0;
				BackBufferSrc.right = 800;
				BackBufferSrc.bottom = 480;
				break;
			case 1:
				BackBufferSrc.left = 0;
				BackBufferSrc.top = 0;
				BackBufferSrc.right = 480;
				BackBufferSrc.bottom = 800;
				break;
			}
			BackBufferDst.left = 0;
			BackBufferDst.top = 0;
			// 设备屏幕宽度
			BackBufferDst.right = BuyItem.deviceWidth;
			// 设备屏幕高度
			BackBufferDst.bottom = BuyItem.deviceHeight;

			canvas.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst,
					m_BackBufferpaint);
			// Clearing after the blit makes the next paint start from a transparent buffer.
			m_BackBuffer.eraseColor(Color.TRANSPARENT);

		}
	}

	@Override
	public void run() {
		long deltatime;
		m_LastUpdateTime = System.currentTimeMillis();
		// Sleeps only the rest of the 50 ms period; any exception, including interruption, is
		// swallowed, and the loop ends only when m_IsQuit is set.
		while (m_IsQuit == false) {
			try {
				deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				if (deltatime < mMoveDelay)
				{
					Thread.sleep(mMoveDelay - deltatime);
				}
				postInvalidate();

				m_LastUpdateTime = System.currentTimeMillis();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("CountBy======================" + CountBy);
		if (!canTouch) {
			return false;
		}
		if (CountBy) {
			return false;
		}
		float x, y;
		x = event.getX();
		y = event.getY();
		// 缩放触摸的坐标
		if (BuyItem.deviceWidth > 800 || BuyItem.deviceHeight > 480) {
			// Both layouts use the portrait 480x800 divisor.
			x = x / (BuyItem.deviceWidth * 1.0F / 480.0F);
			y = y / (BuyItem.deviceHeight * 1.0F / 800.0F);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			switch (m_Activity.buyCode) {
			case 0:
				onClick = false;
				break;
			case 1:
				// Hit band for row i is 0 < x < 414 and i * 120 + 310 < y < i * 120 + 425; e.g. y
				// = 450 selects row 1 (430 to 545).
				for (int i = 0; i < 3; i++) {
					// 计算触摸点
					if ((x > 0) && (x < 414)
							&& (y > i * 120 + 310)
							&& (y < i * 120 + 310 + 115)) {
						chickItem = i;
						onClick = false;
					}
				}

				break;
			}

		}
			break;
		case MotionEvent.ACTION_UP: {
			switch (m_Activity.buyCode) {
			// Any release anywhere on the screen requests the activation item.
			case 0: {// 激活游戏
				m_Activity.mSku = "activation";
				if (!m_Activity.mBillingService
						.requestPurchase(m_Activity.mSku,
								m_Activity.mPayloadContents)) {
					// A false return from requestPurchase shows dialog 2.
					m_Activity.showDialog(2);
				} else {
					Log.e("", "m_Activity.buyCode================"
							+ m_Activity.buyCode);
					Log.e("", "m_Activity.mSku================"
							+ m_Activity.mSku);
				}
			}
				onClick = true;
				break;
			case 1: {// 购买金币
				// A release outside every row only resets onClick; a release inside row i requests
				// BuyName[i + 1].
				for (int i = 0; i < 3; i++) {
					// 计算触摸点
					if ((x > 0) && (x < 414)
							&& (y > i * 120 + 310)
							&& (y < i * 120 + 310 + 115)) {
						switch (i) {
						case 0: {
							m_Activity.mSku = BuyName[0 + 1];
						}
							break;
						case 1: {
							m_Activity.mSku = BuyName[1 + 1];
						}
							break;
						case 2: {
							m_Activity.mSku = BuyName[2 + 1];
						}
							break;
						}
						Log.e("", "m_Activity.mSku================"+ m_Activity.mSku);
						if (!m_Activity.mBillingService.requestPurchase( m_Activity.mSku, m_Activity.mPayloadContents)) {
							m_Activity.showDialog(2);
						} else {
							Log.e("", "m_Activity.buyCode================"
									+ m_Activity.buyCode);
							Log.e("", "m_Activity.mSku================"+ m_Activity.mSku);
						}
					}
				}
			}
				onClick = true;
				break;
			}
		}
			break;
		}
		return true;
	}

	/**
	 * Sizes the buffer from available() and does a single read; any failure logs the name and
	 * returns null.
	 */
	public static final byte[] loadBinary(String strFileName) {
		InputStream is;
		byte[] byResult = null;
		try {
			is = m_Activity.getAssets().open(strFileName);
			if (is != null) {
				byResult = new byte[is.available()];
				is.read(byResult);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byResult = null;
		}
		return byResult;
	}

	/**
	 * Returns null when the asset cannot be read or decoding throws.
	 */
	public static Bitmap loadImage(String strFileName) {
		byte[] byData;
		Bitmap img = null;

		byData = loadBinary(strFileName);
		if (byData == null) {
			img = null;
		} else {
			img = null;
			m_sBmpOption.inPurgeable = true;
			try {
				img = BitmapFactory.decodeByteArray(byData, 0, byData.length,
						m_sBmpOption);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return img;
	}

	public static Bitmap createImage(String str) {
		Bitmap _image = loadImage("res/" + str);
		return _image;
	}

	// 绘图模式
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h, int mode,
			int x, int y, int align) {

		// Shifts the anchor to the top-left corner; e.g. THC with x = 100 and w = 40 draws from x
		// = 80. Align values not listed, such as TL, leave x and y as the top-left. It draws on
		// m_canvas, which onDraw sets, so it is only meaningful during a frame.
		switch (align) {
		case BL:
			y -= h;
			break;
		case BR:
			x -= w;
			y -= h;
			break;
		case VCL:
			y -= h / 2;
			break;
		case VCR:
			x -= w;
			y -= h / 2;
			break;
		case TR:
			x -= w;
			break;
		case THC:
			x -= w / 2;

			break;
		case BHC:
			x -= w / 2;
			y -= h;
			break;
		case VCHC:
			x -= w / 2;
			y -= h / 2;
			break;
		}
		// 确定绘制的图像位置，并更改
		rect_src.left = sx;
		rect_src.right = sx + w;
		rect_src.top = sy;
		rect_src.bottom = sy + h;
		rect_dst.left = x;
		rect_dst.right = x + w;
		rect_dst.top = y;
		rect_dst.bottom = y + h;
		// Mode 0 draws plainly, 1 flips vertically, 2 flips horizontally, 3 flips both, 5 and 6
		// rotate 90 and 270 degrees about the centre, and 4 and 7 flip vertically and then rotate.
		// Each transform is confined by save and restore.
		switch (mode) {
		case SOLID:
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			break;
		case DOTTED:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 2:
			m_canvas.save();
			m_matrix.setScale(-1, 1, x + w / 2, y);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 3:

			m_canvas.save();
			m_matrix.setScale(-1, -1, x + w / 2, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 4:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, y + w / 2);
			m_matrix.postRotate(90, x + w / 2, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 5:
			m_canvas.save();
			m_matrix.setRotate(90, x + w / 2, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 6:
			m_canvas.save();
			m_matrix.setRotate(270, x + w / 2, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		case 7:
			m_canvas.save();
			m_matrix.setScale(1, -1, x, y + h / 2);
			m_matrix.postRotate(270, x + w / 2, y + h / 2);
			m_canvas.concat(m_matrix);
			m_canvas.drawBitmap(img, rect_src, rect_dst, m_paint1);
			m_canvas.restore();
			break;
		}
	}
}
