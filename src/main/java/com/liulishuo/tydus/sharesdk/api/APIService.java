/*
 * Posts a raw body to /v2/share and returns the undecoded HTTP response.
 */
package com.liulishuo.tydus.sharesdk.api;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

/**
 * 分享
 */
public interface APIService {

    @POST("/v2/share")
    Observable<Response> getShareUrl(@Body TypedInput input);

}
