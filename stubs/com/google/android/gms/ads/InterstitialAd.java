// Stand-in for Play Services' ads (not served here): loads at once; showing opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
   private AdListener listener;
   private boolean loaded;

   public InterstitialAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      loaded = true;
      listener.onAdLoaded();
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void show() {
      loaded = false;
      Log.d("InterstitialAd", "shown");
      listener.onAdOpened();
      listener.onAdClosed();
   }
}
