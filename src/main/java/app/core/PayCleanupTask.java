package app.core;

import com.alipay.sdk.app.PayTask;

class PayCleanupTask implements Runnable {

    final PayHost host;

    PayCleanupTask(PayHost host) {
        this.host = host;
    }

    // Dismisses the pending dialog, marks the task as done and stops listening for the result broadcast.
    @Override
    public void run() {
        // Only dismiss when a dialog exists, since there may be none.
        if (PayTask.ˊ_2(host.payTask) != null)
            PayTask.ˊ_2(host.payTask).dismiss();
        PayTask.ˊ(host.payTask, true);

        PayTask.ˊ(host.payTask).unregisterReceiver(PayTask.ˊ_3(host.payTask));
    }
}
