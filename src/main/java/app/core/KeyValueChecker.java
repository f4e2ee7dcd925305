package app.core;

import javax.annotation.Nullable;

/**
 * Checks a key/value pair.
 */
public interface KeyValueChecker<K extends java.lang.Object, V extends java.lang.Object> {
  /**
   * Checks the given key/value pair.
   *
   * @param key the key
   * @param value the value
   * @throws Throwable if the pair is rejected by this checker
   */
  void checkKeyValue(@Nullable K key, @Nullable V value) throws Throwable;
}
