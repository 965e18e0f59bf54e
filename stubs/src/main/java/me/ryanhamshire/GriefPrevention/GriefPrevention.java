// Stand-in of the GriefPrevention plug-in, not the real one: claims are the boxes that protect marks.
package me.ryanhamshire.GriefPrevention;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.Protection;
import org.bukkit.entity.Player;

public class GriefPrevention extends Protection {

	public static GriefPrevention instance;

	public GriefPrevention() {
		super("GriefPrevention");
		instance = this;
	}

	/** Why the player may not break there, or null when they may. */
	public String allowBreak(Player player, Block block, Location location) {
		return othersAt(player, location) ? "That block is in somebody else's claim." : null;
	}
}
