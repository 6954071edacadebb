// Stand-in for Play Games leaderboards (not served here): the variant the game asks for.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
   public static final int TIME_SPAN_ALL_TIME = 2;
   public static final int COLLECTION_PUBLIC = 0;
}
