// Stand-in for the QuickSDK config store (com.quicksdk.utility.AppConfig): in-memory key/value map; see README.
package com.quicksdk.utility;

import java.util.concurrent.ConcurrentHashMap;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void addConfigValue(String key, String value) {
        values.put(key, value == null ? "" : value);
    }
}
