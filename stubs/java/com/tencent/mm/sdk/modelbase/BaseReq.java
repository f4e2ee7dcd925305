/*
 * Stand-in for the old WeChat SDK: a request sent to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    // Handed back unchanged in the response.
    public String transaction;
}
