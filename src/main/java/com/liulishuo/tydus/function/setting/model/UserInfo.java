package com.liulishuo.tydus.function.setting.model;

/**
 * The user's counters shown on the personal center: stars, coins and unused coupons.
 */
public class UserInfo {
    private int stars;
    private int coins;
    private int coupons;

    public int getStars() {
        return stars;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoupons() {
        return coupons;
    }
}
