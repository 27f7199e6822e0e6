// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): plain, no network; see README.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {

    private final Context context;

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public MMAdSplash(Context context, String tagId) {
        this.context = context;
    }

    // Plain view over the splash activity's content, onAdShow; then view removed, onAdDismissed.
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            Activity activity = config.getSplashActivity();
            ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
            View view = new View(context);
            view.setBackgroundColor(0xFF3366CC);
            if (content != null) {
                content.addView(view);
            }
            if (listener != null) {
                listener.onAdShow();
            }
            main.post(() -> {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener != null) {
                    listener.onAdDismissed();
                }
            });
        });
    }
}
