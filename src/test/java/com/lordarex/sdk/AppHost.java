package com.lordarex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.PrintStream;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import server.AdPlatform;
import server.GameServer;

/**
 * Does Android's part for the app under Robolectric: starts the launcher activity, follows each
 * activity that the app starts, answers the permission request with Allow and lets the app's own
 * delays pass on Robolectric's clock while its threads run for real.
 */
public class AppHost {
    /** Each line printed: the messages that reach the game, the requests the stand-in servers get. */
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    static {
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                printed.add(line);
                super.println(line);
            }
        });
    }

    /** The messages that reached the game (the Unity stand-in prints each). */
    public static List<String> toGame() {
        List<String> messages = new ArrayList<>();
        synchronized (printed) {
            for (String line : printed) {
                if (line != null && line.startsWith("UnitySendMessage ")) {
                    messages.add(line.substring(line.indexOf(' ', "UnitySendMessage ".length()) + 1));
                }
            }
        }
        return messages;
    }

    /** The requests that reached the stand-in servers with path in them. */
    public static List<String> requests(String path) {
        List<String> requests = new ArrayList<>();
        synchronized (printed) {
            for (String line : printed) {
                if (line != null && (line.startsWith("game-server ") || line.startsWith("ad-platform ")) && line.contains(path)) {
                    requests.add(line);
                }
            }
        }
        return requests;
    }

    private static boolean serversStarted;
    /** The game-server stand-in that this JVM started, or null. */
    public static HttpServer gameServer;

    /**
     * Starts the stand-ins of the game's server (port 18765, as SERVER_URL says) and of the ad
     * platform (port 443, reached by the host names through the hosts file that the build gives
     * the JVM), unless they already listen.
     */
    public static synchronized void startServers() {
        if (serversStarted) {
            return;
        }
        serversStarted = true;
        try {
            gameServer = GameServer.start(18765);
        } catch (BindException e) {
            System.out.println("game-server already listening");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try {
            AdPlatform.start("target/adplatform/server.p12", "changeit", 443);
        } catch (BindException e) {
            System.out.println("ad-platform already listening");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activities that launch started, in order. */
    public static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Starts SplashActivity and follows the app to MainActivity, which it returns just created. */
    public static MainActivity launch() {
        activities.clear();
        activities.add(Robolectric.buildActivity(SplashActivity.class).setup());
        Activity activity = activities.get(0).get();
        System.out.println("activity " + activity.getClass().getSimpleName());
        for (int i = 0; i < 2; i++) {
            Intent next = null;
            for (int t = 0; t < 400 && next == null; t++) {
                answerPermissions(activity);
                run(50);
                next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    next = null; // the permission request
                }
            }
            if (next == null) {
                throw new IllegalStateException(activity.getClass().getSimpleName() + " started nothing");
            }
            activities.add(Robolectric.buildActivity(classOf(next), next).setup());
            activity = activities.get(i + 1).get();
            System.out.println("activity " + activity.getClass().getSimpleName());
        }
        return (MainActivity) activity;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || activity.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs the app as run does until done is true, for at most ms milliseconds of its clock. */
    public static boolean runUntil(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            run(50);
        }
        return done.getAsBoolean();
    }

    /**
     * Lets ms milliseconds pass on Robolectric's clock, in steps, giving the app's threads real
     * time to answer in between.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
