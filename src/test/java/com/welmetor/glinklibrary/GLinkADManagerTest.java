package com.welmetor.glinklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.lordarex.sdk.AppHost;
import com.welmetor.glinklibrary.adchannel.DefaultADChannel;
import com.welmetor.glinklibrary.adchannel.toutiao.TTADManager;
import com.welmetor.glinklibrary.adchannel.xiaomi.XiaoMiADManager;
import com.welmetor.glinklibrary.ads.InterstitialAD;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.manager.GLinkADManager;
import com.welmetor.glinklibrary.net.AdReporter;
import com.welmetor.glinklibrary.utils.ConfigStore;
import com.welmetor.glinklibrary.utils.ParamStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GLinkADManagerTest {
    private static final String PRODUCT = "3f1c9a0b7d2e4c6a8b5f0e1d2c3b4a59"; // quicksdk.xml's product_code

    @Test
    public void initApplicationTakesAppIdAndChannelFromQuicksdkXml() {
        GLinkADManager.initApplication(RuntimeEnvironment.getApplication(), "cp");

        assertEquals("6", ConfigStore.getInstance().getValue("AD_CHANNEL_CODE"));
        ADSettings settings = ADSettings.getInstance();
        assertEquals(PRODUCT, settings.appId);
        assertEquals("6", settings.adChannelCode);
        assertSame(TTADManager.getInstance(), settings.adManager);
        boolean sdkInit = false; // TTADManager.initApplication inits the Pangle SDK
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTAdSdk")) {
            sdkInit |= item.msg.startsWith("init ");
        }
        assertTrue(sdkInit);
    }

    @Test
    public void appIdAndManagerFollowTheConfigValues() {
        // An Application without assets: XmlConfigLoader finds no quicksdk.xml and ConfigStore keeps what is put in it.
        Application bare = new Application();
        String[] managers = {"DefaultADChannel", "SqADManager", "OppoADManager", "XiaoMiADManager", "VivoADManager",
                "BaiDuADManager", "TTADManager", "GDTManager", "FtnnManager", "DefaultADChannel"};
        String product = "0123456789abcdef0123456789abcdef";
        for (int code = 0; code < managers.length; code++) {
            ADSettings settings = initApplication(bare, product, "" + code);
            assertEquals(managers[code], settings.adManager.getClass().getSimpleName());
            assertEquals(product, settings.appId);
            assertEquals("" + code, settings.adChannelCode);
        }
        assertRules(initApplication(bare, null, null), "cp", "0"); // nothing configured: cpAppId
        assertRules(initApplication(bare, "abc", "2"), "0", "2"); // product_code not 32 characters
        assertRules(initApplication(bare, product, ""), "0", "0"); // no channel code
        assertSame(DefaultADChannel.getInstance(), ADSettings.getInstance().adManager);
    }

    private static ADSettings initApplication(Application app, String productCode, String channelCode) {
        ConfigStore.getInstance().stringValues.remove("product_code");
        ConfigStore.getInstance().stringValues.remove("AD_CHANNEL_CODE");
        if (productCode != null) {
            ConfigStore.getInstance().stringValues.put("product_code", productCode);
            ConfigStore.getInstance().stringValues.put("AD_CHANNEL_CODE", channelCode);
        }
        GLinkADManager.initApplication(app, "cp");
        return ADSettings.getInstance();
    }

    private static void assertRules(ADSettings settings, String appId, String channelCode) {
        assertEquals(appId, settings.appId);
        assertEquals(channelCode, settings.adChannelCode);
    }

    @Test
    public void initAsksThePlatformForTheSlotIdsAndKeepsThem() {
        AppHost.startServers();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        GLinkADManager.initApplication(app, "0");
        ADSettings.getInstance().adChannelCode = "0"; // what the switch gives for code 0
        ADSettings.getInstance().adManager = DefaultADChannel.getInstance();
        GLinkADManager.init(activity, new GlinkExample.Calls("init", log, null));
        assertEquals(List.of("init Success"), log); // at once
        assertEquals("0", ParamStorage.getParam(app, "glink_banner")); // nothing kept yet

        GLinkADManager.initApplication(app, "0"); // channel 6 again
        GLinkADManager.init(activity, new GlinkExample.Calls("init", log, null));
        GlinkExample.waitFor(() -> !"0".equals(ParamStorage.getParam(app, "glink_banner")));

        assertEquals(List.of("init Success", "init Success"), log);
        assertEquals("7100002", ParamStorage.getParam(app, "glink_banner"));
        assertEquals("945000102", ParamStorage.getParam(app, "tt_banner"));

        AdReporter.reportEvent(app, "", "6", ADType.BANNER, Action.LOAD); // an empty value is sent empty
        assertTrue(AppHost.runUntil(() -> AppHost.requests("/v1/common/data").stream().anyMatch(r -> r.matches(".*appId=[,}].*")), 5000));
    }

    @Test
    public void xiaomiInterstitialWithoutSlotIdFails() {
        GLinkADManager.initApplication(RuntimeEnvironment.getApplication(), "0");
        ADSettings.getInstance().adManager = XiaoMiADManager.getInstance();
        List<String> log = new ArrayList<>();
        InterstitialAD interstitial = new InterstitialAD(Robolectric.buildActivity(Activity.class).setup().get(), "glink_interstitial");
        interstitial.init();
        interstitial.setInterstitialListener(new GlinkExample.Calls("interstitial", log, null));
        interstitial.load(); // no slot ids kept yet: "0"
        AppHost.run(500);
        assertEquals(List.of("interstitial onFail 1 invalid tag id"), log);
    }

    @Test
    public void noEuropeanUnionUserAndTheConfigsChannelCode() {
        GLinkADManager.initApplication(RuntimeEnvironment.getApplication(), "0");
        boolean[] eu = {true};
        new GLinkADManager().isEuropeanUnionUser(RuntimeEnvironment.getApplication(), isEu -> eu[0] = isEu);
        assertFalse(eu[0]);
        assertEquals(6, new GLinkADManager().getADChannelCode());
    }
}
