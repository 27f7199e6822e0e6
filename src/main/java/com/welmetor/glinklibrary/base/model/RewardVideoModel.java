package com.welmetor.glinklibrary.base.model;

import android.app.Activity;

/**
 * Reward Video 广告 model层，保存 activity 与广告位 id
 */
public final class RewardVideoModel {

    public Activity activity;

    public String posId;


    public RewardVideoModel(Activity activity, String mPosId) {
        this.activity = activity;
        this.posId = mPosId;
    }
}
