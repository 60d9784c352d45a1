/*
 * Stand-in for the Android device that hosts the game, on Robolectric: it launches the app as the
 * launcher would, follows the activities it starts, gives the engine its surface, keeps the
 * clock going while the engine's threads run, passes on the user's input, and prints what a user
 * would see happen. The device's process ends with System.exit; here that ends the app's threads.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class Host {
	/** One frame of the device's clock, in ms. */
	public static final int FRAME = 16;

	/** What the user saw, a line an event, as printed. */
	public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<String>());
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Throwable> errors = new ArrayList<Throwable>();
	private volatile boolean ended;
	private Scene scene;
	private Dialog dialog;
	private int toasts;

	/** The app's process ended (the engine called System.exit). */
	static final class ProcessEnd extends SecurityException {
	}

	/**
	 * Launches the app on a phone-sized screen, or an HD one (480x800) when hd is set; market, when
	 * not null, is the manifest's meta-data "market" of the installed build.
	 */
	public Host(boolean hd, String market) {
		// What the app and the stand-ins print goes to the log too.
		final java.io.PrintStream out = System.out;
		System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
			private final StringBuilder line = new StringBuilder();

			@Override
			public synchronized void write(int b) {
				out.write(b);
				if (b != '\n') {
					line.append((char) b);
				} else {
					synchronized (log) {
						log.add(line.toString());
					}
					line.setLength(0);
				}
			}
		}, true));
		if (hd)
			RuntimeEnvironment.setQualifiers("w480dp-h800dp");
		if (market != null) {
			Application app = RuntimeEnvironment.getApplication();
			Bundle meta = new Bundle();
			meta.putString("market", market);
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
			// The application starts again as that build.
			app.onCreate();
		}
		System.setSecurityManager(new SecurityManager() {
			@Override
			public synchronized void checkExit(int status) {
				if (Thread.currentThread().getClass().getName().startsWith("com.elrinix.")) {
					// Said here, as it happens: the host's loops stop as soon as they see it.
					if (!ended)
						print("[end] the app ended");
					ended = true;
					throw new ProcessEnd();
				}
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				if (!(e instanceof ProcessEnd)) {
					e.printStackTrace();
					errors.add(e);
				}
			}
		});
		start(new Intent(RuntimeEnvironment.getApplication(), com.jalreto.game.Plumber.ActivityMain.class));
	}

	public Host() {
		this(false, null);
	}

	/** The activity on top. */
	public Activity activity() {
		return stack.get(stack.size() - 1).get();
	}

	public boolean ended() {
		return ended;
	}

	public void print(String line) {
		System.out.println(line);
	}

	/** The log's length, to look at what came after it. */
	public int mark() {
		return log.size();
	}

	/** Whether a line printed after mark contains this text. */
	public boolean sawSince(int mark, String text) {
		List<String> lines;
		synchronized (log) {
			lines = new ArrayList<String>(log.subList(mark, log.size()));
		}
		for (String l : lines)
			if (l.contains(text))
				return true;
		return false;
	}

	/** Whether a printed line contains this text. */
	public boolean saw(String text) {
		return sawSince(0, text);
	}

	private void start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).pause();
			ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true);
			stack.add(ctl);
			print("[activity] " + c.getSimpleName() + " shown");
			if (ctl.get() instanceof com.elrinix.Activity) {
				// The device creates the engine's surface at the view's size.
				ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(Engine.getSurfaceView()).getFakeSurfaceHolder();
				for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(h.getCallbacks()))
					cb.surfaceCreated(h);
				h.emitSurfaceChanged(PixelFormat.RGB_565, Engine.getScreenWidth(), Engine.getScreenHeight());
				print("[screen] " + Engine.getScreenWidth() + "x" + Engine.getScreenHeight() + " px, virtual "
						+ Engine.getVirtualWidth() + "x" + Engine.getVirtualHeight() + ", pack " + Engine.getPack().getAsset());
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * One frame: the clock moves on, the main thread runs what is due, and the engine's threads get
	 * the time to make their step (the engine sleeps, in real time, what the clock tells it).
	 */
	public void frame() {
		long tick = Engine.getTick(), start = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		long waited;
		do {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
			waited = (System.nanoTime() - start) / 1000000;
		} while (waited < FRAME || (Engine.getTick() == tick && Engine.isRunning() && !Engine.isPaused() && waited < 100));
		observe();
	}

	public void run(long ms) {
		for (long t = 0; t < ms && !ended; t += FRAME)
			frame();
	}

	/** Runs until the condition holds, for timeoutMs of device time at most. */
	public boolean runUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
		for (long t = 0; t < timeoutMs && !ended; t += FRAME) {
			if (condition.getAsBoolean())
				return true;
			frame();
		}
		return condition.getAsBoolean();
	}

	private void observe() {
		if (!errors.isEmpty())
			throw new AssertionError("the app failed", errors.get(0));
		Scene s = Engine.getScene();
		if (s != scene && s != null && !ended) {
			scene = s;
			print("[scene] " + s.getClass().getSimpleName());
		}
		Intent intent;
		while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity().getPackageName()))
				start(intent);
			else
				print("[intent] " + describe(intent));
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> ctl = stack.get(i);
			if (ctl.get().isFinishing() && !ended) {
				stack.remove(i);
				ctl.pause().stop().destroy();
				if (i == stack.size() && !stack.isEmpty())
					stack.get(stack.size() - 1).resume().windowFocusChanged(true);
			}
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != dialog && d != null && d.isShowing()) {
			dialog = d;
			print("[dialog] " + describe(d));
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			print("[toast] " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static String describe(Intent intent) {
		StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
		if (intent.getData() != null)
			b.append(' ').append(intent.getData());
		Bundle extras = intent.getExtras();
		if (extras != null)
			for (String k : extras.keySet()) {
				Object v = extras.get(k);
				b.append(' ').append(k.replace("android.intent.extra.", "")).append('=')
						.append(v instanceof Intent ? "{" + describe((Intent) v) + "}" : v);
			}
		return b.toString();
	}

	/** Its texts in the order they show: title, message, page, then [buttons]. */
	private static String describe(Dialog d) {
		List<String> texts = new ArrayList<String>();
		texts(d.getWindow().getDecorView(), texts);
		return String.join(" | ", texts);
	}

	private static void texts(View v, List<String> texts) {
		if (!v.isShown())
			return;
		String t = null;
		if (v instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
			t = data == null ? null : data.data;
		} else if (v instanceof android.widget.Button || v instanceof android.widget.CheckBox) {
			t = "[" + ((TextView) v).getText() + "]";
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			t = ((TextView) v).getText().toString();
		}
		if (t != null && !texts.contains(t))
			texts.add(t);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), texts);
	}

	/** A touch at a point of the game's virtual screen; the game has taken it when this returns. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
		frame();
	}

	/** A finger moved from one point to another over ten frames. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
		frame();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, Engine.Buffer2ScreenX(x), Engine.Buffer2ScreenY(y), 0);
		activity().dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		Activity a = activity();
		if (a instanceof com.elrinix.Activity) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			a.finish();
		}
		frame();
	}

	/** Opens the options menu and picks the item with this title. */
	public void menu(String title) {
		Activity a = activity();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onPrepareOptionsMenu(menu);
		StringBuilder items = new StringBuilder("[menu]");
		MenuItem picked = null;
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.isVisible())
				items.append(" [").append(item.getTitle()).append(']');
			if (item.isVisible() && title.contentEquals(item.getTitle()))
				picked = item;
		}
		print(items.toString());
		if (picked == null)
			throw new IllegalArgumentException("no menu item " + title);
		a.onOptionsItemSelected(picked);
		frame();
	}

	/** Clicks the button or check box with this text in the dialog on screen. */
	public void click(String text) {
		if (dialog == null || !dialog.isShowing() || !clickIn(dialog.getWindow().getDecorView(), text))
			throw new IllegalArgumentException("no dialog button " + text);
		frame();
	}

	private static boolean clickIn(View v, String text) {
		if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			v.performClick();
			return true;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (clickIn(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** Ends the app as its Quit does, and waits for its threads to stop. */
	public void close() {
		if (!ended) {
			Engine.Quit();
			runUntil(this::ended, 10000);
		}
	}

	/** The progress the game saved (files/plumber/progress.bin). */
	public String progress() {
		File f = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "plumber"), "progress.bin");
		if (!f.exists())
			return "none saved";
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			StringBuilder b = new StringBuilder();
			b.append("maxPack=").append(in.readInt()).append(" maxLevel=").append(in.readInt());
			b.append(" bestArcade=").append(in.readInt());
			java.util.Map<?, ?> stars = (java.util.Map<?, ?>) in.readObject();
			b.append(" stars={");
			for (Object k : new java.util.TreeSet<Object>(stars.keySet()))
				b.append(' ').append(k).append(':').append(((com.jalreto.game.Plumber.ClassStars) stars.get(k)).getStars());
			b.append(" } showTuto=").append(in.readBoolean());
			b.append(" hintDate=").append(in.readLong()).append(" hinted=").append(in.readObject());
			return b.toString();
		} catch (Exception e) {
			return "unreadable: " + e;
		}
	}
}
