/*
 * Single-method callback that is invoked when an operation is cancelled.
 */
package app.core;

public interface CancelCallback {
  /**
   * 取消操作
   */
  void onCancel();
}
