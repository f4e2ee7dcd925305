/*
 * Declares the Retrofit endpoints behind account handling: email, mobile and third-party sign-in,
 * sign-up, profile completion, confirmation, password reset and sign-out. Form-encoded methods
 * send each parameter as a named form field, while third-party sign-in posts a raw TypedInput
 * body. Every method but updateUserAvatar returns an rx Observable, so the request runs only once
 * a caller subscribes.
 */
package com.liulishuo.tydus.function.login.api;

import com.liulishuo.tydus.net.model.common.User;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface APIService {

    /**
     * 邮箱登录
     */
    @FormUrlEncoded
    @POST("/sessions")
    Observable<User> signInEmailObservable(
        @Field("email") String email,
        @Field("password") String password);

    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("/sessions")
    Observable<User> signInMobileObservable(
        @Field("mobile") String mobile,
        @Field("password") String password);

    /**
     * 第三方登录
     */
    @POST("/sessions")
    Observable<User> signInSocialObservable(@Body TypedInput body);

    /**
     * 手机注册
     */
    @FormUrlEncoded
    @POST("/users")
    Observable<User> signUpObservable(
        @Field("mobile") String mobile);

    /**
     * Shares POST /users with the mobile-only overload above; the two differ only in which form
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("/users")
    Observable<User> signUpObservable(
        @Field("email") String email,
        @Field("nick") String userName,
        @Field("password") String password,
        @Field("gender") String gender,
        @Field("avatar") String avatar);

    /**
     * Uses PUT on /users where sign-up uses POST, sending the same profile fields without an
     * email.
     */
    @FormUrlEncoded
    @PUT("/users")
    Observable<User> updateUserCompleteObservable(
        @Field("nick") String userName,
        @Field("password") String password,
        @Field("gender") String gender,
        @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("/confirmation")
    Observable<User> confirmationToken(@Field("confirmationToken") String confirmationToken,
                                     @Field("action") String action);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @PUT("/password")
    Observable<Object> passwdReset(@Field("newPassword") String newPassword);

    /**
     * The email and mobile reset checks share /password/reset and differ only in the field sent
     * beside the token.
     */
    @FormUrlEncoded
    @POST("/password/reset")
    Observable<User> passwdResetCheckByEmail(
        @Field("email") String email,
        @Field("resetPasswordToken") String resetPasswordToken);

    /**
     * Both reset requests share /password/request_reset; this one sends a mobile number and the
     * next one an email.
     */
    @FormUrlEncoded
    @POST("/password/request_reset")
    Observable<Object> passwdResetRequestByMobile(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/password/request_reset")
    Observable<Object> passwdResetRequestByEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("/password/reset")
    Observable<User> passwdResetCheckByMobile(
        @Field("mobile") String mobile,
        @Field("resetPasswordToken") String resetPasswordToken);

    /**
     * Returns User rather than an Observable, so Retrofit runs this request synchronously on the
     * calling thread.
     */
    @FormUrlEncoded
    @PUT("/users")
    User updateUserAvatar(@Field("avatar") String avatar);

    /**
     * 退出
     */
    @DELETE("/sessions")
    Observable<Object> signOutObservable();
}
