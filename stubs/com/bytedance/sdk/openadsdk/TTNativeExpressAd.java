// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): plain, no network; see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {

    private final View view;
    private final float width;
    private final float height;
    private final boolean banner;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    final AdSlot slot;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.slot = slot;
        width = slot != null ? slot.expressWidth : 0;
        height = slot != null ? slot.expressHeight : 0;
        this.banner = banner;
        view = new View(context);
        view.setBackgroundColor(0xFF3366CC);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    // The stand-in's ads carry no dislike reasons.
    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    // Banner: onRenderSuccess, then onAdShow. Interstitial: onRenderSuccess only (shown on show).
    public void render() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
            if (banner) {
                TTAdSdk.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, 1);
                    }
                });
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, 1);
            }
            TTAdSdk.post(() -> {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            });
        });
    }

    public void destroy() {
    }
}
