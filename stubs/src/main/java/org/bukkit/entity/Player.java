// Stand-in for Bukkit 1.8's Player: the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	World getWorld();

	Location getLocation();

	void setGameMode(GameMode mode);

	String getDisplayName();
}
