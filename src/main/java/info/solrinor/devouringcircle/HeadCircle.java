/*
 * Draws a yellow disc with a wedge-shaped mouth gap that turns with the device's Z rotation, and
 * animates that mouth shutting and reopening. inMe catches an EatableCircle inside the head's
 * square box and near its facing angle, marks it eating, stores it and starts closing the mouth.
 * When update has fully closed the mouth, endEating clears need on each stored circle and the
 * mouth reopens. inMe compares against the angle read by the last update.
 */
package info.solrinor.devouringcircle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.solrinor.game.CanvasObjet;
import info.solrinor.game.GameAccelerometer;

import java.util.ArrayList;

public class HeadCircle extends CanvasObjet {

	public static final int DELTA_ANGLE = 90;
	public static final int MOUTH_ANGLE = 50;
	public static final float RADIUS = 80;
	private static final int MOUTH_VELOCITY = 300;
	/**
	 * Shared by every head and built only by the first constructor that finds it null.
	 */
	private static Paint paint;

	private float mouthAngle;
	private float sweepAngle;
	private float angle;
	private float x;
	private float y;
	private int offsetAngle;
	private float deltaAngle;
	private ArrayList<EatableCircle> eatingECs;

	private MouthState mouthState;

	public HeadCircle(Canvas canvas) {

		this(canvas, 384.0f, 640.0f, DELTA_ANGLE);

	}

	public HeadCircle(Canvas canvas, float x, float y, int offsetAngle) {
		super(canvas);
		this.x = x;
		this.y = y;
		this.offsetAngle = offsetAngle;

		bounds = new RectF(x - RADIUS, y - RADIUS, x + RADIUS, y + RADIUS);
		if (paint == null) {
			paint = new Paint();
			paint.setColor(Color.YELLOW);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);

		}
		mouthState = MouthState.NORMAL;
		setMouthAngle(MOUTH_ANGLE);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Centres the gap on offsetAngle: with mouth 50 and offset 90, sweep is 310 and deltaAngle 65,
	 * so the arc drawn from -angle-65 leaves a 50-degree gap centred at -angle-90.
	 */
	private void setMouthAngle(float value) {
		mouthAngle = value;
		sweepAngle = 360 - mouthAngle;
		deltaAngle = offsetAngle - value / 2;
	}

	@Override
	public void update(float deltaTime) {
		switch (mouthState) {
		case NORMAL:
			break;
		case CLOSING:
			// At 300 degrees per second a 50-degree mouth shuts in about a sixth of a second, and
			// the angle may pass below zero before this check.
			setMouthAngle(mouthAngle - MOUTH_VELOCITY * deltaTime);

			if (mouthAngle <= 0.0f) {
				endEating();
				mouthState = MouthState.OPRNING;
			}
			break;
		case OPRNING:
			setMouthAngle(mouthAngle + MOUTH_VELOCITY * deltaTime);

			if (mouthAngle >= MOUTH_ANGLE) {
				setMouthAngle(MOUTH_ANGLE);
				mouthState = MouthState.NORMAL;
			}
			break;
		}
		angle = GameAccelerometer.getRotateZ();
		
		canvas.drawArc(bounds, -angle - deltaAngle, sweepAngle, true, paint);

	}

	public boolean inMe(EatableCircle ea) {
		// a circle that is already being eaten counts as inside
		boolean res = true;
		if (!ea.eating) {
			// A square box of side 2*RADIUS, not a round one; the return value is true inside it
			// even when the angle test below fails.
			res = Math.abs(ea.x - x) <= RADIUS && Math.abs(ea.y - y) <= RADIUS;
			if (res) {
				// The second test handles wrap-around: angles 2 and 358 give reject 356, and
				// 360-356 = 4.
				float reject = Math.abs(angle - (ea.angle));
				if (reject <= EatableCircle.REJECT_ANGLE || (360 - reject) <= EatableCircle.REJECT_ANGLE) {
					eating(ea);
					closeMouth();
				}
			}
		}
		return res;
	}

	public void closeMouth() {
		DCAudio.cruch();
		// A meal already in progress is finished first, so its circles get need cleared before the
		// new closing starts.
		if (mouthState != MouthState.NORMAL) {
			endEating();
		}
		mouthState = MouthState.CLOSING;
	}

	private void eating(EatableCircle ea) {
		if (eatingECs == null) {
			eatingECs = new ArrayList<EatableCircle>();
		}
		ea.eating = true;
		eatingECs.add(ea);
	}

	private void endEating() {
		if (eatingECs != null) {
			for (int i = 0; i < eatingECs.size(); i++) {
				eatingECs.get(i).need = false;
			}
			eatingECs.clear();
		}
	}

	private enum MouthState {
		NORMAL, CLOSING, OPRNING;
	}
}
