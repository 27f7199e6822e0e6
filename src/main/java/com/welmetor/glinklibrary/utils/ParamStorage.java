/*
 * Persists a JSON object of parameters in two places and reads single keys back from them. One
 * copy goes to an encrypted file under external storage through FileFlagStore, and the other to
 * the "GLink_params" entry of the "com_share" SharedPreferences. Reads prefer the file and fall
 * back to preferences only when the file gives nothing. Writes compare the incoming JSON text with
 * the stored copy to decide which stores to update.
 */
package com.welmetor.glinklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 参数存储，同时提供写入参数和读取参数的方法
 */

public final class ParamStorage {

    /**
     * Directory on external storage root that holds the encrypted parameter file.
     */
    private static String storageDir = Environment
            .getExternalStorageDirectory() + File.separator + "GLinkDir";
    /**
     * Used as the record key in the file; getFlag strips it on read, so only the JSON text comes
     * back.
     */
    private static String paramsName = "GLinkParams";
    private static String paramsFileName = "GLinkParams.txt";

    /**
     * Returns "0" only when both stores are empty or parsing throws. When a store has JSON,
     * optString gives "" for a missing key, so the caller gets "" rather than "0".
     */
    public static String getParam(Context context,String key) {

        String value = "0";
        try{
            String fileParams = FileFlagStore.getInstance().getFlag(
                    storageDir, paramsFileName);
            if (TextUtils.isEmpty(fileParams)){
                SharedPreferences sp = context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                String spParams = sp.getString("GLink_params", "");
                if (!TextUtils.isEmpty(spParams)){
                    JSONObject jsonObject = new JSONObject(spParams);
                    try {
                        value=jsonObject.optString(key);
                    }catch (Exception e){
                        ADLog.log_E("jsonObject.optString erro1:"+e.toString());
                        e.printStackTrace();
                    }
                }
            }else{
                JSONObject jsonObject = new JSONObject(fileParams);
                try {
                    value=jsonObject.optString(key);
                }catch (Exception e){
                    ADLog.log_E("jsonObject.optString erro2:"+e.toString());
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            ADLog.log_E("getKey erro:"+e.toString());
        }
        ADLog.log_D("getValue  key: "+ key+ "   value: "+value);
        return value;

    }


    public static void saveParams(Context context,JSONObject params) {
        try{
            // The file copy decides the branch; preferences are read only when the file yields
            // nothing.
            String local_params = FileFlagStore.getInstance().getFlag(storageDir,paramsFileName);
            if (TextUtils.isEmpty(local_params)){
                SharedPreferences sp = context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                String spParams = sp.getString("GLink_params", "");
                if (TextUtils.isEmpty(spParams)){ //如果两边都没有，就保存
                    FileFlagStore.getInstance().saveFlag(storageDir,paramsFileName,paramsName,params.toString());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("GLink_params", params.toString());
                    // commit() writes synchronously before returning, so the preference is on disk
                    // when saveParams ends.
                    editor.commit();
                }else{
                    // Equality is exact string comparison against params.toString(); any textual
                    // difference counts as a change.
                    if (spParams.equals(params.toString())){
                        //新旧相同，就固化到文件
                        FileFlagStore.getInstance().saveFlag(storageDir,paramsFileName,paramsName,params.toString());
                    }else{
                        //新旧config配置不同，以新为准
                        FileFlagStore.getInstance().saveFlag(storageDir,paramsFileName,paramsName,params.toString());
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("GLink_params", params.toString());
                        editor.commit();
                    }
                }

            }else{
                // When the file already holds the same text, neither store is written, so an
                // out-of-date preference copy stays as it is.
                if (local_params.equals(params.toString())){
                    //新旧相同，无需保存
                }else{
                    //新旧config配置不同，以新为准
                    FileFlagStore.getInstance().saveFlag(storageDir,paramsFileName,paramsName,params.toString());
                    SharedPreferences sp = context.getSharedPreferences("com_share", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("GLink_params", params.toString());
                    editor.commit();
                }
            }
        }catch (Exception e){
            ADLog.log_E("save params erro"+e.toString());
            e.printStackTrace();
        }

    }
}
