/*
 * Declares a login plugin on BasePlugin that reports login, logout and auth-state changes as
 * RxJava Observables, and takes a token through saveToken.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.content.Context;

import com.liulishuo.tydus.net.model.common.User;

import app.core.BasePlugin;

import rx.Observable;

public interface ILoginPlugin extends BasePlugin {
    public Observable<User> observeLogin(Context activity);
    public Observable<Object> observeLogout();
    public Observable<Boolean> observeAuthState();
    public void saveToken(String token);
}
