package app.core;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps the analytics session in step with the login: a logged-in user's events carry the user's
 * id and a fresh session, a logged-out user's the anonymous id.
 */
public class SessionManager {

    public static void updateLoginState(boolean loggedIn) {
        if (loggedIn) {
            Analytics.setUserId(AppSession.getInstance().getCurrentUser().getId());
        } else {
            Analytics.onLogout();
        }
    }

    public static Observable<Object> refreshSession() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                updateLoginState(true);
                UmsAgent.getInstance().refreshSession(AppContext.getContext());
                subscriber.onCompleted();
            }
        });
    }
}
