/*
 * Writes debug-level log lines; a null message is logged as the text null.
 */
package com.melnotec.gtrergh.ad.util;

import android.util.Log;

public class Logger {
    public static void outPut(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
