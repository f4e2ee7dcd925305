/*
 * Callback with two hooks: one receives a FLACRecorder, one takes nothing.
 */
package app.core;

import com.liulishuo.tydus.net.media.FLACRecorder;

public interface RecorderCallback {

    void onRecorder(FLACRecorder mRecorder);

    void onRecordEnd();
}
