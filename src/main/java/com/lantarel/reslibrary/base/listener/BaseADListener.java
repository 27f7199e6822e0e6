/*
 * Events shared by the banner, interstitial, reward-video and splash listeners.
 */
package com.lantarel.reslibrary.base.listener;

public interface BaseADListener {

    void onClicked();

    void onFail(String code, String errMsg);

    void onShow();

    void onClose();

    void onReady();
}
