package app.core;

import android.content.Context;

public abstract interface ContextualLoader<T>
{
  /**
   * Returns a T for context, using the loader the caller passes.
   */
  public abstract T load(Context context, ContextLoader<T> loader);
}
