/*
 * Retrofit interface that fetches the banner ad for a position with a GET on the banners path and
 * returns it as an Rx Observable.
 */
package com.liulishuo.tydus.ads.api;

import com.liulishuo.tydus.ads.model.AdsBanner;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface AdsApiService {

    @GET("/banners/{position}")
    Observable<AdsBanner> getAdsBannerObservable(@Path("position") String position);

}
