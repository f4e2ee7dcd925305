package com.liulishuo.tydus.center.block.ads.model;

import java.io.Serializable;

/**
 * One ad: its type (see AdsType), the image shown for it and a payload whose class depends on the
 * type.
 */
public class Ads<T> implements Serializable {
    private String type;
    private String imageUrl;
    private T data;

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public T getData() {
        return data;
    }
}
