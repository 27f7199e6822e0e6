// Stand-in for the GDT / Tencent ad SDK (com.qq.e): plain, no network; see README.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onADShow();
            listener.onADExpose();
        });
        handler.post(() -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onReward();
        });
        handler.post(() -> {
            if (listener != null) listener.onADClose();
        });
    }
}
