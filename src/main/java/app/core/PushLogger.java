package app.core;

/**
 * Receives the push client's log lines; set through PushLogging.setLogger.
 */
public interface PushLogger {
    void error(String content, Throwable throwable);

    void log(String content);
}
