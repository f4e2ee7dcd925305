package com.liulishuo.tydus.net.model.coupon;

import java.io.Serializable;

/**
 * A coupon worth priceInCents, usable from an order of demandInCents (0: no minimum). expiresAt is
 * in epoch seconds. type 0 applies to every class; other types are limited to range.
 */
public class Coupon implements Serializable {
    private String id = "";
    private String title = "";
    private int priceInCents = 0;
    private int demandInCents = 0;
    private long expiresAt = 0;
    private boolean expired = false;
    private boolean used = false;
    private int type = 0;
    private Range range;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public int getDemandInCents() {
        return demandInCents;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isUsed() {
        return used;
    }

    public int getType() {
        return type;
    }

    public Range getRange() {
        return range;
    }
}
