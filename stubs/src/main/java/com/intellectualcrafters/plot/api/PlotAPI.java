// Stand-in of the PlotSquared plug-in, not the real one.
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.PlotSquared;
import com.intellectualcrafters.plot.object.Plot;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.Protection.Area;

public class PlotAPI {

	private final PlotSquared plots = (PlotSquared) Bukkit.getPluginManager().getPlugin("PlotSquared");

	/** The plot at the location, or null. */
	public Plot getPlot(Location location) {
		UUID owner = plots.ownerAt(location);
		return owner == null ? null : new Plot(owner);
	}

	public Set<String> getPlotWorlds() {
		Set<String> worlds = new HashSet<>();
		for (Area area : plots.areas) {
			worlds.add(area.world.getName());
		}
		return worlds;
	}
}
