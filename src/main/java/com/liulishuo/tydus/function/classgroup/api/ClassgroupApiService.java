/*
 * Declares the class-group HTTP endpoints as a Retrofit interface in which each call returns an
 * RxJava Observable, so a request runs only when a caller subscribes. Paged lists take page and
 * pageSize queries, and path placeholders such as classId are filled from the annotated argument.
 * Calls typed with the raw Response leave parsing of the body and status to the caller.
 */
package com.liulishuo.tydus.function.classgroup.api;

import com.liulishuo.frame.api.TmodelList;
import com.liulishuo.frame.api.TmodelPage;
import com.liulishuo.tydus.net.model.classgroup.KlassForCourse;
import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.net.model.coupon.Coupon;
import com.liulishuo.tydus.net.model.course.Course;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ClassgroupApiService {
    @GET("/courses/trend")
    Observable<TmodelPage<Course>> getCourseListByLanguage(@Query("locale") String locale, @Query("page") int page, @Query("pageSize") int pageSize, @Query("withKlassCount") boolean withKlassCount);

    @GET("/classes/trend")
    Observable<TmodelList<UserKlass>> getClassgroupListByLanguage(@Query("locale") String locale);

    @GET("/courses/{courseId}/classes")
    Observable<KlassForCourse> getClassgroupList4Course(@Path("courseId") String courseId);

    @GET("/classes/{classId}")
    Observable<UserKlass> getClassgroupDetail(@Path("classId") String classId);

    @GET("/classes/{classId}/members")
    Observable<TmodelPage<Member>> getClassgroupMembers(@Path("classId") String classId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The version goes out as an If-None-Match header, so the server can answer with a
     * not-modified status; the raw Response lets the caller see that status and the headers.
     */
    @GET("/classes")
    Observable<Response> getMyClassgroupList(@Header("If-None-Match") String version);

    @GET("/coupons/recommend")
    Observable<List<Coupon>> getRecommendedCoupon(@Query("klassId") String classgroupId);

    @GET("/users/info")
    Observable<Response> getUserMobile(@Query("fields") String fields);

    /**
     * The same class path takes a POST to sign up and a DELETE to remove; neither call sends a
     * body.
     */
    @POST("/classes/{classId}")
    Observable<Response> signClassgroup(@Path("classId") String classId);

    @DELETE("/classes/{classId}")
    Observable<Response> deleteClassgroup(@Path("classId") String classId);

    /**
     * verifyToken and bindMobile post to the same confirmation path but send different field
     * names: confirmationToken versus confirm, plus value for the mobile number in bindMobile.
     */
    @FormUrlEncoded
    @POST("/confirmation")
    Observable<User> verifyToken(@Field("confirmationToken") String confirmationToken, @Field("action") String action);

    @FormUrlEncoded
    @POST("/password/verify")
    Observable<Response> verifyPassword(@Field("mobile") String mobile,@Field("password") String password);

    @FormUrlEncoded
    @POST("/confirmation")
    Observable<User> bindMobile(@Field("confirm") String confirmToken, @Field("action") String action,@Field("value") String mobile);

}
