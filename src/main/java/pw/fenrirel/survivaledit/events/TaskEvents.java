package pw.fenrirel.survivaledit.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

import pw.fenrirel.survivaledit.Messages;
import pw.fenrirel.survivaledit.SEdit;

/**
 * While a player has an entry in tasks, their inventory is locked; death or quit cancels the task
 * and removes the entry.
 */
public class TaskEvents implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		Player player = (Player)event.getWhoClicked();

		// Cancelling keeps the inventory unchanged while the task runs.
		if (SEdit.getInstance().tasks.containsKey(player)) {
			event.setCancelled(true);

			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.INVENTORY_MODIFICATION_PREVENTION.getMessage()));
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();

		if (SEdit.getInstance().tasks.containsKey(player)) {
			event.setCancelled(true);

			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.INVENTORY_MODIFICATION_PREVENTION.getMessage()));
		}
	}

	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}

		Player player = (Player) event.getEntity();

		if (SEdit.getInstance().tasks.containsKey(player)) {
			// The entry goes with its task, so the player is free again.
			BukkitTask task = SEdit.getInstance().tasks.remove(player);
			task.cancel();
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();

		if (SEdit.getInstance().tasks.containsKey(player)) {
			// The entry goes with its task, so the player is free again.
			BukkitTask task = SEdit.getInstance().tasks.remove(player);
			task.cancel();
		}
	}

}
