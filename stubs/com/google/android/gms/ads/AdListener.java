// Stand-in for Play Services' ads (not served here): the callbacks an ad makes.
package com.google.android.gms.ads;

public abstract class AdListener {
   public void onAdClosed() {
   }

   public void onAdFailedToLoad(int errorCode) {
   }

   public void onAdLeftApplication() {
   }

   public void onAdLoaded() {
   }

   public void onAdOpened() {
   }
}
