// Stand-in for Bukkit 1.8's PluginManager: registers a plug-in's listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
