// Stand-in for the DuoKu / Baidu ad SDK (com.duoku.alone.ssp): plain, no network; see README.
package com.duoku.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;

// In the caller's mapping: init type 0 = success; onClick(1) closes banner, block and video,
// while for the splash 1 is a click and any other value closes it.
public class DuoKuAdSDK {

    private static DuoKuAdSDK instance;

    private View bannerView;
    private CallBackListener videoListener;

    public static synchronized DuoKuAdSDK getInstance() {
        if (instance == null) {
            instance = new DuoKuAdSDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
    }

    public void setOnline(boolean online, Context context) {
    }

    public void init(Activity activity, InitListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onBack(0, "success");
            }
        });
    }

    // Plain view into the container, onSuccess (shown); then view removed, onClick(0) (closed).
    public void showSplashScreenView(Activity activity, ViewEntity entity, ViewGroup container, TimeOutListener listener) {
        post(() -> {
            View view = plainView(activity);
            if (container != null) {
                container.addView(view);
            }
            if (listener != null) {
                listener.onSuccess("splash");
            }
            post(() -> {
                if (container != null) {
                    container.removeView(view);
                }
                if (listener != null) {
                    listener.onClick(0);
                }
            });
        });
    }

    // Plain view into the container, then onSuccess (shown).
    public void showBannerView(Activity activity, ViewEntity entity, ViewGroup container, TimeOutListener listener) {
        post(() -> {
            bannerView = plainView(activity);
            if (container != null) {
                container.addView(bannerView);
            }
            if (listener != null) {
                listener.onSuccess("banner");
            }
        });
    }

    // onSuccess (shown), then onClick(1) (closed).
    public void showBlockView(Activity activity, ViewEntity entity, TimeOutListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onSuccess("block");
            }
            post(() -> {
                if (listener != null) {
                    listener.onClick(1);
                }
            });
        });
    }

    public void cacheVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        videoListener = listener;
        post(() -> {
            if (videoListener != null) {
                videoListener.onReady();
            }
        });
    }

    // onComplete (reward), then onClick(1) (closed), on the listener given to cacheVideo.
    public void showVideoImmediate(Activity activity, ViewEntity entity) {
        post(() -> {
            if (videoListener != null) {
                videoListener.onComplete();
            }
            post(() -> {
                if (videoListener != null) {
                    videoListener.onClick(1);
                }
            });
        });
    }

    public void onDestorySplash() {
    }

    public void onDestoryBanner() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    public void onDestoryVideo() {
        videoListener = null;
    }

    public void onDestoryBlock() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static View plainView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFF3366CC);
        return view;
    }
}
