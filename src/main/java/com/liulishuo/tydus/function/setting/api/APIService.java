/*
 * Declares the Retrofit endpoints used by the settings screens; each call returns an Rx Observable
 * that emits the parsed response.
 */
package com.liulishuo.tydus.function.setting.api;

import com.liulishuo.tydus.function.setting.model.FeedbackModel;
import com.liulishuo.tydus.function.setting.model.UserInfo;
import com.liulishuo.tydus.net.model.common.User;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

import rx.Observable;

public interface APIService {

    @GET("/users/info") Observable<UserInfo> getUserInfo(@Query("fields") String fields);

    /**
     * Both user updates PUT form-encoded data to /users; they differ only in which single field is
     * sent.
     */
    @FormUrlEncoded @PUT("/users") Observable<User> updateUserInfo_nick(@Field("nick") String nick);

    @FormUrlEncoded @PUT("/users") Observable<User> updateUserInfo_avatar(
        @Field("avatar") String avatar);

    /**
     * The color preference is sent as an int form field.
     */
    @FormUrlEncoded @PUT("/user_configs") Observable<Object> putUserConfigs_ColorPreference(
        @Field("colorPreference") int color);

    @POST("/feedback") Observable<Object> feedback(@Body FeedbackModel feedbackModel);
}
