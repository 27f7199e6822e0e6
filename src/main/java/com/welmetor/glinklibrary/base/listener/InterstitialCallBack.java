/*
 * Wraps a caller's InterstitialListener so each interstitial event first reaches that listener, if
 * one was given. Ready, click, close and show are then reported through AdReporter as INTERSTITIAL
 * events, using the context, app id and channel code read from ADSettings at that moment. A null
 * listener is allowed, and then only the reports are sent.
 */
package com.welmetor.glinklibrary.base.listener;

import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.net.AdReporter;

/**
 * Interstitial 广告回调包装，用于数据上报，自定义统计等功能
 */
public class InterstitialCallBack implements InterstitialListener {
    /**
     * Null is allowed; each callback skips forwarding when it is null.
     */
    private InterstitialListener listener = null;

    public InterstitialCallBack(InterstitialListener listener) {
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
                ADType.INTERSTITIAL,
                Action.READY);
    }

    /**
     * Only forwarded: no AdReporter event is sent for a failure, so the status and description
     * reach only the caller's listener.
     */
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
                ADType.INTERSTITIAL,
                Action.CLICK);
    }

    /**
     * Reported after the caller's onClose returns, so an exception thrown there prevents the CLOSE
     * report.
     */
    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.INTERSTITIAL,
                Action.CLOSE);
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }
        AdReporter.reportEvent(ADSettings.getInstance().context,
                ADSettings.getInstance().appId,
                ADSettings.getInstance().adChannelCode + "",
                ADType.INTERSTITIAL,
                Action.SHOWED);
    }
}
