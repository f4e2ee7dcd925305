package app.core;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads a user's profile from the Weibo open API with the session's access token. The request
 * address goes through BaseConfig.server, so the tydus.server setting points it at this machine.
 */
public class UserInfoApi {
    private static final String USER_URL = "https://api.weibo.com/2/users/show.json?uid=%d&access_token=%s&source=%s";

    private String appKey;
    private AuthSession session;

    public UserInfoApi(Context context, String appKey, AuthSession session) {
        this.appKey = appKey;
        this.session = session;
    }

    /**
     * The body of a users/show request goes to onResponse on the main thread; a failed request
     * goes to onError.
     */
    public void fetchUser(long uid, final ResponseCallback callback) {
        get(String.format(USER_URL, uid, session.getToken(), appKey)).subscribe(new Action1<String>() {
            @Override
            public void call(String body) {
                callback.onResponse(body);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                callback.onError(new WeiboException(e.getMessage()));
            }
        });
    }

    /**
     * GET of an open API url (QQ, Weibo and WeChat sign-in) off the main thread; the body of a 2xx
     * answer is delivered on the main thread, anything else is an error.
     */
    public static Observable<String> get(final String url) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(BaseConfig.server(url)).build()).execute();
                if (!response.isSuccessful()) {
                    throw new IOException(response.code() + " " + url);
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
