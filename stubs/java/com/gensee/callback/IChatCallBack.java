/*
 * Stand-in for the Gensee live SDK: chat events that RtSdk reports to the app. Message text is
 * the rich (HTML) form the sender passed.
 */
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IChatCallBack {
    void onChatJoinConfirm(boolean success);

    void onChatWithPersion(UserInfo from, String content, String messageId);

    void onChatWithPublic(UserInfo from, String content, String messageId);

    void onChatToPersion(long receiver, String content, String messageId);

    void onChatEnable(boolean enable);
}
