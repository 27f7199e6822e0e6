/*
 * Static entry point. It resolves an app id and ad channel code from config, picks the matching
 * channel ad manager, and during init registers the device with the server before passing control
 * to that manager. initApplication must run first: it fills ConfigStore, ADSettings and the
 * dispatcher's context, and init and the lifecycle forwards all rely on them. Channel code "0"
 * skips the server call and reports success at once.
 */
package com.welmetor.glinklibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welmetor.glinklibrary.adchannel.DefaultADChannel;
import com.welmetor.glinklibrary.adchannel.baidu.BaiDuADManager;
import com.welmetor.glinklibrary.adchannel.ftnn.FtnnManager;
import com.welmetor.glinklibrary.adchannel.gdt.GDTManager;
import com.welmetor.glinklibrary.adchannel.oppo.OppoADManager;
import com.welmetor.glinklibrary.adchannel.sqads.SqADManager;
import com.welmetor.glinklibrary.adchannel.toutiao.TTADManager;
import com.welmetor.glinklibrary.adchannel.vivo.VivoADManager;
import com.welmetor.glinklibrary.adchannel.xiaomi.XiaoMiADManager;
import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.IsEuUserCallback;
import com.welmetor.glinklibrary.constant.GlobalConfig;
import com.welmetor.glinklibrary.net.ApiRequest;
import com.welmetor.glinklibrary.net.ParamsBuilder;
import com.welmetor.glinklibrary.net.RequestDispatcher;
import com.welmetor.glinklibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.ConfigStore;
import com.welmetor.glinklibrary.utils.DeviceUtils;
import com.welmetor.glinklibrary.utils.ParamStorage;
import com.welmetor.glinklibrary.utils.XmlConfigLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class GLinkADManager {

    public static void initApplication(Application application, String cpAppId) {
        // Stored before the config load and lookups that follow, so they have an Application
        // context.
        ConfigStore.getInstance().context = application;
        XmlConfigLoader.loadConfig(application);
        ADSettings settings = ADSettings.getInstance();
        ADLog.log_D("initApplication");
        DeviceUtils.doNothing();
        try {
            String appId = ConfigStore.getInstance().getValue("product_code");
            String ADChannelCode = ConfigStore.getInstance().getValue("AD_CHANNEL_CODE");
            ADLog.log_D("GlinkAPPId   cpappid: " + cpAppId + "   xmlappId" + appId);
            // The config app id wins only if it is not "0", is exactly 32 characters and a channel
            // code is present. A config id of "0" falls back to cpAppId, so ("0", "abc") gives
            // "abc". Any other case, such as a 10-character id, leaves "0".
            if (!"0".equals(appId) && appId != null && appId.length() == 32 && !ADChannelCode.isEmpty()) {
                settings.appId = appId;
            } else if ("0".equals(appId) && cpAppId != null) {
                settings.appId = cpAppId;
            } else {
                ADLog.log_E("GlinkAPPId erro");
                settings.appId = "0";
            }
            // An empty or "0" channel code becomes "0", which selects the default manager and
            // makes init skip the server request.
            if (!ADChannelCode.isEmpty() && !ADChannelCode.equals("0")) {
                settings.adChannelCode = ADChannelCode;

            } else {
                settings.adChannelCode = "0";

            }
        } catch (Exception e) {
            // Any exception during the lookups falls back to "0" for both values, which selects
            // the default channel.
            settings.appId = "0";
            settings.adChannelCode = "0";
            ADLog.log_E("GlinkAPPId Exception： " + e.toString());
        }

        // Set in advance so that codes with no case below, such as 9, still end up with the
        // default manager.
        settings.adManager = DefaultADChannel.getInstance();
        // The code is parsed as a number, so "04" selects case 4.
        int adChanelCode = Integer.valueOf(settings.adChannelCode);
        ADLog.log_D("getAdManager ADChannelCode: " + adChanelCode);
        switch (adChanelCode) {
            case 0:
                settings.adManager = DefaultADChannel.getInstance();
                break;
            case 1:
                settings.adManager = SqADManager.getInstance(application);
                break;
            case 2:
                settings.adManager = OppoADManager.getInstance();
                break;
            case 3:
                settings.adManager = XiaoMiADManager.getInstance();
                break;
            case 4:
                settings.adManager = VivoADManager.getInstance();
                break;
            case 5:
                settings.adManager = BaiDuADManager.getInstance();
                break;
            case 6:
                settings.adManager = TTADManager.getInstance();
                break;
            case 7:
                settings.adManager = GDTManager.getInstance();
                break;
            case 8:
                settings.adManager = FtnnManager.getInstance();
                break;
            default:
                break;
        }
        // RequestDispatcher sends nothing until its context is set, so this must come before any
        // report or init request.
        RequestDispatcher.getInstance().context = application;
        settings.adManager.initApplication(application);
        ADLog.log_D("IsDebug: " + GlobalConfig.isDebug);
    }



    public static void init(Context context, ADListener listener) {
        ADSettings settings = ADSettings.getInstance();
        // Kept in ADSettings for the report calls the ad manager makes later.
        settings.context = context;
        // For channel "0" the listener succeeds synchronously and the channel manager's init is
        // never called.
        if (settings.adChannelCode.equals("0")) {
            listener.Success();
            return;
        }
        RequestDispatcher dis = RequestDispatcher.getInstance();

        String appId = settings.appId;
        String ADChannelCode = settings.adChannelCode;
        // Runs on the dispatcher's handler. On success it replaces channelList with a new empty
        // list and saves the "params" object of the returned data through ParamStorage. Parse
        // errors are only logged.
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    settings.channelList = new ArrayList<String>();
                    JSONObject params = jsonObject.getJSONObject("params");
                    if (null != params) {
                        ADLog.log_D("params:" + params.toString());
                        ParamStorage.saveParams(context, params);
                    }
                } catch (Exception e) {
                    ADLog.log_E("DisptchManager init " + " Exception: " + e.toString());
                }
            }

            @Override
            public void onFailed(String msg) {
                ADLog.log_E("code:   msg: " + msg);
                ADLog.log_E("init onFailed : " + msg);
            }
        }.addParams(
                new ParamsBuilder(context).addParam("appId", appId)
                        .addParam("channelCode", DeviceUtils.readAdId(context))
                        .addParam("sources", ADChannelCode)
                        .addParam("imei", DeviceUtils.getImei(context))
                        .addParam("platform", "1")
                        .addParam("oaid", GlobalConfig.oaid.isEmpty() ? "0" : GlobalConfig.oaid)
                        .build()
        ).post().setUrl("https://api.adsdk.example/v1/common/init2");
        // The request is asynchronous, so the channel manager's init below starts without waiting
        // for the server params.
        dis.request(request);
        // On this path the listener goes to the channel manager; this method never calls it
        // itself.
        settings.adManager.init(context, listener);
    }

    @Deprecated
    public static void init(Context context, String appId) {
    }


    /**
     * Reads config directly, not the normalized ADSettings.adChannelCode.
     */
    public int getADChannelCode() {
        return Integer.valueOf(ConfigStore.getInstance().getValue("AD_CHANNEL_CODE"));
    }

    /**
     * Only updates GlobalConfig.isDebug, whose value initApplication logs.
     */
    public static void setDebug(boolean isDebugLog) {
        GlobalConfig.isDebug = isDebugLog;
    }

    /**
     * These lifecycle forwards need initApplication to have set adManager first.
     */
    public static void onResume(Activity activity) {
        ADSettings.getInstance().adManager.onResume(activity);
    }

    public static void onPause(Activity activity) {
        ADSettings.getInstance().adManager.onPause(activity);
    }

    public static void onDestory(Activity activity) {
        ADSettings.getInstance().adManager.onDestroy(activity);
    }

    /**
     * 是否是欧盟用户
     */
    public void isEuropeanUnionUser(Context context, IsEuUserCallback callback) {
        //默认为否
        callback.result(false);
    }

}
