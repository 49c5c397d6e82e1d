// Stand-in for Bukkit 1.8's Listener: a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
