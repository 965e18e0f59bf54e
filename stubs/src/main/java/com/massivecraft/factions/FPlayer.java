// Stand-in of the Factions plug-in, not the real one: a player, in the faction of their own.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

public class FPlayer {

	private final Player player;

	FPlayer(Player player) {
		this.player = player;
	}

	public Faction getFaction() {
		return new Faction(player.getUniqueId());
	}
}
