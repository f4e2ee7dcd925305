/*
 * Retrofit interface that sends a raw TypedInput body by POST or PUT to a path chosen at call
 * time, returning the Response synchronously.
 */
package com.liulishuo.tydus.appframe.integration.dirtybody;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

public interface APIService {
    @POST("/{url}")
    Response postBody(@Path("url")String url, @Body TypedInput body);
    @PUT("/{url}")
    Response putBody(@Path("url")String url, @Body TypedInput body);
}
