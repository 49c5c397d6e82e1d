// Stand-in for Bukkit 1.8's Sound: the one constant the plug-in uses.
package org.bukkit;

public enum Sound {
	AMBIENCE_THUNDER
}
