/*
 * Listens to the accelerometer between resume and pause, and turns each reading into the device's
 * angle in the screen plane. The angle is stored in a static field, so any game object can read it
 * through getRotateZ.
 */
package info.solrinor.game;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device's turn in the screen's plane, from the accelerometer.
 */
public class GameAccelerometer implements SensorEventListener {
	/**
	 * Static and shared by all instances; it keeps the last reading while no listener is
	 * registered.
	 */
	private static float rotateZ;
	private final SensorManager manager;

	public GameAccelerometer(Context context) {
		manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * @return degrees in [-90, 270): 0 when upright, growing as the device turns counterclockwise
	 */
	public static float getRotateZ() {
		return rotateZ;
	}

	public void resume() {
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		manager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// atan2 of x over y: upright (0, 9.81) gives 0, and a quarter turn (9.81, 0) gives 90.
		float angle = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[1]));
		// Readings below -90 move up by 360, so the jump happens at -90 rather than at 180; a tilt
		// of 265 gives atan2 -95, which is stored as 265.
		rotateZ = angle < -90 ? angle + 360 : angle;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
