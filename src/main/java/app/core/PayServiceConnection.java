/*
 * Tracks the remote IAlixPay service for a PayHost: connecting stores it and wakes one thread
 * waiting on the host lock, disconnecting clears it.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class PayServiceConnection implements ServiceConnection {
    final PayHost host;
    
    PayServiceConnection(PayHost host) {
        this.host = host;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.host.service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // notify needs this monitor held, else it throws IllegalMonitorStateException.
        synchronized (this.host.lock) {
            this.host.service = IAlixPay.Stub.asInterface(service);
            this.host.lock.notify();
        }
    }
}
