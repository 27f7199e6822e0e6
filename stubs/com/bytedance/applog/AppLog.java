// Stand-in for ByteDance analytics (com.bytedance.applog): only logs what it is given; see README.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    public static void setEnableLog(boolean enable) {
        Log.d("AppLog", "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init aid=" + config.aid + " channel=" + config.channel);
    }
}
