// Stand-in of the Minecraft 1.12 server API, not the real one.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	boolean isEnabled();
}
