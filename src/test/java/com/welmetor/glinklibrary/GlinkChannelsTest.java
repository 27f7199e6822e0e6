package com.welmetor.glinklibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lordarex.sdk.AppHost;
import com.welmetor.glinklibrary.adchannel.DefaultADChannel;
import com.welmetor.glinklibrary.adchannel.baidu.BaiDuADManager;
import com.welmetor.glinklibrary.adchannel.ftnn.FtnnManager;
import com.welmetor.glinklibrary.adchannel.gdt.GDTManager;
import com.welmetor.glinklibrary.adchannel.oppo.OppoADManager;
import com.welmetor.glinklibrary.adchannel.sqads.SqADManager;
import com.welmetor.glinklibrary.adchannel.toutiao.TTADManager;
import com.welmetor.glinklibrary.adchannel.vivo.VivoADManager;
import com.welmetor.glinklibrary.adchannel.xiaomi.XiaoMiADManager;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.manager.BaseADManager;
import com.welmetor.glinklibrary.manager.GLinkADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The example's caller part on each of the nine channels: the callbacks per ad, and a report of each reaching the platform. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GlinkChannelsTest {
    private static final String FULL_VIDEO = "video onReady, onShow, onReward, onClose";

    @ParameterizedRobolectricTestRunner.Parameters(name = "code {0}")
    public static List<Object[]> channels() {
        // Where a callback is missing, the channel's SDK listener has none (Shenqi/DuoKu banner ready, Vivo/Oppo/Shenqi/DuoKu
        // video shown, 4399 banner and interstitial shown); Oppo, Xiaomi and Vivo show the splash over the activity, not in
        // the container; Pangle's splash ends at its time-out (onTimeOut); Baidu's loadInterstitial is empty, so its
        // interstitial never gets ready and is not shown.
        return Arrays.asList(new Object[][]{
                {0, "init Success | splash onClose | banner views 0 | interstitial | video"},
                {1, "init Success | splash onShow in container, onClose | banner onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | video onReady, onReward, onClose"},
                {2, "init Success | splash onShow, onClose | banner onReady, onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | video onReady, onReward, onClose"},
                {3, "init Success | splash onShow, onClose | banner onReady, onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | " + FULL_VIDEO},
                {4, "init Success | splash onShow, onClose | banner onReady, onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | video onReady, onReward, onClose"},
                {5, "init Success | splash onShow in container, onClose | banner onShow in container, views 1"
                        + " | interstitial | video onReady, onReward, onClose"},
                {6, "init Success | splash onShow in container, onTimeOut | banner onReady, onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | " + FULL_VIDEO},
                {7, "init Success | splash onShow in container, onClose | banner onReady, onShow in container, views 1"
                        + " | interstitial onReady, onShow, onClose | " + FULL_VIDEO},
                {8, "init Success | splash onShow in container, onClose | banner onReady, views 1"
                        + " | interstitial onReady, onClose | " + FULL_VIDEO},
        });
    }

    private final int code;
    private final String expected;

    public GlinkChannelsTest(int code, String expected) {
        this.code = code;
        this.expected = expected;
    }

    /** What GLinkADManager's switch puts in ADSettings for the code. */
    static BaseADManager manager(int code) {
        switch (code) {
            case 1: return SqADManager.getInstance(RuntimeEnvironment.getApplication());
            case 2: return OppoADManager.getInstance();
            case 3: return XiaoMiADManager.getInstance();
            case 4: return VivoADManager.getInstance();
            case 5: return BaiDuADManager.getInstance();
            case 6: return TTADManager.getInstance();
            case 7: return GDTManager.getInstance();
            case 8: return FtnnManager.getInstance();
            default: return DefaultADChannel.getInstance();
        }
    }

    @Test
    public void eachAdReachesTheCallerAndItsReportsThePlatform() {
        AppHost.startServers();
        GLinkADManager.initApplication(RuntimeEnvironment.getApplication(), "0");
        ADSettings.getInstance().adChannelCode = "" + code;
        ADSettings.getInstance().adManager = manager(code);
        List<String> log = new ArrayList<>();

        GlinkExample.play(Robolectric.buildActivity(Activity.class).setup().get(), log);

        StringBuilder byAd = new StringBuilder();
        for (String ad : new String[]{"init", "splash", "banner", "interstitial", "video"}) {
            byAd.append(byAd.length() > 0 ? " | " : "").append(ad);
            String sep = " ";
            for (String line : log) {
                if (line.startsWith(ad + " ")) {
                    byAd.append(sep).append(line.substring(ad.length() + 1));
                    sep = ", ";
                }
            }
        }
        assertEquals(expected, byAd.toString());

        if (code > 0) { // the default channel only logs: its splash close goes straight to the listener
            List<String> reports = new ArrayList<>(); // what the CallBacks report for each callback
            for (String line : log) {
                String event = line.replace(" in container", "");
                if (event.equals("splash onShow")) {
                    reports.addAll(List.of("READY", "SHOW"));
                } else if (event.endsWith(" onShow")) {
                    reports.add("SHOWED");
                } else if (event.endsWith(" onReady")) {
                    reports.add("READY");
                } else if (event.endsWith(" onClose")) {
                    reports.add("CLOSE");
                } else if (event.endsWith(" onReward")) {
                    reports.add("REWARD");
                }
            }
            GlinkExample.waitFor(() -> missing(reports).isEmpty());
            assertEquals("reports the platform did not answer", List.of(), missing(reports));
        }
    }

    /** The reports not (yet) answered by the platform; AdReporter logs "report onSuccess : ACTION" for each answer. */
    private static List<String> missing(List<String> reports) {
        List<String> left = new ArrayList<>(reports);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("report onSuccess : ")) {
                left.remove(item.msg.substring("report onSuccess : ".length()));
            }
        }
        return left;
    }
}
