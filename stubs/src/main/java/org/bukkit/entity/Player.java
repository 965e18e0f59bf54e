// Stand-in of the Minecraft 1.12 server API, not the real one: a player with a place, granted
// permissions and an inventory, who keeps (and prints) the messages and sounds it gets.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender, Entity {

	public final List<String> messages = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	/** Granted permission names, in lower case. */
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final UUID uuid;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.location = location.clone();
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name.toLowerCase());
	}

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}
}
