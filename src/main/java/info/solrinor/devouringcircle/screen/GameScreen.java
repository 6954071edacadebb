/*
 * Runs one round of the game. Each frame clears the canvas, runs the current step (gameUpdate
 * while playing, gameOverUpdate after a loss), then draws the head through a FlashObject, two
 * buttons and the score. gameUpdate moves the circle and asks the head whether it is inside; a
 * caught circle scores once its need flag is cleared, which raises difficulty and restarts the
 * circle. An uncaught circle in the box ends the round, and the flash listener then returns to the
 * home screen. Head, game-over flag and scores are static so other screens can read them.
 */
package info.solrinor.devouringcircle.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import info.solrinor.Utils;
import info.solrinor.devouringcircle.DCAudio;
import info.solrinor.devouringcircle.EatableCircle;
import info.solrinor.devouringcircle.HeadCircle;
import info.solrinor.devouringcircle.OrangeButton;
import info.solrinor.devouringcircle.R;
import info.solrinor.game.CanvasImage;
import info.solrinor.game.FlashObject;
import info.solrinor.game.GameActivity;
import info.solrinor.game.IUpdate;
import info.solrinor.game.Screen;
import info.solrinor.game.TouchEvent;

public class GameScreen extends Screen {
	public static final int DEFAULT_COLOR = Color.WHITE;
	/**
	 * Static, so other screens reach this round's head through getHead; each new GameScreen
	 * replaces it.
	 */
	private static HeadCircle head;
	private static boolean gameover = false;

	public static int scopes = 0;
	private static int addAllScopes = 0;
	public static String scopesText = "0";

	private IUpdate gameUpdate;
	private IUpdate gameOverUpdate;
	private IUpdate currentUpdate;
	private FlashObject headUpdate;
	private Canvas canvas;
	private EatableCircle eaCircle;
	/**
	 * 640 * 0.6 centres the score at x = 384.
	 */
	private float textX = 640 * 0.6f;
	private final float textY = 70;
	private Paint textPaint;

	private OrangeButton pauseBut;
	private final int LITTER_BUT_RADUIS = 35;
	private OrangeButton photoBut;

	public GameScreen(final GameActivity game) {
		super(game);
		canvas = GameActivity.getCanvas();
		EatableCircle.initPaint();
		eaCircle = new EatableCircle(canvas);
		head = new HeadCircle(canvas);
		headUpdate = new FlashObject(head, 0.1f);
		headUpdate.flashCount = 10;
		// Fires when the flash sequence started on game over completes, taking the player home.
		headUpdate.listener = new FlashObject.Listener() {

			@Override
			public void flashCompelte() {
				toHomeScreen();
			}
		};

		pauseBut = new OrangeButton(canvas, 718, 50, new CanvasImage(game.getResources(), R.drawable.pause),
				LITTER_BUT_RADUIS);
		photoBut = new OrangeButton(canvas, 50, 50, new CanvasImage(game.getResources(), R.drawable.photo),
				LITTER_BUT_RADUIS);
		textPaint = new Paint();
		textPaint.setColor(OrangeButton.ORANGE);
		textPaint.setTextSize(65);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setAntiAlias(true);
		gameUpdate = new IUpdate() {

			@Override
			public void update(float deltaTime) {

				eaCircle.update(deltaTime);

				// inMe is true both for a circle being eaten and for one that entered the box with
				// the mouth turned away; the flags below tell these apart. While a caught circle
				// still has need set, nothing happens until the mouth finishes closing and
				// HeadCircle.endEating clears it.
				if (head.inMe(eaCircle)) {
					if (!eaCircle.need) {
						EatableCircle.incHard();
						setScopes(scopes + 1);
						addAllScopes++;
						eaCircle.toStartPosition(false);
					} else if (!eaCircle.eating) {
						// A circle inside the box that was not caught ends the round; switching
						// currentUpdate keeps the circle drawn but stops further scoring checks.
						gameover = true;
						eaCircle.stopMoving();
						currentUpdate = gameOverUpdate;
						headUpdate.startFlash();
						DCAudio.error();

						HomeScreen.needAd();
					}

				}
			}

		};
		gameOverUpdate = new IUpdate() {

			@Override
			public void update(float deltaTime) {
				eaCircle.update(deltaTime);
			}
		};
	}

	@Override
	public void resume() {
		EasyTracker.getInstance(game).send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "Game Screen").build());
	}

	/**
	 * Must run before the first update, because currentUpdate starts null; it also stops any flash
	 * left from a previous game over.
	 */
	public void startNewGame() {
		EatableCircle.resetHard();
		gameover = false;
		currentUpdate = gameUpdate;
		headUpdate.stopFlash();
		eaCircle.toStartPosition(true);
		setScopes(0);

	}

	@Override
	public void update(float deltaTime) {
		// Clearing first and drawing the score last leaves the text on top of the circle, head and
		// buttons.
		canvas.drawColor(DEFAULT_COLOR);
		currentUpdate.update(deltaTime);
		headUpdate.update(deltaTime);
		pauseBut.update(deltaTime);
		photoBut.update(deltaTime);
		canvas.drawText(scopesText, textX, textY, textPaint);

	}

	@Override
	public void onTouch(TouchEvent e) {
		// Only a lift triggers the buttons; other actions are ignored.
		if (e.action == MotionEvent.ACTION_UP) {
			if (touchCountains(e, pauseBut)) {
				DCAudio.tap();
				toHomeScreen();
			} else if (touchCountains(e, photoBut)) {
				DCAudio.tap();
				game.shareCanvas(true, getShareText(game));
				GameActivity.sendPressBut(game, "share game");
			}
		}
	}

	public String getShareText(Context context) {
		return "I'm eaten " + scopesText + " circles in Devouring Circle! " + Utils.getMyGooglePlayURL(context);
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {
		toHomeScreen();

	}

	public static HeadCircle getHead() {
		return head;
	}

	private void toHomeScreen() {
		game.setScreen(HomeScreen.getMe());
	}

	public static boolean wasGameOver() {
		return gameover;
	}

	/**
	 * Keeps scopesText in step with scopes, so drawing and sharing use the stored string instead
	 * of converting each frame.
	 */
	private void setScopes(int value) {
		scopes = value;
		scopesText = String.valueOf(value);
	}

	/**
	 * Returns the eats counted since the last call and resets the count: three eats give 3, then
	 * the next call gives 0. startNewGame does not reset it.
	 */
	public static int getAddAllScopes() {
		int res = addAllScopes;
		addAllScopes = 0;
		return res;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DCAudio.tap();
			toHomeScreen();
			return true;
		}
		return false;
	}

}
