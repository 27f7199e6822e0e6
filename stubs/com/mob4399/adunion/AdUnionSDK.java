// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Context context, AdUnionParams params, OnAuInitListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onSucceed();
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static View plainView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFF3366CC);
        return view;
    }
}
