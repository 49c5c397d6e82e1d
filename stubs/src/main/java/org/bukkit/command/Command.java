// Stand-in for Bukkit 1.8's Command: only passed along to onCommand here.
package org.bukkit.command;

public abstract class Command {
}
