// Stand-in for the QuickSDK application class (com.quicksdk): loads assets/quicksdk.xml into AppConfig; see README.
package com.quicksdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.quicksdk.utility.AppConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        loadConfig();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                Sdk.getInstance().activity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Sdk.getInstance().activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (Sdk.getInstance().activity == activity) {
                    Sdk.getInstance().activity = null;
                }
            }
        });
    }

    private void loadConfig() {
        try (InputStream in = getAssets().open("quicksdk.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "name");
                    String value = parser.nextText();
                    if (key != null) {
                        AppConfig.getInstance().addConfigValue(key, value.trim());
                    }
                }
            }
        } catch (Exception e) {
            Log.w("QuickSdk", "quicksdk.xml not loaded: " + e);
        }
    }
}
