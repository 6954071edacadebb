// Stand-in for the in-app billing helper (not served here). It answers unpaid: setup succeeds, the
// inventory holds no purchase and a purchase flow fails. Only a test's own call to setPurchase
// gives the store a purchase, which the inventory and the flow then hand back.
package com.android.inap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
   public interface OnIabSetupFinishedListener {
      public void onIabSetupFinished(IabResult result);
   }

   public interface QueryInventoryFinishedListener {
      public void onQueryInventoryFinished(IabResult result, Inventory inv);
   }

   public interface OnIabPurchaseFinishedListener {
      public void onIabPurchaseFinished(IabResult result, Purchase info);
   }

   private static Purchase purchase;
   private final Handler handler = new Handler(Looper.getMainLooper());

   public IabHelper(Context context, String base64PublicKey) {
   }

   public static void setPurchase(Purchase purchase) {
      IabHelper.purchase = purchase;
   }

   public void startSetup(final OnIabSetupFinishedListener listener) {
      handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
         }
      });
   }

   public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
      handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onQueryInventoryFinished(new IabResult(true, "Inventory refreshed."), new Inventory(purchase));
         }
      });
   }

   public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
           OnIabPurchaseFinishedListener listener, String extraData) {
      Purchase bought = new Inventory(purchase).getPurchase(sku);
      if (bought == null) {
         listener.onIabPurchaseFinished(new IabResult(false, "Item not bought."), null);
      } else {
         listener.onIabPurchaseFinished(new IabResult(true, "Success."), bought);
      }
   }

   public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
      return false;
   }

   public void dispose() {
   }
}
