/*
 * Manages one interstitial ad whose unit ID comes from a string resource. The constructor attaches
 * a listener and requests the first ad, and each close starts loading the next, so an ad is
 * usually ready. The listener's other callbacks only defer to the base class.
 */
package info.solrinor.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import info.solrinor.Lg;

public class FullAdMob implements IAds {
   private InterstitialAd admob;
   private Activity activity;


   public FullAdMob(Activity activity, int admobIDresID) {
      this.activity = activity;
      admob = new InterstitialAd(activity);
      admob.setAdUnitId(activity.getResources().getString(admobIDresID));
      admob.setAdListener(new AdListener() {
         @Override
         public void onAdClosed() {
            super.onAdClosed();
            load();
         }

         @Override
         public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
         }

         @Override
         public void onAdLeftApplication() {
            super.onAdLeftApplication();
         }

         @Override
         public void onAdLoaded() {
            super.onAdLoaded();
         }

         @Override
         public void onAdOpened() {
            super.onAdOpened();
         }
      });
      load();
   }

   private void load() {
      AdRequest adRequest = new AdRequest.Builder()
              .build();
      admob.loadAd(adRequest);
   }

   @Override
   public void show() {
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // The check runs on the UI thread. If no ad has finished loading, nothing is shown and
            // the request is not kept for later.
            if (admob.isLoaded()) {
               admob.show();
               Lg.add("show ads");
            }
         }
      });
   }
}
