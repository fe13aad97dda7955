package com.lanbevio.OutZoneBlue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.OutZone.GameMenu.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * The start: plays the phone's part. It launches LogoActivity as the launcher would, then follows
 * the file named by -Dlaunch, one command a line:
 *   frames N | tap X Y | drag X1 Y1 X2 Y2 | key back | dialog positive|negative|neutral|N | shot NAME
 * Run it with: mvn -q test -Dtest=Launch -Dlaunch=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	static final int W = 480, H = 800;

	/** One started activity and the request code it was started for (-1: none). */
	static class Screen {
		ActivityController<? extends Activity> controller;
		int requestCode;
		boolean landscape;
	}

	final Deque<Screen> stack = new ArrayDeque<>();
	Bitmap screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
	Dialog lastDialog;
	long touchDown;

	@Test
	public void run() throws Exception {
		String file = System.getProperty("launch");
		if (file == null || file.isEmpty())
			return;
		boot();
		try {
			for (String line : Files.readAllLines(new File(file).toPath()))
				run(line);
		} catch (EndOfApp e) {
			System.out.println("  the app has ended");
		}
	}

	/**
	 * Starts LogoActivity as the launcher does. The media player knows the app's sounds; they last
	 * a day, since Robolectric's player ends a loop once more for each start() while it plays.
	 */
	public void boot() {
		for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
			if (raw.getType() != int.class)
				continue;
			try {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
						+ RuntimeEnvironment.getApplication().getPackageName() + "/" + raw.getInt(null)),
						new ShadowMediaPlayer.MediaInfo(86400000, 0));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		start(new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class), -1);
	}

	/** Runs one line of a script: prints it, runs it, prints STATE. */
	public void run(String line) throws Exception {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#"))
			return;
		System.out.println("> " + line);
		run(line.split("\\s+"));
		follow();
		System.out.println("  STATE " + Arrays.toString(GlobalClass.STATE));
	}

	/** Runs one command. */
	public void run(String[] c) throws Exception {
		switch (c[0]) {
		case "frames":
			for (int i = Integer.parseInt(c[1]); i > 0; i--)
				frame();
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(c[1]), f(c[2]));
			frame();
			touch(MotionEvent.ACTION_UP, f(c[1]), f(c[2]));
			frame();
			break;
		case "drag": {
			float x1 = f(c[1]), y1 = f(c[2]), x2 = f(c[3]), y2 = f(c[4]);
			touch(MotionEvent.ACTION_DOWN, x1, y1);
			frame();
			for (int i = 1; i <= 10; i++) {
				touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
				frame();
			}
			touch(MotionEvent.ACTION_UP, x2, y2);
			frame();
			break;
		}
		case "key":
			if (!c[1].equals("back"))
				throw new IllegalArgumentException("key " + c[1]);
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle(0);
			break;
		case "dialog": {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing())
				throw new IllegalStateException("no dialog on screen");
			if (c[1].matches("\\d+"))
				shadowOf((AlertDialog) d).clickOnItem(Integer.parseInt(c[1]));
			else
				((AlertDialog) d).getButton(c[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
						: c[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE
								: AlertDialog.BUTTON_NEUTRAL).performClick();
			idle(0);
			break;
		}
		case "shot": {
			File out = new File("target/screens/" + c[1] + ".png");
			out.getParentFile().mkdirs();
			try (FileOutputStream os = new FileOutputStream(out)) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			System.out.println("  saved " + out);
			break;
		}
		default:
			throw new IllegalArgumentException("unknown command " + c[0]);
		}
	}

	/**
	 * Frames until done holds. The app's own threads (a stage's loader, a Bluetooth link) run on
	 * the machine's time meanwhile; gives up after a minute of it.
	 */
	public void until(BooleanSupplier done) throws Exception {
		long end = ManagementFactory.getRuntimeMXBean().getUptime() + 60000;
		while (!done.getAsBoolean()) {
			if (ManagementFactory.getRuntimeMXBean().getUptime() > end)
				throw new AssertionError("timed out, STATE " + Arrays.toString(GlobalClass.STATE));
			run(new String[] { "frames", "1" });
		}
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	public Activity current() {
		return stack.peek().controller.get();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** One frame: the clock moves on by the view's frame delay, the looper runs, the window is drawn. */
	void frame() {
		appThreadsAtWork();
		idle(frameDelay());
		follow();
		draw();
	}

	/**
	 * Waits while one of the app's own threads is at work beyond its run loop (a stage's loader),
	 * at most ten seconds of the machine's time: on a phone they have the time of many frames.
	 */
	void appThreadsAtWork() {
		long end = ManagementFactory.getRuntimeMXBean().getUptime() + 10000;
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		for (boolean busy = true; busy && ManagementFactory.getRuntimeMXBean().getUptime() < end;) {
			busy = false;
			for (int i = Thread.enumerate(threads) - 1; i >= 0 && !busy; i--)
				if (threads[i] != Thread.currentThread() && threads[i].getState() == Thread.State.RUNNABLE)
					for (StackTraceElement e : threads[i].getStackTrace())
						busy |= e.getClassName().startsWith("com.lanbevio.") && !e.getMethodName().endsWith("run");
			if (busy)
				java.util.concurrent.locks.LockSupport.parkNanos(1000000);
		}
	}

	/** The delay the content view's own redraw thread waits between frames. */
	long frameDelay() {
		View v = ((ViewGroup) current().findViewById(android.R.id.content)).getChildAt(0);
		for (Class<?> k = v == null ? null : v.getClass(); k != null; k = k.getSuperclass()) {
			try {
				java.lang.reflect.Field fd = k.getDeclaredField("mMoveDelay");
				fd.setAccessible(true);
				return fd.getLong(v);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				break;
			}
		}
		return 50;
	}

	/** Draws the activity's window, then the dialog on screen over it, into the picture. */
	void draw() {
		Canvas canvas = new Canvas(screen);
		screen.eraseColor(0xFF000000);
		View root = current().getWindow().getDecorView();
		root.draw(canvas);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			dv.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
			dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
			canvas.drawColor(0x99000000);
			canvas.save();
			canvas.translate((screen.getWidth() - dv.getWidth()) / 2f, (screen.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
			canvas.restore();
		}
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			touchDown = now;
		MotionEvent e = MotionEvent.obtain(touchDown, now, action, x, y, 0);
		current().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	void start(Intent intent, int requestCode) {
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("  activity " + cls.getSimpleName() + " " + intent.getExtras());
		if (!stack.isEmpty() && !current().isFinishing())
			stack.peek().controller.pause();
		Screen s = new Screen();
		s.requestCode = requestCode;
		try {
			s.landscape = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
					intent.getComponent(), 0).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		turn(s.landscape);
		stack.push(s);
		s.controller = Robolectric.buildActivity(cls, intent).setup();
		idle(0);
	}

	/** Starts what the app asked to start, closes what it finished, reports new dialogs. */
	void follow() {
		for (boolean busy = true; busy;) {
			busy = false;
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				busy = true;
				ShadowActivity.IntentForResult fr = shadowOf(current()).peekNextStartedActivityForResult();
				int code = -1;
				if (fr != null && fr.intent.filterEquals(next)) {
					shadowOf(current()).getNextStartedActivityForResult();
					code = fr.requestCode;
				}
				if (next.getComponent() != null)
					start(next, code);
				else
					System.out.println("  intent " + next);
			}
			for (Screen done : stack) {
				if (done.controller.get().isFinishing()) {
					busy = true;
					close(done);
					break;
				}
			}
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d != lastDialog && d.isShowing()) {
			lastDialog = d;
			StringBuilder b = new StringBuilder("  dialog");
			if (d instanceof AlertDialog) {
				ShadowAlertDialog sd = shadowOf((AlertDialog) d);
				b.append(" title=\"").append(sd.getTitle()).append("\" message=\"").append(sd.getMessage()).append('"');
				if (((AlertDialog) d).getListView() != null)
					b.append(" items=").append(Arrays.toString(sd.getItems()));
				for (int k : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
					android.widget.Button btn = ((AlertDialog) d).getButton(k);
					if (btn != null && btn.getVisibility() == View.VISIBLE)
						b.append(" [").append(btn.getText()).append(']');
				}
			}
			System.out.println(b);
		}
	}

	/** Takes a finished activity away, as the system does, and hands its result back. */
	void close(Screen done) {
		boolean top = done == stack.peek();
		stack.remove(done);
		Activity a = done.controller.get();
		System.out.println("  finished " + a.getClass().getSimpleName());
		done.controller.pause().stop().destroy();
		if (a.getWindow().getDecorView().isAttachedToWindow())
			a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
		if (stack.isEmpty())
			throw new EndOfApp();
		if (top) {
			turn(stack.peek().landscape);
			stack.peek().controller.resume();
			if (done.requestCode >= 0)
				shadowOf(current()).receiveResult(done.controller.getIntent(),
						shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		}
		idle(0);
	}

	/** Turns the phone, as the manifest asks of the activity on top: 800x480 in landscape. */
	void turn(boolean landscape) {
		if (landscape == screen.getWidth() > screen.getHeight())
			return;
		RuntimeEnvironment.setQualifiers(landscape ? "w800dp-h480dp-land" : "w480dp-h800dp-port");
		screen = landscape ? Bitmap.createBitmap(H, W, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
	}

	/** Thrown when the last activity has finished: the run is over. */
	static class EndOfApp extends RuntimeException {
	}
}
