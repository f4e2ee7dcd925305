/*
 * Declares blocking Retrofit calls that ask the server for upload tokens, sent as form fields, and
 * for download tokens, sent as query parameters.
 */
package com.liulishuo.tydus.net.integration.qiniu;

import app.core.UploadTokens;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

public interface APIService {

    @FormUrlEncoded
    @POST("/qiniu/upload")
    UploadTokens getUpLoadToken(@Field("bucket") String bucket, @Field("key") String key);

    /**
     * Same endpoint as the overload above, but the form carries no key field.
     */
    @FormUrlEncoded
    @POST("/qiniu/upload")
    UploadTokens getUpLoadToken(@Field("bucket") String bucket);

    @POST("/tokens/download")
    UploadTokens getDownloadToken(@Query("pattern") String pattern, @Query("expiresIn") long expiresIn);
}
