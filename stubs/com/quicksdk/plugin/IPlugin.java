// Stand-in for the QuickSDK plug-in interface (com.quicksdk.plugin.IPlugin); see README.
package com.quicksdk.plugin;

public interface IPlugin {
    void callPlugin(Object... objects);
}
