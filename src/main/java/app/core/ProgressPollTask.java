/*
 * Prepares a file download for its DownloadController, starts the transfer on a separate thread,
 * and then polls until it finishes. While polling it sends the controller's ProgressHandler an
 * empty message every 1.5 seconds. For resumable downloads it first fetches the content length and
 * restarts from zero when the saved total differs.
 */
package app.core;

class ProgressPollTask implements Runnable {

    ProgressPollTask(DownloadController controller, DownloadController.ProgressHandler mHandler) {
        this.controller = controller;
        this.mHandler = mHandler;
    }
        final DownloadController controller;

        final DownloadController.ProgressHandler mHandler;

        @Override
        public void run() {
            long len = -1;
            controller.downloadTask = new FileDownloadTask(controller.url, controller.filePath, controller);
            if (controller.resumable) {
                len = controller.fetchContentLength();
                // A length of zero or less ends the task after a single handler message, without
                // starting any download.
                if (len <= 0) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
            } else {
                controller.deleteFile();
            }
            if (controller.resumable) {
                controller.loadProgress();
                // the file length has been changed, so we need to start download again
                if (controller.downloadTask.getTotalLength() != len) {
                    // Deleting the partial file and resetting the downloaded length to 0 makes the
                    // transfer begin again with the newly fetched total.
                    controller.deleteFile();
                    controller.downloadTask.setDownloadedLength(0);
                    controller.downloadTask.setTotalLength(len);
                }
            }
            new Thread(controller.downloadTask).start();
            // update the progress
            mHandler.stopped = false;
            while (!controller.downloadTask.isFinished()) {
                try {
                    // The task sleeps before each message, so the first update arrives 1.5 s after
                    // start. An interrupted sleep is only logged, and polling continues.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(0);
            }
            // One final message after the loop reports the finished state.
            mHandler.sendEmptyMessage(0);
        }
}
