/*
 * Central singleton that chooses the channel ad manager, works out the app id and channel code,
 * and forwards lifecycle calls. initApplication must run before init and before the lifecycle
 * methods: it fills mAppId and mChannelCode from app config, resolves defaultADManager by
 * reflection and then lets that manager initialize. init then either reports success at once for
 * channel code "0", or starts a params request and hands the listener to the channel manager.
 * ResManger reads mContext, mAppId and mChannelCode from this instance for its reports.
 */
package com.lantarel.reslibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.RequestCallBack;
import com.lantarel.reslibrary.net.DataManager;
import com.lantarel.reslibrary.net.NetUtils;
import com.lantarel.reslibrary.utils.ADLog;
import com.lantarel.reslibrary.utils.AppConfig;
import com.lantarel.reslibrary.utils.ParamsUtils;
import com.welmetor.glinklibrary.utils.DeviceUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DisptchManager {
    public String mAppId;
    private static DisptchManager instance;
    public String mChannelCode;
    public boolean isGetParamsSuccess = false;
    public ResManger defaultADManager;
    public Context mContext;
    public ArrayList<String> adSources;
    public HashMap<Integer, JSONObject> channelParams;

    public static DisptchManager getInstance() {
        if (instance == null)
            instance = new DisptchManager();
        return instance;
    }

    /**
     * mChannelCode starts empty rather than null, so the equals check in init runs without a null
     * error and is false until checkAdCode sets a value.
     */
    public DisptchManager() {
        mChannelCode = "";
    }

    public void initApplication(Application application, String globalAppId, String ChannelCode) {
        ADLog.log_D("initApplication");
        DeviceUtils.doNothing();
        // defaultADManager must be assigned before initAdApplication, which calls straight through
        // it.
        checkAdCode(globalAppId, ChannelCode);
        defaultADManager = getADManger();
        DataManager.getInstance().init(application);
        initAdApplication(application);
    }

    /**
     * The config app id is used only when it is not "0", has 32 characters and AD_CHANNEL_CODE is
     * non-empty; a config id of "0" falls back to the caller's id, and any other case gives "0".
     * For example, product_code "0" with globalAppId "abc" gives mAppId "abc". The channel code
     * comes from AD_CHANNEL_CODE unless that is empty or "0", in which case the caller's code is
     * used. Any exception sets mAppId to "0" and keeps the caller's code.
     */
    private void checkAdCode(String globalAppId, String ChannelCode) {
        try {
            String appId = AppConfig.getInstance().getConfigValue("product_code");
            String adCode = AppConfig.getInstance().getConfigValue("AD_CHANNEL_CODE");
            ADLog.log_D("GlinkAPPId   cpappid: " + globalAppId + "   xmlappId" + appId);
            if (!"0".equals(appId) && appId != null && appId.length() == 32 && !adCode.isEmpty()) {
                mAppId = appId;
            } else if ("0".equals(appId) && globalAppId != null) {
                mAppId = globalAppId;
            } else {
                mAppId = "0";
                ADLog.log_E("GlinkAPPId erro");
            }
            if (adCode.isEmpty() || adCode.equals("0")) {
                mChannelCode = ChannelCode;
            } else {
                mChannelCode = adCode;
            }
        } catch (Exception e) {
            mAppId = "0";
            mChannelCode = ChannelCode;
            ADLog.log_E("GlinkAPPId Exception： " + e.toString());
        }
    }

    /**
     * With channel code "0", the listener succeeds immediately, with no network call and no call
     * to the channel manager's init. Otherwise the params request runs asynchronously and the
     * channel manager's init is called right away without waiting for the response, leaving that
     * manager in charge of the listener.
     */
    public void init(final Context context, final ADListener listener) {
        mContext = context;
        if (mChannelCode.equals("0")) {
            listener.Success();
        } else {
            NetUtils.init(context, mAppId, mChannelCode, new RequestCallBack() {
                @Override
                public void Success(String response) {
                    try {
                        JSONObject res = new JSONObject(response);
                        // adSources is replaced with an empty list on each successful response and
                        // nothing fills it here.
                        adSources = new ArrayList<String>();
                        // getJSONObject throws when the "params" key is missing, which lands in
                        // the catch below, so params are saved only when the key is present.
                        JSONObject params = res.getJSONObject("params");
                        if (params != null) {
                            ADLog.log_D("params:" + params.toString());
                            ParamsUtils.saveParams(context, params);
                        }
                    } catch (Exception e) {
                        ADLog.log_E("DisptchManager init  Exception: " + e.toString());
                    }
                }

                @Override
                public void Failed(String code, String msg) {
                    // A failed request is only logged; the listener is not told.
                    ADLog.log_E("code: " + code + "  msg: " + msg);
                }
            });
            defaultADManager.init(context, listener);
        }
    }

    public void initAdApplication(Application application) {
        defaultADManager.initApplication(application);
    }

    /**
     * Builds the class name com.lantarel.reslibrary.channel.<name>.Manager from the config value
     * ad_channel_name, using "undefined" when that value is empty or "0". For example, " abc " is
     * trimmed to give com.lantarel.reslibrary.channel.abc.Manager. A missing class, a missing
     * getInstance method or a failed cast all fall back to the undefined Manager. Because
     * getInstance is static, the target passed to invoke is ignored.
     */
    public static ResManger getADManger() {
        String managerPath = "com.lantarel.reslibrary.channel.";
        String adChannel = "";
        try {
            adChannel = AppConfig.getInstance().getConfigValue("ad_channel_name");
            if (TextUtils.isEmpty(adChannel) || adChannel.equals("0")) {
                adChannel = "undefined";
            } else {
                adChannel = adChannel.trim();
            }
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(adChannel)) {
            adChannel = "";
        }
        managerPath = managerPath + adChannel + ".Manager";
        try {
            Class<?> clz = Class.forName(managerPath);
            Method m = clz.getMethod("getInstance");
            return (ResManger) m.invoke(clz);
        } catch (Exception e) {
            e.printStackTrace();
            ADLog.log_E("getADManger ex: " + e.toString());
            return com.lantarel.reslibrary.channel.undefined.Manager.getInstance();
        }
    }

    public void toNextChannel() {

    }


    /**
     * These forwards rely on defaultADManager having been set by initApplication.
     */
    public void onResume(Activity activity) {
        defaultADManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        defaultADManager.onPause(activity);
    }

    public void onDestroy(Activity activity) {
        defaultADManager.onDestroy(activity);
    }
}
