// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): plain, no network; see README.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.util.Log;

public class MiMoNewSdk {

    public static void init(Application application, String appId, String appName, MIMOAdSdkConfig config) {
        Log.d("MiMoStub", "init " + appId);
    }
}
