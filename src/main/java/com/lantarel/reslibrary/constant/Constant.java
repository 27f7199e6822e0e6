/*
 * Holds library-wide constants and a few mutable globals: version strings, the cache folder and
 * shared-preference names, device identifier values, the debug switch that ResADManager.setDebug
 * writes, and the numeric channel codes.
 */
package com.lantarel.reslibrary.constant;

public class Constant {
    public static final String RES_VERSION_CODE = "1";
    public static final String RES_VERSION_NAME = "3.1.7";
    public static final String NULL_VALUE = "null";
    public static final String CACHE_DIR_NAME = "GLinkDir";//缓存文件夹名称
    public static final String SHARED_PREFERENCES_KEY_PARAMS = "GLink_params";//sp保存广告数据,参考服务器返回
    public static final String SHARED_PREFERENCES_NAME = "com_share";//sp文件名
    /**
     * These three identifiers are non-final, so any code can replace them at runtime; OAID starts
     * as "default" and the other two start empty.
     */
    public static String OAID = "default";
    public static String VAID = "";
    public static String AAID = "";
    public static boolean isDebug = false;
    /**
     * The channel ids are distinct ints, with one group numbered 0 to 8 and another starting at
     * 1001.
     */
    public static final int CHANNEL_DEFAULT = 0;
    public static final int CHANNEL_SHENQI = 1;
    public static final int CHANNEL_OPPO = 2;
    public static final int CHANNEL_XIAOMI = 3;
    public static final int CHANNEL_VIVO = 4;
    public static final int CHANNEL_BAIDU = 5;
    public static final int CHANNEL_TOUTIAO = 6;
    public static final int CHANNEL_GDT = 7;
    public static final int CHANNEL_4399 = 8;
    public static final int CHANNEL_FACEBOOK = 1001;
    public static final int CHANNEL_GOOGLE_ADMOB = 1002;
    public static final int CHANNEL_UNITY_ADS = 1003;
    public static final int CHANNEL_CHARTBOOST = 1004;
    public static final int CHANNEL_APPLOVIN = 1005;
}
