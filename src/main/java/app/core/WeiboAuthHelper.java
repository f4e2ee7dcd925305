/*
 * Runs a Weibo SSO login and turns the user's profile into a map for a SocialLoginCallback. login
 * clears the saved session, builds AuthInfo and a new SsoHandler, and starts authorization.
 * LoginAuthListener saves a valid session and asks UserInfoApi for the profile, whose reply
 * reaches profileCallback. Errors and cancellation go to the same loginCallback, so login must be
 * called before any of these callbacks are useful.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;

public class WeiboAuthHelper implements LoginProvider {
  private SocialLoginCallback loginCallback;
  private Context mContext;
  private AuthInfo authInfo = null;
  /**
   * Static, so getSsoHandler returns the handler created by the most recent login from any
   * instance; it is null before the first login.
   */
  private static SsoHandler ssoHandler;
  /**
   * Static, and overwritten by each new instance with the id from SocialLoginTracker.
   */
  private static String appKey;
  private UserInfoApi userInfoApi;

  public WeiboAuthHelper(Context mContext) {
    this.mContext = mContext;
    appKey = SocialLoginTracker.getInstance().getWeiboId();
  }

  public static SsoHandler getSsoHandler() {
    return ssoHandler;
  }

  @Override
  public void login(SocialLoginCallback loginCallback) {
    this.loginCallback = loginCallback;

    WeiboSessionStore.clear(mContext);

    authInfo = new AuthInfo(mContext, appKey, "http://www.company.example",
        "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
    // mContext must be an Activity here, or the cast throws ClassCastException.
    ssoHandler = new SsoHandler((Activity) mContext, authInfo);
    ssoHandler.authorize(new WeiboAuthHelper.LoginAuthListener());
  }

  class LoginAuthListener implements WeiboAuthListener {

    private LoginAuthListener() {
    }

    @Override
    public void onComplete(Bundle values) {
      AuthSession session = AuthSession.fromBundle(values);
      if (session != null && session.isValid()) {
        WeiboSessionStore.save(mContext, session);
        userInfoApi = new UserInfoApi(mContext, appKey, session);
        // A non-numeric uid makes parseLong throw NumberFormatException. Only a valid session is
        // stored and used to fetch the profile.
        userInfoApi.fetchUser(Long.parseLong(session.getUid()), profileCallback);
      }
    }

    @Override
    public void onWeiboException(WeiboException e) {
      if (loginCallback != null)
        loginCallback.onError();
    }

    @Override
    public void onCancel() {
      if (loginCallback != null)
        loginCallback.onCancel();
    }
  }

  private ResponseCallback profileCallback = new ResponseCallback() {
    @Override
    public void onResponse(String body) {
      // An empty body, or a parse that yields null, ends here without calling loginCallback.
      if (!TextUtils.isEmpty(body)) {
        WeiboUser user = WeiboUser.parse(body);
        if (user != null) {
          // The user's id goes under unionid, next to the name, the gender and the avatar URL.
          HashMap<String, Object> userInfos = new HashMap<>();
          userInfos.put("nickname", user.name);
          userInfos.put("sex", user.gender);
          userInfos.put("headimgurl", user.avatarUrl);
          userInfos.put("unionid", user.id);
          if (loginCallback != null)
            loginCallback.onSuccess(userInfos);
        }
      }
    }

    @Override
    public void onError(WeiboException ex) {
      if (loginCallback != null)
        loginCallback.onError();
    }
  };
}
