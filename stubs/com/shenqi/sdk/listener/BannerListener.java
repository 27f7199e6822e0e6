// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sdk.listener;

public interface BannerListener {
    void onAdShow();

    void onAdError(String error);

    void onAdClick();

    void onAdClose();
}
