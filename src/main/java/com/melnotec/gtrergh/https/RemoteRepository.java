/*
 * Singleton front for RemoteApi. Each request method takes the form map and a base URL, builds a
 * RemoteApi for that URL and forwards the call. Nothing is sent until the returned Observable is
 * subscribed. The Retrofit instance comes from RemoteHelper, so each call can target a different
 * server.
 */
package com.melnotec.gtrergh.https;

import com.melnotec.gtrergh.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class RemoteRepository {

    private static RemoteRepository sInstance;
    private RemoteApi mRemoteApi;
    private Retrofit mRetrofit;


    public static RemoteRepository getInstance() {
        // Double-checked creation of the single instance, locked on the RemoteHelper class.
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every request method calls this. It asks RemoteHelper for a Retrofit bound to url and
     * creates a fresh API proxy from it, overwriting both fields, so the fields always reflect the
     * most recent call.
     */
    public RemoteApi getRemoteApi(String url) {
        mRetrofit = RemoteHelper.getInstance().getRetrofit(url);
        mRemoteApi = mRetrofit.create(RemoteApi.class);
        return mRemoteApi;
    }

    public Observable<OFF> requestOFF(HashMap<String, Object> map,String url) {
        // Unlike the other methods, this one yields an already parsed OFF object.
        return getRemoteApi(url).requestOFF(map);

    }
    public Observable<ResponseBody> requestMAC(HashMap<String, String> map,String url) {
        return getRemoteApi(url).requestMAC(map);
    }
    public Observable<ResponseBody> requestPinpai(HashMap<String, Object> map,String url) {
        return getRemoteApi(url).requestPinpai(map);
    }
    public Observable<ResponseBody> requestXinghao(HashMap<String, Object> map,String url) {
        return getRemoteApi(url).requestXinghao(map);
    }
    public Observable<ResponseBody> requestAnjian(HashMap<String, Object> map,String url) {
        return getRemoteApi(url).requestAnjian(map);
    }
    public Observable<ResponseBody> requestData(HashMap<String, Object> map,String url) {
        return getRemoteApi(url).requestData(map);
    }
    public Observable<ResponseBody> requestOtherDevice(HashMap<String, String> map,String url) {
        return getRemoteApi(url).requestOtherDevice(map);
    }
    public Observable<ResponseBody> requestApk(HashMap<String, String> map,String url) {
        return getRemoteApi(url).requestApk(map);
    }

}
