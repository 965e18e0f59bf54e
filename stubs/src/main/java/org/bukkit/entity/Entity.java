// Stand-in of the Minecraft 1.12 server API, not the real one.
package org.bukkit.entity;

public interface Entity {
}
