/*
 * Stand-in for the Gensee live SDK: room events that RtSdk reports to the app. The simulated room
 * of this stand-in (see RtSdk) only sends the events of its own local user and its simulated host.
 */
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
    void onInit(boolean success);

    void onJoin(boolean success);

    void onRoomJoin(int code, UserInfo self);

    void onRoomLeave(int reason);

    void onRoomReconnecting();

    void onRoomLock(boolean lock);

    void onRoomUserJoin(UserInfo info);

    void onRoomUserUpdate(UserInfo info);

    void onRoomUserLeave(UserInfo info);

    Context onGetContext();

    ServiceType getServiceType();

    void onRoomPublish(State state);

    void onRoomRecord(State state);

    void onRoomData(String data, long from);

    void onRoomBroadcastMsg(String data);

    void onRoomRollcall(int second);

    void onRoomRollcallAck(long userId);

    void onRoomHandup(long fromId, String name);

    void onRoomHanddown(long fromId);

    void onRoomSendLog();

    void OnUpgradeNotify(String upgradeUrl);

    void onChatMode(int mode);

    void onFreeMode(boolean free);

    void onRoomSubject(String subject);

    String onSettingAppPlatform();

    void onLottery(byte result, String nickName);
}
