/*
 * Public rewarded-video entry point whose init, load, show, destroy and listener calls all go
 * directly to a RewardVideoModel built from the activity and position id.
 */
package com.lantarel.reslibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.admodel.RewardVideoModel;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.manager.DisptchManager;

public class RewardRewardVideoAD {
    private RewardVideoModel rewardVideoModel;

    public RewardRewardVideoAD(Activity activity,String posId){
        rewardVideoModel = new RewardVideoModel(activity,posId);
    }

    public void init(){ rewardVideoModel.init(); }

    public void load(){
        rewardVideoModel.load();
    }

    public void show(){
        rewardVideoModel.show();
    }

    public void destroy(){
        rewardVideoModel.destroy();
    }

    public void setRewardVideoListener(RewardVideoListener listener){
        rewardVideoModel.setRewardVideoListener(listener);
    }

    public boolean isReady() {
        // Readiness is the video flag on the dispatch manager's default ad manager, so every
        // instance reports the same shared value.
        return DisptchManager.getInstance().defaultADManager.isVideoReady ;
    }
}
