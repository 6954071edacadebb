/*
 * Persists progress and settings in a private SharedPreferences file and caches the record and
 * eaten total in static fields; init must run before anything else. The setRaw methods reconcile
 * server scores with local ones, while setRecord and incEatenAll save local gains and submit them
 * to GameService. Ad toggles are pushed to GameActivity and HomeScreen.
 */
package info.solrinor.devouringcircle;

import android.content.Context;
import android.content.SharedPreferences;

import info.solrinor.Lg;
import info.solrinor.devouringcircle.screen.HomeScreen;
import info.solrinor.game.GameActivity;

public class DCPreferences {
   private static final String SHARED_NAME = "devouring_circle_preferences";

   private static final String RECORD = "record";
   private static final String EATEN_ALL = "eaten_all";
   private static final String WAS_RUNNING = "was_running";
   private static final String AD_ENABLE = "ad_enable";
   private static final String GAME_OVER_NUM = "game over num";

   private static SharedPreferences preferences;
   private static Integer record = null, eatenAll = null;
   private static boolean wasRunning;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        eatenAll = preferences.getInt(EATEN_ALL, 0);
        wasRunning = preferences.getBoolean(WAS_RUNNING, false);
        // On first launch the stored flag is written as true while the in-memory flag stays false,
        // so wasRunning reports false once.
        if (!wasRunning) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(WAS_RUNNING, true);
            editor.commit();
        }
    }

    private static void setInt(String name, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }



   public static int getRecord() {
      if (record == null) {
         record = preferences.getInt(RECORD, 0);
      }
      return record;
   }

   public static void setRawRecord(long value) {
      // If the server value is lower, the local record is submitted instead; otherwise the server
      // value is stored, truncated to int. With a local record of 12, a server value of 9 submits
      // 12 and a server value of 15 stores 15.
      if (value < getRecord()) {
         GameService.setRecord(getRecord());
      } else {
         int ri = (int) value;
         setInt(RECORD, ri);
         record = ri;
         HomeScreen.recordText = String.valueOf(record);

      }
   }

   public static boolean setRecord(int value) {
      // Compares against the cached record, so getRecord must have loaded it first. Only a
      // strictly higher value is saved, submitted and reported as true.
      if (record < value) {
         record = value;
         GameService.setRecord(record);
         setInt(RECORD, value);
         return true;
      }
        return false;
   }

   public static int getEatenAll() {
        return eatenAll;
    }

   public static void setRawEatenAll(long value) {
      if (value < eatenAll) {
         GameService.setEatenAll(eatenAll);
      } else {
         int eai = (int) value;
         setInt(EATEN_ALL, eai);
         eatenAll = eai;
         HomeScreen.eatenAllText = String.valueOf(eatenAll);
      }
   }


   public static int incEatenAll(int count) {
      eatenAll += count;
      // A zero count skips both the submit and the write.
      if (count != 0) {
         GameService.setEatenAll(eatenAll);
         setInt(EATEN_ALL, eatenAll);
      }
      return eatenAll;
   }

   public static boolean wasRunning() {
        if (wasRunning) {
            return true;
        } else {
            // Sets the flag and returns false, so only the first call after a first launch sees
            // false.
            return !(wasRunning = true);
        }
    }

   public static boolean adIsEnable() {
      return preferences.getBoolean(AD_ENABLE, true);
   }

   public static void setAdEnable(boolean enable) {
      // Acts only on a change, so repeated calls with the same value leave GameActivity, the
      // stored flag and HomeScreen untouched.
      if (adIsEnable() != enable) {
         Lg.add("set ed enable: ", enable);
         if (enable) {
            GameActivity.addAd();
         } else {
            GameActivity.removeAd();
         }
         SharedPreferences.Editor editor = preferences.edit();
         editor.putBoolean(AD_ENABLE, enable);
         editor.commit();
         HomeScreen.enableAdBut(enable);

      }
   }

   public static int getGameOverNum() {
      int gameOverNum = preferences.getInt(GAME_OVER_NUM,1);
      int nextGameOverNum;
      // Cycles 1 to 6 and returns the value from before the advance: a stored 6 returns 6 and
      // saves 1. Only an exact 6 wraps back to 1.
      if(gameOverNum == 6){
         nextGameOverNum = 1;
      } else {
         nextGameOverNum = gameOverNum + 1;
      }
      preferences.edit().putInt(GAME_OVER_NUM,nextGameOverNum).apply();
      return gameOverNum;
   }

}
