/*
 * Builds this app's store page address by appending its package name.
 */
package info.solrinor;

import android.content.Context;

public class Utils {
   public static String getMyGooglePlayURL(Context context) {
      return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
   }
}
