package com.lordarex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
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
    }
}
