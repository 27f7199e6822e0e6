// Stand-in for the QuickSDK plug-in hook points (com.quicksdk.plugin.PluginNode); see README.
package com.quicksdk.plugin;

public enum PluginNode {
    AT_CALL_EXTEND_FUNCTION, AFTER_LOGOUT, ON_RESUME, ON_PAUSE
}
