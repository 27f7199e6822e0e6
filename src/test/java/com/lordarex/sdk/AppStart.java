package com.lordarex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The app's start: Android's part under Robolectric (AppHost), then the game's part, played from
 * the message file named by -Dmessages, one line each:
 * TYPE&lt;TAB&gt;MESSAGE (recieveMessageFromUnity), call NAME (a method the game calls), back, wait MS.
 * Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.startServers();
        MainActivity main = AppHost.launch();
        AppHost.run(3000);
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages", "src/test/java/com/lordarex/sdk/messages.txt")))) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("[\t ]", 2);
            long wait = 5000;
            if (parts[0].equals("wait")) {
                wait = Long.parseLong(parts[1]);
            } else if (parts[0].equals("back")) {
                main.onBackPressed();
            } else if (parts[0].equals("call")) {
                System.out.println("call " + parts[1] + " -> " + MainActivity.class.getMethod(parts[1]).invoke(main));
            } else {
                main.recieveMessageFromUnity(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "");
            }
            AppHost.run(wait);
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            if (shown.size() > toasts) { // a message gives one toast at most
                toasts = shown.size();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
