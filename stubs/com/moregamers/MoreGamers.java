// Stand-in for the cross-promotion SDK (not served here): a plain view in the banner's rectangle.
package com.moregamers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MoreGamers {
   private static Activity activity;
   private static View banner;

   public static void init(Activity activity, int appId) {
      MoreGamers.activity = activity;
   }

   public static void banner(int x, int y, int width, int height) {
      banner = new View(activity);
      banner.setBackgroundColor(Color.rgb(0, 131, 143));
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
      lp.leftMargin = x;
      lp.topMargin = y;
      activity.addContentView(banner, lp);
   }

   public static void hide() {
      ((ViewGroup) banner.getParent()).removeView(banner);
   }
}
