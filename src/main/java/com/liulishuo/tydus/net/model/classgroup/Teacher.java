package com.liulishuo.tydus.net.model.classgroup;

import java.io.Serializable;

/**
 * A teacher of a class. type 3 is a foreign teacher and 4 a teacher.
 */
public class Teacher implements Serializable {
    private String id = "";
    private String nick = "";
    private String avatar = "";
    private String description = "";
    private int type = 0;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
