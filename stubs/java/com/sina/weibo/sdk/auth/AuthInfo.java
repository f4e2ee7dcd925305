/*
 * Stand-in for the Weibo SDK: the app's Weibo registration (app key, redirect URL, scope) that
 * sign-in is asked with. The app's WeiboAuthInfo is this class under the app's name.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
