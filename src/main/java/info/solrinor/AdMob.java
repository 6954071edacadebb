/*
 * Wraps a single banner AdView whose unit ID is read from a string resource. It can attach the
 * banner to a RelativeLayout at bottom center, or stretch it across the width of a LinearLayout.
 * Each attach method adds the view before requesting an ad, so an ad is requested only once the
 * banner has a container. resume, pause and destroy pass lifecycle calls on to the view, and hide
 * removes the banner from layout with GONE.
 */
package info.solrinor;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMob {
   private AdView adView;

   public AdMob(Activity activity, int admobIDResID) {
      adView = new AdView(activity);
      adView.setAdUnitId(activity.getResources().getString(admobIDResID));
      adView.setAdSize(AdSize.BANNER);
   }

   private void loadAd() {
      AdRequest adRequest = new AdRequest.Builder()
              .build();
      adView.loadAd(adRequest);
   }

   public void addTo(RelativeLayout container) {
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      container.addView(adView, lp);
      loadAd();
   }

   public void addToLinearLayout(LinearLayout contaienr) {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      contaienr.addView(adView, lp);
      loadAd();
   }

   public void resume() {
      adView.resume();
   }

   public void pause() {
      adView.pause();
   }

   public void destroy() {
      adView.destroy();
   }

   public void hide() {
      adView.setVisibility(View.GONE);
   }
}
