// Stand-in for Play Services' ads (not served here): a plain blank view of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
   private AdSize adSize;

   public AdView(Context context) {
      super(context);
      setBackgroundColor(Color.LTGRAY);
   }

   public void setAdUnitId(String adUnitId) {
   }

   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      float density = getResources().getDisplayMetrics().density;
      setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
   }

   /**
    * Does nothing here; the library's AdView fetches and shows an ad.
    */
   public void loadAd(AdRequest request) {
   }

   public void resume() {
   }

   public void pause() {
   }

   public void destroy() {
   }
}
