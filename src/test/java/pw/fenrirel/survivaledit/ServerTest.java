package pw.fenrirel.survivaledit;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the four protection stand-ins and this plug-in, loaded from its
 * own plugin.yml and config.yml, and drives it as a server does.
 */
abstract class ServerTest {

	@TempDir
	File plugins;
	CraftServer server;
	Player player;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		server = new CraftServer();
		player = server.player;
		server.start(getClass().getClassLoader(), plugins);
	}

	/** The player types a command line, without its slash. */
	void type(String line) {
		server.dispatchCommand(player, line);
	}

	void ticks(long ticks) {
		server.getScheduler().runTicks(ticks);
	}

	/** Fires the event and tells whether it was cancelled. */
	boolean fire(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	boolean click(Action action, int x, int y, int z) {
		return fire(new PlayerInteractEvent(player, action, server.world.getBlockAt(x, y, z)));
	}

	/** Holds a wooden axe in the last hotbar slot and clicks both corners. */
	void select(int x1, int y1, int z1, int x2, int y2, int z2) {
		player.getInventory().setItem(8, new ItemStack(Material.WOOD_AXE));
		player.getInventory().setHeldItemSlot(8);
		click(Action.LEFT_CLICK_BLOCK, x1, y1, z1);
		click(Action.RIGHT_CLICK_BLOCK, x2, y2, z2);
	}

	void give(Material material, int amount, int data) {
		player.getInventory().addItem(new ItemStack(material, amount, (short) data));
	}

	int count(Material material) {
		int count = 0;
		for (int slot = 0; slot < 36; slot++) {
			ItemStack stack = player.getInventory().getItem(slot);
			count += stack != null && stack.getType() == material ? stack.getAmount() : 0;
		}
		return count;
	}

	Material at(int x, int y, int z) {
		return server.world.getBlockAt(x, y, z).getType();
	}

	Location location(int x, int y, int z) {
		return new Location(server.world, x, y, z);
	}

	String last() {
		return player.messages.get(player.messages.size() - 1);
	}

	/** The message as the player sees it. */
	static String text(Messages message) {
		return ChatColor.translateAlternateColorCodes('&', message.getMessage());
	}
}
