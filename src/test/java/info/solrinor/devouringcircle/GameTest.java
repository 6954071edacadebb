/*
 * Starts the app under Robolectric with native graphics and a `SoundPool` shadow. It drives play
 * through the `Start` helpers (start, tap, tilt, frames, reflective field reads) and asserts on
 * screen type, frame pixels, stored preferences, log lines, started intents and sounds played.
 * `startAsANewProcess` resets static state before each test, since statics outlive a single test
 * in one JVM. Early tests follow a player's path; the later ones check the bite angle, speed,
 * record and flash rules directly.
 */
package info.solrinor.devouringcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.inap.IabHelper;
import com.android.inap.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import info.solrinor.ads.MoreGamesActivity;
import info.solrinor.devouringcircle.screen.GameScreen;
import info.solrinor.devouringcircle.screen.GuideScreen;
import info.solrinor.devouringcircle.screen.HomeScreen;
import info.solrinor.game.FlashObject;
import info.solrinor.game.GameAccelerometer;
import info.solrinor.game.GameActivity;
import info.solrinor.game.Screen;
import info.solrinor.game.audio.GameAudio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The game's jobs from its start, as a player runs them, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GameTest.Sounds.class)
public class GameTest {
	/**
	 * Expected frame colours of the logo and game-over backgrounds at points no button or text
	 * covers, such as (20, 200).
	 */
	private static final int LOGO = 0xFFE3F2FD, GAME_OVER_BG = 0xFFFFEBEE;
	/**
	 * Payload carried by the fake purchases; the tests that disable ads rely on the app accepting
	 * a purchase with it.
	 */
	private static final String PAYLOAD = "drgj09flgmwr09gw4pgk4-9g";

	/** Names the sounds in the order DCAudio loads them, and records each one played. */
	@Implements(SoundPool.class)
	public static class Sounds extends ShadowSoundPool {
		/**
		 * Static so tests can read it without the shadow instance; cleared before each test.
		 */
		static final List<String> played = new ArrayList<>();
		private int loaded;

		@Implementation
		protected int _load(FileDescriptor fd, long offset, long length, int priority) {
			// IDs come out 0, 1, 2 in load order, so they index the name array in `_play`. This
			// assumes `DCAudio` loads exactly these three sounds in that order.
			return loaded++;
		}

