/*
 * Serializable holder pairing an etag string with a long ts value; both default to empty and zero,
 * and the no-arg constructor keeps those defaults.
 */
package com.liulishuo.tydus.net.model.common;

import java.io.Serializable;

public class ETagInfo implements Serializable {
    private String etag = "";
    private long ts = 0;

    public ETagInfo() {

    }

    /**
     * Stores the arguments as given, so a null etag replaces the empty-string default.
     */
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
