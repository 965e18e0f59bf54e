// Stand-in of the PlotSquared plug-in, not the real one: plots are the boxes that protect marks,
// and a world that holds one is a plot world, the rest of it road.
package com.intellectualcrafters.plot;

import org.bukkit.craftbukkit.v1_12_R1.Protection;

public class PlotSquared extends Protection {

	public PlotSquared() {
		super("PlotSquared");
	}
}
