// Stand-in of the Factions plug-in, not the real one: which faction claimed a chunk.
package com.massivecraft.factions;

import java.util.UUID;

import org.bukkit.Bukkit;

public class Board {

	private static final Board instance = new Board();

	public static Board getInstance() {
		return instance;
	}

	/** The faction that claimed that chunk, or null. */
	public Faction getFactionAt(FLocation location) {
		UUID owner = ((Factions) Bukkit.getPluginManager().getPlugin("Factions")).ownerAt(location.corner);
		return owner == null ? null : new Faction(owner);
	}
}
