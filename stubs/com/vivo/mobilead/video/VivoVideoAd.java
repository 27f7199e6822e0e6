// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) listener.onAdLoad(activity -> play());
        });
    }

    public ActivityBridge getActivityBridge() {
        return new ActivityBridge();
    }

    private void play() {
        handler.post(() -> {
            if (listener != null) listener.onVideoStart();
        });
        handler.post(() -> {
            if (listener != null) listener.onVideoCompletion();
        });
        handler.post(() -> {
            if (listener != null) listener.onVideoClose(0);
        });
    }
}
