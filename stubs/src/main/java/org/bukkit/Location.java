// Stand-in for Bukkit 1.8's Location: a spot in a world, only passed along here.
package org.bukkit;

public class Location {
}
