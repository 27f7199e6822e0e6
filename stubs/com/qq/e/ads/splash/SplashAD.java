// Stand-in for the GDT / Tencent ad SDK (com.qq.e): plain, no network; see README.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        View view = new View(activity);
        view.setBackgroundColor(0xFF3366CC);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener == null) return;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.post(() -> {
            if (listener != null) listener.onADDismissed();
        });
    }
}
