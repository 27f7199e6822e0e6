/*
 * Thin wrappers over android.util.Log that write every message under one shared tag, so filtering
 * on that tag shows all of the library's output.
 */
package com.lantarel.reslibrary.utils;

import android.util.Log;

import com.lantarel.reslibrary.constant.Constant;

public class ADLog {
    private static final String TAG ="ResPath =>" ;

    public static void log_D (String msg){
        Log.d(TAG,msg);
    }
    public static void log_E (String msg){
        Log.e(TAG,msg);
    }
    public static void log_I (String msg){
        Log.i(TAG,msg);
    }
    public static  void log_W(String msg){
        Log.w(TAG,msg);
    }
    public static  void log_V(String msg){
        Log.v(TAG,msg);
    }
    /**
     * Unlike the other methods, prints only when Constant.isDebug is true, and at error level.
     */
    public static  void privateLog(String msg){
        if( Constant.isDebug){
            Log.e(TAG,msg);
        }
    }
}
