package app.core;

import com.alipay.sdk.auth.AuthActivity;

/**
 * Runnable that calls AuthActivity.ˋ with the held activity and null.
 */
public class AuthFinisher
        implements Runnable {
    final AuthActivity activity;

    public AuthFinisher(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void run() {
        AuthActivity.ˋ(this.activity, null);
    }
}
