/*
 * Stand-in for the Weibo SDK's single sign-on. There is no Weibo app or server: authorizing
 * signs in a plain Weibo user at once and hands its session values to the listener on the main
 * thread. The authorize method keeps the name the app's caller writes.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", "1000001");
        values.putString("access_token", "weibo-" + authInfo.getAppKey() + "-1000001");
        values.putString("expires_in", "86400");
        values.putString("refresh_token", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    // No Weibo activity is started, so no activity result belongs to this handler.
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
