/*
 * Lazily created singleton that builds a Retrofit for any base URL. Every Retrofit it builds
 * shares one OkHttpClient and uses Gson conversion and RxJava 2 call adapters.
 */
package com.melnotec.gtrergh.https;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteHelper {

    private static RemoteHelper sInstance;
    /**
     * Shared so that every Retrofit built here reuses the same connection pool and dispatcher.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static RemoteHelper getInstance() {
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a new Retrofit on each call; the base URL must end with a slash, or Retrofit's
     * builder throws.
     */
    public Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
