/*
 * Declares one Retrofit call that posts a trace name and a uuid as form fields and emits the
 * response through an RxJava Observable.
 */
package com.liulishuo.tydus.net.integration.ums;

import com.squareup.okhttp.Response;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface UmsService {
    @FormUrlEncoded
    @POST("/trace")
    Observable<Response> postTrace(@Field("traceName") String traceName, @Field("uuid") String uuid);
}
