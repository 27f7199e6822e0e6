/*
 * Decorates a caller's banner listener. Each event is first forwarded to that listener when one is
 * present. Every event except a failure is then reported through NetUtils as a banner event, using
 * the app context, app id and channel code from DisptchManager.
 */
package com.lantarel.reslibrary.base.listener;

import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.net.NetUtils;

public class BannerCallBack implements BannerListener {

    /**
     * May stay null, in which case events are only reported, never forwarded.
     */
    private BannerListener listener = null;

    public BannerCallBack(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onClicked();
        }
        // Reporting comes after forwarding, so if the caller's handler throws, no click is
        // reported. Appending an empty string turns the channel code into a String whatever its
        // type.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.BANNER, Action.CLICK);
    }


    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }

        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.BANNER, Action.CLOSE);
    }

    @Override
    public void onFail(String code, String errMsg) {
        // Failures are passed on but not reported.
        if (listener != null) {
            listener.onFail(code, errMsg);
        }
    }

    @Override
    public void onShow() {
        if (listener != null) {
            listener.onShow();
        }

        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.BANNER, Action.SHOWED);
    }

    @Override
    public void onReady() {
        if (listener != null) {
            listener.onReady();
        }

        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.BANNER, Action.READY);
    }
}
