/*
 * Declares Retrofit endpoints that return RxJava Observables: two overloads fetch the coupon list,
 * the second narrowed by a klassId query parameter, and a form post sends a code to exchange it
 * for a Coupon.
 */
package com.liulishuo.tydus.function.coupon.api;

import com.liulishuo.frame.api.TmodelList;
import com.liulishuo.tydus.net.model.coupon.Coupon;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface CouponApiService {
    @GET("/coupons")
    public Observable<TmodelList<Coupon>> getCouponList();

    @GET("/coupons")
    public Observable<TmodelList<Coupon>> getCouponList(@Query("klassId") String klassId);

    @FormUrlEncoded
    @POST("/coupons/exchange")
    public Observable<Coupon> exchange(@Field("code") String code);
}
