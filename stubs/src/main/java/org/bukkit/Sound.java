// Stand-in of the Minecraft 1.12 server API, not the real one: a few of its sounds.
package org.bukkit;

public enum Sound {
	BLOCK_STONE_PLACE, BLOCK_WOOD_PLACE, BLOCK_GRAVEL_PLACE, ENTITY_ITEM_PICKUP
}
