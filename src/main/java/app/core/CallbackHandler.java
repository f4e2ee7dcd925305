/*
 * Handler on the given Looper that runs a MessageQueueProcessor task's start or finish callback on
 * that looper's thread, chosen by the message's what code.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {

    final MessageQueueProcessor owner;

    CallbackHandler(MessageQueueProcessor owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj has to be a Task; any other object throws ClassCastException.
        MessageQueueProcessor.Task task = (MessageQueueProcessor.Task) msg.obj;
        // 0 starts the task, 1 finishes it
        if (msg.what == 0) {
            task.onStart();
        } else if (msg.what == 1) {
            task.onFinish();
        }
        super.handleMessage(msg);
    }

}
