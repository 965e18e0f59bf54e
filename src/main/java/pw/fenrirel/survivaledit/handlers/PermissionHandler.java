/*
 * Checks one permission for a player; when it is missing, sends the no-permission message and
 * returns false. SEDIT.MASTER is not consulted here.
 */
package pw.fenrirel.survivaledit.handlers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

import pw.fenrirel.survivaledit.Messages;

public class PermissionHandler {

	public boolean hasPermission(Permission perm, Player player) {
		if (player.hasPermission(perm)) {
			return true;
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_PERMISSION.getMessage()));
			return false;
		}
	}

}
