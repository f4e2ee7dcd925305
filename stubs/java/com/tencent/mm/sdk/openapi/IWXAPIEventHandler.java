/*
 * Stand-in for the old WeChat SDK: receives what IWXAPI.handleIntent finds in an intent that
 * WeChat sent to the app's wxapi activities.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
