/*
 * Declares a Retrofit endpoint that fetches banner data for a position as an RxJava Observable.
 */
package com.liulishuo.tydus.center.block.ads.api;

import com.liulishuo.tydus.center.block.ads.model.AdsBanner;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface AdsApiService {

  @GET("/banners/{position}") Observable<AdsBanner> getAdsBannerObservable(@Path("position") String position);

}
