// Stand-in for ByteDance analytics (com.bytedance.applog): only logs what it is given; see README.
package com.bytedance.applog;

import android.util.Log;

public class InitConfig {

    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
        Log.d("AppLog", "setUriConfig " + config);
    }

    public void setEnablePlay(boolean enable) {
        Log.d("AppLog", "setEnablePlay " + enable);
    }
}
