/*
 * Stand-in for the Umeng update SDK: the result of an update check (status 0 update, 1 none,
 * 2 not on Wi-Fi, 3 timed out). The stand-in only ever answers 1.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
