// Stand-in for the QuickSDK file helper (com.quicksdk.utility.FileUtils): "flag:value" lines in a file; see README.
package com.quicksdk.utility;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    public String getFlagFromInternal(String dir, String fileName, String flag) {
        File file = new File(dir, fileName);
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (line.startsWith(flag + ":")) {
                        return line.substring(flag.length() + 1);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("QuickSdk", "read " + file + ": " + e);
        }
        return "";
    }

    public void saveFlag2Internal(String dir, String fileName, String flag, String value) {
        File file = new File(dir, fileName);
        try {
            new File(dir).mkdirs();
            List<String> lines = new ArrayList<>();
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.startsWith(flag + ":")) {
                        lines.add(line);
                    }
                }
            }
            lines.add(flag + ":" + value);
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w("QuickSdk", "write " + file + ": " + e);
        }
    }
}
