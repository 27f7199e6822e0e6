// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View adView);

    void onBannerFailed(String errorMessage);

    void onBannerClicked();

    void onBannerClosed();
}
