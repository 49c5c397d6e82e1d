// Stand-in for Bukkit 1.8's Material: the one constant the plug-in uses.
package org.bukkit;

public enum Material {
	TNT
}
