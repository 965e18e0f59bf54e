/*
 * Turns block clicks made with a wooden axe in the main hand into selection corners: left-click
 * stores the first corner and right-click the second. Each corner goes through its data holder,
 * which then reports the coordinates to the player. Both click handlers receive every interact
 * event and keep only their own action, and quitting drops both corners.
 */
package pw.fenrirel.survivaledit.events;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.survivaledit.SEdit;
import pw.fenrirel.survivaledit.data.FirstLocation;
import pw.fenrirel.survivaledit.data.SecondLocation;

public class SelectionEvents implements Listener {

	@EventHandler
	public void onLeftClick(PlayerInteractEvent event) {
		if (!event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			return;
		}

		ItemStack item = SEdit.getInstance().getItemHandler().getItemInMainHand(event.getPlayer());

		if (!item.getType().equals(Material.WOOD_AXE)) {
			return;
		}

		// The event is cancelled as soon as the wand is recognised, so the block is not broken
		// even when the click only repeats the stored corner.
		event.setCancelled(true);

		if (event.getClickedBlock() == null) {
			return;
		}

		// Clicking the block already stored as the first corner returns early, so no repeat
		// success message is sent. When no corner is stored, the comparison is with null and
		// fails.
		if (event.getClickedBlock().getLocation().equals(
				FirstLocation.getInstance().getLocation(event.getPlayer()))
				) {
			return;
		}

		FirstLocation.getInstance().setFirstLocation(event.getPlayer(), event.getClickedBlock().getLocation());
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}

		ItemStack item = SEdit.getInstance().getItemHandler().getItemInMainHand(event.getPlayer());

		if (!item.getType().equals(Material.WOOD_AXE)) {
			return;
		}

		event.setCancelled(true);

		if (event.getClickedBlock() == null) {
			return;
		}

		if (event.getClickedBlock().getLocation().equals(
				SecondLocation.getInstance().getLocation(event.getPlayer()))
				) {
			return;
		}

		SecondLocation.getInstance().setSecondLocation(event.getPlayer(), event.getClickedBlock().getLocation());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// Player objects are the map keys, so their entries stay until they are removed here.
		Player player = event.getPlayer();

		if (FirstLocation.getInstance().getLocation(player) != null) {
			FirstLocation.getInstance().LocationPlayer.remove(FirstLocation.getInstance().getLocation(player));
			FirstLocation.getInstance().PlayerLocation.remove(player);
		}

		if (SecondLocation.getInstance().getLocation(player) != null) {
			SecondLocation.getInstance().LocationPlayer.remove(SecondLocation.getInstance().getLocation(player));
			SecondLocation.getInstance().PlayerLocation.remove(player);
		}
	}

}
