package app.core;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * WeChat sign-in: WeChat answers the auth request with a code (through WechatHandlerActivity),
 * which is exchanged for an access token and then for the user's profile on the WeChat open API.
 */
public class WeChatLoginHelper implements LoginProvider {
    private static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    private static final String USER_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    // the sign-in waiting for WeChat's answer
    private static WeChatLoginHelper pending;

    private Context mContext;
    private SocialLoginCallback loginCallback;

    public WeChatLoginHelper(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void login(SocialLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        pending = this;
        String appId = SocialLoginTracker.getInstance().getWechatAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * WechatHandlerActivity hands every WeChat answer here; only an auth answer ends the pending
     * sign-in.
     */
    public static void handleResponse(BaseResp resp) {
        if (pending == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        WeChatLoginHelper helper = pending;
        pending = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                helper.fetchUser(((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                helper.loginCallback.onCancel();
                break;
            default:
                helper.loginCallback.onError();
                break;
        }
    }

    private void fetchUser(String code) {
        SocialLoginTracker tracker = SocialLoginTracker.getInstance();
        UserInfoApi.get(String.format(TOKEN_URL, tracker.getWechatAppId(), tracker.getWechatSecret(), code))
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String body) {
                        try {
                            JSONObject token = new JSONObject(body);
                            return UserInfoApi.get(String.format(USER_URL, token.getString("access_token"), token.getString("openid")));
                        } catch (JSONException e) {
                            return Observable.error(e);
                        }
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String body) {
                        try {
                            JSONObject user = new JSONObject(body);
                            HashMap<String, Object> userInfos = new HashMap<>();
                            userInfos.put("unionid", user.getString("unionid"));
                            userInfos.put("nickname", user.optString("nickname"));
                            userInfos.put("sex", user.opt("sex"));
                            userInfos.put("headimgurl", user.optString("headimgurl"));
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
}
