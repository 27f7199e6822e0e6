/*
 * Sends event reports without waiting on them: it builds a signed POST holding the app id, channel
 * code, ad type, event action and device identifiers, then queues it on RequestDispatcher. Results
 * are only logged, so callers never learn whether a report arrived. Nothing is sent while the
 * dispatcher has no context.
 */
package com.welmetor.glinklibrary.net;

import android.content.Context;

import com.welmetor.glinklibrary.constant.GlobalConfig;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.welmetor.glinklibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.DeviceUtils;

/**
 * 上报
 */
public final class AdReporter {

    /**
     * adType and action are written into the body through their toString, because ParamsBuilder
     * appends values as text. action is final because the callbacks use it for logging.
     */
    public static void reportEvent(Context context, String appId, String adChannelCode, ADType adType, final Action action) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void onSuccess(String data) {
                ADLog.log_D("report onSuccess : " + action.name());
            }

            @Override
            public void onFailed(String msg) {
                ADLog.log_E("report onFailed : action name:" + action.name() + "     msg: " + msg);
            }
        }.addParams(
                new ParamsBuilder(context)
                        .addParam("appId", appId)
                        .addParam("sources", adChannelCode)
                        .addParam("adType", adType)
                        .addParam("eventNode", action)
                        .addParam("channelCode", DeviceUtils.readAdId(context))
                        .addParam("imei", DeviceUtils.getImei(context))
                        .addParam("platform", "1")
                        .addParam("oaid", GlobalConfig.oaid.isEmpty() ? "0" : GlobalConfig.oaid)
                        .build()
        ).post().setUrl("https://api.adsdk.example/v1/common/data");
        RequestDispatcher.getInstance().request(request);
    }

}
