/*
 * Uncaught-exception handler that, when StatOptions allows it, sends an ErrorEvent built from the
 * thread and throwable through EventSender, flushes StatService, and then passes the exception to
 * the handler kept in StatService.originalHandler.
 */
package app.core;

final class MtaExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Reports only when stats are enabled and StatService holds a context.
        if (StatOptions.isEnabled() && StatService.context != null) {
            if (StatOptions.isCatchExceptionEnabled()) {
                EventSender.getInstance(StatService.context).send(new ErrorEvent(StatService.context, StatService.startSession(StatService.context, false, null), throwable, thread), null, false, true);
                StatService.logger.debug("MTA has caught the following uncaught exception:");
                StatService.logger.exception(throwable);
            }

            // The flush runs whenever stats are enabled, even when exception catching is off.
            StatService.flush(StatService.context);
        }
        if (null != StatService.originalHandler) {
            StatService.logger.info("Call the original uncaught exception handler.");
            // A saved handler of this same type would read the same originalHandler and call
            // itself again without end, so it is skipped.
            if (!(StatService.originalHandler instanceof MtaExceptionHandler)) {
                StatService.originalHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
