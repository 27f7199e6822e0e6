/*
 * Gives callers a rewarded video ad handle: the constructor only stores the activity and position
 * id in a RewardVideoModel, init hands them to initVideo on ADSettings' adManager, and load, show,
 * the ready flag and the listener all go to that same adManager.
 */
package com.welmetor.glinklibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.welmetor.glinklibrary.base.model.RewardVideoModel;
import com.welmetor.glinklibrary.manager.ADSettings;

public class RewardRewardVideoAD {

    private RewardVideoModel rewardVideoModel;

    public RewardRewardVideoAD(Activity activity, String mPosId) {
        rewardVideoModel = new RewardVideoModel(activity, mPosId);
    }

    public void init() {
        ADSettings.getInstance().adManager.initVideo(rewardVideoModel.activity, rewardVideoModel.posId);
    }

    public boolean isReady() {
        // Reads a flag kept on adManager, not state of this object.
        return ADSettings.getInstance().adManager.isVideoReady;
    }

    public void load() {
        ADSettings.getInstance().adManager.loadRewardedVideoAd();
    }

    public void show() {
        ADSettings.getInstance().adManager.showRewardVideoAD();
    }

    public void destroy() {}

    public void setRewardVideoListener(RewardVideoListener listener) {
        ADSettings.getInstance().adManager.setVideoListener(listener);
    }
}
