// Stand-in for the Oppo ad SDK (com.oppo.mobad.api): plain, no network; see README.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new View(activity);
        adView.setBackgroundColor(0xFF3366CC);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void destroyAd() {
    }
}
