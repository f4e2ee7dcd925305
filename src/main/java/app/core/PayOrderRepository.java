package app.core;

import android.text.TextUtils;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * Asks the server for an Alipay order of a class (the product), with an optional coupon.
 */
public class PayOrderRepository {
    private static PayOrderRepository instance;

    public static PayOrderRepository getInstance() {
        if (instance == null) {
            instance = new PayOrderRepository();
        }
        return instance;
    }

    /**
     * The order goes through the app's API endpoint; userId is not sent. An empty couponId orders
     * without a coupon.
     */
    public Observable<PayOrder> getPayOrder(AuthState apiClient, String userId, String klassId, String couponId) {
        return apiClient.create(AlipayService.class, true)
                .createOrder(klassId, TextUtils.isEmpty(couponId) ? null : couponId);
    }

    public interface AlipayService {
        @FormUrlEncoded
        @POST("/payway/alipay/orders")
        Observable<PayOrder> createOrder(@Field("productId") String productId, @Field("couponId") String couponId);
    }
}
