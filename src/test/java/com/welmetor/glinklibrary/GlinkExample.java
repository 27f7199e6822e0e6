package com.welmetor.glinklibrary;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lordarex.sdk.AppHost;
import com.welmetor.glinklibrary.ads.BannerAD;
import com.welmetor.glinklibrary.ads.InterstitialAD;
import com.welmetor.glinklibrary.ads.RewardRewardVideoAD;
import com.welmetor.glinklibrary.ads.SplashAD;
import com.welmetor.glinklibrary.manager.GLinkADManager;
import com.welmetor.glinklibrary.utils.ParamStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * glinklibrary as a caller uses it, on the channel that quicksdk.xml names (AD_CHANNEL_CODE); prints each callback.
 * Run: mvn -B test -Dtest=GlinkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GlinkExample {

    @Test
    public void run() {
        AppHost.startServers();
        GLinkADManager.setDebug(true);
        GLinkADManager.initApplication(RuntimeEnvironment.getApplication(), "0");
        play(Robolectric.buildActivity(Activity.class).setup().get(), new ArrayList<>());
    }

    /** The caller's part after initApplication; each callback goes to log as "ad callback". */
    static void play(Activity activity, List<String> log) {
        GLinkADManager.init(activity, new Calls("init", log, null));
        // the slot ids come with the ad platform's answer to init (channel 0 asks nothing: they stay "0")
        waitFor(() -> !log.isEmpty() && !"0".equals(ParamStorage.getParam(activity, "glink_splash")));
        for (String slot : new String[]{"glink_splash", "glink_banner", "glink_interstitial", "glink_video"}) {
            System.out.println("slot " + slot + " = " + ParamStorage.getParam(activity, slot));
        }

        RelativeLayout root = new RelativeLayout(activity);
        FrameLayout splashBox = new FrameLayout(activity), bannerBox = new FrameLayout(activity);
        root.addView(splashBox, new RelativeLayout.LayoutParams(-1, -1));
        root.addView(bannerBox, new RelativeLayout.LayoutParams(-1, 150));
        activity.setContentView(root);
        new SplashAD(activity, "glink_splash").getSplashAD(activity, info(splashBox), new Calls("splash", log, splashBox));
        AppHost.run(5500); // a splash shows for up to five seconds

        BannerAD banner = new BannerAD(activity, info(bannerBox), "glink_banner");
        banner.setBannerListener(new Calls("banner", log, bannerBox));
        banner.load();
        InterstitialAD interstitial = new InterstitialAD(activity, "glink_interstitial");
        interstitial.init();
        interstitial.setInterstitialListener(new Calls("interstitial", log, null));
        interstitial.load();
        RewardRewardVideoAD video = new RewardRewardVideoAD(activity, "glink_video");
        video.init();
        video.setRewardVideoListener(new Calls("video", log, null));
        video.load();
        AppHost.run(500);
        new Calls("banner", log, null).add("views " + bannerBox.getChildCount()); // the banner in its container

        System.out.println("interstitial isReady " + interstitial.isReady() + ", video isReady " + video.isReady());
        if (interstitial.isReady()) {
            interstitial.show();
        }
        if (video.isReady()) {
            video.show();
        }
        AppHost.run(500);
        GLinkADManager.onPause(activity);
        GLinkADManager.onResume(activity);
        GLinkADManager.onDestory(activity);
    }

    static ADInfo info(FrameLayout box) {
        ADInfo info = new ADInfo();
        info.setAdView(box);
        return info;
    }

    /** Lets the clock run (and the real threads work) until done, for a few seconds at most. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            AppHost.run(50);
        }
    }

    /** A listener of every kind: prints and keeps each callback; onShow tells whether the container holds the ad. */
    static class Calls implements ADListener, SplashListener, BannerListener, InterstitialListener, RewardVideoListener {
        final String ad;
        final List<String> log;
        final FrameLayout box;

        Calls(String ad, List<String> log, FrameLayout box) {
            this.ad = ad;
            this.log = log;
            this.box = box;
        }

        void add(String callback) {
            log.add(ad + " " + callback);
            System.out.println(ad + " " + callback);
        }

        public void Success() { add("Success"); }
        public void Failed(String msg) { add("Failed " + msg); }
        public void onReady() { add("onReady"); }
        public void onFail(String code, String errMsg) { add("onFail " + code + " " + errMsg); }
        public void onShow() { add(box != null && box.getChildCount() > 0 ? "onShow in container" : "onShow"); }
        public void onClicked() { add("onClicked"); }
        public void onClose() { add("onClose"); }
        public void onReward() { add("onReward"); }
        public void onTimeOut() { add("onTimeOut"); }
    }
}
