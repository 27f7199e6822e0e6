/*
 * Stores a JSON parameter set in two places, a flagged file in a directory on external storage
 * through FileFlagStore and the "GLink_params" entry of the "com_share" SharedPreferences, and reads
 * single values back. Both saving and reading check the file copy first, and preferences are used
 * when the file flag is empty. Stored values are compared as whole JSON strings, so a change in
 * key order or formatting counts as different text.
 */
package com.lantarel.reslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.welmetor.glinklibrary.utils.FileFlagStore;

import java.io.File;

import org.json.JSONObject;

public class ParamsUtils {
    /**
     * Evaluated once, when the class is loaded.
     */
    private static String cacheDirPath = Environment.getExternalStorageDirectory() + File.separator + "GLinkDir";
    private static String paramsFileName = "GLinkParams.txt";
    private static String paramsFlag = "GLinkParams";

    public static void saveParams(Context context, JSONObject json) {
        try {
            String fileParams = FileFlagStore.getFlag(cacheDirPath,
                    paramsFileName);
            // No file copy: rewrite the file from json, and update preferences too unless they
            // already hold the same text.
            if (TextUtils.isEmpty(fileParams)) {
                SharedPreferences sp = context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                String spParams = sp.getString("GLink_params", "");
                if (TextUtils.isEmpty(spParams)) {
                    FileFlagStore.saveFlag(cacheDirPath, paramsFileName, paramsFlag, json.toString());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("GLink_params", json.toString());
                    editor.commit();
                } else {
                    if (spParams.equals(json.toString())) {
                        FileFlagStore.saveFlag(cacheDirPath, paramsFileName, paramsFlag, json.toString());
                    } else {
                        FileFlagStore.saveFlag(cacheDirPath, paramsFileName, paramsFlag, json.toString());
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("GLink_params", json.toString());
                        editor.commit();
                    }
                }
            } else {
                // A file copy exists: both stores are written only when its text differs, and
                // identical text means no write at all.
                if (!fileParams.equals(json.toString())) {
                    FileFlagStore.saveFlag(cacheDirPath, paramsFileName, paramsFlag, json.toString());
                    SharedPreferences sp =context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("GLink_params", json.toString());
                    editor.commit();
                }
            }
        } catch (Exception e) {
            ADLog.log_E("save params erro" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" when neither store holds data or reading fails, but optString returns "" for a
     * key absent from stored JSON. Example: stored {"a":"1"} gives "1" for "a" and "" for "b".
     */
    public static String getValue(Context context, String key) {

        String value="0";
        try {
            String fileParams = FileFlagStore.getFlag(cacheDirPath,
                    paramsFileName);

            // Preferences are read only when the file flag is empty, so an existing file copy wins
            // even if preferences hold different text.
            if (TextUtils.isEmpty(fileParams)) {
                SharedPreferences sp = context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                String spParams = sp.getString("GLink_params", "");
                if(!TextUtils.isEmpty(spParams)){
                    JSONObject jsonObject=new JSONObject(spParams);
                    try{
                         value=jsonObject.optString(key);
                    } catch (Exception e) {
                        ADLog.log_E("jsonObject.optString erro1:"+e.toString());
                        e.printStackTrace();

                    }

                }
            }else{
                JSONObject jsonObject=new JSONObject(fileParams);
                try{
                    value=jsonObject.optString(key);
                } catch (Exception e) {
                    ADLog.log_E("jsonObject.optString erro2:"+e.toString());
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {

            ADLog.log_E("getKey erro:"+e.toString());
        }
        ADLog.log_D("getValue " +" "+"key: "+key+"   value: "+value);
        return value;
    }

}
