/*
 * Base for requests that add the session's access token to the given parameters and pass them to
 * an HttpSender built on the stored context.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public abstract class AuthorizedRequest {
    private static final String TAG = AuthorizedRequest.class.getName();
    protected String appId;
    protected Context mContext;
    protected AuthSession session;

    public AuthorizedRequest(Context context, String str, AuthSession authSession) {
        this.mContext = context;
        this.appId = str;
        this.session = authSession;
    }

    protected void post(String str, RequestParams requestParams, String str2, ResponseCallback responseCallback) {
        // A null session, params or callback, or an empty first or third string, only logs and
        // returns, so the callback is never called.
        if (null == this.session || TextUtils.isEmpty(str) || null == requestParams || TextUtils.isEmpty(str2) || null == responseCallback) {
            LogUtil.e(TAG, "Argument error!");
            return;
        }
        // The caller's params object gains the access_token entry as a side effect.
        requestParams.put("access_token", this.session.getToken());
        new HttpSender(this.mContext).post(str, requestParams, str2, responseCallback);
    }
}
