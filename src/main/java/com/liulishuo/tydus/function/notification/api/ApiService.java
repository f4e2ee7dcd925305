/*
 * Declares the Retrofit endpoint that PUTs the push conduit, its token and its tags to /users/push
 * as form fields, returning an observable payload.
 */
package com.liulishuo.tydus.function.notification.api;

import app.core.SecondPayload;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.PUT;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @PUT("/users/push")
    Observable<SecondPayload> putPushInfo(@Field("conduit") String conduit,
                                          @Field("conduitToken") String conduitToken,
                                          @Field("conduitTags") String conduitTags);
}
