/*
 * Static entry point for the host app. initApplication loads app config and sets up DisptchManager
 * with channel code "0", so the config decides the channel. init and the lifecycle calls forward
 * to the DisptchManager singleton.
 */
package com.lantarel.reslibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.IsEuUserCallback;
import com.lantarel.reslibrary.constant.Constant;
import com.lantarel.reslibrary.net.NetUtils;
import com.lantarel.reslibrary.utils.ADLog;
import com.lantarel.reslibrary.utils.AppConfig;

public class ResADManager {
    @Deprecated
    public static void init(Context context, String appId) {
    }

    public static void init(Context context, ADListener listener) {
        DisptchManager.getInstance().init(context, listener);
    }

    public static void initApplication(Application application, String appId) {
        AppConfig.getInstance().init(application);
        // Passing "0" makes checkAdCode take the channel code from AD_CHANNEL_CODE whenever that
        // value is set and not "0".
        DisptchManager.getInstance().initApplication(application, appId, "0");
        ADLog.log_D("IsDebug: " + Constant.isDebug);
    }

    public static void setDebug(boolean isDebug) {
        Constant.isDebug = isDebug;
    }

    public int getADChannelCode() {
        // Integer.valueOf throws NumberFormatException when the config value is not a decimal
        // integer.
        return Integer.valueOf(AppConfig.getInstance().getConfigValue("AD_CHANNEL_CODE"));
    }

    public static void onResume(Activity activity) {
        DisptchManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        DisptchManager.getInstance().onPause(activity);
    }

    public static void onDestory(Activity activity) {
        DisptchManager.getInstance().onDestroy(activity);
    }

    /**
     * The callback is invoked once, synchronously on the calling thread, with the result of
     * NetUtils.isEUUser.
     */
    public void isEuropeanUnionUser(Context context, IsEuUserCallback callback) {
        if (NetUtils.isEUUser())
            callback.result(true);
        else
            callback.result(false);
    }
}
