// Stand-in for the QuickSDK plug-in registration interface (com.quicksdk.plugin.IPluginInit); see README.
package com.quicksdk.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
