/*
 * Collects request parameters in a map and renders them as a key=value&... string that ends in a
 * sign parameter, the format ApiRequest.addParams splits apart. build first adds sdkVersion,
 * appVersion and deviceId, so those values are in the map that the signature is computed from.
 */
package com.welmetor.glinklibrary.net;

import android.content.Context;

import com.welmetor.glinklibrary.utils.DeviceUtils;

import java.util.HashMap;

/**
 * 参数构造
 */
public final class ParamsBuilder {
    private String signKey = "";
    private int protocolVersion = 2;
    private boolean includeDefaults = true;
    private HashMap<String, Object> params = new HashMap<>();
    private Context context;

    public ParamsBuilder(Context context) {
        this.context = context;
    }

    /**
     * Adding the same key again replaces the earlier value.
     */
    public ParamsBuilder addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public final String build() {
        if (this.includeDefaults) {
            //设置sdk版本
            this.params.put("sdkVersion", "1");
            //设置app版本
            this.params.put("appVersion", "1");
            //设置deviceId
            this.params.put("deviceId", DeviceUtils.getDeviceUniqueId(this.context));
        }
        StringBuffer buffer = new StringBuffer();
        try {
            Object value;
            // HashMap order is unspecified, so parameter order in the string can vary. The
            // signature is computed from the map, not from this string.
            Object[] arr = this.params.keySet().toArray();
            for (Object key : arr) {
                value = this.params.get(key);
                buffer.append(key);
                buffer.append("=");
                buffer.append(value);
                buffer.append("&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        buffer.append("sign=" + DeviceUtils.signParams(this.params, this.signKey));
        return buffer.toString();
    }
}
