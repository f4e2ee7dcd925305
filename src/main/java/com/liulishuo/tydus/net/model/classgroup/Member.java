package com.liulishuo.tydus.net.model.classgroup;

import java.io.Serializable;

/**
 * A member of a class. login is the user's numeric id, the one the live room knows. type 2 is an
 * assistant, 3 a foreign teacher and 4 a teacher.
 */
public class Member implements Serializable {
    private long login = 0;
    private String nick = "";
    private String avatar = "";
    private int type = 0;

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }
}
