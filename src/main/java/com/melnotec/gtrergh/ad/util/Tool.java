/*
 * Static helpers for the ad and remote-code code: URL-decoding server replies, today's date as
 * text, a device id and a colon-separated id built from it, screen width, pixel-to-dp conversion
 * and the app's version code. Each method reads only the passed Context, its argument or the
 * system clock, and keeps no state between calls.
 */
package com.melnotec.gtrergh.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {

    /**
     * The remote-code server URL-encodes its replies (UTF-8).
     */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected; if
            // it ran, the text would come back undecoded.
            return text;
        }
    }

    public static String getCurrentDate() {
        // Year, month and day, zero-padded; SimpleDateFormat uses the device's default time zone,
        // so the date turns over at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The device id: Settings.Secure.ANDROID_ID, which needs no permission.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0000000000000000" : id;
    }

    /**
     * A MAC-style id with colons, made from the first twelve hex digits of the device id.
     */
    public static String getIMSI(Context context) {
        // Padding lets ids shorter than twelve characters still give twelve; e.g. a device id
        // beginning abcdef123456 gives ab:cd:ef:12:34:56.
        String id = (getIMEI(context) + "000000000000").substring(0, 12);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(id, i, i + 2);
        }
        return sb.toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp: 1080 px at density 2.75 is
        // 392.7, plus 0.5 is 393.2, giving 393.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getVersionCode(Context context) {
        try {
            // Returns the int versionCode as text; if the package cannot be found, the text "0" is
            // returned instead.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
