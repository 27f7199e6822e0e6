// Stand-in for the QuickSDK server connection (com.quicksdk.net.Connect): only logs; see README.
package com.quicksdk.net;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.UserInfo;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void checkReal(Activity activity, UserInfo userInfo, String type) {
        Log.d("QuickSdk", "checkReal uid=" + userInfo.getUID() + " type=" + type);
    }
}
