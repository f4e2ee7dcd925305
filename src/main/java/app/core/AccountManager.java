package app.core;

import android.content.Context;
import android.content.Intent;

import com.liulishuo.tydus.function.login.activity.LoginActivity;
import com.liulishuo.tydus.function.login.api.APIService;
import com.liulishuo.tydus.net.model.common.User;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Account state of the login plugin: opens the login screens and hands the signed-in user back,
 * signs out, tells when the session is switching, and keeps the last account for the login form.
 */
public class AccountManager {

    private static final String ACCOUNT_KEY = "last_account";

    private static Subject<User, User> userSubject;
    private static final Subject<Boolean, Boolean> authState = PublishSubject.create();

    /**
     * Opens the login screen. The returned stream gets the user once a login screen finishes
     * (LoginBaseActivity.finishLogin); each call starts a new stream.
     */
    public static Observable<User> observeLogin(Context context) {
        userSubject = PublishSubject.create();
        context.startActivity(new Intent(context, LoginActivity.class));
        return userSubject;
    }

    public static Subject<User, User> getUserSubject() {
        if (userSubject == null) {
            userSubject = PublishSubject.create();
        }
        return userSubject;
    }

    /**
     * DELETE /sessions; the caller clears the session user when it succeeds.
     */
    public static Observable<Object> observeLogout() {
        return AppSession.getInstance().getApiClient().getService(APIService.class, true).signOutObservable();
    }

    /**
     * Emits true while a login is being switched into the session (MainActivity shows its loading
     * view).
     */
    public static Observable<Boolean> observeAuthState() {
        return authState;
    }

    public static void resetSession() {
        authState.onNext(true);
    }

    /**
     * Keeps the signed-in user's contact (e-mail or mobile) as the account the login form shows.
     */
    public static void saveToken(String token) {
        saveLastAccount(token);
    }

    public static void saveLastAccount(String account) {
        PreferenceStore.getInstance(AppContext.getContext()).setObject(ACCOUNT_KEY, account);
    }

    public static String getSavedAccount() {
        return PreferenceStore.getInstance(AppContext.getContext()).getObject(ACCOUNT_KEY, String.class);
    }
}
