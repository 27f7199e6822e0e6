/*
 * Wraps an interstitial listener the same way for each event. The event is forwarded to the caller
 * if a listener was given, then reported as an interstitial event through NetUtils using
 * DisptchManager's context, app id and channel code.
 */
package com.lantarel.reslibrary.base.listener;

import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.net.NetUtils;

public class InterstitialCallBack implements InterstitialListener {

    /**
     * Null is allowed and just turns off forwarding.
     */
    private InterstitialListener listener =null;

    public InterstitialCallBack(InterstitialListener listener){
        this.listener = listener;
    }

    @Override
    public void onFail(String code, String errMsg) {

        // This is the only event with no report, and a null listener makes it a no-op.
        if(listener != null){
            listener.onFail(code, errMsg);
        }

    }

    @Override
    public void onClicked() {
        if(listener != null){
            listener.onClicked();
        }

        // The channel code is turned into text by concatenation before it is sent.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode+"", ADType.INTERSTITIAL, Action.CLICK);
    }

    @Override
    public void onShow() {
        if(listener != null){
            listener.onShow();
        }

        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode+"", ADType.INTERSTITIAL, Action.SHOWED);
    }

    @Override
    public void onClose() {
        if(listener != null){
            listener.onClose();
        }

        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode+"", ADType.INTERSTITIAL, Action.CLOSE);
    }

    @Override
    public void onReady() {
        if(listener != null){
            listener.onReady();
        }

        // Reporting follows forwarding, so an exception in the caller's onReady skips this report.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode+"", ADType.INTERSTITIAL, Action.READY);
    }
}
