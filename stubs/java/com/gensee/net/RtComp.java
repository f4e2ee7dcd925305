/*
 * Stand-in for the Gensee live SDK's room lookup. There is no Gensee server: initWithGensee
 * answers on the main thread with a token that names the simulated room (domain, room number)
 * and the joining user (id, nick name), which RtSdk.initWithParam reads back. A missing room
 * number is an error.
 */
package com.gensee.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

public class RtComp {
    // No room can be found without its number.
    private static final int ERR_NO_ROOM = -1;

    private final Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(final InitParam param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(param.getNumber())) {
                    callback.onErr(ERR_NO_ROOM);
                    return;
                }
                callback.onInited(new Uri.Builder().scheme("gensee")
                        .authority(param.getDomain())
                        .appendPath(param.getNumber())
                        .appendQueryParameter("uid", String.valueOf(param.getUserId()))
                        .appendQueryParameter("nick", param.getNickName())
                        .build().toString());
            }
        });
    }

    public interface Callback {
        void onInited(String token);

        void onErr(int err);
    }
}
