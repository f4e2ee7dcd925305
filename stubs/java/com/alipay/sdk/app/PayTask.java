/*
 * Stand-in for the Alipay SDK. There is no Alipay service: an order is never paid, and pay
 * answers at once with Alipay's result string for a failed order (status 4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={no Alipay service};result={}";
    }
}
