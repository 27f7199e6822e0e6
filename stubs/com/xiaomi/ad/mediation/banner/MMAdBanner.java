// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): plain, no network; see README.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdBanner {

    private final Context context;
    private View view;

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdLoad();
    }

    public MMAdBanner(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    // Plain view into the config's container, then onAdLoad, then onAdShow.
    public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            ViewGroup container = config.getBannerContainer();
            if (container != null) {
                view = new View(context);
                view.setBackgroundColor(0xFF3366CC);
                container.addView(view);
            }
            if (listener != null) {
                listener.onAdLoad();
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        });
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
