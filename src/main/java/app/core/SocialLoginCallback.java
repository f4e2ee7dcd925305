package app.core;

import java.util.HashMap;

/**
 * Result of a QQ, Weibo or WeChat sign-in. The info map holds "unionid", "nickname", "headimgurl"
 * and "sex".
 */
public interface SocialLoginCallback {
    void onSuccess(HashMap<String, Object> info);

    void onError();

    void onCancel();
}
