/*
 * Calls AuthActivity.ˊ_4 on its own thread, passing the owning AuthSession2's activity field.
 */
package app.core;

import com.alipay.sdk.auth.AuthActivity;

class AuthRunner extends Thread {
    final AuthSession2 owner;
    AuthRunner(AuthSession2 owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        AuthActivity.ˊ_4(owner.activity);
    }
}
