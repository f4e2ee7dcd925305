package app.core;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay for one payment: sends the request to WeChat and keeps the callback that
 * wxapi.WXPayEntryActivity hands WeChat's answer to. getInstance() is the one made last by create,
 * or null before any.
 */
public class WechatPayApi {
    private static WechatPayApi instance;
    private final IWXAPI api;
    private TaskListener payCallback;

    private WechatPayApi(IWXAPI api) {
        this.api = api;
    }

    public static WechatPayApi create(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        instance = new WechatPayApi(api);
        return instance;
    }

    public static WechatPayApi getInstance() {
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public TaskListener getPayCallback() {
        return payCallback;
    }

    public void setCallback(TaskListener payCallback) {
        this.payCallback = payCallback;
    }

    public void sendPayReq(PayReq req) {
        api.sendReq(req);
    }
}
