/*
 * Declares two blocking Retrofit calls that send a raw body, by PUT or by POST, to a relative path
 * given per call, and return the raw HTTP response.
 */
package com.liulishuo.tydus.net.integration.dirtybody;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

public interface APIService {
    @PUT("/{url}")
    Response putBody(@Path("url") String url, @Body TypedInput body);

    @POST("/{url}")
    Response postBody(@Path("url") String url, @Body TypedInput body);
}
