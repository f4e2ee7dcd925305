package app.core;

import android.text.TextUtils;

import com.liulishuo.wxpay.api.APIService;
import com.liulishuo.wxpay.model.PayReqFake;
import com.tencent.mm.sdk.modelpay.PayReq;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Makes a WeChat Pay request for a class: an order (with an optional coupon), then the order's
 * signed pay parameters.
 */
public class WechatPayRepository {

    /**
     * Emits null when the server gives no order id. The order goes through the app's API endpoint;
     * userId is not sent. An empty couponId orders without a coupon.
     */
    public static Observable<PayReq> createOrder(AuthState apiClient, String userId, String klassId, String couponId) {
        final APIService service = apiClient.create(APIService.class, true);
        Observable<Response> order = TextUtils.isEmpty(couponId)
                ? service.getOrderId(klassId) : service.getOrderId(klassId, couponId);
        return order.flatMap(new Func1<Response, Observable<PayReq>>() {
            @Override
            public Observable<PayReq> call(Response response) {
                String orderId = (String) ResponseUtils.parseField(String.class, response, "orderId");
                if (TextUtils.isEmpty(orderId)) {
                    return Observable.just(null);
                }
                return service.getPrePayId(orderId).map(new Func1<PayReqFake, PayReq>() {
                    @Override
                    public PayReq call(PayReqFake fake) {
                        return fake.toPayReq();
                    }
                });
            }
        });
    }
}
