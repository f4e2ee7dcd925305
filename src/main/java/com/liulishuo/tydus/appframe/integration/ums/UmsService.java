/*
 * Retrofit interface that posts a trace name and uuid as form fields to /trace, returning the
 * response as an rx Observable.
 */
package com.liulishuo.tydus.appframe.integration.ums;

import com.squareup.okhttp.Response;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface UmsService {
    @FormUrlEncoded
    @POST("/trace")
    Observable<Response> postTrace(@Field("traceName") String traceName
            , @Field("uuid") String uuid);
}
