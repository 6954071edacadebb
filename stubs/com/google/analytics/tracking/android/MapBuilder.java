// Stand-in for the analytics tracker (not served here): builds a hit's fields.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
   private final Map<String, String> map = new LinkedHashMap<String, String>();

   /**
    * Keys here are plain words such as "hit", unlike the library, whose field keys begin with "&".
    */
   private MapBuilder(String hitType) {
      map.put("hit", hitType);
   }

   public static MapBuilder createAppView() {
      return new MapBuilder("appview");
   }

   public static MapBuilder createEvent(String category, String action, String label, Long value) {
      return new MapBuilder("event").set("category", category).set("action", action).set("label", label)
              .set("value", value == null ? null : value.toString());
   }

   public static MapBuilder createTransaction(String id, String affiliation, Double revenue, Double tax,
           Double shipping, String currency) {
      return new MapBuilder("transaction").set("id", id).set("affiliation", affiliation)
              .set("revenue", revenue.toString()).set("tax", tax.toString()).set("shipping", shipping.toString())
              .set("currency", currency);
   }

   public MapBuilder set(String name, String value) {
      map.put(name, value);
      return this;
   }

   public Map<String, String> build() {
      return map;
   }
}
