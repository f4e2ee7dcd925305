package app.core;

import io.fabric.sdk.android.services.network.HttpMethod;
import io.fabric.sdk.android.services.network.HttpRequest;

import java.util.Map;

/**
 * HTTP 请求工厂，用于创建 HTTP 请求
 */
public interface HttpRequestFactory {

    void setRequestInterceptor(RequestInterceptor interceptor);

    HttpRequest createRequest(HttpMethod method, String url);

    /**
     * As above, with query parameters for the URL.
     */
    HttpRequest createRequest(HttpMethod method, String url, Map<String, String> queryParams);
}
