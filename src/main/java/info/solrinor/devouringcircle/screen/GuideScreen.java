/*
 * Shows the how-to-play page: each frame clears to white, draws the background picture, a head at
 * (360, 737) that follows device rotation, and three centred lines of text. Nothing feeds circles
 * to this head, so its mouth stays open. Releasing a touch anywhere plays a tap sound, starts play
 * through HomeScreen, then calls recycle on the background image.
 */
package info.solrinor.devouringcircle.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import info.solrinor.devouringcircle.DCAudio;
import info.solrinor.devouringcircle.HeadCircle;
import info.solrinor.devouringcircle.R;
import info.solrinor.game.CanvasImage;
import info.solrinor.game.CanvasText;
import info.solrinor.game.GameActivity;
import info.solrinor.game.Screen;
import info.solrinor.game.TouchEvent;

public class GuideScreen extends Screen {

	private Canvas canvas;
	private CanvasImage bg;
	private HeadCircle head;
	private Paint textPaint;
	private CanvasText text1, text2, text3;
	/**
	 * Each line of text is centred on this x.
	 */
	private final int TEXT_X = 384;

	public GuideScreen(GameActivity game) {
		super(game);
		canvas = GameActivity.getCanvas();
		bg = new CanvasImage(game.getResources(), R.drawable.guide_bg);
		bg.setPos(0, 0, 581, 887);

		head = new HeadCircle(canvas, 360.0f, 737.0f, HeadCircle.DELTA_ANGLE);

		textPaint = new Paint();
		// ARGB colour with full alpha, so the text is opaque.
		textPaint.setColor(0xFFEF4136);
		textPaint.setTextSize(43);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setAntiAlias(true);

		text1 = new CanvasText(TEXT_X, 480.0f, canvas, textPaint);
		text1.setCenterText("Rotate device");

		text2 = new CanvasText(TEXT_X, 530.0f, canvas, textPaint);
		text2.setCenterText("to rotate mouth");

		text3 = new CanvasText(TEXT_X, 980.0f, canvas, textPaint);
		text3.setCenterText("Tap to start game");

	}

	@Override
	public void resume() {
		EasyTracker.getInstance(game).send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "Guide Screen").build());
	}

	@Override
	public void update(float deltaTime) {
		canvas.drawColor(Color.WHITE);
		bg.draw(canvas);
		head.update(deltaTime);
		text1.update(deltaTime);
		text2.update(deltaTime);
		text3.update(deltaTime);
	}

	@Override
	public void onTouch(TouchEvent e) {

		// Only a lift reacts, once per tap; presses and moves are ignored.
		if (e.action == MotionEvent.ACTION_UP) {
			DCAudio.tap();
			HomeScreen.getMe().play(true);
			bg.recycle();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}

}
