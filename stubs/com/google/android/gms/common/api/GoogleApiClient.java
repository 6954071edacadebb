// Stand-in for Play Services' API client (not served here): the handle the game-service calls take.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
