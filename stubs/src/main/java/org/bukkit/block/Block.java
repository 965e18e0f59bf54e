// Stand-in of the Minecraft 1.12 server API, not the real one: a view of one block of a World. A
// block never set is BEDROCK at y 0, DIRT up to y 62, GRASS at y 63 and AIR above.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private List<Integer> key() {
		return Arrays.asList(x, y, z);
	}

	public Material getType() {
		Material flat = y == 0 ? Material.BEDROCK : y > 0 && y < 63 ? Material.DIRT : y == 63 ? Material.GRASS : Material.AIR;
		return world.types.getOrDefault(key(), flat);
	}

	public byte getData() {
		return world.data.getOrDefault(key(), (byte) 0);
	}

	/** Sets the material with data value 0. */
	public void setType(Material type) {
		world.types.put(key(), type);
		world.data.remove(key());
	}

	public void setData(byte data) {
		world.data.put(key(), data);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
