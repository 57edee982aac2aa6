/*
 * Callback delivering a RemotePinpai list on success, or an error code and message on failure.
 */
package com.melnotec.gtrergh.listener;

import com.melnotec.gtrergh.entity.RemotePinpai;

import java.util.List;

public interface OnRemotePinpaiListener {
    void onPinpaiSuccess(List<RemotePinpai> pinpaiList);

    void onPinpaiFail(int error, String message);
}
