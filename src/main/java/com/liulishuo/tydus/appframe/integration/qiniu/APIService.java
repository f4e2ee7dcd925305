/*
 * Retrofit interface that fetches upload and download tokens, each returned synchronously as a
 * TokenModel.
 */
package com.liulishuo.tydus.appframe.integration.qiniu;

import common.TokenModel;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

public interface APIService {
    @FormUrlEncoded
    @POST("/qiniu/upload")
    TokenModel getUpLoadToken(@Field("bucket") String bucket);

    /**
     * Same endpoint as the one-argument overload, with a key field added to the form.
     */
    @FormUrlEncoded
    @POST("/qiniu/upload")
    TokenModel getUpLoadToken(@Field("bucket") String bucket, @Field("key") String key);

    /**
     * The domain argument is sent as the pattern query parameter and second as expiresIn.
     */
    @POST("/tokens/download")
    TokenModel getDownloadToken(@Query("pattern") String domain, @Query("expiresIn") long second);
}
