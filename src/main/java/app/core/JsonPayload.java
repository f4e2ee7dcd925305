/*
 * Mutable holder for a typed JSON payload with a token and retry count, starting with an empty
 * object, empty token and zero retries.
 */
package app.core;

import org.json.JSONObject;

final class JsonPayload {
    JSONObject payload;
    String token;
    int retryCount;
    int type;

    public JsonPayload(int type) {
        this.payload = new JSONObject();
        this.token = "";
        this.retryCount = 0;
        this.type = type;
    }
}
