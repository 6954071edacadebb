// Stand-in for Play Services' result callback (not served here).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
   public void onResult(R result);
}
