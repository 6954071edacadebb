/*
 * Runs the in-app purchase that turns off ads and keeps the stored ad flag in step with what the
 * store reports. The constructor starts billing setup. When setup succeeds, the inventory is
 * queried and the flag is set from the purchase found for the disable_ad SKU. diableAd opens the
 * purchase flow, and its result arrives only after the hosting activity passes its result to
 * handleActivityResult. Setup or query failures are only logged.
 */
package info.solrinor;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.inap.IabHelper;
import com.android.inap.IabResult;
import com.android.inap.Inventory;
import com.android.inap.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import info.solrinor.devouringcircle.DCPreferences;

public class Buyer {
   private IabHelper helper;
   private Activity activity;
   private final String AD_SKU = "disable_ad";
   private final String AD_PAYLOAD = "drgj09flgmwr09gw4pgk4-9g";
   /**
    * Request code given to launchPurchaseFlow; the activity result handed to handleActivityResult
    * carries it back.
    */
   private final int ACTIVITY_RESULT = 84153;


   public Buyer(Activity activity, String key) {
      this.activity = activity;
      helper = new IabHelper(activity, key);
      helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
         @Override
         public void onIabSetupFinished(IabResult result) {
            if (result.isFailure()) {
               Lg.add("fail setup purchaces");
            } else {
               queryInvertory();
            }
         }
      });
   }

   private void queryInvertory() {
      helper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
         @Override
         public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (result.isFailure()) {
               Lg.add("fail get puchases invertory");
            } else {
               Purchase adPurchase = inv.getPurchase(AD_SKU);
               // A found purchase disables ads only when its payload matches; with any other
               // payload the stored flag is left as it is. Finding no purchase at all turns ads
               // back on.
               if (adPurchase != null) {
                  if (adPurchase.getDeveloperPayload().equals(AD_PAYLOAD)) {
                     DCPreferences.setAdEnable(false);
                     Lg.add("ad disabled");
                  }
               } else {
                  DCPreferences.setAdEnable(true);
               }
            }
         }
      });
   }


   public void diableAd() {
      IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
         @Override
         public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (result.isFailure()) {
               Lg.add("fail disable ad: ", result.getMessage());
               return;
            }
            // Both the SKU and the payload must match before ads are turned off and the toast is
            // shown.
            if (info.getSku().equals(AD_SKU) && info.getDeveloperPayload().equals(AD_PAYLOAD)) {
               DCPreferences.setAdEnable(false);
               Toast.makeText(activity, "Ads has been disabled.", Toast.LENGTH_SHORT).show();

               // A failure to send the transaction is only logged, and ads stay disabled.
               try {
                  EasyTracker.getInstance(activity)
                          .send(MapBuilder.createTransaction(info.getOrderId(), "In-app Store", 1.0, 0.0, 0.0, "USD").build());
               } catch (Exception e) {
                  Lg.add("issue with send transation: ", e.getMessage());
               }

            }
         }
      };
      helper.launchPurchaseFlow(activity, AD_SKU, ACTIVITY_RESULT, listener, AD_PAYLOAD);
   }

   public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
      return helper.handleActivityResult(requestCode, resultCode, data);
   }

   public void dispose() {
      helper.dispose();
   }
}
