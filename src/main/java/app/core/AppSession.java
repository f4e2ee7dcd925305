/*
 * Holds one app-wide session, created lazily by getInstance, that wires up networking, analytics,
 * user state and sync once init runs. init builds the request client first, then restores the
 * stored user through updateUser, which persists the user when asked, passes the token to that
 * client and emits the user to observers. Foreground changes resume or pause analytics and send a
 * trace request. An API error while a user id is set logs the user out by passing null to setUser.
 * Most getters return null until init has run.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.integration.ums.UmsService;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.umeng.umeng.ChannelHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class AppSession {

    /**
     * Version string handed to AuthState with the other connection settings.
     */
    private final String apiVersion = "3";
    /**
     * Preference key under which the user object is saved and loaded.
     */
    private final String userKey = "user";

    private Context mContext;
    private AuthState apiService;
    private AnalyticsClient localeConfig;
    private ServiceProvider userRequest;
    private ApiClient apiClient;
    private DirtyBodyUploader loginChecker;
    private Subject<User, User> userSubject;
    private SentenceScorer locale;
    private User currentUser;
    private static AppSession instance;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    private boolean initialized = false;

    public boolean isInitialized() {
        return initialized;
    }

    public AppSession() {
        currentUser = null;
    }

    /**
     * Returns at once on a second call, so the listeners, subscriptions and sync are set up only
     * once.
     */
    public void init(Application app, List<DbCallback> attachList) {
        if (initialized) {
            return;
        }
        initialized = true;
        mContext = app;

        AppConfig appConfig = AppConfig.getInstance();

        // Must be built before updateUser is called, because updateUser calls apiService.setToken.
        apiService = new AuthState(appConfig.getAppId(), AppInfo.getDeviceId(mContext), AppInfo.getDeviceToken(mContext),
                appConfig.getBaseUrl(), apiVersion, appConfig.isDebugMode(), new EventParam(
                "User-Agent", String.format("tydus/%s (%s;Android %s;)",
                AppInfo.getAppVersion(mContext), AppInfo.getModel(), AppInfo.getAndroidVersion())),
                new EventParam("Accept-Language", "zh-cn"));
        // incase we can read user info from sp
        User user = loadUser(app);
        // With nothing stored, a blank User is used; it is not null, so startup does not take
        // updateUser's logout branch.
        if (user == null) {
            user = new User();
        }
        // write is false because the user was just read from preferences.
        updateUser(user, false);

        // Depends on updateUser having set currentUser just above.
        UmsAgent.getInstance().init(app, appConfig.getLogUrl(), appConfig.getAppId(),
                appConfig.getPushUrl(), currentUser.getId(),
                ChannelHelper.getChannel(mContext).toString(),
                AppInfo.getDeviceId(mContext), appConfig.getPlatformId());

        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                Analytics.onResume();
                reportDataError();
            }

            @Override
            public void onBackground() {
                Analytics.onPause();
            }
        });

        // The listener covers later changes; this covers the app already being in the foreground
        // when init runs.
        if (BaseFragmentActivity.isAppInForeground()) {
            Analytics.onResume();
            reportDataError();
        }

        userRequest = new ServiceProvider(apiService);

        // init analytics client
        Map<String, String> langUrlMap = new HashMap<>();
        langUrlMap.put("en-us", appConfig.getUrlWith("en-us"));
        langUrlMap.put("ja-jp", appConfig.getUrlWith("ja-jp"));
        langUrlMap.put("ko-kr", appConfig.getUrlWith("ko-kr"));
        langUrlMap.put("de-de", appConfig.getUrlWith("de-de"));

        localeConfig = new AnalyticsClient(mContext, appConfig.getPackageName(),
                appConfig.getChannel(), langUrlMap);

        // on an api error, a logged in user is logged out
        getApiClient().getErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RetrofitError>() {
                    @Override
                    public void call(RetrofitError error) {
                        // Only a user with a non-empty id is logged out; the blank user after
                        // logout does not raise the toast again.
                        if (!TextUtils.isEmpty(currentUser.getId())) {
                            AppSession.this.setUser(null);
                            Toast.makeText(mContext, R.string.userlogout, Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // The first assignment of apiClient and loginChecker, so getConfig and getLoginChecker
        // return null before this point.
        apiClient = new ApiClient(app, attachList);
        loginChecker = new DirtyBodyUploader(apiClient);
        loginChecker.startSync();

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                FileUtils.recreateDirectory(CacheDirs.TMP_DIR);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }

    private void reportDataError() {
        // Removing the four dashes turns the 36-character UUID into 32 hex characters.
        final String uuid = UUID.randomUUID().toString().replace("-", "");

        // The same uuid goes in the request and in the tracked properties, which lets the two be
        // matched.
        getApiClient().create(UmsService.class).postTrace("data_error", uuid)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);

                        Map<String, String> properties = new HashMap<>();
                        properties.put("uuid", uuid);
                        properties.put("platform", "android");
                        properties.put("device_id", AppInfo.getDeviceId(mContext));

                        Analytics.trackEventWithMap("11_request_done", properties);
                        MobclickAgent.onEvent(mContext, "11_request_done");
                    }
                });
    }

    public AnalyticsClient getLocaleConfig() {
        return localeConfig;
    }


    public AuthState getApiClient() {
        return this.apiService;
    }

    public ServiceProvider getUserRequest() {
        return userRequest;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * The BehaviorSubject is created on first call and seeded with the user of that moment; later
     * subscribers get the latest user at once.
     */
    public Observable<User> getUserObservable() {
        if (userSubject == null) {
            userSubject = BehaviorSubject.create(getCurrentUser());
        }
        return userSubject;
    }

    public void setUser(User user) {
        updateUser(user, true);
    }

    /**
     * A null user becomes a blank User after the login-check table is cleared, sync is turned off
     * and analytics logs out. The token always comes from the resulting user, so logging out sets
     * the blank user's token.
     */
    private void updateUser(User user, boolean write) {
        if (user == null) {
            user = new User();
            if (loginChecker != null) {
                loginChecker.clearTable();
            }
            AppPrefs.getInstance().setSyncEnabled(false);
            Analytics.onLogout();
        }
        currentUser = user;
        if (write) {
            PreferenceStore.getInstance(mContext).setObject(userKey, currentUser);
        }
        apiService.setToken(user.getToken());
        if (userSubject != null) {
            userSubject.onNext(currentUser);
        }
    }

    /**
     * False while no locale has been set.
     */
    public boolean isLanguage(String language) {
        return (locale != null && locale.getKey().compareTo(PathResolver.parseLocale(language)) == 0 ? true
                : false);
    }

    public void setLanguage(String language) {
        // Null or empty input falls back to "en-us".
        if (TextUtils.isEmpty(language)) {
            language = "en-us";
        }
        locale = PathResolver.forLocale(language);
    }

    public SentenceScorer getLocale() {
        return locale;
    }

    public DirtyBodyUploader getLoginChecker() {
        return loginChecker;
    }

    public ApiConfig getConfig() {
        if (apiClient != null) {
            return apiClient.getConfig();
        }
        return null;
    }

    /**
     * Returns whatever is stored under userKey, which init treats as possibly null.
     */
    public User loadUser(final Context app) {
        return PreferenceStore.getInstance(app).getObject(userKey, User.class);
    }
}
