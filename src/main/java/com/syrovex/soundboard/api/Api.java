/*
 * Declares the one HTTP call for the studio's app list and builds one shared Retrofit client for
 * it, with Gson turning the JSON array into AndroidAppInfo objects.
 */
package com.syrovex.soundboard.api;

import com.syrovex.soundboard.api.model.AndroidAppInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The studio's app list server. The base URL comes from the system property playstore.url and
 * points at the server on this machine by default.
 */
public interface Api {
    /**
     * Built once, when the interface is first used, so changing the property afterwards does not
     * move the endpoint. Retrofit requires the base URL to end with a slash.
     */
    Api PLAY_STORE_ENDPOINT = new Retrofit.Builder()
            .baseUrl(System.getProperty("playstore.url", "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api.class);

    /**
     * A relative path, resolved against the base URL.
     */
    @GET("apps.json")
    Call<List<AndroidAppInfo>> getAppList();
}
