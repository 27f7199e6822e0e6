// Stand-in for the QuickSDK entry point (com.quicksdk.Sdk): tracks the current activity; see README.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    Activity activity;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void exit(Activity activity) {
        Log.d("QuickSdk", "exit " + activity);
        activity.finish();
    }
}
