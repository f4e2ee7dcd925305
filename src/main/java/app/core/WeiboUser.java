package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Weibo user as the users/show answer gives it.
 */
public class WeiboUser {
    public String id;
    public String name;
    public String gender;
    public String avatarUrl;

    /**
     * Null when the body is not a user object.
     */
    public static WeiboUser parse(String body) {
        try {
            JSONObject object = new JSONObject(body);
            WeiboUser user = new WeiboUser();
            user.id = object.getString("idstr");
            user.name = object.optString("screen_name");
            user.gender = object.optString("gender");
            user.avatarUrl = object.optString("avatar_large");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
