package app.core;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class KeepAliveFallbackStrategy extends DefaultConnectionKeepAliveStrategy {
    final HttpClientHolder client;

    KeepAliveFallbackStrategy(HttpClientHolder client) {
        this.client = client;
    }

    @Override
    public final long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        long duration = super.getKeepAliveDuration(response, context);
        // The parent returns -1 when the response gives no keep-alive timeout. In that case
        // connections are kept for 30 seconds instead of indefinitely.
        return duration == -1L ? 30000L : duration;
    }
}
