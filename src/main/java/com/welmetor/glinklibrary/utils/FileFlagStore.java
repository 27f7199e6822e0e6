/*
 * Stores one "key:value" record per file, AES-encrypted and Base64-encoded through DeviceUtils.
 * saveFlag empties an existing file and then appends the new record, so each file holds only the
 * latest write. getFlag decrypts the file and returns the text after the first colon. Both paths
 * go through getFile, which creates the directory and file if they are missing.
 */
package com.welmetor.glinklibrary.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileFlagStore
{

    private static volatile FileFlagStore instance = null;

    private FileFlagStore()
    {
    }

    /**
     * Lazily creates the shared instance; every method takes the path and file name, so the
     * instance carries no state of its own.
     */
    public static FileFlagStore getInstance()
    {
        if (instance == null)
        {
            instance = new FileFlagStore();
        }
        return instance;
    }
    /**
     * Drops everything up to the first ':'; e.g. "GLinkParams:{...}" yields "{...}". Content with
     * no colon gives indexOf -1, so substring(0) returns it whole. Empty content or any error
     * yields "".
     */
    public static String getFlag(String externalPath, String fileName)
    {
        try
        {
            String flagData = FileFlagStore.getInstance().readFileContent(externalPath, fileName);
            if (TextUtils.isEmpty(flagData))
            {
                ADLog.log_D("gffi return empty");
                return "";
            }
            return flagData.substring(flagData.indexOf(":") + 1);
        }
        catch (Exception e)
        {
            ADLog.log_E("getFlagFromInternal erro: " + e.toString());
            e.printStackTrace();
        }
        // Writes key and value as one "key:value" string and encrypts the whole record.
        return "";
    }     public static void saveFlag(
            String externalPath,
            String fileName,
            String key,
            String value)
    {
        try
        {
            String fileContent = key + ":" + value;
            try
            {
                // Truncates an existing regular file by writing "". Failures here are caught
                // separately so the append below still runs.
                if (!TextUtils.isEmpty(externalPath) && !TextUtils.isEmpty(fileName))
                {
                    File dir = new File(externalPath);
                    File file = new File(dir, fileName);
                    if (file.exists() && !file.isDirectory())
                    {

                        FileWriter fileWriter = new FileWriter(file);
                        BufferedWriter writer = new BufferedWriter(fileWriter);
                        writer.write("");
                        writer.close();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Opens in append mode on a file just emptied, so the result is only this record; if
            // truncation failed, the new record follows the old one.
            File file = FileFlagStore.getFile(externalPath, fileName);
            FileOutputStream fos = new FileOutputStream(file, true);
            String content =
                    DeviceUtils.encryptAES(fileContent, "");
            byte[] bt = content.getBytes("UTF-8");
            fos.write(bt);
            fos.close();

        }
        catch (Exception e)
        {
            ADLog.log_E("saveFlag2Internal erro: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Creates missing parent directories and the file itself, and returns null on any exception.
     * Reading a flag that was never saved therefore leaves an empty file behind.
     */
    private static File getFile(String externalPath, String fileName)
    {
        try
        {

            File dir = new File(externalPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            if (!file.exists())
            {
                file.createNewFile();

            }
            return file;
        }
        catch (Exception e)
        {
            ADLog.log_E("getFile erro: " + e.toString());
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Rejoins the file's lines, each followed by "\n", into one string before decrypting. An empty
     * file returns "" without calling decryptAES, and any error returns "".
     */
    private static String readFileContent(String externalPath, String fileName)
    {
        File file = FileFlagStore.getFile(externalPath, fileName);
        String result = "";
        if (file != null)
        {
            try
            {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String fileContent = "";
                String line;
                while ((line = reader.readLine()) != null)
                {
                    fileContent += line + "\n";
                }
                fis.close();
                reader.close();
                if (TextUtils.isEmpty(fileContent))
                {
                    return "";
                }
                else
                {
                    result = DeviceUtils.decryptAES(fileContent, "");
                    return result;
                }
            }
            catch (Exception e)
            {
                ADLog.log_E("getFileContent erro: " + e.toString());
                e.printStackTrace();
            }
        }
        return result;
    }


}
