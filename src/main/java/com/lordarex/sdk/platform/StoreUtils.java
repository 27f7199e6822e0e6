package com.lordarex.sdk.platform;

import android.content.Context;

public class StoreUtils {
	private final static String STORE_NAME = "qpy_store";

	public static String getString(Context context, String key) {
		return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
