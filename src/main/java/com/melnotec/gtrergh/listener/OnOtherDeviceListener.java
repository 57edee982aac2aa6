/*
 * Callback delivering an OtherDevice on success, or an error code and message on failure.
 */
package com.melnotec.gtrergh.listener;

import com.melnotec.gtrergh.entity.OtherDevice;

public interface OnOtherDeviceListener {
    void onOtherSuccess(OtherDevice otherDevice);

    void onOtherFail(int error, String message);
}
