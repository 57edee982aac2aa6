/*
 * Callback delivering a RemoteXinghao list on success, or an error code and message on failure.
 */
package com.melnotec.gtrergh.listener;

import com.melnotec.gtrergh.entity.RemoteXinghao;

import java.util.List;

public interface OnRemoteXinghaoListener {
    void onXinghaoSuccess(List<RemoteXinghao> xinghaoList);

    void onXinghaoFail(int error, String message);
}
