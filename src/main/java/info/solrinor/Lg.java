/*
 * Sends messages to Android's debug log under the tag DC while DEBUG is true, joining varargs
 * pieces into one string first.
 */
package info.solrinor;

import android.util.Log;

public class Lg {
   public static final String TAG = "DC";
   private static final boolean DEBUG = true;

   private static final StringBuilder sb = new StringBuilder();

   private static void addToLog(String text) {
      if (DEBUG) {
         Log.d(TAG, text);
      }
   }

   public static void add(String text) {
      addToLog(text);
   }

   public static void add(Object... text) {
      // Cleared first because the builder is one static instance reused by every call.
      sb.setLength(0);
      for (Object obj : text) {
         sb.append(obj);
      }
      addToLog(sb.toString());
   }
}
