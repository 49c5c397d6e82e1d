// Stand-in for Bukkit 1.8's LightningStrike: the type World.strikeLightning returns.
package org.bukkit.entity;

public interface LightningStrike {
}
