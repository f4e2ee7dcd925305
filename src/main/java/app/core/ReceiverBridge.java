/*
 * Forwards each received broadcast to the host EventSource's listener as an EventCallback wrapping
 * this receiver, and ignores broadcasts while no listener is set.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReceiverBridge extends BroadcastReceiver {
    final EventSource host;

    ReceiverBridge(EventSource host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (host.listener != null)
            host.listener.dispatch(new EventCallback(this));
    }
}
