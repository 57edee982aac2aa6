package com.melnotec.gtrergh.ad.util;

public class Constants {
    /**
     * Device id from the server's requestMAC reply, sent with every remote-code request.
     */
    public static String mac = "";
    public static String JRTT_VIDEO_ID = "YOUR_PANGOLIN_REWARD_VIDEO_ID";
    /**
     * Code id used by both the banner slot and the feed ad slot.
     */
    public static String PANGOLIN_SCREEN_ID = "YOUR_PANGOLIN_SCREEN_ID";
    /**
     * The ad switch from requestOFF: 1 = Pangolin, 2 = Tencent, anything else = no ads.
     */
    public static int adStatus = 0;
}
