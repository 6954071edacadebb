/*
 * Wraps the Play Games helper in static state. init stores the activity, builds the helper and
 * registers a sign-in listener, and it has to run before any other method, since each one
 * dereferences the stored helper. Once sign-in succeeds, the player's all-time public scores on
 * two leaderboards are copied into DCPreferences. The lifecycle methods forward to the helper, and
 * setRecord and setEatenAll submit scores and unlock achievements only while signed in.
 */
package info.solrinor.devouringcircle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import info.solrinor.Lg;

public class GameService {
   private static Activity activity;
   private static GameHelper gameHelper;

   public static void init(Activity activity) {
      GameService.activity = activity;
      gameHelper = new GameHelper(activity, GameHelper.CLIENT_GAMES);
      gameHelper.enableDebugLog(false);
      signin();
   }

   /**
    * Turns the resource id into the leaderboard id string and hands the asynchronous result to the
    * given listener.
    */
   static void loadLeadboard(int leaderboradID, ResultCallback<Leaderboards.LoadPlayerScoreResult> listener) {
      PendingResult<Leaderboards.LoadPlayerScoreResult> score = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(), activity.getResources().getString(leaderboradID), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
      score.setResultCallback(listener);
   }

   private static void signin() {
      GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() {
         @Override
         public void onSignInSucceeded() {
            ResultCallback<Leaderboards.LoadPlayerScoreResult> recordListener = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
               @Override
               public void onResult(Leaderboards.LoadPlayerScoreResult data) {
                  // A failed status is dropped without logging. Only a successful load with a
                  // non-null score overwrites the stored record.
                  Status status = data.getStatus();
                  if (status.isSuccess()) {
                     LeaderboardScore score = data.getScore();
                     if (score != null) {
                        DCPreferences.setRawRecord(data.getScore().getRawScore());
                        Lg.add("load record: ",data.getScore().getRawScore());
                     } else {
                        Lg.add("records doesn't loaded");
                     }
                  }
               }

            };
            // Each load has its own listener, so the two results are handled independently of each
            // other.
            loadLeadboard(R.string.leaderboard_record, recordListener);

            ResultCallback<Leaderboards.LoadPlayerScoreResult> eatenAllListener = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
               @Override
               public void onResult(Leaderboards.LoadPlayerScoreResult data) {
                  // Same handling as the record listener, but the score is stored as the eaten-all
                  // total.
                  Status status = data.getStatus();
                  if (status.isSuccess()) {
                     LeaderboardScore score = data.getScore();
                     if (score != null) {
                        DCPreferences.setRawEatenAll(data.getScore().getRawScore());
                        Lg.add("load eaten all: ",data.getScore().getRawScore());

                     } else {
                        Lg.add("eaten all doesn't loaded");
                     }
                  }
               }

            };
            loadLeadboard(R.string.leaderboard_eating_all, eatenAllListener);
         }

         @Override
         public void onSignInFailed() {
            Lg.add("game services failed");
         }
      };
      // The listener is registered here, before any onStart call reaches the helper.
      gameHelper.setup(listener);

   }

   public static void onStart() {
      // Passes the activity saved by init to the helper.
      gameHelper.onStart(activity);
   }

   public static void onStop() {
      gameHelper.onStop();
   }


   public static void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Lets the helper see activity results, including those of its own sign-in flow.
      gameHelper.onActivityResult(requestCode, resultCode, data);
   }

   private static void setLeaderbooards(int leaderboradID, int value) {
      // The submission result is not observed, so a failed submit goes unnoticed here.
      Games.Leaderboards.submitScore(gameHelper.getApiClient(), activity.getResources().getString(leaderboradID), value);
   }

   public static void setRecord(int value) {
      if (gameHelper.isSignedIn()) {
         Lg.add("set record in game service: ",value);
         setLeaderbooards(R.string.leaderboard_record, value);
         // Only the highest tier reached is unlocked per call: 60 unlocks only fifty, and a value
         // below 5 is submitted but unlocks nothing.
         if (value >= 100) {
            unlockAnchievements(R.string.achievement_hundred);
         } else if (value >= 50) {
            unlockAnchievements(R.string.achievement_fifty);
         } else if (value >= 20) {
            unlockAnchievements(R.string.achievement_twenty);
         } else if (value >= 5) {
            unlockAnchievements(R.string.achievement_five);
         }
      }
   }

   public static void setEatenAll(int value) {
      if (gameHelper.isSignedIn()) {
         Lg.add("set eaten all in game service: ",value);
         setLeaderbooards(R.string.leaderboard_eating_all, value);
         // Same tiering as setRecord: 50000 unlocks only the 10000 achievement, and 999 unlocks
         // none.
         if (value >= 1000000) {
            unlockAnchievements(R.string.achievement_1_000_000_eaten);
         } else if (value >= 100000) {
            unlockAnchievements(R.string.achievement_100_000_eaten);
         } else if (value >= 10000) {
            unlockAnchievements(R.string.achievement_10_000_eaten);
         } else if (value >= 1000) {
            unlockAnchievements(R.string.achievement_1000_eaten);
         }
      }
   }

   private static void unlockAnchievements(int ancievementsID) {
      Games.Achievements.unlock(gameHelper.getApiClient(), activity.getResources().getString(ancievementsID));
   }

   public static void openLeaderboard() {
      try {
         if (gameHelper.isSignedIn()) {
            // When signed in, this opens the screen listing all leaderboards. Otherwise it starts
            // sign-in, whose success runs the listener and reloads both scores.
            activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), 87842);
         } else {
            gameHelper.beginUserInitiatedSignIn();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
