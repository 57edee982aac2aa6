/*
 * Callback reporting an int status on success, or an error code and message.
 */
package com.melnotec.gtrergh.listener;

public interface OnOFFListener {
    void onOffSuccess(int status);

    void onOffFail(int error, String message);
}
