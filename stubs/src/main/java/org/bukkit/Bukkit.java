// Stand-in for Bukkit 1.8's Bukkit: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static StandInServer server;

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	public static int broadcastMessage(String message) {
		return server.broadcast(message);
	}
}
