/*
 * Lazily created shared holder for the resolved app id, channel code, context and chosen ad
 * manager, filled by GLinkADManager and read when BaseADManager reports events.
 */
package com.welmetor.glinklibrary.manager;

import android.content.Context;

import java.util.ArrayList;

public final class ADSettings {

    public String adChannelCode = "";

    public ArrayList<String> channelList;

    public String appId;

    public boolean initialized = false;

    public Context context;

    /**
     * 广告 manager类
     */
    public BaseADManager adManager;

    private static ADSettings instance;

    public static ADSettings getInstance() {
        if (instance == null) {
            instance = new ADSettings();
        }
        return instance;
    }
}
