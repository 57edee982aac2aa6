/*
 * Callback delivering a RemoteData result, or an error code and message on failure.
 */
package com.melnotec.gtrergh.listener;

import com.melnotec.gtrergh.entity.RemoteData;

public interface OnRemoteDataListener {
    void onDataSuccess(RemoteData remoteData);

    void onDataFail(int error, String message);
}
