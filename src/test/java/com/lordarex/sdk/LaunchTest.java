package com.lordarex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchReachesMainActivityWithTheUnityView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AppHost.printed.clear();

        MainActivity main = AppHost.launch();

        List<String> started = new ArrayList<>(AppHost.printed);
        started.removeIf(line -> !line.startsWith("activity "));
        assertEquals(List.of("activity SplashActivity", "activity GlinkSplashActivity", "activity MainActivity"), started);
        FrameLayout root = main.findViewById(R.id.flUnityView);
        assertEquals(1, root.getChildCount());
        AppHost.run(3000); // the game starts once, when the five-second splash is over
        assertNull(shadowOf(AppHost.activities.get(1).get()).getNextStartedActivity());
    }

    @Test
    public void permissionsDeniedForGoodStillStartTheGame() {
        AppHost.startServers();
        GlinkSplashActivity splash = Robolectric.buildActivity(GlinkSplashActivity.class).setup().get();
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        splash.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(AppHost.runUntil(splash::isFinishing, 10000));
    }
}
