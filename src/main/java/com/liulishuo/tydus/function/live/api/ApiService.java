/*
 * Retrofit endpoints for a class's live room, announcements and members, plus one user's profile;
 * each class call sends the caller's stored hash as If-None-Match so the server may reply
 * not-modified instead of with a body.
 */
package com.liulishuo.tydus.function.live.api;

import com.liulishuo.tydus.net.model.classgroup.Member;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Returns the raw Response synchronously, blocking the calling thread until the request
     * completes.
     */
    @GET("/classes/{classId}/live")
    Response getLiveRoom(
            @Header("If-None-Match") String hash,
            @Path("classId") String classId);

    @GET("/classes/{classId}/announcements")
    Observable<Response> getAnnouncementsObservable(
            @Header("If-None-Match") String hash,
            @Path("classId") String classId,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    @GET("/classes/{classId}/members")
    Response getMembers(
            @Header("If-None-Match") String hash,
            @Path("classId") String classId,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * The fixed fields query stays in the path, and login is appended as a further query
     * parameter.
     */
    @GET("/users/info?fields=nick,avatar,login")
    Observable<Member> getMemberObservable(@Query("login") long userId);
}
