// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sqsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.FullScreenListener;

public class SQFullScreen {

    private View view;

    // Plain view into the container, onFullScreenAdShow; then view removed, onFullScreenAdDismiss.
    public SQFullScreen(Activity activity, ViewGroup container, String posId, FullScreenListener listener, int timeout) {
        SQInit.post(() -> {
            view = SQInit.plainView(activity);
            if (container != null) {
                container.addView(view);
            }
            if (listener != null) {
                listener.onFullScreenAdShow();
            }
            SQInit.post(() -> {
                onDestory();
                if (listener != null) {
                    listener.onFullScreenAdDismiss();
                }
            });
        });
    }

    public void onDestory() {
        SQInit.remove(view);
        view = null;
    }
}
