/*
 * Keeps one shared Gson instance that turns objects into JSON text and back, with null giving an
 * empty string.
 */
package app.core;

import com.google.gson.Gson;

public class JsonHelper {
  private static Gson gson = new Gson();

  public static String toString(Object object) {
    if (object != null) {
      return gson.toJson(object);
    } else {
      return "";
    }
  }

  public static <T> T fromJson(String json, Class<T> type) {
    return gson.fromJson(json, type);
  }
}
