/*
 * Retrofit calls for the pay flow. The first creates an order for a product as a form post, with
 * an overload that also sends a coupon id. The last fetches signed WeChat prepay parameters for
 * that order id and parses them into PayReqFake.
 */
package com.liulishuo.wxpay.api;

import com.liulishuo.wxpay.model.PayReqFake;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface APIService {
    @POST("/payment/orders")
    @FormUrlEncoded
    Observable<Response> getOrderId(@Field("productId") String productId);

    @POST("/payment/orders")
    @FormUrlEncoded
    Observable<Response> getOrderId(@Field("productId") String productId,
                                    @Field("couponId") String couponId);

    @POST("/payway/wechat/{orderid}/params_with_sign")
    Observable<PayReqFake> getPrePayId(@Path("orderid") String orderId);
}
