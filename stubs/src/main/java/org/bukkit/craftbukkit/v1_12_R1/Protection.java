// Stand-in host code, not a real plug-in: what the four protection plug-in stand-ins share. Each
// keeps boxes of blocks with the owner of each; protect is the one way for the host or a test to
// mark a box.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Protection extends JavaPlugin {

	public final List<Area> areas = new ArrayList<>();

	protected Protection(String name) {
		super(name);
	}

	/** The box between two corners, both included, belongs to owner. */
	public void protect(Location corner1, Location corner2, UUID owner) {
		areas.add(new Area(corner1, corner2, owner));
	}

	/** The owner of the first box that holds the location, or null. */
	public UUID ownerAt(Location location) {
		for (Area area : areas) {
			if (area.contains(location)) {
				return area.owner;
			}
		}
		return null;
	}

	/** Whether the location lies in a box that somebody other than the player owns. */
	public boolean othersAt(Player player, Location location) {
		UUID owner = ownerAt(location);
		return owner != null && !owner.equals(player.getUniqueId());
	}

	public static class Area {

		public final World world;
		public final UUID owner;
		private final int[] min;
		private final int[] max;

		Area(Location corner1, Location corner2, UUID owner) {
			this.world = corner1.getWorld();
			this.owner = owner;
			int[] a = {corner1.getBlockX(), corner1.getBlockY(), corner1.getBlockZ()};
			int[] b = {corner2.getBlockX(), corner2.getBlockY(), corner2.getBlockZ()};
			min = new int[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.min(a[2], b[2])};
			max = new int[] {Math.max(a[0], b[0]), Math.max(a[1], b[1]), Math.max(a[2], b[2])};
		}

		boolean contains(Location location) {
			int[] at = {location.getBlockX(), location.getBlockY(), location.getBlockZ()};
			for (int i = 0; i < 3; i++) {
				if (at[i] < min[i] || at[i] > max[i]) {
					return false;
				}
			}
			return location.getWorld() == world;
		}
	}
}
