/*
 * Captures a request, its info and two flags, so that RefreshController.process can later be
 * called with them by whatever runs this Runnable.
 */
package app.core;

final class DelayedInvokeTask implements Runnable {
    final RefreshController target;
    final TaskRequest request;
    final TaskInfo info;
    final boolean firstFlag;
    final boolean secondFlag;

    DelayedInvokeTask(RefreshController target, TaskRequest request, TaskInfo info, boolean firstFlag, boolean secondFlag) {
        this.target = target;
        this.request = request;
        this.info = info;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        this.target.process(this.request, this.info, this.firstFlag, this.secondFlag);
    }
}
