// Stand-in for the GDT / Tencent ad SDK (com.qq.e): plain, no network; see README.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) listener.onADReceive();
        });
    }

    public void showAsPopupWindow() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onADOpened();
            listener.onADExposure();
        });
        handler.post(() -> {
            if (listener != null) listener.onADClosed();
        });
    }

    public void destroy() {
    }
}
