/*
 * Flattens a network Coupon into a serializable row for a coupon list and tags each row with one
 * of four list-type constants, so one list can mix a header, available coupons, an invalid-section
 * title and invalid coupons. The two nested subclasses differ only in the list type that their
 * constructors set. The two static factories copy the same nine fields from a Coupon into a new
 * instance of each subclass. Fields start as empty strings, false and zero, so a row built without
 * a Coupon reads as blank, while range starts null.
 */
package com.liulishuo.tydus.function.coupon.model;

import com.liulishuo.tydus.net.model.coupon.Coupon;
import com.liulishuo.tydus.net.model.coupon.Range;

import java.io.Serializable;

public class MyCouponModel implements Serializable {
    /**
     * Row kinds stored in couponListType; no subclass here sets 1 or 3, so those rows have to be
     * tagged through setCouponListType.
     */
    public static final int TYPE_MYCOUPONLIST_HEADER = 1;
    public static final int TYPE_MYCOUPONLIST_AVALIABLE_ITEM = 2;
    public static final int TYPE_MYCOUPONLIST_INVALID_TITLE = 3;
    public static final int TYPE_MYCOUPONLIST_INVALID_ITEM = 4;

    private String id = "";
    private String title = "";
    private boolean expired = false;
    private boolean used = false;
    private long expiresAt = 0l;
    /**
     * Both prices hold cent amounts, copied from getDemandInCents and getPriceInCents in the
     * factories.
     */
    private int minimalDemandPrice = 0;
    private int price = 0;
    private Range range;
    /**
     * Copied from Coupon.getType and kept separate from couponListType, which holds the row kind.
     */
    private int type = 0;
    /**
     * Stays 0 unless set, and 0 matches none of the four row constants.
     */
    private int couponListType;

    public int getCouponListType() {
        return couponListType;
    }

    /**
     * Unlike the other setters this returns this, so a call can be chained right after
     * construction.
     */
    public MyCouponModel setCouponListType(int couponListType) {
        this.couponListType = couponListType;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public int getMinimalDemandPrice() {
        return minimalDemandPrice;
    }

    public void setMinimalDemandPrice(int minimalDemandPrice) {
        this.minimalDemandPrice = minimalDemandPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class CouponAvaliableModel extends MyCouponModel {
        public CouponAvaliableModel() {
            setCouponListType(MyCouponModel.TYPE_MYCOUPONLIST_AVALIABLE_ITEM);
        }
    }

    public static class CouponInValidModel extends MyCouponModel {
        public CouponInValidModel() {
            setCouponListType(MyCouponModel.TYPE_MYCOUPONLIST_INVALID_ITEM);
        }
    }

    /**
     * Marks the row as available whatever the coupon's expired and used flags say; choosing
     * between this and getInvalidModelFromCoupon is up to the caller. The coupon is read field by
     * field, so a null coupon throws NullPointerException.
     */
    public static CouponAvaliableModel getAvaModelFromCoupon(Coupon coupon) {
        CouponAvaliableModel couponAvaliableModel = new CouponAvaliableModel();
        couponAvaliableModel.setPrice(coupon.getPriceInCents());
        couponAvaliableModel.setMinimalDemandPrice(coupon.getDemandInCents());
        couponAvaliableModel.setTitle(coupon.getTitle());
        couponAvaliableModel.setUsed(coupon.isUsed());
        couponAvaliableModel.setRange(coupon.getRange());
        couponAvaliableModel.setExpired(coupon.isExpired());
        couponAvaliableModel.setExpiresAt(coupon.getExpiresAt());
        couponAvaliableModel.setId(coupon.getId());
        couponAvaliableModel.setType(coupon.getType());
        return couponAvaliableModel;
    }

    /**
     * Same nine-field copy as getAvaModelFromCoupon, differing only in the row type, so a field
     * added to one factory has to be added to the other.
     */
    public static CouponInValidModel getInvalidModelFromCoupon(Coupon coupon) {
        CouponInValidModel couponInValidModel = new CouponInValidModel();
        couponInValidModel.setPrice(coupon.getPriceInCents());
        couponInValidModel.setMinimalDemandPrice(coupon.getDemandInCents());
        couponInValidModel.setTitle(coupon.getTitle());
        couponInValidModel.setUsed(coupon.isUsed());
        couponInValidModel.setRange(coupon.getRange());
        couponInValidModel.setExpired(coupon.isExpired());
        couponInValidModel.setExpiresAt(coupon.getExpiresAt());
        couponInValidModel.setId(coupon.getId());
        couponInValidModel.setType(coupon.getType());
        return couponInValidModel;
    }
}
