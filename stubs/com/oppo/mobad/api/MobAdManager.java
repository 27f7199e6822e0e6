// Stand-in for the Oppo ad SDK (com.oppo.mobad.api): plain, no network; see README.
package com.oppo.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oppo.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    public void exit(Context context) {
    }
}
