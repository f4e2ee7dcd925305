package com.liulishuo.tydus.net.model.coupon;

import java.io.Serializable;

/**
 * What a limited coupon applies to, e.g. one course named by title.
 */
public class Range implements Serializable {
    private String title = "";

    public String getTitle() {
        return title;
    }
}
