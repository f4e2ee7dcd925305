package com.liulishuo.tydus.net.model.live;

import java.io.Serializable;

/**
 * A chat line of the live room. type 1 is a user, 2 an assistant, 3 a foreign teacher and 4 a
 * teacher; time is when the line was received.
 */
public class ChatMessage implements Serializable {
    private long senderImId = 0;
    private String senderUserName = "";
    private int type = 0;
    private String msg = "";
    private long time = 0;

    public long getSenderImId() {
        return senderImId;
    }

    public void setSenderImId(long senderImId) {
        this.senderImId = senderImId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
