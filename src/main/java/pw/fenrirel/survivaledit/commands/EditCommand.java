/*
 * Shared entry point that each edit command implements, taking a player, two locations and the
 * arguments.
 */
package pw.fenrirel.survivaledit.commands;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface EditCommand {

    public void runCommand(Player player, Location loc1, Location loc2, String[] args);

}
