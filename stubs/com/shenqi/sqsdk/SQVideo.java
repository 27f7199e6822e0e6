// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sqsdk;

import android.app.Activity;
import android.content.Context;

import com.shenqi.sdk.listener.VideoListener;

public class SQVideo {

    private VideoListener listener;
    private boolean ready;

    public SQVideo(Context context, String posId, VideoListener listener) {
        this.listener = listener;
    }

    public void fetcgedVideo() {
        SQInit.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onVideoAdReady();
            }
        });
    }

    public boolean isVideoReady() {
        return ready;
    }

    // Play complete (the caller's reward), then close.
    public void playVideoAd(Activity activity) {
        ready = false;
        SQInit.post(() -> {
            if (listener != null) {
                listener.onVideoAdPlayComplete();
            }
            SQInit.post(() -> {
                if (listener != null) {
                    listener.onVideoAdClose();
                }
            });
        });
    }

    public void onDestory() {
        listener = null;
    }
}
