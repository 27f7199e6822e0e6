package com.qk.plugin.realname;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Does QuickSDK's part for the real-name plug-in under Robolectric: the app's start has loaded
 * quicksdk.xml into AppConfig; at login the server time goes into config, the user taps Allow for
 * storage, and the plug-in nodes are called as QuickSDK calls them. Run with
 * mvn -B test -Dtest=RealNameExample -Dsurefire.failIfNoSpecifiedTests=false -Dhour=10 -Dage=15 -Dminutes=5
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameExample {

    @Test
    public void run() throws Exception {
        Calendar serverTime = Calendar.getInstance();
        serverTime.set(Calendar.HOUR_OF_DAY, Integer.getInteger("hour", 10));
        serverTime.set(Calendar.MINUTE, 0);
        serverTime.set(Calendar.SECOND, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager plugins = new PluginManager();
        new Manager().registerPlugins(plugins);
        grantStorage();

        plugins.callPlugin(PluginNode.ON_RESUME, activity);
        login(plugins, activity, serverTime, "10001", Integer.getInteger("age", 15));
        minutes(Integer.getInteger("minutes", 5));
        System.out.println("server time " + serverTime.getTime() + ", loginLimit " + AppConfig.getInstance().getConfigValue("loginLimit"));
        String playtime = playtime(serverTime, "10001");
        System.out.println(playtimeFile(serverTime, "10001") + ": " + (playtime == null ? "(no file)" : playtime));
        for (String text : dialogTexts()) {
            System.out.println("dialog: " + text);
        }
        plugins.callPlugin(PluginNode.ON_PAUSE, activity);
        plugins.callPlugin(PluginNode.AFTER_LOGOUT, activity);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Login as QuickSDK does it: the server time (seconds) into config, then the extend function for the user. */
    static void login(PluginManager plugins, Activity activity, Calendar serverTime, String uid, int age) {
        AppConfig.getInstance().addConfigValue("timestamp", String.valueOf(serverTime.getTimeInMillis() / 1000));
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setAge(String.valueOf(age));
        plugins.callPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 10086, new Object[]{user});
    }

    static void minutes(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
    }

    static File playtimeFile(Calendar serverTime, String uid) {
        AppConfig config = AppConfig.getInstance();
        return new File(Environment.getExternalStorageDirectory(), "UcQkDir/"
                + new SimpleDateFormat("yyyyMMdd").format(serverTime.getTime()) + "/" + config.getConfigValue("product_code")
                + "/" + config.getConfigValue("channel_type") + "/" + uid + "/qk.olt.txt");
    }

    /** The playtime file's content, or null when there is no file. */
    static String playtime(Calendar serverTime, String uid) throws Exception {
        File file = playtimeFile(serverTime, uid);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8").trim() : null;
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            texts.add(((TextView) layout.getChildAt(0)).getText().toString());
        }
        return texts;
    }
}
