/*
 * Stand-in for the Weibo SDK: the outcome of a sign-in. onComplete gets the session values
 * ("uid", "access_token", "expires_in", "refresh_token"). The app's AuthListener is this
 * interface under the app's name.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
