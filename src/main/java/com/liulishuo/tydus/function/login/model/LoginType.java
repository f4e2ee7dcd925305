/*
 * Enumerates the sign-in channels: email, mobile, and three third-party accounts.
 */
package com.liulishuo.tydus.function.login.model;

/**
 * 登录类型
 */
public enum LoginType {
    Email,
    Mobile,
    QQ,
    Weibo,
    WeChat,
}
