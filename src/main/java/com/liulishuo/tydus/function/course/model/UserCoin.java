package com.liulishuo.tydus.function.course.model;

import app.core.DirtyBody;

/**
 * The coins one act earned, and the record of the act that is queued with them.
 */
public class UserCoin {
    private int coin;
    private final DirtyBody dirtyBody = new DirtyBody();

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public DirtyBody getDirtyBody() {
        return dirtyBody;
    }
}
