package com.liulishuo.tydus.net.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user. An empty User (no token) stands for a signed-out session. login is the
 * numeric id used for push and the live room; createdAt is in epoch seconds. bind lists the
 * social accounts bound to the user.
 */
public class User implements Serializable {
    private String id = "";
    private long login = 0;
    private String token = "";
    private String nick = "";
    private String avatar = "";
    private String email = "";
    private String mobile = "";
    private String gender = "";
    private String provider = "";
    private long createdAt = 0;
    private boolean mobileConfirmed = false;
    private List<Object> bind = new ArrayList<>();
    private Config config = new Config();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isMobileConfirmed() {
        return mobileConfirmed;
    }

    public List<Object> getBind() {
        return bind;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The user's settings; colorPreference 2 picks the blue/yellow colour set, any other value the
     * green/red one.
     */
    public static class Config implements Serializable {
        private int colorPreference = 0;

        public int getColorPreference() {
            return colorPreference;
        }

        public void setColorPreference(int colorPreference) {
            this.colorPreference = colorPreference;
        }
    }
}
