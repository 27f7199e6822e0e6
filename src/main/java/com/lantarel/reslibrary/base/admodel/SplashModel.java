/*
 * Prepares a splash ad's view and hands it to the getSplash method of DisptchManager's ad manager,
 * along with the position id given at construction.
 */
package com.lantarel.reslibrary.base.admodel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.utils.ADLog;

public class SplashModel {
    private Activity activity;

    private String posId;
    private View splashView;
    private ADInfo splashADInfo;

    public SplashModel(Activity activity, String id) {
        this.activity = activity;
        this.posId = id;
    }

    /**
     * The activity parameter, not the stored field, is used for both the new FrameLayout and
     * getSplash.
     */
    public void getSplashAD(Activity activity, ADInfo splash, SplashListener listener) {
        if (splash != null && splash.adView != null){
            splashView = splash.adView;
            splashADInfo = splash;
        }else if (splash != null && splash.adView == null){
            splash.adView = new FrameLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            splash.adView.setLayoutParams(layoutParams);

        } else {
            ADLog.log_E("Splash View is null");
        }

        DisptchManager.getInstance().defaultADManager.getSplash(activity, splash, posId, listener);

    }
}
