// Stand-in of the Factions plug-in, not the real one: a faction, named by its leader's UUID.
package com.massivecraft.factions;

import java.util.UUID;

public class Faction {

	private final UUID id;

	Faction(UUID id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Faction && ((Faction) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
