/*
 * Stand-in for the Gensee live SDK: a user in the room with the role and state flags the app
 * reads. RtSdk hands out a new UserInfo whenever a state changes.
 */
package com.gensee.routine;

public class UserInfo {
    private final long id;
    private final String name;
    private final boolean host;
    private final boolean panelist;
    private final boolean audioOpen;
    private final boolean handup;

    public UserInfo(long id, String name, boolean host, boolean panelist, boolean audioOpen, boolean handup) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.panelist = panelist;
        this.audioOpen = audioOpen;
        this.handup = handup;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean IsHost() {
        return host;
    }

    public boolean IsPanelist() {
        return panelist;
    }

    public boolean IsAudioOpen() {
        return audioOpen;
    }

    public boolean IsHandup() {
        return handup;
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + id + ", name=" + name + ", handup=" + handup + "}";
    }
}
