/*
 * Runnable that calls StatService.startSession for its context with false and a null config,
 * logging any Throwable instead of letting run throw.
 */
package app.core;

import android.content.Context;

final class InitTask implements Runnable{
    final Context context;
    final StatConfig listener;

    InitTask(Context context) {
        super();
        this.context = context;
        this.listener = null;
    }

    @Override
    public final void run() {
        try {
            StatService.startSession(this.context, false, this.listener);
        } catch (Throwable throwable) {
            StatService.logger.error(throwable);
        }

    }
}
