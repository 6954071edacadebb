// Stand-in for the game-services sign-in helper (not served here): no player is signed in at start;
// a sign-in the user asks for signs in a local player at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
   public static final int CLIENT_GAMES = 1;

   public interface GameHelperListener {
      public void onSignInFailed();

      public void onSignInSucceeded();
   }

   private final GoogleApiClient client = new GoogleApiClient();
   private GameHelperListener listener;
   private boolean signedIn;

   public GameHelper(Activity activity, int clients) {
   }

   public void enableDebugLog(boolean enabled) {
   }

   public void setup(GameHelperListener listener) {
      this.listener = listener;
   }

   public void onStart(Activity activity) {
   }

   public void onStop() {
   }

   public void onActivityResult(int requestCode, int responseCode, Intent intent) {
   }

   public boolean isSignedIn() {
      return signedIn;
   }

   public GoogleApiClient getApiClient() {
      return client;
   }

   public void beginUserInitiatedSignIn() {
      signedIn = true;
      listener.onSignInSucceeded();
   }
}
