package com.liulishuo.tydus.center.block.ads.model;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of a banner: the ads of a placement (each kept as JSON until its type picks its class),
 * or, for a single banner ad, the page it links to.
 */
public class AdsData implements Serializable {
    private List<JsonElement> ads;
    private String url;

    public List<JsonElement> getAds() {
        return ads;
    }

    public String getUrl() {
        return url;
    }
}
