// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sqsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shenqi.sdk.listener.IInitListener;

public class SQInit {

    // Code 0 is success for the caller.
    public static void Init(Context context, String appId, IInitListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onInit(0, "success");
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

    static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
