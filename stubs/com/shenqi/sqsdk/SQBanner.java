// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sqsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.BannerListener;

public class SQBanner {

    private View view;

    // Loads and shows at once: plain view into the container, then onAdShow.
    public SQBanner(Context context, String posId, ViewGroup container, BannerListener listener) {
        SQInit.post(() -> {
            if (container != null) {
                view = SQInit.plainView(context);
                container.addView(view);
            }
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public void onDestory() {
        SQInit.remove(view);
        view = null;
    }
}
