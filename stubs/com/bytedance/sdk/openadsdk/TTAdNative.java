// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): plain, no network; see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        TTAdSdk.post(() -> {
            TTSplashAd ad = new TTSplashAd(context);
            if (listener != null) {
                listener.onSplashAdLoad(ad);
            }
            TTAdSdk.post(ad::showWhenAttached);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(new TTNativeExpressAd(context, slot, true), listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(new TTNativeExpressAd(context, slot, false), listener);
    }

    private void loadExpress(TTNativeExpressAd ad, NativeExpressAdListener listener) {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onNativeExpressAdLoad(Collections.singletonList(ad));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            TTAdSdk.post(listener::onRewardVideoCached);
        });
    }
}
