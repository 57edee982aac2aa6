package com.melnotec.gtrergh.https;

import com.melnotec.gtrergh.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit declaration of the form-encoded POST endpoints; each method sends its map as form
 * fields and returns an RxJava Observable. requestOFF parses the reply into an OFF object, while
 * the others return the raw ResponseBody for the caller to parse.
 */
public interface RemoteApi {
    /**
     * Because the path starts with a slash, Retrofit resolves it from the host root and drops any
     * path part of the base URL; the same holds for every endpoint here.
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ad/status")
    Observable<OFF> requestOFF(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/macreg1.php")
    Observable<ResponseBody> requestMAC(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/getbrandlist.php")
    Observable<ResponseBody> requestPinpai(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/getmodellist.php")
    Observable<ResponseBody> requestXinghao(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/getkeylist.php")
    Observable<ResponseBody> requestAnjian(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/keyevent.php")
    Observable<ResponseBody> requestData(@FieldMap HashMap<String, Object> map);

    /**
     * Posts to the same path as requestData; only the value type of the map differs.
     */
    @FormUrlEncoded
    @POST("/keyevent.php")
    Observable<ResponseBody> requestOtherDevice(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/checkVersion.php")
    Observable<ResponseBody> requestApk(@FieldMap HashMap<String, String> map);

}
