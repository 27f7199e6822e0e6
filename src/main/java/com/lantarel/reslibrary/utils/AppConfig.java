package com.lantarel.reslibrary.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * quicksdk.xml 中的配置
 */
public class AppConfig {
    private static AppConfig instance;
    private HashMap<String, String> configValues = new HashMap<String, String>();
    private HashMap<String, ArrayList<String>> configArrays = new HashMap<String, ArrayList<String>>();

    public static AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

    public void init(Context context) {
        AssetHelper.parseQuickSdkXml(context);
    }

    public String getConfigValue(String key) {
        String value = configValues.get(key);
        return value == null ? "" : value;
    }

    public void addConfigValue(String key, String value) {
        configValues.put(key, value);
    }

    public void addConfigArrays(String key, ArrayList<String> values) {
        configArrays.put(key, values);
    }
}
