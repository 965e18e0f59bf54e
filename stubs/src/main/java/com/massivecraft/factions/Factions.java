// Stand-in of the Factions plug-in, not the real one: every player leads a faction of their own,
// named by their UUID, and protect claims the chunks of a box for the owner's faction.
package com.massivecraft.factions;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.Protection;

public class Factions extends Protection {

	public Factions() {
		super("Factions");
	}

	/** Land is claimed by whole chunks, from the bottom of the world to its top. */
	@Override
	public void protect(Location corner1, Location corner2, UUID owner) {
		Location low = new Location(corner1.getWorld(), Math.min(corner1.getBlockX(), corner2.getBlockX()) & -16, 0,
				Math.min(corner1.getBlockZ(), corner2.getBlockZ()) & -16);
		Location high = new Location(corner1.getWorld(), Math.max(corner1.getBlockX(), corner2.getBlockX()) | 15, 255,
				Math.max(corner1.getBlockZ(), corner2.getBlockZ()) | 15);
		super.protect(low, high, owner);
	}
}