		@Implementation
		@Override
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
			// The nonzero return serves as the stream id.
			played.add(new String[] { "cruch", "click", "error" }[soundID]);
			return 1;
		}
	}

	private MainActivity activity;

	@Before
	public void startAsANewProcess() throws Exception {
		// The record cached in a static field would otherwise carry over from an earlier test.
		Field record = DCPreferences.class.getDeclaredField("record");
		record.setAccessible(true);
		record.set(null, null);
		((Map<?, ?>) Start.field(Leaderboards.class, Games.Leaderboards, "scores")).clear();
		GameScreen.getAddAllScopes();
		// Sound on and no pending purchase, since earlier tests change both.
		GameAudio.enableAudio = true;
		IabHelper.setPurchase(null);
		Sounds.played.clear();
		activity = Start.start();
		// A known tilt, so the head starts at angle 0.
		Start.tilt(0);
	}

	private Screen screen() {
		return (Screen) Start.field(GameActivity.class, activity, "screen");
	}

	private EatableCircle circle() {
		return (EatableCircle) Start.field(GameScreen.class, screen(), "eaCircle");
	}

	private View banner() {
		// The banner is the third child of the layout holding `imageView1`.
		return ((ViewGroup) activity.findViewById(R.id.imageView1).getParent()).getChildAt(2);
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("devouring_circle_preferences", Context.MODE_PRIVATE);
	}

	private static int pixel(int x, int y) {
		// Read with a null instance, so the frame bitmap is static in `GameActivity`.
		return ((Bitmap) Start.field(GameActivity.class, null, "frame")).getPixel(x, y);
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	private static boolean until(BooleanSupplier done) {
		// Steps up to 1000 frames, stopping as soon as the condition holds; the final check is
		// returned for the caller to assert.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Start.frames(1);
		}
		return done.getAsBoolean();
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The first play: through the guide into a new game. */
	private void startGame() {
		// The first tap opens the guide on a fresh start; the second, on the guide, starts the
		// game.
		Start.tap(activity, 384, 640);
		Start.tap(activity, 384, 640);
	}

	private void miss() {
		// Turns the head to the opposite side from where the circle comes in, so it lands outside
		// the mouth.
		Start.tilt(circle().angle + 180);
		assertTrue(until(GameScreen::wasGameOver));
	}

	private void biteThenMiss() {
		startGame();
		// Facing the circle's angle makes the head bite it, raising the score to 1.
		Start.tilt(circle().angle);
		assertTrue(until(() -> GameScreen.scopes == 1));
		miss();
	}

	@Test
	public void startOpensHomeWithBannerSensorAndLoop() {
		// Two frames let `resume` run and the first frame be drawn.
		Start.frames(2);
		assertTrue(screen() instanceof HomeScreen);
		assertTrue(logged("Analytics", "screen=Home Screen"));
		assertTrue(banner() instanceof AdView);
		assertFalse(shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
		assertEquals(LOGO, pixel(20, 200));
	}

	@Test
	public void firstPlayOpensGuideWhoseHeadFollowsTiltAndTapStartsGame() {
		Start.tap(activity, 384, 640);
		assertTrue(screen() instanceof GuideScreen);
		Start.frames(2);
		// After tilting to 90, (360, 677) turns yellow and (300, 737) stays non-yellow, showing
		// the head turned with the tilt.
		assertNotEquals(Color.YELLOW, pixel(360, 737 - 60));
		Start.tilt(90);
		Start.frames(2);
		assertEquals(Color.YELLOW, pixel(360, 737 - 60));
		assertNotEquals(Color.YELLOW, pixel(360 - 60, 737));
		Start.tap(activity, 384, 640);
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void mouthBitesCircleAndOneOutsideEndsGameAfterTenFlashes() {
		biteThenMiss();
		// Two clicks (play, then guide tap), the crunch of the bite, and the error of the miss.
		assertEquals(Arrays.asList("click", "click", "cruch", "error"), Sounds.played);
		// The ending flash still shows after 110 frames and is over within 140.
		Start.frames(110);
		assertTrue(screen() instanceof GameScreen);
		Start.frames(30);
		assertTrue(screen() instanceof HomeScreen);
	}

	@Test
	public void gameOverShowsSavesAndSendsResults() {
		// Sound is turned off at home before the game.
		Start.tap(activity, 384, 1100);
		biteThenMiss();
		assertTrue(until(() -> screen() instanceof HomeScreen));
		// One more frame, so the game-over background is drawn.
		Start.frames(1);
		assertEquals(GAME_OVER_BG, pixel(20, 200));
		assertEquals("1", HomeScreen.recordText);
		assertEquals("1", HomeScreen.eatenAllText);
		assertEquals(1, prefs().getInt("record", 0));
		assertEquals(1, prefs().getInt("eaten_all", 0));
		assertTrue(logged("Games", "score leaderboard_record 1"));
		assertTrue(logged("Games", "score leaderboard_eating_all 1"));
	}

	@Test
	public void pauseButtonAndBackKeyLeaveForHomeWherePlayGoesOn() {
		startGame();
		Start.frames(30);
		// The circle's position is saved before pausing. It is unchanged after play, so the paused
		// game went on rather than a new one starting.
		float x = circle().x, y = circle().y;
		Start.tap(activity, 718, 50);
		assertTrue(screen() instanceof HomeScreen);
		Start.frames(30);
		Start.tap(activity, 384, 640);
		assertEquals(x, circle().x, 0);
		assertEquals(y, circle().y, 0);
		// Back in the game returns home; back on home finishes the activity.
		back();
		assertTrue(screen() instanceof HomeScreen);
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void photoButtonSharesFrameWithText() {
		startGame();
		Start.frames(5);
		// The photo button sits at (50, 50); the share chooser wraps the real intent in
		// `EXTRA_INTENT`.
		Start.tap(activity, 50, 50);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", share.getType());
		assertEquals(((GameScreen) screen()).getShareText(activity), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		assertTrue(logged("Analytics", "label=share game"));
	}

	@Test
	public void soundButtonTurnsSoundsOffAndOn() {
		Start.tap(activity, 184, 1100);
		// The first tap mutes before the click would play, so nothing sounds. The second unmutes,
		// so exactly one click is recorded.
		assertTrue(Sounds.played.isEmpty());
		Start.tap(activity, 184, 1100);
		assertEquals(Arrays.asList("click"), Sounds.played);
	}

	@Test
	public void removeAdsUnpaidKeepsAdsAndPaidTurnsThemOff() {
		// With no purchase set, buying fails and ads stay on.
		Start.tap(activity, 584, 1100);
		assertTrue(DCPreferences.adIsEnable());
		assertEquals(View.VISIBLE, banner().getVisibility());
		IabHelper.setPurchase(new Purchase("disable_ad", PAYLOAD, "order-1"));
		Start.tap(activity, 584, 1100);
		assertFalse(DCPreferences.adIsEnable());
		assertEquals(View.GONE, banner().getVisibility());
		assertEquals("Ads has been disabled.", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("Analytics", "hit=transaction, id=order-1"));
		// After a frame, the ad button's spot shows the logo colour, so the button is no longer
		// drawn.
		Start.frames(1);
		assertEquals(LOGO, pixel(584, 1100));
	}

	@Test
	public void leaderboardButtonSignsInRestoringScoresThenOpensBoards() {
		// Scores are placed in the fake service first. The first leaderboard tap signs in and
		// copies them into preferences and the record text, opening nothing; the second opens the
		// boards.
		Games.Leaderboards.submitScore(null, "leaderboard_record", 7);
		Games.Leaderboards.submitScore(null, "leaderboard_eating_all", 42);
		Start.tap(activity, 384, 1100);
		assertEquals(7, prefs().getInt("record", 0));
		assertEquals(42, prefs().getInt("eaten_all", 0));
		assertEquals("7", HomeScreen.recordText);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		Start.tap(activity, 384, 1100);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void bannerAtBottomAndFullScreenAdOnThirdGameOver() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner().getLayoutParams();
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The preset game-over count makes the next game over show the interstitial on return
		// home.
		prefs().edit().putInt("game over num", 3).commit();
		startGame();
		miss();
		assertTrue(until(() -> screen() instanceof HomeScreen));
		assertTrue(logged("InterstitialAd", "shown"));
	}

	@Test
	public void adCycleShowsFullAdThirdAndMoreGamesSixthWhileAdsOn() {
		HomeScreen home = (HomeScreen) screen();
		// `needAd` and `resume` are called directly for seven rounds. The log keeps the "shown"
		// line, so the check stays true from round 3 on. The more-games activity starts only in
		// round 6, and `getNextStartedActivity` consumes it, so later rounds see null.
		for (int i = 1; i <= 7; i++) {
			HomeScreen.needAd();
			home.resume();
			assertEquals(i >= 3, logged("InterstitialAd", "shown"));
			assertEquals(i == 6, shadowOf(activity).getNextStartedActivity() != null);
		}
		// The more-games activity holds two views, and its button closes it.
		MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
		assertEquals(2, ((ViewGroup) more.findViewById(android.R.id.content)).getChildCount());
		more.findViewById(R.id.imageButton1).performClick();
		assertTrue(more.isFinishing());
		DCPreferences.setAdEnable(false);
		// With ads off, six rounds start nothing.
		for (int i = 1; i <= 6; i++) {
			HomeScreen.needAd();
			home.resume();
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void inventoryAtStartRestoresPaidState() {
		IabHelper.setPurchase(new Purchase("disable_ad", PAYLOAD, "order-1"));
		// A fresh start with the purchase already owned turns ads off from the inventory check.
		activity = Start.start();
		assertFalse(DCPreferences.adIsEnable());
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void mouthBitesWithinRejectAngleAndAcrossTheWrap() {
		HeadCircle head = new HeadCircle(GameActivity.getCanvas());
		EatableCircle circle = new EatableCircle(GameActivity.getCanvas());
		// Each case is {tilt, incoming angle, bitten}. At tilt 0, angle 10 is bitten and 20 is
		// not; tilt 90 against 265 is not. Tilt 265 against -85, that is 275, is 10 apart across
		// the wrap and is bitten.
		float[][] cases = { { 0, 10, 1 }, { 0, 20, 0 }, { 90, 265, 0 }, { 265, -85, 1 } };
		for (float[] c : cases) {
			Start.tilt(c[0]);
			head.update(0);
			atMouth(circle, c[1]);
			assertTrue(head.inMe(circle));
			assertEquals(c[2] == 1, circle.eating);
		}
		// The last case leaves the tilt at 265.
		assertEquals(265, GameAccelerometer.getRotateZ(), 0.01);
		atMouth(circle, 265);
		// One pixel past the head radius from 384, the circle is no longer inside.
		circle.x = 384 + HeadCircle.RADIUS + 1;
		assertFalse(head.inMe(circle));
		// Both circles are passed to a fresh head; both end with `need` false.
		head = new HeadCircle(GameActivity.getCanvas());
		head.update(0);
		EatableCircle second = new EatableCircle(GameActivity.getCanvas());
		for (EatableCircle c : Arrays.asList(circle, second)) {
			atMouth(c, 265);
			head.inMe(c);
		}
		assertFalse(circle.need || second.need);
	}

	/** A circle not yet bitten, just inside the head at the top, coming in at the given angle. */
	private static void atMouth(EatableCircle circle, float angle) {
		circle.x = 384;
		circle.y = 600;
		circle.angle = angle;
		circle.need = true;
		circle.eating = false;
	}

	private static double speed(EatableCircle circle) {
		// Speed is the distance moved in one `update(1)` from the start position.
		circle.toStartPosition(false);
		float x = circle.x, y = circle.y;
		circle.update(1);
		return Math.hypot(circle.x - x, circle.y - y);
	}

	@Test
	public void eachBiteSpeedsCirclesUpAndANewGameResets() {
		EatableCircle circle = new EatableCircle(GameActivity.getCanvas());
		// Fresh difficulty moves at most 100 per step; ten `incHard` calls reach at least 200, and
		// `resetHard` brings it back.
		EatableCircle.resetHard();
		assertTrue(speed(circle) <= 100);
		for (int i = 0; i < 10; i++) {
			EatableCircle.incHard();
		}
		assertTrue(speed(circle) >= 200);
		EatableCircle.resetHard();
		assertTrue(speed(circle) <= 100);
	}

	@Test
	public void recordIsOnlyRaised() {
		// `setRecord` reports whether it raised the record. `setRawRecord` also only raises: 2
		// leaves 5 stored, and 9 replaces it.
		assertTrue(DCPreferences.setRecord(5));
		assertFalse(DCPreferences.setRecord(3));
		DCPreferences.setRawRecord(2);
		assertEquals(5, prefs().getInt("record", 0));
		DCPreferences.setRawRecord(9);
		assertEquals(9, DCPreferences.getRecord());
	}

	@Test
	public void flashHidesAndShowsThenCallsListenerOnceAfterCount() {
		int[] drawn = { 0 }, done = { 0 };
		// Ten steps of 0.1 with a 0.1 period and two flashes: the drawer runs in 8 steps and the
		// listener fires once.
		FlashObject flash = new FlashObject(deltaTime -> drawn[0]++, 0.1f);
		flash.flashCount = 2;
		flash.listener = () -> done[0]++;
		flash.startFlash();
		for (int i = 0; i < 10; i++) {
			flash.update(0.1f);
		}
		assertEquals(1, done[0]);
		assertEquals(8, drawn[0]);
	}
}
