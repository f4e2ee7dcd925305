/*
 * Adapts the login plugin interface to AccountManager. Each of the four methods forwards straight
 * to the matching static AccountManager call and returns its result unchanged, so the logout,
 * login, token and auth-state behaviour all lives in AccountManager.
 */
package com.liulishuo.tydus.function.login;

import android.content.Context;

import com.liulishuo.tydus.center.plugin.iml.ILoginPlugin;
import com.liulishuo.tydus.net.model.common.User;

import app.core.AccountManager;

import rx.Observable;

public class LoginPlugin implements ILoginPlugin {
    @Override
    public Observable<Object> observeLogout() {
        return AccountManager.observeLogout();
    }

    @Override
    public Observable<User> observeLogin(Context context) {
        return AccountManager.observeLogin(context);
    }

    @Override
    public void saveToken(String token) {
        AccountManager.saveToken(token);
    }

    @Override
    public Observable<Boolean> observeAuthState() {
        return AccountManager.observeAuthState();
    }
}
