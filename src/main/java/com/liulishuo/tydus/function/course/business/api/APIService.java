package com.liulishuo.tydus.function.course.business.api;

import com.google.gson.JsonElement;
import com.liulishuo.tydus.net.model.course.Course;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit service of the course module. One path serves the course detail and the course with
 * its tag: the answer holds the course at its top and again under "course".
 */
public interface APIService {
    @GET("/courses/{courseId}")
    Observable<Course> getCourseDetailObservable(@Path("courseId") String courseId);

    /**
     * The raw Response, so the caller reads the course under "course" and the ETag; a matching
     * If-None-Match gives 304, which arrives as an error.
     */
    @GET("/courses/{courseId}")
    Observable<Response> getCourseObservable(@Header("If-None-Match") String ifNoneMatch, @Path("courseId") String courseId);

    /**
     * {"userCourse": {...}, "userActivities": [...]}.
     */
    @GET("/courses/{courseId}/user")
    Observable<JsonElement> getUserCourseObservable(@Path("courseId") String courseId);
}
