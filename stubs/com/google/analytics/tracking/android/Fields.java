// Stand-in for the analytics tracker (not served here): the field names the game sets.
package com.google.analytics.tracking.android;

public class Fields {
   public static final String SCREEN_NAME = "screen";
}
