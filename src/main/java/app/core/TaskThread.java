/*
 * Runs a BackgroundTask on its own thread by calling its f method.
 */
package app.core;

class TaskThread extends Thread {

    final BackgroundTask task;

    TaskThread(BackgroundTask task, String identify) {
        // The identify string becomes the thread's name.
        super(identify);
        this.task = task;
    }

    @Override
    public void run() {
        task.f();
    }
}
