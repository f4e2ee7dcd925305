package com.liulishuo.tydus.login.api;

import com.liulishuo.tydus.model.common.User;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.mime.TypedInput;

import rx.Observable;

/**
 * Retrofit endpoints for sign-in, sign-up, profile updates and password reset. Several methods
 * share a path and differ only in their form field names: /sessions takes mobile or email, /users
 * takes mobile alone or the full profile, and /password/reset pairs email or mobile with the
 * token. The two signUpObservable overloads are told apart only by argument count. Social sign-in
 * is not form-encoded; its TypedInput body is sent as is, with that input's own mime type. Methods
 * typed Observable<Object> are used only for success or failure, not for their body.
 * updateUserAvatar is the only synchronous call: it runs on the calling thread and blocks it, so
 * it must not be called on the Android main thread.
 */
public interface APIService {

    /**
     * POST /sessions
     *
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/sessions")
    Observable<User> signInMobileObservable(@Field("mobile") String mobile,
                                            @Field("password") String password
    );

    /**
     *
     * POST /sessions
     * @param email
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/sessions")
    Observable<User> signInEmailObservable(@Field("email") String email,
                                           @Field("password") String password
    );

    /**
     *
     * POST /sessions with social params
     * @param social_params
     * @return
     */
    @POST("/sessions")
    Observable<User> signInSocialObservable(@Body TypedInput social_params);


    /**
     * DELETE /sessions
     *
     * @return
     */
    @DELETE("/sessions")
    Observable<Object> signOutObservable();

    /**
     * POST /users
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/users")
    Observable<User> signUpObservable(@Field("mobile") String mobile);

    /**
     * POST /users
     * @param email
     * @param nick
     * @param password
     * @param gender
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @POST("/users")
    Observable<User> signUpObservable(@Field("email") String email,
                                      @Field("nick") String nick,
                                      @Field("password") String password,
                                      @Field("gender") String gender,
                                      @Field("avatar") String avatar
    );

    /**
     * PUT /users
     *
     * @param nick
     * @param password
     * @param gender
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @PUT("/users")
    Observable<User> updateUserCompleteObservable(@Field("nick") String nick,
                                                  @Field("password") String password,
                                                  @Field("gender") String gender,
                                                  @Field("avatar") String avatar
    );

    /**
     * PUT /users
     *
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @PUT("/users")
    User updateUserAvatar(@Field("avatar") String avatar);

    /**
     * PUT /password
     *
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @PUT("/password")
    Observable<Object> passwdReset(@Field("newPassword") String newPassword);

    /**
     * POST /password/reset
     *
     * @param email
     * @param resetPasswordToken
     * @return
     */
    @FormUrlEncoded
    @POST("/password/reset")
    Observable<User> passwdResetCheckByEmail(@Field("email") String email, @Field("resetPasswordToken") String resetPasswordToken);

    /**
     * POST /password/reset
     *
     * @param mobile
     * @param resetPasswordToken
     * @return
     */
    @FormUrlEncoded
    @POST("/password/reset")
    Observable<User> passwdResetCheckByMobile(@Field("mobile") String mobile, @Field("resetPasswordToken") String resetPasswordToken);

    /**
     * POST /password/request_reset
     *
     * @param email
     * @return
     */
    @FormUrlEncoded
    @POST("/password/request_reset")
    Observable<Object> passwdResetRequestByEmail(@Field("email") String email);

    /**
     * POST /password/request_reset
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/password/request_reset")
    Observable<Object> passwdResetRequestByMobile(@Field("mobile") String mobile);

    /**
     * POST /sessions/expel
     *
     * @return
     */
    @POST("/sessions/expel")
    Observable<Object> postSessonExpelObservable();

    /**
     * POST /confirmation
     *
     * @param confirmation_token
     * @param action
     * @return
     */
    @FormUrlEncoded
    @POST("/confirmation")
    Observable<User> confirmationToken(@Field("confirmationToken") String confirmation_token,
                                       @Field("action") String action);

}
