/*
 * Application subclass that, after the QuickSDK base setup in super.onCreate, puts ResADManager in
 * debug mode, initializes it with the product_code value from AppConfig, and then starts AppLog
 * with logging and setEnablePlay turned on.
 */
package com.lordarex.sdk;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.quicksdk.QuickSdkApplication;
import com.quicksdk.utility.AppConfig;
import com.lantarel.reslibrary.manager.ResADManager;

public class App extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ResADManager.setDebug(true);
        ResADManager.initApplication(this, AppConfig.getInstance().getConfigValue("product_code"));
        initBytedance();
    }

    private void initBytedance() {
        final InitConfig config = new InitConfig("200810", "taptap");
        config.setUriConfig(0);
        AppLog.setEnableLog(true);
        config.setEnablePlay(true);
        AppLog.init(this, config);
    }
}
