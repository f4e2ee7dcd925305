/*
 * Retrofit interface that posts a raw body to the share endpoint and returns the raw response as
 * an Observable.
 */
package com.liulishuo.tydus.function.sharesdk.api;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface APIService
{
    @POST("/v2/share")
    Observable<Response> getShareUrl(@Body TypedInput input);
}
