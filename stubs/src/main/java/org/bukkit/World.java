// Stand-in for Bukkit 1.8's World: the effects the plug-in plays in it.
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public interface World {
	boolean createExplosion(Location loc, float power);

	LightningStrike strikeLightning(Location loc);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
