/*
 * Runs Task objects one at a time, in submission order, on one background worker thread that the
 * first enqueue call starts. Around each execute call the worker sends the handler a message with
 * what 0 before and what 1 after, each carrying the task. stop sets a volatile flag that the
 * worker checks between polls, so it exits within about a second.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 消息队列的管理类
 */
public class MessageQueueProcessor  {

    public MessageQueueProcessor(){
        this(false);
    }
    public MessageQueueProcessor(boolean daemon){
        // Bound to the main looper, so the messages sent around each task are handled on the main
        // thread, whichever thread built this object.
        handler = new CallbackHandler(this,Looper.getMainLooper());
        this.daemon = daemon;
    }



    private final boolean daemon;

    private volatile Task currentTask;
    private QueueWorker worker;
    private Handler handler = null;
    private volatile boolean stopped = false;


    public static abstract class Task{
        public void onStart(){};
        public abstract void execute();
        public void onFinish(){};
    }

    public void stop(){
        this.stopped = true;
    }

    /**
     * Synchronized so that racing first calls create and start only one worker; later calls only
     * add to its queue.
     */
    public synchronized void enqueue(Task task){
        if (worker == null){
            worker = new QueueWorker();
            worker.setDaemon(this.daemon);
            worker.start();
        }
        worker.submit(task);
    }
    public void enqueueDelayed(Task task,long delay){
        handler.postDelayed(new EnqueueRunnable(this,task),delay);
    }

    class QueueWorker extends Thread{
        private final LinkedBlockingQueue<Task> queue
                = new LinkedBlockingQueue<Task>();
        public QueueWorker(){
            super("PackageProcessor");
        }
        @Override
        public void run(){
            while(true){
                if (stopped){
                    return;
                }
                try {
                    // The one-second timeout lets the loop see a stop request even while the queue
                    // is empty; a null result just loops again.
                    currentTask = queue.poll(1, TimeUnit.SECONDS);
                    if (currentTask != null) {
                        Message m1 = MessageQueueProcessor.this
                                .handler.obtainMessage(0, currentTask);
                        MessageQueueProcessor.this.handler.sendMessage(m1);
                        currentTask.execute();
                        Message m2 = MessageQueueProcessor.this
                                .handler.obtainMessage(1, currentTask);
                        MessageQueueProcessor.this.handler.sendMessage(m2);

                    }
                } catch (InterruptedException | RuntimeException e) {
                    // If execute throws a RuntimeException, the what 1 message is not sent; the
                    // error is reported and the next task is polled.
                    ExceptionReporter.report(e);
                }
            }
        }
        public void submit(Task task){
            this.queue.add(task);
        }
    }
}
