// Stand-in for Play Games leaderboards (not served here): each board keeps the player's best
// score in memory for the run, and a score sent comes back when loaded.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
   public static class LoadPlayerScoreResult {
      private final LeaderboardScore score;

      LoadPlayerScoreResult(LeaderboardScore score) {
         this.score = score;
      }

      /**
       * Always success here; the library's status can report a failed load.
       */
      public Status getStatus() {
         return new Status(true);
      }

      public LeaderboardScore getScore() {
         return score;
      }
   }

   private final Map<String, Long> scores = new HashMap<String, Long>();

   /**
    * Time span and collection are ignored here; the library picks the score by them.
    */
   public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
           String leaderboardId, int timeSpan, int collection) {
      Long score = scores.get(leaderboardId);
      return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(score == null ? null : new LeaderboardScore(score)));
   }

   public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
      Log.d("Games", "score " + leaderboardId + " " + score);
      Long best = scores.get(leaderboardId);
      if (best == null || best < score) {
         scores.put(leaderboardId, score);
      }
   }

   public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
      return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
   }
}
