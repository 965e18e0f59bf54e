/*
 * Stores each player's first selection corner in two mirrored maps, one from player to location
 * and one from location to player. Left-clicking with the wand sets the corner and quitting clears
 * it. getLocation returns null until a corner is set.
 */
package pw.fenrirel.survivaledit.data;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import pw.fenrirel.survivaledit.SEdit;

public class FirstLocation {

	private static FirstLocation instance;

	public FirstLocation() {
		instance = this;
	}

	public static FirstLocation getInstance() { return instance; }

	public HashMap<Player, Location> PlayerLocation = new HashMap<>();
	public HashMap<Location, Player> LocationPlayer = new HashMap<>();

	public Location getLocation(Player player) {
		if (PlayerLocation.containsKey(player)) {
			return PlayerLocation.get(player);
		} else {
			return null;
		}
	}

	public Player getPlayer(Location location) {
		if (LocationPlayer.containsKey(location)) {
			return LocationPlayer.get(location);
		} else {
			return null;
		}
	}

	public void removeSelection(Player player) {
		Location location = getLocation(player);

		if (location != null) {
			PlayerLocation.remove(player);
			LocationPlayer.remove(location);
		}
	}

	public void setFirstLocation(Player player, Location location) {
		// The two-argument remove drops the old reverse entry only while it still points to this
		// player, so another player's claim on that location survives. With no prior corner the
		// key is null and nothing changes.
		LocationPlayer.remove(getLocation(player), player);
		PlayerLocation.put(player, location);
		LocationPlayer.put(location, player);

		SEdit.getInstance().getCreationHandler().sendSuccessMessage("First", location.getX(), location.getY(), location.getZ(), player);
	}

}
