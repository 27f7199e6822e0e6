package com.qk.plugin.realname;

import static com.qk.plugin.realname.RealNameExample.dialogTexts;
import static com.qk.plugin.realname.RealNameExample.minutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.utility.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The real-name plug-in as QuickSDK calls it; server times are fixed days of January 2025 (the 18th is a Saturday). */
@RunWith(RobolectricTestRunner.class)
public class RealNamePluginTest {
    private final PluginManager plugins = new PluginManager();
    private Activity activity;

    @Before
    public void startProcess() throws Exception {
        Field instance = WriteTimeUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh process: no timer and no in-game clock yet
        AppConfig.getInstance().addConfigValue("time_hours", "");
        AppConfig.getInstance().addConfigValue("time_mins", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Manager().registerPlugins(plugins);
        RealNameExample.grantStorage();
    }

    private static Calendar at(int day, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2025, Calendar.JANUARY, day, hour, minute);
        return time;
    }

    private void login(Calendar time, int age) {
        RealNameExample.login(plugins, activity, time, "u1", age);
    }

    private static String playtime(Calendar time) throws Exception {
        return RealNameExample.playtime(time, "u1");
    }

    private static boolean ticking() {
        return WriteTimeUtils.getInstance().mHandler.hasMessages(WriteTimeUtils.HANDLER_MESSAGE_CONTINUE);
    }

    @Test
    public void managerPutsEachPluginAtItsNode() throws Exception {
        login(at(15, 10, 0), 15);
        plugins.callPlugin(PluginNode.ON_RESUME, activity);
        plugins.callPlugin(PluginNode.ON_PAUSE, activity);
        plugins.callPlugin(PluginNode.AFTER_LOGOUT, activity);

        assertEquals("olTime:0", playtime(at(15, 10, 0)));
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Plugin.RealName")) {
            logs.add(item.msg);
        }
        assertTrue(logs.toString(), logs.contains("call  OnResumePlugin") && logs.contains("call OnPausePlugin"));
        assertTrue(WriteTimeUtils.getInstance().isStop);
    }

    @Test
    public void adultsAndCheckLoginTimeOffStartNothing() throws Exception {
        login(at(15, 10, 0), 18);
        AppConfig.getInstance().addConfigValue("checkLoginTime", "0");
        login(at(15, 10, 0), 15);

        minutes(2);
        assertNull(playtime(at(15, 10, 0)));
        assertEquals(List.of(), dialogTexts());
        assertFalse(ticking());
    }

    @Test
    public void curfewFrom22To8ShowsTheDialogForTomorrowOrToday() throws Exception {
        login(at(15, 22, 0), 15);
        login(at(15, 7, 59), 15);
        assertNull(playtime(at(15, 7, 59)));
        assertFalse(ticking());

        login(at(15, 8, 0), 15);
        List<String> texts = dialogTexts();
        assertEquals(2, texts.size());
        assertTrue(texts.get(0), texts.get(0).contains("下次可进入时间为明日8:00"));
        assertTrue(texts.get(1), texts.get(1).contains("下次可进入时间为今日8:00"));
        assertEquals("olTime:0", playtime(at(15, 8, 0)));
        assertTrue(ticking());
    }

    @Test
    public void trackingWritesZeroThenAddsSixtySecondsAMinute() throws Exception {
        login(at(15, 10, 0), 15);
        assertEquals("olTime:0", playtime(at(15, 10, 0)));
        minutes(1);
        assertEquals("olTime:60", playtime(at(15, 10, 0)));
        minutes(2);
        assertEquals("olTime:180", playtime(at(15, 10, 0)));
    }

    @Test
    public void normalDayStopsAtLoginLimitWithDialogTag1() throws Exception {
        login(at(15, 10, 0), 15);
        minutes(89);
        assertEquals(List.of(), dialogTexts());
        minutes(1);
        assertFalse(ticking());
        minutes(5);

        assertEquals("olTime:5340", playtime(at(15, 10, 0)));
        List<String> texts = dialogTexts();
        assertEquals(1, texts.size());
        assertTrue(texts.get(0), texts.get(0).contains("超过1.5个小时"));
    }

    @Test
    public void holidayStopsAtThreeHoursWithDialogTag2() throws Exception {
        login(at(18, 10, 0), 15);
        minutes(90);
        assertEquals("olTime:5400", playtime(at(18, 10, 0)));
        assertEquals(List.of(), dialogTexts());
        minutes(90);

        assertEquals("olTime:10740", playtime(at(18, 10, 0)));
        List<String> texts = dialogTexts();
        assertEquals(1, texts.size());
        assertTrue(texts.get(0), texts.get(0).contains("超过3个小时"));
    }

    @Test
    public void inGameClockReaching22ShowsDialogTag4AndStops() throws Exception {
        login(at(15, 21, 58), 15);
        minutes(1);
        assertEquals(List.of(), dialogTexts());
        minutes(1);
        List<String> texts = dialogTexts();
        assertEquals(1, texts.size());
        assertTrue(texts.get(0), texts.get(0).contains("暂时不能继续进行游戏"));
        minutes(3);
        assertEquals("olTime:120", playtime(at(15, 21, 58)));
        assertFalse(ticking());
    }

    @Test
    public void checkLoginAreaOffStartsTrackingAtOnce() throws Exception {
        AppConfig.getInstance().addConfigValue("checkLoginArea", "0");
        login(at(15, 23, 0), 15);

        assertEquals(List.of(), dialogTexts());
        assertEquals("olTime:0", playtime(at(15, 23, 0)));
        assertTrue(ticking());
    }

    @Test
    public void withoutStoragePermissionNothingIsWrittenOrScheduled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(at(15, 10, 0), 15);

        assertFalse(ticking());
        minutes(2);
        assertNull(playtime(at(15, 10, 0)));
    }

    @Test
    public void logoutStopsTheTicksWhileResumeAndPauseDoNot() throws Exception {
        login(at(15, 10, 0), 15);
        minutes(1);
        plugins.callPlugin(PluginNode.ON_PAUSE, activity);
        plugins.callPlugin(PluginNode.ON_RESUME, activity);
        minutes(1);
        assertEquals("olTime:120", playtime(at(15, 10, 0)));

        plugins.callPlugin(PluginNode.AFTER_LOGOUT, activity);
        login(at(15, 10, 0), 15); // a login within the minute adds 60 s, then ticks once a minute
        minutes(1);
        assertEquals("olTime:240", playtime(at(15, 10, 0)));

        plugins.callPlugin(PluginNode.AFTER_LOGOUT, activity);
        minutes(3);
        assertEquals("olTime:240", playtime(at(15, 10, 0)));
        assertFalse(ticking());
    }
}
