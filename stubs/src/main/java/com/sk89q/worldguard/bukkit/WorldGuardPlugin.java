// Stand-in of the WorldGuard plug-in, not the real one: regions are the boxes that protect marks,
// each with its owner as its one member.
package com.sk89q.worldguard.bukkit;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.Protection;
import org.bukkit.entity.Player;

public class WorldGuardPlugin extends Protection {

	public WorldGuardPlugin() {
		super("WorldGuard");
	}

	public boolean canBuild(Player player, Block block) {
		return !othersAt(player, block.getLocation());
	}
}
