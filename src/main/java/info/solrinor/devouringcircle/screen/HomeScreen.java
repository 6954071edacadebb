/*
 * Draws the home menu each frame onto the shared game canvas and turns finger releases on its
 * buttons into play, sound, leaderboard and remove-ads actions. `resume` runs each time the screen
 * comes back. It adds the eaten count to the stored total, picks the logo, game-over or pause
 * background and shows any ad queued by `needAd`. `play` chooses between the guide, a fresh game
 * and the paused game. State other classes reach without a reference is static: the latest
 * instance, both texts, the ad-button flag and the queued ad. Because `needAd` reads ads through
 * `me`, a `HomeScreen` must exist before it is called.
 */
package info.solrinor.devouringcircle.screen;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import info.solrinor.ads.FullAdMob;
import info.solrinor.ads.IAds;
import info.solrinor.ads.MoreGamesAd;
import info.solrinor.devouringcircle.DCAudio;
import info.solrinor.devouringcircle.DCPreferences;
import info.solrinor.devouringcircle.GameService;
import info.solrinor.devouringcircle.HeadButton;
import info.solrinor.devouringcircle.HeadCircle;
import info.solrinor.devouringcircle.OrangeButton;
import info.solrinor.devouringcircle.R;
import info.solrinor.game.CanvasImage;
import info.solrinor.game.GameActivity;
import info.solrinor.game.Screen;
import info.solrinor.game.TouchEvent;

/**
 * Home screen: play, sound, leaderboards and remove-ads controls, the record and the total eaten,
 * and the last score after a game. It leads to the guide and the game screen.
 */
public class HomeScreen extends Screen {
	/**
	 * Set by each constructor, so it always points at the newest instance.
	 */
	private static HomeScreen me;
	/**
	 * Cached strings, so `update` formats no numbers per frame; refreshed in the constructor and
	 * in `resume`.
	 */
	public static String recordText, eatenAllText;
	private static boolean adButEnabled;
	/**
	 * Queued by `needAd`, then shown and cleared in the next `resume`, so each queued ad shows at
	 * most once.
	 */
	private static IAds nextAd;

	private final Canvas canvas;
	private final GameScreen gameScreen;
	private final GuideScreen guideScreen;
	private final CanvasImage logoBg, gameOverBg, pauseBg;
	/**
	 * Stays on the logo until a game has been played, then `resume` switches it to game-over or
	 * pause.
	 */
	private CanvasImage bg;
	private final HeadButton playBut;
	private final OrangeButton soundBut, scoresBut, adBut;
	private final IAds fullAd, moreGamesAd;
	private final Paint textPaint;
	// Set once a game has been opened from here.
	private boolean played = false;

	public HomeScreen(GameActivity game) {
		super(game);
		me = this;
		canvas = GameActivity.getCanvas();
		gameScreen = new GameScreen(game);
		guideScreen = new GuideScreen(game);
		Resources res = game.getResources();
		logoBg = background(res, R.drawable.logo);
		gameOverBg = background(res, R.drawable.game_over_bg);
		pauseBg = background(res, R.drawable.pause_bg);
		bg = logoBg;

		// The three orange buttons sit in a row at y 1100, 200 apart, with the middle one in the
		// play button's column.
		playBut = new HeadButton(canvas, 384, 640, HeadCircle.DELTA_ANGLE, res, R.drawable.play, true);
		soundBut = new OrangeButton(canvas, 184, 1100, res, R.drawable.sound_on, 50);
		// The selected image is sound-off, so "selected" means muted; `onTouch` passes
		// `!isSelected()` to `enableAudio`.
		soundBut.setSelectedImage(new CanvasImage(res, R.drawable.sound_off));
		scoresBut = new OrangeButton(canvas, 384, 1100, res, R.drawable.hughtscope, 50);
		adBut = new OrangeButton(canvas, 584, 1100, res, R.drawable.disable_ad, 50);
		// Initial visibility comes from the stored ad flag; the static setter lets the purchase
		// path hide it later.
		enableAdBut(DCPreferences.adIsEnable());
		fullAd = new FullAdMob(game, R.string.full_admob_id);
		moreGamesAd = new MoreGamesAd(game);

		textPaint = new Paint();
		textPaint.setColor(0xFFEF4136);
		textPaint.setTextSize(55);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textPaint.setAntiAlias(true);
		// Filled here so the first frame has text before any `resume`.
		recordText = String.valueOf(DCPreferences.getRecord());
		eatenAllText = String.valueOf(DCPreferences.getEatenAll());
	}

