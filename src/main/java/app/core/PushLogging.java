package app.core;

import android.content.Context;

/**
 * Where the push client's log lines go: BasePushReceiver writes each broadcast it reads here.
 * Nothing is logged until a logger is set.
 */
public class PushLogging {

    private static PushLogger logger;

    public static void setLogger(Context context, PushLogger pushLogger) {
        logger = pushLogger;
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
