/*
 * Retrofit error hook that reports HTTP 401 failures to the shared AuthState error subject, but
 * only when a token is stored; every error is still returned unchanged to Retrofit.
 */
package app.core;

import android.text.TextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class AuthErrorHandler implements ErrorHandler {
    private AuthState session;

    public AuthErrorHandler(AuthState authState) {
        this.session = authState;
    }

    @Override // retrofit.ErrorHandler
    public Throwable handleError(RetrofitError retrofitError) {
        if (retrofitError == null || retrofitError.getResponse() == null || retrofitError.getResponse().getStatus() != 401 || this.session.errorSubject == null) {
            return retrofitError;
        }
        // A 401 with an empty or null token is not reported.
        if (TextUtils.isEmpty(this.session.token)) {
            return retrofitError;
        }
        this.session.errorSubject.onNext(retrofitError);
        return retrofitError;
    }
}
