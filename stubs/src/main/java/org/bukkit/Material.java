// Stand-in of the Minecraft 1.12 server API, not the real one: a few of its materials.
package org.bukkit;

import com.google.common.base.Enums;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD, BEDROCK, SAND, GRAVEL, GLASS, WOOL, GOLD_BLOCK,
	IRON_BLOCK, BRICK, TNT, OBSIDIAN, DIAMOND_BLOCK, WOOD_AXE(1);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	/** Null for a name that is no constant, as on a 1.12 server. */
	public static Material getMaterial(String name) {
		return Enums.getIfPresent(Material.class, name).orNull();
	}
}
