package com.lordarex.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * The value of the application's meta-data for the key, or null when it is absent.
     */
    public static String getMetaValueWithApplication(Application application, String key) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
