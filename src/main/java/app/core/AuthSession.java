package app.core;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo access token with its user id and expiry time (epoch milliseconds, 0 = none given).
 */
public class AuthSession {
    private String uid;
    private String token;
    private long expiresTime;

    public AuthSession(String uid, String token, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public static AuthSession fromBundle(Bundle values) {
        if (values == null) {
            return null;
        }
        String expiresIn = values.getString("expires_in");
        long expiresTime = TextUtils.isEmpty(expiresIn) ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return new AuthSession(values.getString("uid"), values.getString("access_token"), expiresTime);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
