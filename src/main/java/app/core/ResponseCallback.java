package app.core;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Answer of a Weibo open API request: the response body, or the failure.
 */
public interface ResponseCallback {
    void onResponse(String body);

    void onError(WeiboException ex);
}
