/*
 * Reads the item in a player's main hand, choosing the inventory call from the server's package
 * name.
 */
package pw.fenrirel.survivaledit.handlers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemHandler {

    public ItemStack getItemInMainHand(Player player) {
        String nmsver = Bukkit.getServer().getClass().getPackage().getName();
        // Keeps the last dot-separated segment of the package name. Only segments starting v1_9_
        // through v1_12_ use getItemInMainHand; every other segment falls back to getItemInHand.
        nmsver = nmsver.substring(nmsver.lastIndexOf(".") + 1);
        if (nmsver.startsWith("v1_12_") || nmsver.startsWith("v1_11_") || nmsver.startsWith("v1_10_")
                || nmsver.startsWith("v1_9_")) {
            // 1.9+ Servers
            return player.getInventory().getItemInMainHand();
        }
        // Pre 1.9 Servers
        return player.getInventory().getItemInHand();
    }

}
