// Stand-in of the Minecraft 1.12 server API, not the real one: a world kept in memory. A block
// that was never set reads as a flat world (see Block).
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	/** The blocks that were set, by their coordinates. */
	public final Map<List<Integer>, Material> types = new HashMap<>();
	public final Map<List<Integer>, Byte> data = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
}
