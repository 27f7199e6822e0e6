/*
 * Wraps a caller's SplashListener, forwarding each splash event to it when it is not null. Ready,
 * click, close and show are then reported through AdReporter as SPLASH events, using the context,
 * app id and channel code read from ADSettings. Failures and timeouts are forwarded only, with no
 * report.
 */
package com.welmetor.glinklibrary.base.listener;

import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.net.AdReporter;

/**
 * Splash 广告回调包装，用于数据上报，自定义统计等功能
 */
public class SplashCallBack implements SplashListener {
    /**
     * Null is allowed; the callbacks then only send their reports.
     */
    private SplashListener listener = null;

    public SplashCallBack(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReady() {
        if (listener != null) {
            listener.onReady();
        }
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.SPLASH,
                Action.READY);
    }

    @Override
    public void onFail(String status, String describe) {
        if (listener != null) {
            listener.onFail(status, describe);
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onClicked();
        }
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.SPLASH,
                Action.CLICK);
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.SPLASH,
                Action.CLOSE);
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
        // A show sends two reports in order, first Action.READY and then Action.SHOW, so each show
        // adds to the splash READY count as well as each onReady. The other wrappers report a show
        // once, as Action.SHOWED.
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.SPLASH,
                Action.READY);
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.SPLASH,
                Action.SHOW);
    }

    /**
     * A timeout reaches only the caller's listener; nothing is reported.
     */
    @Override
    public void onTimeOut() {
        if (listener != null) {
            listener.onTimeOut();
        }
    }
}
