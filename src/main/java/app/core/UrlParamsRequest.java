/*
 * GET request built from a parameter map and a base URL; it supplies no JSON body.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public class UrlParamsRequest extends ApiRequest {
    private Map<String, Object> params;

    public UrlParamsRequest(Map<String, Object> params) {
        // The empty base URL stays until setBaseUrl replaces it.
        super("");
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String getHttpMethod() {
        return GET;
    }

    @Override
    public String toGetUrl() {
        // Uses the map as it stands at call time.
        return UrlUtils.buildUrl(this.baseUrl, this.params).toString();
    }

    @Override
    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }
}
