package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * The user's result for an act: the act's ids plus the time it was played.
 */
public class UserAct extends Act implements Serializable {
    private long playedAt = 0;

    public long getPlayedAt() {
        return playedAt;
    }

    public void setPlayedAt(long playedAt) {
        this.playedAt = playedAt;
    }
}
