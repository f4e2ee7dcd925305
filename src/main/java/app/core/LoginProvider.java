package app.core;

/**
 * A social sign-in (QQ, Weibo, WeChat).
 */
public interface LoginProvider {
    void login(SocialLoginCallback loginCallback);
}
