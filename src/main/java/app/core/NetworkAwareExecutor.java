/*
 * Thread pool that runs PriorityTask work in priority order and resizes itself to the current
 * network. submit wraps each task in a PriorityFuture, which the PriorityBlockingQueue orders by
 * compareTo. updatePoolSize maps a NetworkInfo to a thread count and applies it through
 * setPoolSize. The pool starts with three threads.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.squareup.picasso.Picasso;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkAwareExecutor extends ThreadPoolExecutor {
    public NetworkAwareExecutor() {
        super(3 /* corePoolSize */, 3 /* maximumPoolSize */, 0 /* keepAliveTime */, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), new ExecutorUtils.RejectHandler());
    }

    void updatePoolSize(NetworkInfo info) {
        // No network, or one neither connected nor connecting, falls back to the default of 3
        // threads.
        if (info != null && info.isConnectedOrConnecting()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    // Wifi, WiMAX and Ethernet get 4 threads; mobile gets 3, 2 or 1 by subtype,
                    // and any other type gets 3.
                    setPoolSize(4);
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            setPoolSize(3);
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            setPoolSize(2);
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            setPoolSize(1);
                            break;
                        default:
                            setPoolSize(3);
                            break;
                    }
                    break;
                default:
                    setPoolSize(3);
                    break;
            }
        } else {
            setPoolSize(3);
        }
    }

    private void setPoolSize(int size) {
        // Core and maximum are changed in an order that never leaves core above maximum, which
        // ThreadPoolExecutor rejects: growing from 3 to 4 raises maximum first, while shrinking
        // from 4 to 1 lowers core first.
        if (size > getMaximumPoolSize()) {
            setMaximumPoolSize(size);
            setCorePoolSize(size);
        } else {
            setCorePoolSize(size);
            setMaximumPoolSize(size);
        }
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The cast requires every submitted Runnable to be a PriorityTask; anything else throws
        // ClassCastException.
        PriorityFuture future = new PriorityFuture((PriorityTask) task);
        execute(future);
        return future;
    }

    static final class PriorityFuture extends FutureTask<PriorityTask>
            implements Comparable<PriorityFuture> {
        private final PriorityTask request;

        public PriorityFuture(PriorityTask request) {
            super(request, null);
            this.request = request;
        }

        @Override
        public int compareTo(PriorityFuture other) {
            Picasso.Priority me = request.getPriority();
            Picasso.Priority them = other.request.getPriority();
            // Equal priorities order by sequence, so sequence 7 runs before 9 (7 - 9 = -2);
            // otherwise a higher priority ordinal sorts first, since ordinal 1 against 2 gives 2 -
            // 1 = 1 and places this future later.
            return me == them ? request.sequence - other.request.sequence
                    : them.ordinal() - me.ordinal();
        }
    }
}
