// Stand-in for the Oppo ad SDK (com.oppo.mobad.api): plain, no network; see README.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd {
    private final View view;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        view = new View(activity);
        view.setBackgroundColor(0xFF3366CC);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        handler.post(() -> {
            destroyAd();
            if (listener != null) listener.onAdDismissed();
        });
    }

    public void destroyAd() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
