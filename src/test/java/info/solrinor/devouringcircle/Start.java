package info.solrinor.devouringcircle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import info.solrinor.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the game under Robolectric as a player would; not a test, it asserts nothing.
 * <pre>mvn -q test -Dtest=Start [-Dtilt=DEGREES] [-Dtaps="X,Y X,Y"] [-Dframes=N]</pre>
 * The tilt is applied first; N frames run at the start and after each tap (frame coordinates).
 * The frame then goes to target/screen.png and the game's log lines are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private static Sensor accelerometer;

	static MainActivity start() {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	/** Turns the device counterclockwise by the degrees given. */
	static void tilt(double degrees) {
		double r = Math.toRadians(degrees);
		float[] g = { (float) (9.81 * Math.sin(r)), (float) (9.81 * Math.cos(r)), 0 };
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(g).build());
	}

	/** A tap at frame coordinates, through the game view. */
	static void tap(Activity activity, float x, float y) {
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.imageView1).getParent();
		View view = layout.getChildAt(1);
		x = x * view.getWidth() / GameActivity.WIDTH;
		y = y * view.getHeight() / GameActivity.HEIGHT;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A private field of the game's, as a player would see it on the screen. */
	static Object field(Class<?> type, Object object, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void run() throws Exception {
		MainActivity activity = start();
		tilt(Double.parseDouble(System.getProperty("tilt", "0")));
		int frames = Integer.getInteger("frames", 30);
		frames(frames);
		for (String tap : System.getProperty("taps", "").split(" ")) {
			if (!tap.isEmpty()) {
				String[] xy = tap.split(",");
				tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				frames(frames);
			}
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			((Bitmap) field(GameActivity.class, null, "frame")).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.matches("DC|Analytics|Games|InterstitialAd")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
