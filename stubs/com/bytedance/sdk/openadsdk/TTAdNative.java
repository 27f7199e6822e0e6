// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): plain, no network; see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private static final int INVALID_CODE = 40006;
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

    /** No slot id from the ad platform ("0" or empty): the load fails, as for an unknown id. */
    private static boolean invalid(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty() || slot.codeId.equals("0");
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        TTAdSdk.post(() -> {
            if (invalid(slot)) {
                listener.onError(INVALID_CODE, "invalid code id");
                return;
            }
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
            if (listener == null) {
                return;
            }
            if (invalid(ad.slot)) {
                listener.onError(INVALID_CODE, "invalid code id");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(ad));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            if (invalid(slot)) {
                listener.onError(INVALID_CODE, "invalid code id");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            TTAdSdk.post(listener::onRewardVideoCached);
        });
    }
}
