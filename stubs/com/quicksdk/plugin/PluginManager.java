// Stand-in for the QuickSDK plug-in manager (com.quicksdk.plugin.PluginManager): keeps plugins per node; see README.
package com.quicksdk.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        List<IPlugin> list = plugins.get(node);
        if (list == null) {
            list = new ArrayList<>();
            plugins.put(node, list);
        }
        list.add(plugin);
    }

    public void callPlugin(PluginNode node, Object... args) {
        List<IPlugin> list = plugins.get(node);
        if (list != null) {
            for (IPlugin plugin : list) {
                plugin.callPlugin(args);
            }
        }
    }
}
