package com.lordarex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantarel.reslibrary.base.listener.RequestCallBack;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.channel.undefined.Manager;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.manager.ResADManager;
import com.lantarel.reslibrary.net.DataManager;
import com.lantarel.reslibrary.net.HttpRequest;
import com.lantarel.reslibrary.net.NetUtils;
import com.lantarel.reslibrary.utils.AppConfig;
import com.lantarel.reslibrary.utils.ParamsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The app's ads: MAdsManager and GlinkSplashActivity → reslibrary → the Pangle channel, and the ad platform. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.startServers();
        AppHost.printed.clear();
        main = AppHost.launch();
    }

    /** The ad events reported to the ad platform, as ACTION TYPE. */
    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (String line : AppHost.requests("/v1/common/data")) {
            reports.add(line.replaceAll(".*eventNode=(\\w+).*", "$1") + " " + line.replaceAll(".*adType=(\\w+).*", "$1"));
        }
        return reports;
    }

    /** The app's log messages, in order. */
    private static List<String> logged() {
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.add(item.msg);
        }
        return log;
    }

    private void play(int type) {
        main.recieveMessageFromUnity(type, "");
        AppHost.run(2000);
    }

    @Test
    public void launchGetsSignedSlotIdsAndShowsTheSplashInItsContainer() {
        assertTrue(AppHost.requests("/v1/common/init2").get(0).contains("sign="));
        assertEquals("887000101", ParamsUtils.getValue(main, "tt_splash"));
        ViewGroup content = AppHost.activities.get(1).get().findViewById(android.R.id.content);
        FrameLayout splashView = (FrameLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(1, splashView.getChildCount());
        assertTrue(reports().containsAll(List.of("LOAD SPLASH", "READY SPLASH", "SHOW SPLASH")));
    }

    @Test
    public void bannerShowsWithTheAdInsideAndHides() {
        AppHost.run(3000);
        play(1);
        View banner = main.findViewById(R.id.app_layout_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((ViewGroup) banner).getChildCount());
        play(5);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(reports().containsAll(List.of("LOAD BANNER", "READY BANNER", "SHOWED BANNER")));
    }

    @Test
    public void interstitialShowsClosesTellsTheGameAndLoadsAgain() {
        AppHost.run(3000);
        assertTrue(main.getIntersFlag());
        play(3);
        assertTrue(AppHost.toGame().contains("{\"type\":3,\"content\":\"Success\"}"));
        List<String> reports = reports();
        assertTrue(reports.containsAll(List.of("SHOW INTERSTITIAL", "SHOWED INTERSTITIAL", "CLOSE INTERSTITIAL")));
        assertEquals(2, reports.stream().filter("LOAD INTERSTITIAL"::equals).count());
    }

    @Test
    public void rewardedVideoRewardsBeforeItCloses() {
        AppHost.run(3000);
        assertTrue(main.getVideoFlag());
        play(2);
        assertTrue(AppHost.toGame().contains("{\"type\":2,\"content\":\"Success\"}"));
        assertTrue(reports().containsAll(List.of("SHOW VIDEO", "REWARD VIDEO", "CLOSE VIDEO")));
        List<String> log = logged();
        assertTrue(log.indexOf("video ad is onReward") >= 0);
        assertTrue(log.indexOf("video ad is onReward") < log.indexOf("video ad is onClose"));
    }

    @Test
    public void withoutSlotIdsTheAdsFailTheGameIsToldAndTheBannerIsReloaded() {
        ResADManager.onDestory(main); // the ready flags of an earlier test's ads go, as in a new process
        main.getSharedPreferences("com_share", Context.MODE_PRIVATE).edit().clear().commit();
        AppHost.run(3000);
        assertTrue(AppHost.toGame().containsAll(List.of("{\"type\":1,\"content\":\"Fail\"}", "{\"type\":3,\"content\":\"Fail\"}", "{\"type\":2,\"content\":\"Fail\"}")));
        AppHost.printed.clear();
        play(3);
        play(2);
        assertEquals(List.of("{\"type\":3,\"content\":\"Fail\"}", "{\"type\":3,\"content\":\"Fail\"}",
                "{\"type\":2,\"content\":\"Fail\"}", "{\"type\":2,\"content\":\"Fail\"}"), AppHost.toGame());
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        // the banner's timer loads it again 20 s after the start (real time), and fails again
        assertTrue(AppHost.runUntil(() -> AppHost.toGame().contains("{\"type\":1,\"content\":\"Fail\"}"), 200000));
    }

    @Test
    public void lifecycleReachesTheAdsAndUnityAndDestroyClearsTheReadyFlags() {
        AppHost.run(3000);
        assertTrue(main.getVideoFlag() && main.getIntersFlag());
        ShadowLog.clear();
        AppHost.activities.get(2).pause().resume().pause().stop().destroy();
        assertFalse(main.getVideoFlag() || main.getIntersFlag() || DisptchManager.getInstance().defaultADManager.isBannerReady);
        List<String> log = logged();
        assertTrue(log.containsAll(List.of("ResManger onPause", "ResManger onResume", "ResManger onDestroy", "pause", "resume", "destroy")));
    }

    @Test
    public void theGamesCallsEventAndBackReachQuickSdk() {
        assertEquals("3f1c9a0b7d2e4c6a8b5f0e1d2c3b4a59", main.getProductCode());
        assertEquals("62835016", main.getProductKey());
        assertTrue(main.getPhotoPath().endsWith("DCIM"));
        ShadowLog.clear();
        main.jumpGameCenter();
        main.recieveMessageFromUnity(40, "level_up");
        AppHost.run(100);
        main.onBackPressed();
        List<String> log = logged();
        assertTrue(log.contains("callFunction 304"));
        assertTrue(log.contains("callPlugin 20000 [level_up, {key1=value1}]"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void undefinedOrUnknownChannelClosesTheSplashAtOnce() {
        final List<String> calls = new ArrayList<>();
        try {
            for (String channel : List.of("0", "gdt")) {
                AppConfig.getInstance().addConfigValue("ad_channel_name", channel);
                Manager manager = (Manager) DisptchManager.getADManger();
                manager.getSplash(main, new ADInfo(), "tt_splash", new SplashListener() {
                    public void onTimeOut() { calls.add("timeout"); }
                    public void onFail(String code, String msg) { calls.add("fail"); }
                    public void onClicked() { calls.add("clicked"); }
                    public void onShow() { calls.add("show"); }
                    public void onClose() { calls.add("close"); }
                    public void onReady() { calls.add("ready"); }
                });
            }
        } finally {
            AppConfig.getInstance().addConfigValue("ad_channel_name", "toutiao");
        }
        assertEquals(List.of("close", "close"), calls);
    }

    @Test
    public void platformAnswersSourcesRefusalsAndKeepsResults() {
        final List<String> answers = new ArrayList<>();
        RequestCallBack callBack = new RequestCallBack() {
            public void Success(String response) { answers.add("ok " + response); }
            public void Failed(String code, String msg) { answers.add("failed " + msg); }
        };
        NetUtils.getSource(main, "3f1c9a0b7d2e4c6a8b5f0e1d2c3b4a59", "6", callBack);
        NetUtils.getSource(main, "unknown", "6", callBack);
        DataManager.getInstance().requestHttp(new HttpRequest<String>() {
            public void onSuccess(String object) { answers.add("kept " + object); }
            public void onFailed(String errmsg) { answers.add("failed " + errmsg); }
        }.addParameter("sign=1").post().setUrl(NetUtils.API_REPORT), "report");
        DataManager.getInstance().requestHttp(new HttpRequest<String>() {
            public void onSuccess(String object) { answers.add("ok " + object); }
            public void onFailed(String errmsg) { answers.add("failed " + errmsg); }
        }.post().setUrl("https://api.adplatform.example:1/v1/common/data"));
        AppHost.runUntil(() -> answers.size() == 4, 10000);

        assertTrue(answers.containsAll(List.of("ok 6,7", "failed unknown app", "kept ok", "failed 网络错误")));
        assertEquals("ok", DataManager.getInstance().getData("report"));
        assertEquals(6, new ResADManager().getADChannelCode());
        new ResADManager().isEuropeanUnionUser(main, result -> answers.add("eu " + result));
        assertTrue(answers.contains("eu false"));
    }
}
