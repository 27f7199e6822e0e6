// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion.listener;

public interface OnAuVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdFailed(String errorMessage);

    void onVideoAdShow();

    void onVideoAdComplete();

    void onVideoAdClicked();

    void onVideoAdClosed();
}
