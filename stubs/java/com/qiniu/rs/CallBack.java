/*
 * Stand-in for the old Qiniu SDK: progress and outcome of IO.putFile, called on the upload's own
 * thread.
 */
package com.qiniu.rs;

public interface CallBack {
    void onProcess(long current, long total);

    void onSuccess(UploadCallRet ret);

    void onFailure(CallRet ret);
}
