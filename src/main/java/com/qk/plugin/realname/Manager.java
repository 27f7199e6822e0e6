/*
 * Registers the real-name plugins with the SDK's plugin manager. The extend-function hook runs the
 * age check and starts playtime tracking. The logout hook stops that tracking. The resume and
 * pause hooks only log.
 */
package com.qk.plugin.realname;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit {
	public final static String TAG = "com.qk.plugin";

	@Override
	public void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG, "realName registerPlugins");
		pluginManager.registerPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION,
				new RealNamePlugin());
		pluginManager.registerPlugin(PluginNode.AFTER_LOGOUT,
				new LogoutPlugin());
		pluginManager
				.registerPlugin(PluginNode.ON_RESUME, new OnResumePlugin());
		pluginManager.registerPlugin(PluginNode.ON_PAUSE, new OnPausePlugin());
	}

}
