/*
 * Forwards rewarded-video calls to the ad manager from DisptchManager. The listener and the
 * readiness flag are held in that manager, not here.
 */
package com.lantarel.reslibrary.base.admodel;

import android.app.Activity;

import com.lantarel.reslibrary.base.ADView;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.manager.DisptchManager;

public class RewardVideoModel implements ADView {
    private Activity activity;
    private String mposId;

    public RewardVideoModel(Activity activity, String id) {
        this.activity = activity;
        this.mposId = id;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        DisptchManager.getInstance().defaultADManager.setVideoListener(listener);
    }


    @Override
    public void init() {
        // Gives the manager the activity and id, which load and show do not pass, so the manager
        // gets them only here.
        DisptchManager.getInstance().defaultADManager.initVideo(activity, mposId);
    }

    @Override
    public void load() {
        DisptchManager.getInstance().defaultADManager.loadRewardedVideoAd();
    }

    @Override
    public void show() {
        DisptchManager.getInstance().defaultADManager.showRewardVideoAD();
    }

    public boolean isReady(){
        // Read directly from the manager's isVideoReady field on each call.
        return DisptchManager.getInstance().defaultADManager.isVideoReady;
    }

    @Override
    public void destroy() {

    }
}
