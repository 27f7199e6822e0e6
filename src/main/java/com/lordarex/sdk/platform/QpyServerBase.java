/*
 * Loads a properties file bundled in the app's assets, decoded as UTF-8, into a plain string map,
 * and looks up single keys from developer_config.properties.
 */
package com.lordarex.sdk.platform;

import android.content.Context;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class QpyServerBase {
    
    public static Map<String, String> getAssetPropConfig(Context context, String filePath) {
        try {
            Properties properties = new Properties();
            InputStreamReader inStreamReader = new InputStreamReader(context.getAssets().open(filePath), "UTF-8");
            properties.load(inStreamReader);
            inStreamReader.close();
            Map<String, String> configs = new HashMap<String, String>();
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = entry.getKey().toString().trim();
                String val = entry.getValue().toString().trim();
                // Keys and values are trimmed, so keys that differ only in surrounding spaces
                // collapse into one. The first one met in the Properties iteration, whose order is
                // unspecified, is the one kept.
                if (!configs.containsKey(key)) {
                    configs.put(key, val);
                }
            }
            return configs;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    
    /**
     * Reloads the whole file on every call. It returns null when the asset can't be opened or
     * parsed, or when the key is absent.
     */
    public static String getServerBaseUrl(Context context, String key) {
    	Map<String, String> configs = getAssetPropConfig(context, "developer_config.properties");
    	if(configs == null) return null;
    	return configs.get(key);
    }
}
