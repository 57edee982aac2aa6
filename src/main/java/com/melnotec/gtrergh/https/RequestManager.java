/*
 * Sends each backend request of the app and turns the reply into listener callbacks or shared
 * state. Every public method puts its parameters into a HashMap, passes it with a base URL to the
 * matching RemoteRepository call, runs the request on the io scheduler and handles the reply on
 * the Android main thread, so listener methods run on the main thread. Every reply read as a
 * ResponseBody is passed through Tool.decode, stripped of a leading byte-order mark and parsed
 * with org.json. Constants.mac is the shared state: requestMAC writes it from a server reply, and
 * requestPinpai, requestXinghao, requestData and requestOtherDevice send whatever value it holds
 * when called, so they carry the server value only after requestMAC's reply has been handled.
 */
package com.melnotec.gtrergh.https;

import android.app.Activity;
import android.content.Context;

import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ad.util.Logger;
import com.melnotec.gtrergh.ad.util.Tool;
import com.melnotec.gtrergh.entity.Md5;
import com.melnotec.gtrergh.entity.OFF;
import com.melnotec.gtrergh.entity.OtherDevice;
import com.melnotec.gtrergh.entity.RemoteData;
import com.melnotec.gtrergh.entity.RemotePinpai;
import com.melnotec.gtrergh.entity.RemoteXinghao;
import com.melnotec.gtrergh.listener.OnOFFListener;
import com.melnotec.gtrergh.listener.OnOtherDeviceListener;
import com.melnotec.gtrergh.listener.OnRemoteDataListener;
import com.melnotec.gtrergh.listener.OnRemotePinpaiListener;
import com.melnotec.gtrergh.listener.OnRemoteXinghaoListener;
import com.melnotec.gtrergh.ui.util.AppDownloadManager;
import com.melnotec.gtrergh.ui.util.Token;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request fields; apart from the singleton, the only state the methods share is
 * Constants.mac.
 */
public class RequestManager {
    private static final String TAG = RequestManager.class.getName();
    private static RequestManager instance;

    /**
     * Creates the shared instance on the first call; the second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports onOffSuccess with off.getData() only when the reply's code is 1; a non-1 code or a
     * null reply gives onOffFail with code 0, and onError gives code 1, so callers can tell a
     * server refusal from a transport failure.
     */
    public void requestOFF(OnOFFListener listener) {

        String uuid_n = UUID.randomUUID().toString();
        // The token is the Md5.md5Decode32 result of OS_TYPE, the fresh UUID twice, the app id and
        // Tool.getCurrentDate() joined by underscores; with OS_TYPE 0 the input reads
        // "0_<uuid>_<uuid>_YOUR_APP_ID_<date>", and the same uuid_n also goes out as the "uuid"
        // field.
        String token_n = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid_n + "_" + uuid_n + "_" + "YOUR_APP_ID" + "_" + Tool.getCurrentDate());

        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("token", token_n);
        map.put("uuid", uuid_n);
        map.put("appid", "YOUR_APP_ID");

        // Unlike the other requests, this one goes to API_BASE_OFF_URL and the repository delivers
        // an OFF object rather than a raw body, so no decoding or JSON parsing happens here.
        RemoteRepository.getInstance().requestOFF(map, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OFF>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(OFF off) {
                        // A code of 1 is the only success path; a code of 0 or 2, for example,
                        // goes to onOffFail carrying the server's own message.
                        if (off != null) {
                            Logger.outPut("debug", "off!=null");
                            if (off.getCode() == 1) {
                                Logger.outPut("debug", "off==1");
                                listener.onOffSuccess(off.getData());
                            } else {
                                Logger.outPut("debug", "off!=1 "+off.getCode() +"message:"+off.getMessage());
                                listener.onOffFail(0, off.getMessage());
                            }

                        } else {
                            listener.onOffFail(0, "数据请为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onOffFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hands the list to onPinpaiSuccess as RemotePinpai items in reply order; an empty JSON array
     * yields an empty list rather than a failure.
     */
    public void requestPinpai(int device_id, OnRemotePinpaiListener listener) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("mac", Constants.mac);
        map.put("device_id", device_id);
        RemoteRepository.getInstance().requestPinpai(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            List<RemotePinpai> result = new ArrayList<>();
                            // The whole body goes through Tool.decode before parsing;
                            // value.string() consumes the OkHttp body, so it cannot be read a
                            // second time.
                            String sb = Tool.decode(value.string());
                            // A leading U+FEFF is dropped because org.json does not skip it, and
                            // new JSONArray throws on text that does not begin with '['.
                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            JSONArray jsonArray = new JSONArray(sb);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                RemotePinpai remotePinpai = new RemotePinpai();
                                // Each "bn" is decoded again on its own with Tool.decode, while
                                // "id" is stored exactly as sent.
                                remotePinpai.setBn(Tool.decode(o.getString("bn")));
                                remotePinpai.setId(o.getString("id"));
                                result.add(remotePinpai);
                            }
                            listener.onPinpaiSuccess(result);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            // Body read errors and JSON errors map to the same code 1 and message
                            // as a network error, so the listener cannot tell them apart; a
                            // missing "bn" or "id" in any one item fails the whole list.
                            listener.onPinpaiFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onPinpaiFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                        Logger.outPut("kd", "onComplete");
                    }
                });

    }


