package app.core;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * QQ sign-in: the QQ SDK gives openid and access token, then the user's profile is read from the
 * QQ open API.
 */
public class QqLoginHelper implements LoginProvider {
    private static final String USER_URL = "https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s";

    private Context mContext;

    public QqLoginHelper(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void login(final SocialLoginCallback loginCallback) {
        final String appId = SocialLoginTracker.getInstance().getQqAppId();
        Tencent.createInstance(appId, mContext).login((Activity) mContext, "get_user_info", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject session = (JSONObject) response;
                final String openId = session.optString("openid");
                UserInfoApi.get(String.format(USER_URL, session.optString("access_token"), appId, openId))
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String body) {
                                try {
                                    JSONObject user = new JSONObject(body);
                                    if (user.optInt("ret", -1) != 0) {
                                        loginCallback.onError();
                                        return;
                                    }
                                    HashMap<String, Object> userInfos = new HashMap<>();
                                    userInfos.put("unionid", openId);
                                    userInfos.put("nickname", user.optString("nickname"));
                                    userInfos.put("sex", user.optString("gender"));
                                    userInfos.put("headimgurl", user.optString("figureurl_qq_2"));
                                    loginCallback.onSuccess(userInfos);
                                } catch (JSONException e) {
                                    loginCallback.onError();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                loginCallback.onError();
                            }
                        });
            }

            @Override
            public void onError(UiError error) {
                loginCallback.onError();
            }

            @Override
            public void onCancel() {
                loginCallback.onCancel();
            }
        });
    }
}
