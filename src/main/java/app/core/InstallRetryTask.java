/*
 * Runnable that calls c() on the object PayTask.ˊ_7 returns, if any, then shows a retry dialog
 * whose two buttons get listeners holding this task.
 */
package app.core;

import com.alipay.sdk.app.PayTask;

public class InstallRetryTask implements Runnable {
    final PayTask payTask;

    public InstallRetryTask(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void run() {
        // Skips the call when no such object is present.
        if (PayTask.ˊ_7(this.payTask) != null) {
            PayTask.ˊ_7(this.payTask).c();
        }
        // Asks whether to retry after the package download failed.
        DialogUtils.showDialog(PayTask.ˊ(this.payTask), "\u63d0\u793a",
                "\u4e0b\u8f7d\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u662f\u5426\u91cd\u8bd5\uff1f", "\u91cd\u8bd5",
                new RetryClickListener(this), "\u53d6\u6d88", new CancelClickListener(this));
    }
}
