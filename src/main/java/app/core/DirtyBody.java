/*
 * Plain record for one pending change kept in the DirtyBody table: which resource it touches, the
 * JSON body, and the HTTP method and URL to send it with. DirtyBodyDao fills it from a row and
 * turns it back into column values.
 */
package app.core;

import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;

import org.json.JSONObject;

public class DirtyBody {

    /**
     * Read back from the increasedid column and stays 0 on a fresh object.
     */
    private long increasedId = 0L;
    private String type = "";
    private String resourceId = "";
    private String keyField = "";
    private boolean supportBatch = false;
    private String batchKeyField = "";
    /**
     * Null until set; DirtyBodyDao.toContentValues calls toString on it, so it must be set before
     * saving.
     */
    private JSONObject body = null;

    private String httpUrl = "";

    public long getIncreasedId() {
        return increasedId;
    }

    public void setIncreasedId(long increasedId) {
        this.increasedId = increasedId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    /**
     * Defaults to PUT when never set.
     */
    private HttpMethod httpMethod = HttpMethod.PUT;

    public HttpMethod getHttpMethod() {
        return this.httpMethod;
    }

    public void setHttpMethod(HttpMethod method) {
        this.httpMethod = method;
    }

    public String getHttpUrl() { return this.httpUrl; }

    public void setHttpUrl(String url) { this.httpUrl = url; }

    public boolean isSupportBatch() {
        return this.supportBatch;
    }

    /**
     * Returns the value just stored, so the result always equals the argument.
     */
    public boolean setSupportBatch(boolean enable) {
        this.supportBatch = enable;
        return this.supportBatch;
    }

    public String getBatchKeyField() {
        return this.batchKeyField;
    }

    public void setBatchKeyField(String field) {
        this.batchKeyField = field;
    }

    public String getKeyField() {
        return keyField;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }
}
