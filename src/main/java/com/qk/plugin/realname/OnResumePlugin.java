/*
 * Resume hook that casts its first argument to an Activity and only logs the call.
 */
package com.qk.plugin.realname;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;

public class OnResumePlugin implements IPlugin {

	@Override
	public void callPlugin(Object... objects) {
		Activity activity = (Activity) objects[0];
		Log.d("Plugin.RealName", "call  OnResumePlugin");
	}

}
