/*
 * Retrofit endpoint that posts a session-expel request and emits the raw response as an
 * Observable.
 */
package com.liulishuo.tydus.utlities;

import retrofit.client.Response;
import retrofit.http.POST;

import rx.Observable;

public interface UserAPIService {
    @POST("/sessions/expel")
    Observable<Response> postSessonExpelObservable();
}
