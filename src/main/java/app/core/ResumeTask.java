/*
 * Runnable that passes a non-null Context, the device info and a config field, which is always
 * null, to u14db.ˊ; a null Context only logs an error.
 */
package app.core;

import android.content.Context;

import app.core.u14db;
import app.core.u152b;

final class ResumeTask implements Runnable {

    final Context context;

    final u152b config;

    ResumeTask(Context context) {
        this.context = context;
        config = null;
    }

    @Override
    public final void run() {
        if (context == null) {
            u14db.ˏ.error("The Context of StatService.onResume() can not be null!");
            return;
        }
        u14db.ˊ(context, DeviceUtils.getDeviceInfo(context), config);
    }

}
