/*
 * Empty subclass that exposes the WeChat pay handler activity under this package.
 */
package com.liulishuo.tydus.wxapi;

import com.liulishuo.wxpay.activity.WXPayHandlerActivity;

public class WXPayEntryActivity extends WXPayHandlerActivity {
}
