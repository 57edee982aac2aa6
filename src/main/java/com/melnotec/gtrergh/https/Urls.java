/*
 * Base addresses and OS type number sent by the request code.
 */
package com.melnotec.gtrergh.https;

public class Urls {

   public static String API_BASE_OFF_URL = "https://ads-api.example";
   public static String API_REMOTE_URL = "http://remote-api.example";//后台遥控接口
   public static int OS_TYPE;
}
