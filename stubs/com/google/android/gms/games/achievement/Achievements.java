// Stand-in for Play Games achievements (not served here): an unlock is recorded in the log.
package com.google.android.gms.games.achievement;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {
   public void unlock(GoogleApiClient client, String id) {
      Log.d("Games", "unlocked " + id);
   }
}
