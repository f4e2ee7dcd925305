/*
 * Stand-in for the Gensee live SDK's room client, running a simulated room without a server or
 * media. The room holds the local user named by RtComp's token and a simulated teacher, a host
 * who joins right after the local user, so that the host-only controls show; no document, audio
 * or video is ever published. Joining, the user list, public chat (echoed back to the sender, as
 * a room does), private messages to the host (echoed the same way; the host never answers) and
 * raising or lowering a hand work. Every answer and event is posted to the main thread, and calls
 * made outside the room fail through their OnTaskRet.
 */
package com.gensee.room;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.pdu.GSDocView;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;

import java.util.ArrayList;
import java.util.List;

public class RtSdk {
    private static final UserInfo HOST = new UserInfo(1, "Teacher", true, false, false, false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRoomCallBack roomCallBack;
    private IAudioCallBack audioCallBack;
    private IChatCallBack chatCallBack;
    private UserInfo self;
    private boolean joined;
    private int messageCount;

    public boolean initWithParam(String url, String token, final IRoomCallBack callBack) {
        Uri room = Uri.parse(token);
        roomCallBack = callBack;
        self = new UserInfo(Long.parseLong(room.getQueryParameter("uid")), room.getQueryParameter("nick"),
                false, false, false, false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onInit(true);
            }
        });
        return true;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
        audioCallBack = callBack;
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    public boolean join(final OnTaskRet ret) {
        joined = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "join");
                chatCallBack.onChatJoinConfirm(true);
                audioCallBack.onAudioJoinConfirm(true);
                roomCallBack.onJoin(true);
                roomCallBack.onRoomJoin(0, self);
                roomCallBack.onRoomUserJoin(HOST);
            }
        });
        return true;
    }

    public List<UserInfo> geAllUsers() {
        List<UserInfo> users = new ArrayList<UserInfo>();
        if (joined) {
            users.add(self);
            users.add(HOST);
        }
        return users;
    }

    public boolean leave(boolean close, final OnTaskRet ret) {
        if (!inRoom(ret, "leave")) {
            return false;
        }
        joined = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "leave");
                // 0: the user left by itself
                roomCallBack.onRoomLeave(0);
            }
        });
        return true;
    }

    public boolean release(final OnTaskRet ret) {
        joined = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "release");
            }
        });
        return true;
    }

    public boolean audioOpenSpeaker(final OnTaskRet ret) {
        if (!inRoom(ret, "audioOpenSpeaker")) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "audioOpenSpeaker");
                audioCallBack.onAudioSpeakerOpened();
            }
        });
        return true;
    }

    public boolean audioCloseSpeaker(final OnTaskRet ret) {
        if (!inRoom(ret, "audioCloseSpeaker")) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "audioCloseSpeaker");
                audioCallBack.onAudioSpeakerClosed();
            }
        });
        return true;
    }

    // No host ever opens the local user's microphone here, so it is already closed.
    public boolean audioCloseMic(OnTaskRet ret) {
        if (!inRoom(ret, "audioCloseMic")) {
            return false;
        }
        answerLater(ret, true, "audioCloseMic");
        return true;
    }

    public boolean roomHandup(String data, OnTaskRet ret) {
        return setHandup(true, ret, "roomHandup");
    }

    public boolean roomHanddown(boolean all, OnTaskRet ret) {
        return setHandup(false, ret, "roomHanddown");
    }

    private boolean setHandup(final boolean up, final OnTaskRet ret, final String task) {
        if (!inRoom(ret, task)) {
            return false;
        }
        if (self.IsHandup() == up) {
            answerLater(ret, true, task);
            return true;
        }
        final UserInfo user = new UserInfo(self.getId(), self.getName(), self.IsHost(), self.IsPanelist(),
                self.IsAudioOpen(), up);
        self = user;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, task);
                roomCallBack.onRoomUserUpdate(user);
                if (up) {
                    roomCallBack.onRoomHandup(user.getId(), user.getName());
                } else {
                    roomCallBack.onRoomHanddown(user.getId());
                }
            }
        });
        return true;
    }

    public boolean chatWithPublic(String text, final String richText, final OnTaskRet ret) {
        if (!inRoom(ret, "chatWithPublic")) {
            return false;
        }
        final UserInfo sender = self;
        final String messageId = String.valueOf(++messageCount);
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "chatWithPublic");
                chatCallBack.onChatWithPublic(sender, richText, messageId);
            }
        });
        return true;
    }

    // The host is the only other user in the room, so any other receiver is never found.
    public boolean chatWithPersion(String text, final String richText, final long userId, final OnTaskRet ret) {
        if (!inRoom(ret, "chatWithPersion")) {
            return false;
        }
        if (userId != HOST.getId()) {
            answerLater(ret, false, "chatWithPersion: user " + userId + " is not in the room");
            return false;
        }
        final String messageId = String.valueOf(++messageCount);
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, true, "chatWithPersion");
                chatCallBack.onChatToPersion(userId, richText, messageId);
            }
        });
        return true;
    }

    // The simulated room shares no document, so the view stays empty.
    public boolean setDocView(GSDocView docView) {
        return true;
    }

    private boolean inRoom(OnTaskRet ret, String task) {
        if (!joined) {
            answerLater(ret, false, task + ": not in the room");
        }
        return joined;
    }

    private void answerLater(final OnTaskRet ret, final boolean result, final String desc) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(ret, result, desc);
            }
        });
    }

    private static void answer(OnTaskRet ret, boolean result, String desc) {
        if (ret != null) {
            ret.onTaskRet(result, 0, desc);
        }
    }
}
