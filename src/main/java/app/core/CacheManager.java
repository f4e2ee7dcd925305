/*
 * Keeps one process-wide registry of AuthListener and ListenerHost.Listener objects in two
 * separate maps keyed by string tag, so one part of the app can register a callback and another
 * can look it up or remove it by the same tag. Every map access synchronizes on the single
 * instance, and null or empty tags are ignored.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

  private static CacheManager instance;

  private Context mContext;

  private Map<String, AuthListener> entries;
  private Map<String, ListenerHost.Listener> listeners;

  private CacheManager(Context context) {
    this.mContext = context;
    this.entries = new HashMap<>();
    this.listeners = new HashMap<>();
  }

  /**
   * The context from the first call is kept, and contexts passed on later calls are ignored.
   */
  public static synchronized CacheManager getInstance(Context context) {
    if (instance == null) {
      instance = new CacheManager(context);
    }
    return instance;
  }

  public synchronized AuthListener getEntry(String tag) {
    if (TextUtils.isEmpty(tag)) return null;
    return entries.get(tag);
  }

  public synchronized void putEntry(String tag, AuthListener value) {
    // A null value is dropped rather than stored, so a null from getEntry never means a stored
    // null.
    if (TextUtils.isEmpty(tag) || null == value) return;
    entries.put(tag, value);
  }

  public synchronized void removeEntry(String tag) {
    if (TextUtils.isEmpty(tag)) return;
    entries.remove(tag);
  }

  public synchronized ListenerHost.Listener getListener(String tag) {
    if (TextUtils.isEmpty(tag)) return null;
    return listeners.get(tag);
  }

  public synchronized void putListener(String tag, ListenerHost.Listener value) {
    if (TextUtils.isEmpty(tag) || null == value) return;
    listeners.put(tag, value);
  }

  public synchronized void removeListener(String tag) {
    if (TextUtils.isEmpty(tag)) return;
    listeners.remove(tag);
  }

  public String currentTimeString() {
    long t = System.currentTimeMillis();
    return String.valueOf(t);
  }
}
