// Stand-in of the Factions plug-in, not the real one.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

public class FPlayers {

	private static final FPlayers instance = new FPlayers();

	public static FPlayers getInstance() {
		return instance;
	}

	public FPlayer getByPlayer(Player player) {
		return new FPlayer(player);
	}
}
