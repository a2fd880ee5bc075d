/*
 * Retrofit interface with one GET call that returns the app banner response as an Observable.
 */
package com.taltaro.shenji.http;

import com.taltaro.lib_core.http.model.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MainApi {

    @GET("/app/api/app_banner")
    Observable<HttpResult<Object>> getAppBannerAd();

}
