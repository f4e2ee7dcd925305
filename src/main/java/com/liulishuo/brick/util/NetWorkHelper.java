package com.liulishuo.brick.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.IntCode;

/**
 * The kind of network the device is connected to now.
 */
public class NetWorkHelper {

    public enum NetWorkType implements IntCode {
        NET_INVALID(0), NET_WIFI(1), NET_MOBILE(2);

        private final int code;

        NetWorkType(int code) {
            this.code = code;
        }

        @Override
        public int toInt() {
            return code;
        }
    }

    public static NetWorkType getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkType.NET_INVALID;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkType.NET_WIFI : NetWorkType.NET_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetWorkType(context) != NetWorkType.NET_INVALID;
    }
}
