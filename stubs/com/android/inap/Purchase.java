// Stand-in for the in-app billing helper (not served here): a purchase the store holds.
package com.android.inap;

public class Purchase {
   private final String sku, developerPayload, orderId;

   public Purchase(String sku, String developerPayload, String orderId) {
      this.sku = sku;
      this.developerPayload = developerPayload;
      this.orderId = orderId;
   }

   public String getSku() {
      return sku;
   }

   public String getDeveloperPayload() {
      return developerPayload;
   }

   public String getOrderId() {
      return orderId;
   }
}
