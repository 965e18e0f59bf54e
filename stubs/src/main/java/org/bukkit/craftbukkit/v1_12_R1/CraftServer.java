// Stand-in server, not a real one: the host that runs the plug-in here. Its package carries the
// server version tag (1.12) as a real server's does. main loads a plug-in jar and takes one
// player's actions from standard input, one a line.
package org.bukkit.craftbukkit.v1_12_R1;

import com.intellectualcrafters.plot.PlotSquared;
import com.massivecraft.factions.Factions;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer extends Server {

	private static final String USAGE = "usage: /COMMAND ARGS | console /COMMAND ARGS | left X Y Z | right X Y Z"
			+ " | give MATERIAL[:DATA] AMOUNT | hold SLOT | perm NAME | tp X Y Z | wait TICKS | block X Y Z | inv"
			+ " | drop | click SLOT | die | quit | protect PLUGIN X1 Y1 Z1 X2 Y2 Z2";

	public final World world = new World("world");
	/** The one player, with no permission and an empty inventory. */
	public final Player player = new Player("Steve", new Location(world, 0, 64, 0));

	/**
	 * Makes this the server, enables the four protection stand-ins, then loads the plug-in that
	 * the loader holds, with its data folder under pluginsFolder, and enables it.
	 */
	public JavaPlugin start(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		getPluginManager().enablePlugin(new GriefPrevention());
		getPluginManager().enablePlugin(new WorldGuardPlugin());
		getPluginManager().enablePlugin(new Factions());
		getPluginManager().enablePlugin(new PlotSquared());
		return getPluginManager().enablePlugin(JavaPlugin.load(loader, pluginsFolder));
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar server-standin-1.12.jar PLUGIN.jar");
			return;
		}
		CraftServer server = new CraftServer();
		URL jar = new File(args[0]).toURI().toURL();
		server.start(new URLClassLoader(new URL[] {jar}, CraftServer.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.act(line.trim());
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
	}

	/** Carries out one line; a line that is no action throws. */
	private void act(String line) {
		String[] words = line.split("\\s+");
		PlayerInventory inventory = player.getInventory();
		if (line.startsWith("/") || words[0].equals("console") && words[1].startsWith("/")) {
			dispatchCommand(line.startsWith("/") ? player : getConsoleSender(), line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (words[0]) {
			case "left":
			case "right":
				Action action = words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
				call(new PlayerInteractEvent(player, action, location(words, 1).getBlock()));
				break;
			case "give":
				String[] item = words[1].split(":");
				short data = item.length > 1 ? Short.parseShort(item[1]) : 0;
				inventory.addItem(new ItemStack(Material.valueOf(item[0].toUpperCase()), Integer.parseInt(words[2]), data));
				break;
			case "hold":
				inventory.setHeldItemSlot(Integer.parseInt(words[1]));
				break;
			case "perm":
				player.permissions.add(words[1].toLowerCase());
				break;
			case "tp":
				player.teleport(location(words, 1));
				break;
			case "wait":
				getScheduler().runTicks(Long.parseLong(words[1]));
				break;
			case "block":
				Block block = location(words, 1).getBlock();
				System.out.println(block.getType() + ":" + block.getData());
				break;
			case "inv":
				System.out.println(inventory);
				break;
			case "drop":
				if (!call(new PlayerDropItemEvent(player))) {
					inventory.setItem(inventory.getHeldItemSlot(), null);
				}
				break;
			case "click":
				// The slot is only checked: an uncancelled click moves nothing here.
				Integer.parseInt(words[1]);
				call(new InventoryClickEvent(player));
				break;
			case "die":
				getPluginManager().callEvent(new EntityDeathEvent(player));
				break;
			case "quit":
				getPluginManager().callEvent(new PlayerQuitEvent(player));
				System.out.println(player.getName() + " left and joined again");
				break;
			case "protect":
				((Protection) getPluginManager().getPlugin(words[1])).protect(location(words, 2), location(words, 5), UUID.randomUUID());
				break;
			default:
				throw new IllegalArgumentException(line);
		}
	}

	/** Hands the event to the listeners and prints whether it was cancelled. */
	private boolean call(Event event) {
		getPluginManager().callEvent(event);
		System.out.println("cancelled: " + event.isCancelled());
		return event.isCancelled();
	}

	private Location location(String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]),
				Double.parseDouble(words[first + 2]));
	}
}
