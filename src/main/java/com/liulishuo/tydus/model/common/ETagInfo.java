/*
 * Holds an ETag string together with a long timestamp; both default to empty and 0, and the class
 * is Serializable.
 */
package com.liulishuo.tydus.model.common;

import java.io.Serializable;

public class ETagInfo implements Serializable {

    private String etag = "";
    private long ts = 0;

    public ETagInfo() {
    }

    public ETagInfo(String etag, long ts) {
        this.etag = etag;
        this.ts = ts;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
