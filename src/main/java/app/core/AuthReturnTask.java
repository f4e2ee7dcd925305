/*
 * Runnable that hands the AuthActivity captured at construction to the static AuthActivity.ˊ_4
 * method when run.
 */
package app.core;

import com.alipay.sdk.auth.AuthActivity;

public class AuthReturnTask implements Runnable {
    final AuthActivity activity;
    
    public AuthReturnTask(final AuthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        AuthActivity.ˊ_4(this.activity);
    }
}
