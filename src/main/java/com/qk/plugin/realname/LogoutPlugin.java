/*
 * Stops the shared playtime timer once the user logs out, so no further minutes are counted.
 */
package com.qk.plugin.realname;

import com.quicksdk.plugin.IPlugin;

public class LogoutPlugin implements IPlugin {

	@Override
	public void callPlugin(Object... objects) {
		WriteTimeUtils.getInstance().stopWriteTime();
	}
}
