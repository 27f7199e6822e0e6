/*
 * Process-wide holder of configuration, with one map for single string values and one for string
 * lists. XmlConfigLoader.loadConfig fills both maps, and callers then read strings back through
 * getValue.
 */
package com.welmetor.glinklibrary.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class ConfigStore
{

    public Context context;
    private static ConfigStore instance;
    private boolean initialized = false;
    private int counter = 0;
    public HashMap<String, String> stringValues = new HashMap<String, String>();

    public HashMap<String, List<String>> listValues = new HashMap<String, List<String>>();

    /**
     * Creates the shared instance lazily on the first call, and every later call returns that same
     * object, so map contents are shared by all callers.
     */
    public static ConfigStore getInstance()
    {
        if (instance == null)
        {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Returns "0" instead of null for a key that is absent or mapped to null, and logs the key;
     * e.g. getValue("x") with no "x" entry gives "0".
     */
    public final String getValue(String key)
    {
        if (stringValues.get(key) == null) {
            ADLog.log_D(key+"");
            return "0";
        } else {
            return stringValues.get(key);
        }
    }
}