	private static CanvasImage background(Resources res, int imgID) {
		CanvasImage img = new CanvasImage(res, imgID);
		// Stretched over the whole frame.
		img.setPos(0, 0, GameActivity.WIDTH, GameActivity.HEIGHT);
		return img;
	}

	public static HomeScreen getMe() {
		return me;
	}

	public static void enableAdBut(boolean enable) {
		adButEnabled = enable;
	}

	/**
	 * Called at a game over: on the 3rd game over of each six the full-screen ad shows, on the 6th
	 * the more-games ad, once the home screen is back.
	 */
	public static void needAd() {
		// With ads off nothing is queued, and counts other than 3 and 6 leave `nextAd` as it is:
		// counts 1, 2, 4 and 5 queue nothing.
		if (DCPreferences.adIsEnable()) {
			int gameOverNum = DCPreferences.getGameOverNum();
			if (gameOverNum == 3) {
				nextAd = me.fullAd;
			} else if (gameOverNum == 6) {
				nextAd = me.moreGamesAd;
			}
		}
	}

	/**
	 * The first play opens the guide; otherwise a paused game goes on, or a new one starts.
	 */
	public void play(boolean wasRunning) {
		// `played` stays false here.
		if (!wasRunning) {
			game.setScreen(guideScreen);
			return;
		}
		// A game is started fresh when none was opened from here yet, or the last one ended.
		// Otherwise the game screen is reopened as it was, so a paused circle keeps its position.
		if (!played || GameScreen.wasGameOver()) {
			gameScreen.startNewGame();
		}
		played = true;
		game.setScreen(gameScreen);
	}

	@Override
	public void resume() {
		EasyTracker.getInstance(game).send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "Home Screen").build());
		// Runs on every resume, even with no game played. The returned new total becomes the text.
		eatenAllText = String.valueOf(DCPreferences.incEatenAll(GameScreen.getAddAllScopes()));
		if (played) {
			if (GameScreen.wasGameOver()) {
				// `setRecord` only raises the stored best, so the text is re-read from preferences
				// instead of using this game's score.
				DCPreferences.setRecord(GameScreen.scopes);
				recordText = String.valueOf(DCPreferences.getRecord());
				bg = gameOverBg;
			} else {
				bg = pauseBg;
			}
		}
		// Shown after the texts and background are updated, then cleared so later resumes don't
		// repeat it.
		if (nextAd != null) {
			nextAd.show();
			nextAd = null;
		}
	}

	@Override
	public void update(float deltaTime) {
		// Background first, since everything else is drawn over it.
		bg.draw(canvas);
		if (played) {
			// The last score appears only once a game has been opened from here.
			canvas.drawText("Score: " + GameScreen.scopesText, 384, 420, textPaint);
		}
		playBut.update(deltaTime);
		canvas.drawText("Record: " + recordText, 384, 860, textPaint);
		canvas.drawText("Eaten: " + eatenAllText, 384, 930, textPaint);
		soundBut.update(deltaTime);
		scoresBut.update(deltaTime);
		// While disabled the button is neither drawn nor tappable, because `onTouch` checks the
		// same flag.
		if (adButEnabled) {
			adBut.update(deltaTime);
		}
	}

	@Override
	public void onTouch(TouchEvent e) {
		// Only the finger release acts, so one tap fires one action.
		if (e.action != MotionEvent.ACTION_UP) {
			return;
		}
		if (touchCountains(e, playBut.getCurrentObject())) {
			playBut.tap();
			GameActivity.sendPressBut(game, "play");
			play(DCPreferences.wasRunning());
		} else if (touchCountains(e, soundBut)) {
			soundBut.tap();
			// `tap()` toggles selection before this read. From sound-on, one tap selects, so audio
			// is disabled and the following `DCAudio.tap()` is silent. A second tap re-enables
			// audio and the click is heard.
			DCAudio.enableAudio(!soundBut.isSelected());
			DCAudio.tap();
			GameActivity.sendPressBut(game, "sound");
		} else if (touchCountains(e, scoresBut)) {
			DCAudio.tap();
			GameActivity.sendPressBut(game, "leaderboards");
			GameService.openLeaderboard();
		} else if (adButEnabled && touchCountains(e, adBut)) {
			DCAudio.tap();
			GameActivity.sendPressBut(game, "disable ad");
			game.getBuyer().diableAd();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}
}
