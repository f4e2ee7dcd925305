package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * The push client's receiver base: reads what the push client broadcasts and hands it to the
 * callback for its kind. On com.xiaomi.mipush.RECEIVE_MESSAGE a command result comes as the
 * serializable extra "mipush_command" ("register" goes to onReceiveRegisterResult, any other
 * command to onCommandResult), and a message as "mipush_message", a clicked notification when the
 * boolean extra "mipush_notified" is set, else a pass-through message. On
 * com.xiaomi.mipush.MESSAGE_ARRIVED the message is a notification that arrived.
 */
public abstract class BasePushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogging.log("push broadcast " + intent.getAction());
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("mipush_command");
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("mipush_message");
        if (command != null) {
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            } else {
                onCommandResult(context, command);
            }
        } else if (message != null) {
            if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else if (intent.getBooleanExtra("mipush_notified", false)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
