// Stand-in for the analytics tracker (not served here): each hit's fields go to the log.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
   private static final EasyTracker tracker = new EasyTracker();

   public static EasyTracker getInstance(Context context) {
      return tracker;
   }

   public void send(Map<String, String> hit) {
      Log.d("Analytics", hit.toString());
   }
}
