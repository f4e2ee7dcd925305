/*
 * Stand-in for the Weibo SDK: the error a failed Weibo sign-in or Weibo API call reports.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
