/*
 * Stand-in for the Gensee live SDK: the outcome of an RtSdk call.
 */
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
