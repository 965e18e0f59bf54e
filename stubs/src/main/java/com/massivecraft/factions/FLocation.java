// Stand-in of the Factions plug-in, not the real one: the chunk that holds a location.
package com.massivecraft.factions;

import org.bukkit.Location;

public class FLocation {

	/** The chunk's lowest corner. */
	final Location corner;

	public FLocation(Location location) {
		corner = new Location(location.getWorld(), location.getBlockX() & -16, 0, location.getBlockZ() & -16);
	}
}
