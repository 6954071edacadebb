// Stand-in for the in-app billing helper (not served here): the purchases the store holds.
package com.android.inap;

public class Inventory {
   private final Purchase purchase;

   Inventory(Purchase purchase) {
      this.purchase = purchase;
   }

   public Purchase getPurchase(String sku) {
      return purchase != null && purchase.getSku().equals(sku) ? purchase : null;
   }
}
