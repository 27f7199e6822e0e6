/*
 * Process-wide mutable static settings: debug switch, the oaid sent with requests, and cached app
 * and channel codes.
 */
package com.welmetor.glinklibrary.constant;

public final class GlobalConfig {
    /***
     * 是否开启调试，默认不开启
     */
    public static boolean isDebug = false;
    /**
     *  oaid广告id，为空时上报0
     */
    public static String oaid = "default";
    public static String appIdCache = "";
    public static String channelCodeCache = "";
}
