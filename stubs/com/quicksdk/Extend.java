// Stand-in for the QuickSDK extension calls (com.quicksdk.Extend): only logs; see README.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int funcType, Object... args) {
        Log.d("QuickSdk", "callPlugin " + funcType + " " + Arrays.toString(args));
    }

    public void callFunction(Activity activity, int funcType) {
        Log.d("QuickSdk", "callFunction " + funcType);
    }
}
