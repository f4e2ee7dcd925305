/*
 * No-op ILoginPlugin. saveToken drops the token, and each observe method returns null.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.content.Context;

import com.liulishuo.tydus.center.plugin.iml.ILoginPlugin;
import com.liulishuo.tydus.net.model.common.User;

import rx.Observable;

public class EmptyLoginPlugin implements ILoginPlugin {

	@Override
	public Observable<Object> observeLogout() {
		// Returns null rather than an Observable, so callers cannot subscribe without a null
		// check.
		return null;
	}

	@Override
	public Observable<User> observeLogin(Context context) {
		return null;
	}

	@Override
	public Observable<Boolean> observeAuthState() {
		return null;
	}

	@Override
	public void saveToken(String token) {

	}

}
