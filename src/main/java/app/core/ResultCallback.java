/*
 * Declares a single callback that reports whether an operation succeeded.
 */
package app.core;

public interface ResultCallback {
	public abstract void onResult(boolean isSuccessed);
}
