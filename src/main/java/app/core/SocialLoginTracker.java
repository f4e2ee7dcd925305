package app.core;

/**
 * Holds the app ids of the social sign-ins, set by the login screen before each sign-in starts.
 */
public class SocialLoginTracker {

    private static SocialLoginTracker instance;

    private String qqAppId;
    private String weiboId;
    private String wechatAppId;
    private String wechatSecret;

    public static SocialLoginTracker getInstance() {
        if (instance == null) {
            instance = new SocialLoginTracker();
        }
        return instance;
    }

    public void setLanguage(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWechatInfo(String wechatAppId, String wechatSecret) {
        this.wechatAppId = wechatAppId;
        this.wechatSecret = wechatSecret;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatSecret() {
        return wechatSecret;
    }
}