    /**
     * Follows the same flow as requestPinpai with brand_id added, producing RemoteXinghao items
     * whose "bn" and "id" are handled identically.
     */
    public void requestXinghao(int device_id, String brandId, OnRemoteXinghaoListener listener) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("brand_id", brandId);
        map.put("mac", Constants.mac);
        RemoteRepository.getInstance().requestXinghao(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<RemoteXinghao> result = new ArrayList<>();
                            String sb = Tool.decode(responseBody.string());
                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            JSONArray jsonArray = new JSONArray(sb);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                RemoteXinghao remoteXinghao = new RemoteXinghao();
                                remoteXinghao.setBn(Tool.decode(o.getString("bn")));
                                remoteXinghao.setId(o.getString("id"));
                                result.add(remoteXinghao);
                            }
                            listener.onXinghaoSuccess(result);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            listener.onXinghaoFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike requestPinpai, the error is logged through Logger with its
                        // message rather than printed as a stack trace.
                        Logger.outPut("kd", "onError+" + e.getMessage());
                        listener.onXinghaoFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * Every one of cmode, conoff, ctemp, cwind, cwinddir and irdata must be present, because
     * getString throws JSONException on a missing key, which ends in onDataFail with code 1.
     */
    public void requestData(String state, String kfid, OnRemoteDataListener listener) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("mac", Constants.mac);
        map.put("par", state);
        map.put("kfid", kfid);
        RemoteRepository.getInstance().requestData(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String sb = Tool.decode(responseBody.string());
                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            // Unlike the list requests, this reply is parsed as a single JSON
                            // object.
                            JSONObject object = new JSONObject(sb);
                            RemoteData remoteData = new RemoteData();

                            remoteData.setCmode(object.getString("cmode"));
                            remoteData.setConoff(object.getString("conoff"));
                            remoteData.setCtemp(object.getString("ctemp").substring(0, 1));
                            remoteData.setCwind(object.getString("cwind"));
                            remoteData.setCwinddir(object.getString("cwinddir"));
                            remoteData.setIrdata(object.getString("irdata"));
                            listener.onDataSuccess(remoteData);

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            listener.onDataFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", e.getMessage());
                        listener.onDataFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                        Logger.outPut("kd", "onComplete");
                    }
                });

    }

    /**
     * Only "irdata" is read from the reply; any other fields are ignored, and a missing "irdata"
     * ends in onOtherFail with code 1.
     */
    public void requestOtherDevice(String key_id, String kf_id, OnOtherDeviceListener listener) {

        HashMap<String, String> map = new HashMap<>();
        map.put("mac", Constants.mac);
        map.put("keyid", key_id);
        map.put("kfid", kf_id);
        RemoteRepository.getInstance().requestOtherDevice(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String sb = Tool.decode(responseBody.string());
                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            JSONObject object = new JSONObject(sb);
                            OtherDevice otherDevice = new OtherDevice();

                            otherDevice.setIrdata(object.getString("irdata"));

                            listener.onOtherSuccess(otherDevice);

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            listener.onOtherFail(1, "数据请求失败，请检查当前网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd", e.getMessage());
                        listener.onOtherFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {

                        Logger.outPut("kd", "onComplete");
                    }
                });

    }


    /**
     * Takes no listener: failures are only logged or printed, and Constants.mac then keeps
     * whatever value it held before.
     */
    public void requestMAC(Context context) {

        HashMap<String, String> map = new HashMap<>();
        // Colons are removed from the Tool.getIMSI value, so "AA:BB:CC" is sent as "AABBCC".
        map.put("mac", Tool.getIMSI(context).replaceAll(":", ""));
        map.put("tokens", Token.getTokens());
        map.put("username", "ExampleCorp");
        RemoteRepository.getInstance().requestMAC(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String sb = Tool.decode(responseBody.string());

                            // The decoded reply is logged before the byte-order mark is stripped,
                            // so the log may show it.
                            Logger.outPut("kd", " result=" + sb);

                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            JSONObject object = new JSONObject(sb);
                            // Set on the main thread because of observeOn; requests already sent
                            // before this line carried the previous value.
                            Constants.mac = object.getString("mac");

                            Logger.outPut("kd", "Constants.mac=" + Constants.mac);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.outPut("kd-", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        Logger.outPut("kd", "onComplete");
                    }
                });

    }


    /**
     * Sends the installed version code; only when the reply's is_update is exactly the string "1"
     * does it start downloading the file at update_link through an AppDownloadManager bound to the
     * given activity, and any other value leaves the app untouched.
     */
    public void requestApk(Context context, Activity activity) {

        HashMap<String, String> map = new HashMap<>();
        map.put("version_num", Tool.getVersionCode(context));
        // Tool.getVersionCode is called a second time here just for the log line.
        Logger.outPut("kd", "version_num=" + Tool.getVersionCode(context));
        RemoteRepository.getInstance().requestApk(map
                , Urls.API_REMOTE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.outPut("kd", "onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String sb = Tool.decode(responseBody.string());

                            Logger.outPut("kd", "result=" + sb);

                            if (sb != null && sb.startsWith("\uFEFF")) {
                                sb = sb.substring(1);
                            }
                            JSONObject object = new JSONObject(sb);
                            if (object.getString("is_update").equals("1")) {
                                String url = object.getString("update_link");
                                AppDownloadManager manager = new AppDownloadManager(activity);
                                Logger.outPut("kd", "url=" + url);
                                // The download is titled with the app_name string resource and
                                // given a fixed description text.
                                manager.downloadApk(url, context.getString(com.melnotec.gtrergh.R.string.app_name), "正在下载");
                            }

                        } catch (IOException | JSONException e) {
                            // A missing is_update or update_link throws JSONException and ends
                            // here, so no download starts and nothing is reported to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are only logged; no retry or user message follows.
                        Logger.outPut("kd", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        Logger.outPut("kd", "onComplete");
                    }
                });

    }


}
