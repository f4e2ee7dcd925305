/*
 * Lists the ways a user can sign in: email, mobile, QQ, Weibo or WeChat.
 */
package com.liulishuo.tydus.login.model;

public enum LoginType {
    Email,

    Mobile,

    QQ,

    Weibo,

    WeChat;
}
