/*
 * Runnable that calls RefreshController.access$6200 on one index twice: first with true, then with
 * false.
 */
package app.core;

final class DoubleRefreshTask implements Runnable {
    final RefreshController target;
    final int index;

    DoubleRefreshTask(RefreshController controller, int position) {
        this.target = controller;
        this.index = position;
    }

    @Override
    public final void run() {
      RefreshController.access$6200(this.target, this.index, true);
      RefreshController.access$6200(this.target, this.index, false);
    }
  }
