/*
 * Stand-in for the old WeChat SDK: WeChat's answer to a request, delivered to
 * IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
