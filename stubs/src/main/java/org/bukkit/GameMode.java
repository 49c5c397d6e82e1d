// Stand-in for Bukkit 1.8's GameMode: the one constant the plug-in uses.
package org.bukkit;

public enum GameMode {
	CREATIVE
}
