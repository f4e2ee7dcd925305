/*
 * Short-lived activity that receives WeChat pay results. onCreate and onNewIntent pass the intent
 * to the IWXAPI held by the WechatPayApi singleton, which calls back onReq or onResp, and every
 * path ends in finish. onResp maps the result code to the singleton's pay callback: success goes
 * to onComplete, user cancel to onCancel and a general error to onError. Any other code is dropped
 * without a callback.
 */
package com.liulishuo.wxpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import app.core.WechatPayApi;
import app.core.TaskListener;

public class WXPayHandlerActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private TaskListener payCallback;

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        WechatPayApi manager = WechatPayApi.getInstance();
        // Without the singleton there is no API or callback to use, so the activity closes at
        // once.
        if (manager == null) {
            finish();
            return;
        }

        // Stored in a field so onNewIntent can reuse it without looking up the singleton again.
        api = manager.getApi();

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }

        finish();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent comes first because handleIntent reads getIntent(), which would otherwise
        // still return the old intent.
        setIntent(intent);

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }

        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatPayApi manager = WechatPayApi.getInstance();
        if (manager == null) {
            finish();
            return;
        }

        // The callback is read from the singleton when the result arrives, not when the activity
        // is created.
        payCallback = manager.getPayCallback();
        if (payCallback != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payCallback.onComplete();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payCallback.onCancel();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    payCallback.onError();
                    break;
                default:
                    break;
            }
        }

        finish();
    }
}
