package pw.fenrirel.survivaledit.handlers;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryHandler {

	public boolean hasFreeSlot(Player player) {
		return player.getInventory().firstEmpty() != -1;
	}

	/**
	 * Counts the items of that material and data value across the whole inventory.
	 */
	public boolean hasCorrectAmount(int amount, Material material, short data, Player player) {
		return player.getInventory().containsAtLeast(new ItemStack(material, 1, data), amount);
	}

}
