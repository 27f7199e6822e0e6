/*
 * Collects form parameters and serialises them into a key=value& string that ends with a
 * signature, which DeviceUtils.signParams computes over the same map. Callers chain addParameter and
 * finish with create. A subclass can change the map through coverParameter just before
 * serialisation.
 */
package com.lantarel.reslibrary.net;

import android.content.Context;

import com.welmetor.glinklibrary.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Iterator;

public class RequestParameter {
    public static final int ENCODE_BASE64 = 1;
    public static final int ENCODE_AES = 2;
    private boolean addPublic = true;
    private String signKey ="YOUR_SIGN_KEY";
    private int encodeType = ENCODE_AES;
    private HashMap<String, Object> mParams = new HashMap<String, Object>();
    private Context mContext;

    public RequestParameter(final Context context) {
        this.mContext = context;
    }

    public void coverParameter(HashMap<String, Object> map) {
    }

    /**
     * Runs after every addParameter call, so it overwrites any caller value for these three keys.
     */
    final private void addPublicParameter() {
        mParams.put("sdkVersion", "1");
        mParams.put("appVersion","1");
        mParams.put("deviceId", DeviceUtils.getDeviceUniqueId(mContext));
    }

    /**
     * Pair order follows HashMap iteration and is not fixed, and values are written with their
     * toString. Example: appId=5 gives text such as "appId=5&sdkVersion=1&...&sign=" followed by
     * the signature.
     */
    final public String create() {
        if (addPublic) {
            addPublicParameter();
        }
        coverParameter(mParams);
        Iterator<String> iterator;
        StringBuffer buffer = new StringBuffer();
        try {
            iterator = mParams.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                buffer.append(key).append("=").append(mParams.get(key)).append("&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buffer.append("sign=" + DeviceUtils.signParams(mParams, signKey)).toString();

    }

    /**
     * Stores the settings in fields before delegating, so they also apply to later create() calls
     * on this object.
     */
    final public String create(boolean addPublic, String signKes,int encodeType) {
        this.signKey=signKes;
        this.addPublic=addPublic;
        this.encodeType=encodeType;
        return create();
    }

    final public RequestParameter addParameter(String key, Object value) {
        mParams.put(key, value);
        return this;
    }
}
