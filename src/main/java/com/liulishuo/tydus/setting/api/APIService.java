package com.liulishuo.tydus.setting.api;

import com.liulishuo.tydus.model.common.User;
import com.liulishuo.tydus.setting.model.FeedbackModel;
import com.liulishuo.tydus.setting.model.UserInfo;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

import rx.Observable;

/**
 * 设置页面 - 接口列表
 */
public interface APIService {


    //更新用户昵称
    @FormUrlEncoded
    @PUT("/users")
    Observable<User> updateUserInfo_nick(@Field("nick") String nick);

    //更新用户头像
    @FormUrlEncoded
    @PUT("/users")
    Observable<User> updateUserInfo_avatar(@Field("avatar") String avatar);

    //获取用户信息
    @GET("/users/info")
    Observable<UserInfo> getUserInfo(@Query("fields") String fields);

    //更新用户配置信息
    @FormUrlEncoded
    @PUT("/user_configs")
    Observable<Object> putUserConfigs_ColorPreference(@Field("colorPreference") int colorPreference);

    //意见反馈
    @POST("/feedback")
    Observable<Object> feedback(@Body FeedbackModel feedbackModel);

}
