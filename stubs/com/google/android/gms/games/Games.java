// Stand-in for Play Games services (not served here): leaderboards and achievements kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
   public static final Leaderboards Leaderboards = new Leaderboards();
   public static final Achievements Achievements = new Achievements();
}
