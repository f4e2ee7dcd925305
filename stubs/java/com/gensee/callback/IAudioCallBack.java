/*
 * Stand-in for the Gensee live SDK: audio events that RtSdk reports to the app.
 */
package com.gensee.callback;

import android.content.Context;

public interface IAudioCallBack {
    void onAudioJoinConfirm(boolean success);

    void onAudioMicAvailable(boolean available);

    void onAudioMicOpened();

    void onAudioMicClosed();

    void onAudioSpeakerOpened();

    void onAudioSpeakerClosed();

    Context onGetContext();

    void onAudioLevel(int level, long userId);
}
