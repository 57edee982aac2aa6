package com.melnotec.gtrergh.ui.util;

import com.melnotec.gtrergh.ad.util.Tool;
import com.melnotec.gtrergh.entity.Md5;

/**
 * Registration token sent with requestMAC: the MD5 of today's date.
 */
public class Token {
    public static String getTokens() {
        // The value changes at local midnight, since it hashes the yyyy-MM-dd date.
        return Md5.md5Decode32(Tool.getCurrentDate());
    }
}
