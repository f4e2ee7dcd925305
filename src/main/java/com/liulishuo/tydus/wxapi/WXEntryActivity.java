/*
 * Empty subclass that exposes the WeChat share handler activity under this package.
 */
package com.liulishuo.tydus.wxapi;

import com.liulishuo.share.wechat.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
