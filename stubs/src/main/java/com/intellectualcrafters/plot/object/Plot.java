// Stand-in of the PlotSquared plug-in, not the real one: a plot with one owner, who alone is added.
package com.intellectualcrafters.plot.object;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public class Plot {

	private final UUID owner;

	public Plot(UUID owner) {
		this.owner = owner;
	}

	public boolean hasOwner() {
		return owner != null;
	}

	public Set<UUID> getOwners() {
		return Collections.singleton(owner);
	}

	public boolean isAdded(UUID uuid) {
		return owner.equals(uuid);
	}

	public boolean isOwnerAbs(UUID uuid) {
		return owner.equals(uuid);
	}
}
