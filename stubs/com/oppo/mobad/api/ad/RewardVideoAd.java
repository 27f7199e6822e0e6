// Stand-in for the Oppo ad SDK (com.oppo.mobad.api): plain, no network; see README.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        handler.post(() -> {
            if (listener != null) listener.onVideoPlayStart();
        });
        handler.post(() -> {
            if (listener == null) return;
            listener.onVideoPlayComplete();
            listener.onReward();
        });
        handler.post(() -> {
            if (listener != null) listener.onVideoPlayClose(0);
        });
    }

    public void destroyAd() {
    }
}
