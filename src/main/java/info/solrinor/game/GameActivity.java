/*
 * Hosts the game. onCreate builds one fixed-size bitmap and canvas that every screen draws into,
 * then a view that stretches that bitmap over itself and scales touches back into frame units. A
 * runnable on the main looper calls the current screen's update with the elapsed seconds, and
 * reposts itself every 16 ms between onResume and onPause. Screens change through setScreen, and
 * lifecycle, key and touch calls go to whichever screen is current. Static fields keep the frame,
 * canvas, layout and banner reachable from static helpers, so onCreate must run before any screen
 * is built.
 */
package info.solrinor.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import info.solrinor.AdMob;
import info.solrinor.Buyer;
import info.solrinor.Lg;
import info.solrinor.Pool;
import info.solrinor.devouringcircle.AppInfo;
import info.solrinor.devouringcircle.DCAudio;
import info.solrinor.devouringcircle.DCPreferences;
import info.solrinor.devouringcircle.GameService;
import info.solrinor.devouringcircle.OrangeButton;
import info.solrinor.devouringcircle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the current screen on one 768 x 1280 frame, about 60 times a second on the main thread,
 * and shows the frame scaled to the game view.
 */
public abstract class GameActivity extends Activity {
	/**
	 * Every screen draws in these units, whatever the display size.
	 */
	public static final int WIDTH = 768, HEIGHT = 1280;
	/**
	 * About 60 frames a second; the real gaps vary, so update receives the measured time.
	 */
	private static final long FRAME_MS = 16;

	/**
	 * Static so getCanvas and static helpers reach them; each onCreate replaces them.
	 */
	private static Bitmap frame;
	private static Canvas canvas;
	/**
	 * Held so the static addAd can build the banner for the current activity.
	 */
	private static GameActivity me;
	private static RelativeLayout layout;
	private static AdMob adMob;

	private Screen screen;
	private View view;
	private Buyer buyer;
	private GameAccelerometer accelerometer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Uptime of the previous update; onResume resets it, so time spent paused never arrives as one
	 * large deltaTime.
	 */
	private long lastTime;

	/**
	 * TouchEvent objects are reused, and each is freed right after the screen handles it, so a
	 * screen must not keep one.
	 */
	private final Pool<TouchEvent> touchPool = new Pool<TouchEvent>(new Pool.PoolObjectFactory<TouchEvent>() {
		@Override
		public TouchEvent createObject() {
			return new TouchEvent();
		}
	});

	private final Runnable loop = new Runnable() {
		@Override
		public void run() {
			// A gap of 17 ms gives deltaTime 0.017, so motion keeps pace even when a post runs
			// late.
			long now = SystemClock.uptimeMillis();
			screen.update((now - lastTime) / 1000f);
			lastTime = now;
			// update only draws into the bitmap; invalidate makes onDraw copy it to the screen.
			view.invalidate();
			// The loop reposts itself, so it stops only when onPause removes the callback.
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public abstract Screen getStartScreen();

	public static Canvas getCanvas() {
		return canvas;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		// Created before getStartScreen, because screens such as HomeScreen take the canvas in
		// their constructors.
		frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);

		// Initialised before the layout and the start screen, which read preferences such as
		// adIsEnable.
		DCPreferences.init(this);
		DCAudio.init(this);
		OrangeButton.initPaint();
		GameService.init(this);
		buyer = new Buyer(this, AppInfo.getSomething());

		setContentView(R.layout.activity_launch);
		// The game view is added to imageView1's parent, after the views already in it, and any
		// banner is added after the game view.
		layout = (RelativeLayout) findViewById(R.id.imageView1).getParent();
		view = new View(this) {
			private final Rect dst = new Rect();

			@Override
			protected void onDraw(Canvas viewCanvas) {
				// The frame is stretched to the view's size with no regard to its aspect ratio.
				dst.set(0, 0, getWidth(), getHeight());
				viewCanvas.drawBitmap(frame, null, dst, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				TouchEvent e = touchPool.getObject();
				e.action = event.getActionMasked();
				// A touch at x 192 on a view 384 wide becomes 192 * 768 / 384 = 384 in frame
				// units.
				e.x = event.getX() * WIDTH / getWidth();
				e.y = event.getY() * HEIGHT / getHeight();
				screen.onTouch(e);
				touchPool.free(e);
				// Returning true keeps the rest of the gesture coming to this view, including the
				// lift that screens act on.
				return true;
			}
		};
		layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		if (DCPreferences.adIsEnable()) {
			// Added after the game view, so the banner is drawn above it.
			addAd();
		}
		accelerometer = new GameAccelerometer(this);
		// The start screen is built last, once the canvas exists; its first resume comes from
		// onResume.
		screen = getStartScreen();
	}

	/**
	 * The old screen pauses before the new one resumes, so resume runs on every entry into a
	 * screen.
	 */
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen = screen;
		screen.resume();
	}

	public Buyer getBuyer() {
		return buyer;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A screen that returns true keeps the key; otherwise the default applies, and for back
		// that finishes the activity.
		return screen.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameService.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameService.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen resumes before the loop is posted, so its first update sees it resumed.
		screen.resume();
		if (adMob != null) {
			adMob.resume();
		}
		accelerometer.resume();
		lastTime = SystemClock.uptimeMillis();
		handler.post(loop);
	}

	@Override
	protected void onPause() {
		// The loop is removed first, so no update runs while the sensor and the screen are
		// pausing.
		handler.removeCallbacks(loop);
		accelerometer.pause();
		if (adMob != null) {
			adMob.pause();
		}
		screen.pause();
		// dispose runs only when the activity is ending, not on every pause.
		if (isFinishing()) {
			screen.dispose();
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase helper gets the first claim on a result; any result it does not handle goes
		// to GameService.
		if (!buyer.handleActivityResult(requestCode, resultCode, data)) {
			GameService.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		buyer.dispose();
		if (adMob != null) {
			adMob.destroy();
			// Nulled because the field is static and would otherwise outlive this activity.
			adMob = null;
		}
		super.onDestroy();
	}

	public static void addAd() {
		adMob = new AdMob(me, R.string.admob_id);
		// Uses me and layout from the latest onCreate.
		adMob.addTo(layout);
	}

	public static void removeAd() {
		if (adMob != null) {
			// Hides the banner but keeps adMob, so it is still paused, resumed and destroyed with
			// the activity.
			adMob.hide();
		}
	}

	public void shareCanvas(boolean withImage, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (withImage) {
			// If saving the frame fails, the type stays text/plain and only the text is shared.
			File file = new File(getExternalCacheDir(), "screen.png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				// PNG is lossless, so the quality argument has no effect.
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			} catch (IOException e) {
				Lg.add("can't save the frame: ", e.getMessage());
			}
		}
		startActivity(Intent.createChooser(intent, "Share"));
	}

	public static void sendPressBut(Context context, String name) {
		EasyTracker.getInstance(context).send(MapBuilder.createEvent("ui_action", "button_press", name, null).build());
	}
}
