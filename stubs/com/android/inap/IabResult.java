// Stand-in for the in-app billing helper (not served here): the outcome of a billing call.
package com.android.inap;

public class IabResult {
   private final boolean success;
   private final String message;

   IabResult(boolean success, String message) {
      this.success = success;
      this.message = message;
   }

   public boolean isFailure() {
      return !success;
   }

   public String getMessage() {
      return message;
   }
}
