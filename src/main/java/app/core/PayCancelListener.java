/*
 * Handles a dialog cancel by telling the callback, unregistering the task's receiver and removing
 * its pending callback, then storing a cancel result.
 */
package app.core;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;

public class PayCancelListener implements DialogInterface.OnCancelListener {
    final PayCallback callback;
    final PayTask task;

    public PayCancelListener(final PayTask task, final PayCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void onCancel(final DialogInterface d) {
        this.callback.onCancel();
        PayTask.ˊ_7(this.task)
                .c();
        PayTask.ˊ(this.task).unregisterReceiver(PayTask.ˊ_3(this.task));
        PayTask.ˊ_4(this.task).removeCallbacks(PayTask.ˊ_5(this.task));
        final Object lock = PayTask.ˊ;
        // The result is set before notify, and both run while holding the monitor that notify
        // requires, so a waiter on that lock sees the cancel result once woken.
        synchronized (lock) {
            PayResult.setResult(PayResult.cancelResult());
            try {
                PayTask.ˊ.notify();
            } catch (Exception w) {
                ExceptionLogger.log(w);
            }
        }
    }
}
