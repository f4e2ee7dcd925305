/*
 * Stand-in for the Xiaomi push SDK client. There is no push service: each command (register,
 * subscribe a topic, set or unset the user account) succeeds at once and its result is broadcast
 * to the app's push receiver (action com.xiaomi.mipush.RECEIVE_MESSAGE, the result as the
 * serializable extra "mipush_command"). The methods keep the names the app's callers write.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    private static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String EXTRA_COMMAND = "mipush_command";

    public static void registerPush(Context context, String appId, String appKey) {
        answer(context, "register");
    }

    public static void subscribe(Context context, String topic, String category) {
        answer(context, "subscribe-topic");
    }

    public static void setUserAccount(Context context, String account, String category) {
        answer(context, "set-account");
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        answer(context, "unset-account");
    }

    private static void answer(Context context, String command) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage(command, 0L));
        context.sendBroadcast(intent);
    }
}
